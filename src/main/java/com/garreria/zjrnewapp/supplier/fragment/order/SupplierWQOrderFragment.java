/*
 * Shows the WQ orders as a paged, pull-to-refresh list, filtered by three tabs that set typeFilter
 * to "", "1" or "2" while statusFilter stays "". Row actions, EventBus reloads, pull-to-refresh
 * and load-more follow the same path as SupplierAllOrderFragment. A tap or event resets pageModel
 * and calls loadOrderList, action successes restart the refresh, and canRefreshOnEvent lets one
 * event-driven load run at a time. The arguments Bundle can preset typeFilter, and sourceFlag
 * becomes "1" once initData(Bundle) runs.
 */
package com.garreria.zjrnewapp.supplier.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.activity.home.SupplierOrderDetailActivity;
import com.garreria.zjrnewapp.supplier.adapter.OrderListAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.AppDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierWQOrderFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TextView tabAll;
    private TextView tabDeliver;
    private TextView tabRefund;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Selected type filter sent to getOrderList; it may be preset from the arguments, is
     * overwritten by tab taps and is read by updateTabColors.
     */
    private String typeFilter;
    /**
     * Source argument for getOrderList, set to "1" in both initData overloads (in the no-argument
     * one only when typeFilter is non-empty).
     */
    private String sourceFlag;
    private OrderListAdapter orderAdapter;

    /**
     * Page cursor read by loadOrderList and moved by refresh, load-more and the error rollback.
     */
    PageModel pageModel = new PageModel();
    private String placeholderText = "";
    /**
     * Cleared when an event-driven load starts and restored in both result callbacks, so
     * overlapping events are dropped.
     */
    private boolean canRefreshOnEvent = true;

    /**
     * Assigned nowhere else in this class, so requests always send "" here; filtering is done by
     * typeFilter instead.
     */
    private String statusFilter = ""; //   订单状态过滤参数
    private String keyword = "";

    /**
     * Flips to false once, the first time increment fails, which limits the no-more toast to a
     * single showing.
     */
    private boolean hasMoreData = true;

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; without it no Bundle events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is looked up from the string resource intent_key_type; a non-empty value
            // preselects a type tab and sets sourceFlag.
            typeFilter = bundle.getString(getString(R.string.intent_key_type));
            if (!TextUtils.isEmpty(typeFilter)) {
                sourceFlag = "1";
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_supplier_wq_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootView.findViewById(R.id.tab_title_view);
        tabAll = (TextView) rootView.findViewById(R.id.tv1);
        tabDeliver = (TextView) rootView.findViewById(R.id.tv2);
        tabRefund = (TextView) rootView.findViewById(R.id.tv3);
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        listView = (ListView) rootView.findViewById(R.id.listview);

        // Created here because initListener attaches the row listener to it.
        orderAdapter = new OrderListAdapter(context);
        listView.setAdapter(orderAdapter);

        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        tabAll.setOnClickListener(this);
        tabDeliver.setOnClickListener(this);
        tabRefund.setOnClickListener(this);

        // The row callbacks match the all-orders list: a double-tap guard, then either the detail
        // screen or a confirm dialog whose onConfirm sends the request.
        orderAdapter.setOnOrderClickListener(new OrderListAdapter.OnOrderClickListener() {
            @Override
            public void onItemClick(final String orderId) {
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderId);
                    IntentUtils.startActivityWithBundle(context, SupplierOrderDetailActivity.class, bundle);
                }
            }

            @Override
            public void onFirstActionClick(final String orderId) {
                if (!ClickUtils.isFastDoubleClick()) {
                    DialogUtils.showConfirmDialog(context, "",
                            "确定该订单发货了吗?", "", null,
                            "", new AppDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(AppDialog dialog) {
                                    // Sends the fixed status "2" through editOrderStatus, the same
                                    // value the all-orders list uses.
                                    deliverOrder(orderId, "2");
                                }
                            });
                }
            }

            @Override
            public void onSecondActionClick(final String orderId) {
                if (!ClickUtils.isFastDoubleClick()) {
                    DialogUtils.showConfirmDialog(context, "",
                            "确定同意退款吗?", "", null,
                            "", new AppDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(AppDialog dialog) {
                                    agreeRefund(orderId);
                                }
                            });
                }
            }

            @Override
            public void onThirdActionClick(final String orderId) {
                if (!ClickUtils.isFastDoubleClick()) {
                    DialogUtils.showConfirmDialog(context, "",
                            "确定需要自家人介入吗?", "", null,
                            "", new AppDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(AppDialog dialog) {
                                    // Goes through RequestApi.rejectRefund.
                                    requestIntervention(orderId);
                                }
                            });
                }
            }
        });
  }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Set unconditionally, overriding whatever initData() left, so the source argument is "1"
        // from here on; updateTabColors then paints the tab for the current typeFilter.
        sourceFlag = "1";
        updateTabColors();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Bundle bundle) {
        if (bundle != null) {
            String key = bundle.getString("intent_key_event_type");
            // Only the three refresh event types reload, and only while no event-driven load is
            // pending; the load is called directly, not through beginRefreshing.
            if (("refresh_order_list".equals(key) ||
                       "commend_over_fresh_list".equals(key) ||
                       "pay_success_to_home_page".equals(key))
                    && canRefreshOnEvent) {
                // While false, further refresh events are ignored. loadOrderList's onSuccess and
                // onError set it back to true.
                canRefreshOnEvent = false;  // 请求结束前不再响应刷新事件
                // Resets to page 1 before loading, so onSuccess replaces the old rows.
                pageModel.resetPage();
                loadOrderList();
            }
        }
    }

    @Override
    protected void beginRefresh() {
        // Goes through the layout so its delegate callback resets the page and loads.
        refreshLayout.beginRefreshing();
    }

    /** 发货接口*/
    private void deliverOrder(final String orderId, final String status) {
        // On success the list reloads from page 1; onError does nothing.
        RequestApi.editOrderStatus(context, orderId, status, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(BaseActModel data) {
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {
            }
        });
    }

    /**  同意退款 接口*/
    private void agreeRefund(final String orderId) {
        // Success reloads the list; failures are ignored.
        RequestApi.agreeRefund(context, orderId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseActModel data) {
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {
            }
        });
    }

    /** 自家人介入*/
    private void requestIntervention(final String orderId) {
        // Sent as rejectRefund; success reloads the list.
        RequestApi.rejectRefund(context, orderId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseActModel data) {
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {
            }
        });
    }

    /**  获取订单列表数据*/
    private void loadOrderList() {
        // Sends the current page with typeFilter and sourceFlag, while statusFilter and keyword
        // stay "". The page must be set beforehand by resetPage or increment.
        RequestApi.getOrderList(context, pageModel.getCurrPage(), statusFilter, keyword, sourceFlag, typeFilter, new RequestCallback<OrderModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(OrderModel data) {
                canRefreshOnEvent = true;  // 一次请求结束后，可以被事件触发再次刷新
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // The response's page data goes into pageModel before getCurrPage is checked.
                pageModel.update(data.getPage());
                // Page 1 replaces the rows and any later page appends. A refresh shows only the
                // new page 1, while a load-more to page 3 adds rows below pages 1 and 2.
                if (pageModel.getCurrPage() == 1) {
                    orderAdapter.clear();
                }
                orderAdapter.addAll(data.getOrder_list());
            }

            @Override
            public void onError(VolleyError error, @Nullable OrderModel data) {
                // Rolls back the page advanced by increment so the next load-more retries it, then
                // reopens the event gate and stops both indicators.
                pageModel.decrement();
                canRefreshOnEvent = true;
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // Reached from pull-to-refresh, tab taps and beginRefresh; the page is reset first so
        // onSuccess clears the old rows.
        pageModel.resetPage();
        loadOrderList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // A false result from increment means no request is made, so the load-more indicator is
        // ended here.
        if (!pageModel.increment()) {
            refreshLayout.endLoadingMore();
            if (hasMoreData) {
                hasMoreData = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            // Returning true reports an ongoing load, which loadOrderList's callbacks end.
            loadOrderList();
            return true;
        }
        // Both paths into this branch leave hasMoreData false, so the method returns false here.
        return hasMoreData;
    }

    @Override
    public void onClick(View v) {
        // Each tab writes its type code, repaints, and starts a refresh that reloads page 1 with
        // that code; ids outside the three tabs match no case.
        switch (v.getId()) {
            case R.id.tv1: // 全部
                typeFilter = "";
                updateTabColors();
                refreshLayout.beginRefreshing();
                break;
            case R.id.tv2:
                typeFilter = "1";
                updateTabColors();
                refreshLayout.beginRefreshing();
                break;
            case R.id.tv3:
                typeFilter = "2";
                updateTabColors();
                refreshLayout.beginRefreshing();
                break;

        }
    }

    /**
     * Gives the tab matching typeFilter color_e62e2e and the others color_666666; "", null or any
     * unknown value selects tabAll. For example, an arguments type of "2" gives tabRefund
     * color_e62e2e on first display.
     */
    public void updateTabColors() {
        if ("1".equals(typeFilter)) {
            tabAll.setTextColor(context.getResources().getColor(R.color.color_666666));
            tabDeliver.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            tabRefund.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else if ("2".equals(typeFilter)) {
            tabAll.setTextColor(context.getResources().getColor(R.color.color_666666));
            tabDeliver.setTextColor(context.getResources().getColor(R.color.color_666666));
            tabRefund.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        } else {
            tabAll.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            tabDeliver.setTextColor(context.getResources().getColor(R.color.color_666666));
            tabRefund.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
    }

}
