/*
 * Manages a paged list of recommended goods with an edit mode for deleting several goods at once.
 * Add opens SelectRecommendGoodsActivity for a result, and any return from it triggers a refresh.
 * Delete switches to edit mode, where rows can be checked, and the select-all checkbox and the
 * per-row check callback keep each other in step. Confirm joins the checked goods ids into one
 * comma-separated string, asks for confirmation and hands it to deleteGoods. editMode and the
 * adapter's data list are the state that updateEditMode, loadList and the click handlers read and
 * reset.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.RecommendListActModel;
import com.garreria.zjrnewapp.supplier.adapter.RecommendListAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class RecommendListActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private RecommendListAdapter adapter;

    /**
     * Read from the launching extras under the key string resource; it stays 0 when no extras were
     * passed.
     */
    private int intentInteger;
    // 当前页面是否是编辑状态
    private boolean editMode;
    /**
     * Edit mode shows bottomLayout and hides confirmBar, and leaving edit mode does the reverse.
     */
    private LinearLayout bottomLayout, confirmBar;
    private CheckBox selectAllCheckBox;
    private TextView deleteText, addText, confirmText, cancelText;

    @Override
    protected void initParams() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            intentInteger = b.getInt(getString(R.string.intent_key_integer));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recommend_list;
    }

    @Override
    protected void initView() {
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        confirmBar = (LinearLayout) findViewById(R.id.ll_bottom_layout2);
        selectAllCheckBox = (CheckBox) findViewById(R.id.ck_select_all);
        deleteText = (TextView) findViewById(R.id.txt_delete);
        addText = (TextView) findViewById(R.id.txt_add);
        confirmText = (TextView) findViewById(R.id.txt_confirm);
        cancelText = (TextView) findViewById(R.id.txt_cancel);

        titleView = (TitleView) findViewById(R.id.view_title);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));

        deleteText.setOnClickListener(this);
        addText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // A second click listener is set on this checkbox further down and replaces this one,
        // since a view keeps a single click listener; the switch in onClick therefore never
        // handles the checkbox.
        selectAllCheckBox.setOnClickListener(this);

        refreshLayout.setDelegate(this);
        // The adapter is created here rather than in initView, so code that uses it depends on
        // this method having run.
        adapter = new RecommendListAdapter(context);
        listView.setAdapter(adapter);

        // Attaches an empty-state view to the list.
        new EmptyView(context).setListView(listView);

        adapter.setListener(new RecommendListAdapter.OnCheckListener() {
            // 当刷新某一条item的时候判断是否全选
            @Override
            public void onCheck(int position) {
                // Recomputes select-all after each row change, skipping null rows. For example,
                // rows that are checked, checked and unchecked give false. An empty list leaves
                // the checkbox unchanged.
                List<RecommendListActModel.ListBean> endList = adapter.getData();
                if (endList != null && endList.size() > 0) {
                    boolean isAllChecked = true;
                    for (int i = 0; i < endList.size(); i++) {
                        RecommendListActModel.ListBean b = endList.get(i);
                        if (b != null) {
                            isAllChecked = isAllChecked && b.isChecked();
                        }
                    }
                    selectAllCheckBox.setChecked(isAllChecked);
                }
            }
        });

        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when this runs, so its new state is copied to
                // every row before the list is redrawn.
                List<RecommendListActModel.ListBean> list = adapter.getData();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(selectAllCheckBox.isChecked());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        refreshLayout.beginRefreshing();
    }

    /**
     * Edit mode puts the adapter in mode 1, and normal mode puts it in mode 0. Both paths clear
     * every row's check, so switching mode never carries a selection over.
     */
    private void updateEditMode() {
        if (editMode) {
            // 编辑状态
            bottomLayout.setVisibility(View.VISIBLE);
            confirmBar.setVisibility(View.GONE);
            adapter.setMode(1);
        } else {
            // 非编辑状态
            bottomLayout.setVisibility(View.GONE);
            confirmBar.setVisibility(View.VISIBLE);
            adapter.setMode(0);
        }

        List<RecommendListActModel.ListBean> beans = adapter.getData();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void loadList() {
        RequestApi.getRecommendList(context, pageModel.getCurrPage(), new RequestCallback<RecommendListActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(RecommendListActModel response) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                pageModel.update(response.getPage());

                // A refresh, which is page 1, replaces the rows, while load-more pages are
                // appended.
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }

                adapter.addAll(response.getGoods_list());
                // If no rows remain after this load, edit mode is turned off so the screen returns
                // to its normal bars.
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    // 没有数据了,恢复状态
                    editMode = false;
                    updateEditMode();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable RecommendListActModel response) {
                // Undoes the page advance made before load-more after a failed request.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    /**
     * A position of 0 or more removes that single row locally if it is still in range; any
     * negative position reloads the whole list instead. The only call in this class passes -1 with
     * the joined ids.
     */
    private void deleteGoods(final int position, String goodsId) {
        RequestApi.deleteTodayRecommend(context, goodsId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel response) {
                // 删除成功,更新UI
                if (position > -1) {
                    List<RecommendListActModel.ListBean> list = adapter.getData();
                    if (list != null && list.size() > position) {
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // 重新加载数据
                    refreshLayout.beginRefreshing();
                }

                // After any successful delete, select-all is unchecked, because the checked rows
                // are gone or are being reloaded.
                selectAllCheckBox.setChecked(false);
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel response) {

            }
        });
    }

    /**
     * Page cursor shared by refresh, load-more and loadList.
     */
    PageModel pageModel = new PageModel();

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        pageModel.resetPage();
        loadList();
    }

    /**
     * Once false, it stays false for this screen, so the no-more toast shows at most once.
     */
    private boolean hasMore = true;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When increment() fails, the indicator closes and the method returns false, since hasMore
        // has already been cleared. Otherwise the next page loads and the method returns true.
        if (!pageModel.increment()) {
            refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadList();
            return true;
        }
        return hasMore;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                // Request code 888; onActivityResult below does not check it.
                IntentUtils.startActivityForResult(context, SelectRecommendGoodsActivity.class, 888);
                break;
            case R.id.txt_delete:
                editMode = true;
                updateEditMode();
                break;
            case R.id.txt_confirm:
                // Builds a comma-separated id string. For example, if goods 12 and 30 are checked,
                // the loop builds "12,30," and the trailing comma is then removed to give "12,30".
                String ids = "";
                List<RecommendListActModel.ListBean> list = adapter.getData();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        RecommendListActModel.ListBean b = list.get(i);
                        ids = (b != null && b.isChecked()) ? ids + b.getGoods_id() + "," : ids;
                    }
                    // With nothing checked the string stays empty, so no dialog opens and nothing
                    // is deleted.
                    if (!TextUtils.isEmpty(ids)) {
                        ids = ids.substring(0, ids.length() - 1);
                        final String finalIds = ids;
                        DialogUtils.showConfirmDialog(context, "", "确定要删除选中商品吗?", "", null, "", new AppDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(AppDialog dialog) {
                                deleteGoods(-1, finalIds);
                            }
                        });
                    }
                }
                break;
            case R.id.txt_cancel:
                editMode = false;
                updateEditMode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on every return, whatever the request code or result code, including a
        // cancelled selection.
        refreshLayout.beginRefreshing();
    }
}
