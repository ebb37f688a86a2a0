/*
 * Shows the user's favourited goods as a paged list, with a title button that toggles an edit mode
 * in which checked rows are deleted together. A pull-to-refresh resets PageModel to page one, and
 * loadList fetches whatever page PageModel holds. A successful answer replaces the rows on page
 * one and appends them on later pages. Checkbox changes reported by the adapter recount the
 * checked rows into the delete button's label. A single or batch delete ends by starting a
 * refresh, so the list reloads from page one.
 */
package com.garreria.zjrnewapp.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.InventoryListAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.CartNumModel;
import com.garreria.zjrnewapp.model.InventoryListModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

/**
 * 我的收藏：编辑模式下勾选后批量删除
 */
public class CollectionActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private View editLayout;
    private TextView deleteText;

    private InventoryListAdapter adapter;

    /**
     * 0 normal, 1 edit, as InventoryListAdapter takes it.
     */
    private int mode;
    /**
     * Paging state shared by refresh, load-more and loadList: refresh sets it to page 1, load-more
     * advances it, each successful answer overwrites it with the server's page, and a failed load
     * steps it back.
     */
    PageModel pageModel = new PageModel();
    /**
     * Set to false the first time load-more finds no page left, so the no-more toast appears only
     * once.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.act_collection;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        editLayout = findViewById(R.id.ll_edit);
        deleteText = (TextView) findViewById(R.id.txt_delete_selected);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        refreshLayout.setDelegate(this);
        titleView.setRightTxtWithListener(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1; setMode then updates the adapter, title text, edit bar
                // and count together.
                setMode(mode == 1 ? 0 : 1);
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new InventoryListAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
        adapter.setListener(new InventoryListAdapter.InventoryListener() {
            @Override
            public void removeAt(int position) {
                // A checkbox changed; the count on the delete button follows.
                updateDeleteText();
            }

            @Override
            public void onDelete(int position, String id) {
                deleteEnshrine(id);
            }

            @Override
            public void onAddClick(View view, int position, String goods_id, String specification_id) {
                addToCart(goods_id, specification_id);
            }

            @Override
            public void onSwipeAction(int position, String id, String spec, int attrId) {
                GoodsDetailActivity.start(context, id, spec, attrId);
            }
        });
        // Starts in normal mode, so the title reads edit and the delete bar is hidden before the
        // first load.
        setMode(0);
        // Starting the refresh calls this class's refresh delegate, which resets the page and
        // loads page one.
        refreshLayout.beginRefreshing();
    }

    /**
     * Pushes the mode to the adapter and redraws the rows. The title button then reads complete in
     * mode 1 and edit otherwise, the delete bar is visible only in mode 1, and the selection is
     * recounted.
     */
    private void setMode(int mode) {
        this.mode = mode;
        adapter.setMode(mode);
        adapter.notifyDataSetChanged();
        titleView.setRightBtnTxt(getString(mode == 1 ? R.string.complete : R.string.edit));
        editLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        updateDeleteText();
    }

    /**
     * Joins the enshrine ids of checked rows in adapter order, giving an empty string when nothing
     * is checked or the adapter has no data; for checked ids 12 and 30 the loop builds "12,30,"
     * and the trailing comma is then cut to "12,30".
     */
    private String getSelectedIds() {
        String ids = "";
        List<InventoryListModel.ListBean> list = adapter.getData();
        if (list != null) {
            for (InventoryListModel.ListBean bean : list) {
                if (bean.isChecked()) {
                    ids += bean.getEnshrine_id() + ",";
                }
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    private void updateDeleteText() {
        String ids = getSelectedIds();
        // The empty check is needed because splitting an empty string yields one element, which
        // would show 1 instead of 0.
        int count = TextUtils.isEmpty(ids) ? 0 : ids.split(",").length;
        deleteText.setText("删除(" + count + ")");
    }

    private void deleteSelected() {
        String ids = getSelectedIds();
        // With nothing checked the user is asked to choose goods and no request is sent.
        if (TextUtils.isEmpty(ids)) {
            showToast("请选择要删除的商品");
            return;
        }
        deleteEnshrine(ids);
    }

    private void loadList() {
        // Asks for the page PageModel currently holds, so callers must set or advance the page
        // before calling.
        RequestApi.getEnshrineGoodsList(context, pageModel.getCurrPage(), new RequestCallback<InventoryListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(InventoryListModel result) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // The server's page replaces the local paging, so the page-one check below follows
                // what the server returned.
                pageModel.update(result.getPage());
                if (pageModel.getCurrPage() == 1) {
                    // Page one means a refresh, so the old rows are cleared before the new ones
                    // are added; later pages only append.
                    adapter.clear();
                }
                adapter.addAll(result.getEnshrine_list());
                // The rows under the delete label have changed, so the checked count is read
                // again.
                updateDeleteText();
            }

            @Override
            public void onError(VolleyError error, @Nullable InventoryListModel result) {
                // Gives back the page that load-more advanced to; on page 1 nothing changes.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    private void addToCart(String goodsId, String specId) {
        // Sends the add-to-cart call for the tapped goods and spec; every callback here is empty,
        // so the screen does not change on the answer.
        RequestApi.addCartGoods(context, "", goodsId, "1", specId, true, 1, new RequestCallback<CartNumModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(CartNumModel result) {
            }

            @Override
            public void onError(VolleyError error, @Nullable CartNumModel result) {
            }
        });
    }

    /**
     * One id, or several joined by commas; the list is loaded again afterwards.
     */
    private void deleteEnshrine(String enshrineIds) {
        RequestApi.deleteEnshrineGoods(context, enshrineIds, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                hideLoading();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // increment fails when the current page has reached totalPage, or when no answer has set a
        // total yet. In that case the footer is stopped, the toast is shown once, and false is
        // returned either way.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadList();
            // Returning true leaves the footer loading until loadList's callbacks end it.
            return true;
        }
        return hasMore;
    }
}
