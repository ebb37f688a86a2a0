/*
 * Shows one order list, loaded page by page and filtered by an order status taken from the tab
 * index in its arguments, plus an optional type filter. Pull-to-refresh resets the page counter
 * and load-more advances it. Both then call requestOrderList, whose callback replaces the adapter
 * contents on page 1 and appends on later pages. An EventBus subscription, registered in initData
 * and removed in onDestroy, reloads from page 1 on three event types, guarded by requestIdle.
 * pageModel is the page state shared by all of these paths.
 */
package com.garreria.zjrnewapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.OrderListAdapter;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.view.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单fragment
 */
public class OrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout refreshLayout;
    private ListView listView;

    private int tabIndex;
    private String orderStatus;
    private OrderListAdapter adapter;
    PageModel pageModel = new PageModel();
    private boolean requestIdle = true; // 请求是否空闲
    private String typeFlag = "0";//传入了类型过滤时为"1"
    private String typeFilter;
    private boolean showNoMoreTip = true;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_order;
    }

    @Override
    protected void initData() {
        // Registering here pairs with the unregister in onDestroy; while registered, Bundle events
        // posted to the default bus reach onEventMainThread.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = bundle.getInt(getString(R.string.intent_key_integer));
            typeFilter = bundle.getString(getString(R.string.intent_key_type));
            // typeFlag tells the server whether typeFilter applies, and it stays "0" when the
            // filter is null or empty.
            if (!TextUtils.isEmpty(typeFilter)) {
                typeFlag = "1";
            }
            // The tab index picks the status string sent to the server: 0 sends an empty string, 1
            // sends "0", 2 sends "1", 3 sends "2", 4 sends "4" and 5 sends "5", so no tab sends
            // "3". Any other index, or missing arguments, leaves orderStatus null.
            if (tabIndex == 0) {
                orderStatus = "";
            } else if (1 == tabIndex) {
                orderStatus = "0";
            } else if (2 == tabIndex) {
                orderStatus = "1";
            } else if (3 == tabIndex) {
                orderStatus = "2";
            } else if (4 == tabIndex) {
                orderStatus = "4";
            } else if (5 == tabIndex) {
                orderStatus = "5";
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Bundle bundle) {
        if (bundle != null) {
            String eventType = bundle.getString("intent_key_event_type");
            if ("refresh_order_list".equals(eventType) ||
                    "commend_over_fresh_list".equals(eventType) ||
                    "pay_success_to_home_page".equals(eventType)) {
                //只有请求接口处于空闲状态，才请求
                if (requestIdle) {
                    // onSuccess and onError set requestIdle back to true, so any matching event that
                    // arrives while a request is pending is dropped. The page is reset here,
                    // so the list is reloaded from the first page.
                    requestIdle = false;
                    pageModel.resetPage();
                    requestOrderList();
                }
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
        adapter = new OrderListAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
    }

    @Override
    protected void beginRefresh() {
        refreshLayout.beginRefreshing();
    }


    /**
     * 请求用户订单列表
     */
    private void requestOrderList() {
        RequestApi.getUserOrderList(context, orderStatus, pageModel.getCurrPage(), typeFlag, typeFilter, new RequestCallback<OrderModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // onSuccess and onError end both indicators too, so they stop whichever of these
                // callbacks the request helper invokes.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(OrderModel response) {
                requestIdle = true;
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // pageModel takes the server's page info before the page check. A result for page
                // 1 clears the adapter, so a refresh replaces the list, while later pages are
                // appended.
                pageModel.update(response.getPage());
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(response.getOrder_list());
            }

            @Override
            public void onError(VolleyError error, @Nullable OrderModel response) {
                // Steps the page counter back, pairing with the increment() done before a
                // load-more request. requestIdle is restored so later events can trigger a reload
                // again.
                pageModel.decrement();
                requestIdle = true;
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // This path ignores requestIdle, so a pull-to-refresh always requests page 1, even while
        // an event-driven request is pending.
        pageModel.resetPage();
        requestOrderList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // increment() returning false means there is no further page, so load-more is ended
        // instead of requested. showNoMoreTip is never set back to true, so the "no more" toast
        // shows at most once per fragment.
        if (!pageModel.increment()) {
            //不加载
            refreshLayout.endLoadingMore();
            if (showNoMoreTip) {
                showNoMoreTip = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            //加载更多
            requestOrderList();
            return true;
        }
        // On the no-more path showNoMoreTip is already false, set either just above or on an
        // earlier call, so this returns false there. The method returns true only when a further
        // page was requested.
        return showNoMoreTip;
    }
}
