/*
 * Shows the supplier categories as a paged list with pull-to-refresh and load-more, and lets the
 * user pick, delete or add a category. One PageModel holds the page cursor: a refresh resets it,
 * load-more advances it, and loadSortList reads it to request that page. Picking a row ends the
 * screen with result code 666, carrying the category id and name. A delete asks for confirmation
 * first and then reloads from the first page. Adding opens StockAddSortActivity, and the
 * "supplier_sort_add_success" event reloads the list.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.garreria.zjrnewapp.model.StockSupplierSortListModel;
import com.garreria.zjrnewapp.supplier.adapter.SupplierSortListAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 供应商分类列表
 */
public class SupplierSortListActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private TextView addButton;
    /**
     * Page cursor shared by the refresh, load-more and request callbacks, so it must exist before
     * any of them runs.
     */
    PageModel pageModel;
    private SupplierSortListAdapter adapter;

    private boolean firstLoad = true;
    /**
     * Lets the "no more" toast show once per activity instance, because nothing in the shown code
     * sets it back to true.
     */
    private boolean noMoreShown = true;

    /**
     * Builds pageModel here rather than in initView, so it is ready before loadData starts the
     * first refresh.
     */
    public SupplierSortListActivity() {
        pageModel = new PageModel();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_supplier_sort_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        addButton = (TextView) findViewById(R.id.tv_add);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        adapter = new SupplierSortListAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        addButton.setOnClickListener(this);
        // Edit returns the tapped category to the caller, and delete asks before removing it.
        adapter.setListener(new SupplierSortListAdapter.SupplierSortListener() {
            @Override
            public void onEditClick(int position, final String id, String name) {
                // The fast-click guard stops a double tap from setting the result and finishing
                // twice.
                if (!ClickUtils.isFastDoubleClick()) {
                    Intent data = new Intent();
                    data.putExtra("id", id);
                    data.putExtra("name", name);
                    // Result code 666 is the code the caller checks, with the extras "id" and
                    // "name".
                    setResult(666, data);
                    finish();
                }
            }

            @Override
            public void onDeleteClick(int position, final String id) {
                // deleteSort runs only from onConfirm, so cancelling the dialog sends no request.
                DialogUtils.showConfirmDialog(context, "", "确定删除吗?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        deleteSort(id);
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        // beginRefreshing makes the layout call onBGARefreshLayoutBeginRefreshing, which resets
        // the page and loads, so the first load uses the same path as a pull-to-refresh.
        refreshLayout.beginRefreshing();
    }


    /**
     * 删除供应商分类
     *
     * @param id    分类id
     */
    private void deleteSort(String id) {
        RequestApi.deleteProviderCategory(context, id, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel data) {
                hideLoading();
                // After a delete the list reloads from page 1, so the removed row is gone and the
                // page count comes from the server again.
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {
                hideLoading();
            }
        });
    }

    /**
     * 获取供应商分类列表
     */
    private void loadSortList() {
        RequestApi.getProviderCategoryList(context, pageModel.getCurrPage(), new RequestCallback<StockSupplierSortListModel>() {


            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(StockSupplierSortListModel data) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (data != null) {
                    // The cursor takes the server's paging first, so the check below uses the page
                    // the server returned.
                    pageModel.update(data.getPage());
                    // A first page replaces what the list holds, and later pages are appended. For
                    // example, a refresh that returns page 1 clears the list before adding its
                    // rows, while a load-more that returns page 2 adds to the rows already there.
                    if (pageModel.getCurrPage() == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(data.getList());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable StockSupplierSortListModel data) {
                // Steps the cursor back after the increment in load-more, so the next load-more
                // asks for the same page again instead of skipping it.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // Puts the cursor back on the first page before the request, so a refresh never continues
        // from a deeper page.
        pageModel.resetPage();
        loadSortList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // increment returns false when there is no further page. The spinner is then stopped and
        // false is returned, which tells the layout that no load started. It returns true only
        // when a request was actually sent.
        if (!pageModel.increment()) {
            refreshLayout.endLoadingMore();
            if (noMoreShown) {
                noMoreShown = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadSortList();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, StockAddSortActivity.class);
                }
                break;
        }
    }

    @Override
    public void onEventReceived(String action, Bundle bundle) {
        // Another screen posts this action after adding a category, and the list refreshes so the
        // new entry shows.
        if ("supplier_sort_add_success".equals(action)) {
            refreshLayout.beginRefreshing();
        }
    }
}
