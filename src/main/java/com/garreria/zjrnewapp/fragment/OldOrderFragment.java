/*
 * Shows one tab of old orders. The tab index passed in the arguments picks the status code sent
 * with each list request. Loading begins only in beginRefresh, which starts the refresh layout;
 * its delegate then resets PageModel and requests page one. Load-more advances the page while more
 * remain. Page one replaces the adapter's rows and later pages append, and a failed request steps
 * the page back.
 */
package com.garreria.zjrnewapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.OldOrderListAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.OldOrderModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.view.EmptyView;

/**
 * 旧订单fragment
 */
public class OldOrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout refreshLayout;
    private ListView listView;

    private int tabIndex;
    /**
     * Stays null when there are no arguments or the index lies outside 0 to 4, and is sent with
     * the request as it is.
     */
    private String orderStatus;
    private OldOrderListAdapter adapter;
    PageModel pageModel = new PageModel();
    /**
     * Cleared the first time load-more finds no page left, so the no-more toast shows at most once
     * per fragment instance.
     */
    private boolean showNoMoreTip = true;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_old_order;
    }

    /**
     * This overload only reads the tab; the adapter is built in the Bundle-taking initData below.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = bundle.getInt(getString(R.string.intent_key_integer));
            // The tabs of R.array.old_order_tab (all, wait pay, wait send, wait accept, over)
            // map to the old order status codes "1", "5", "6" and "10"; all sends "".
            if (tabIndex == 0) {
                orderStatus = "";
            } else if (1 == tabIndex) {
                orderStatus = "1";
            } else if (2 == tabIndex) {
                orderStatus = "5";
            } else if (3 == tabIndex) {
                orderStatus = "6";
            } else if (4 == tabIndex) {
                orderStatus = "10";
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        listView = (ListView) rootView.findViewById(R.id.listview);
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new OldOrderListAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
    }

    /**
     * Starting the layout's refresh leads to onBGARefreshLayoutBeginRefreshing and so to page one.
     */
    @Override
    protected void beginRefresh() {
        refreshLayout.beginRefreshing();
    }

    /**
     * 请求旧订单列表
     */
    private void requestOrderList() {
        RequestApi.getOldOrderList(context, orderStatus, pageModel.getCurrPage(), new RequestCallback<OldOrderModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(OldOrderModel response) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                pageModel.update(response.getPage());
                // Page one comes from a refresh, so earlier orders are cleared before the new ones
                // are added.
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(response.getList());
            }

            @Override
            public void onError(VolleyError error, @Nullable OldOrderModel response) {
                // Takes back the page that load-more advanced to; on page 1 nothing changes.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        pageModel.resetPage();
        requestOrderList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // No page left: stop the footer, toast once, and return false; otherwise the request is
        // sent and true keeps the footer loading.
        if (!pageModel.increment()) {
            refreshLayout.endLoadingMore();
            if (showNoMoreTip) {
                showNoMoreTip = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            requestOrderList();
            return true;
        }
        return showNoMoreTip;
    }
}
