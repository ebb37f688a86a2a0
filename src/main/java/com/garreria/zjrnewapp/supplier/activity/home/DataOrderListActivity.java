/*
 * Shows a paged order list fetched with RequestApi.getPayOrderList and opens
 * SupplierOrderDetailActivity for a tapped order id. Pull-to-refresh resets pageModel and
 * load-more advances it. Both go through loadOrders, which replaces the rows on page 1, appends on
 * later pages and steps the page back when a request fails. The first refresh starts from
 * initData.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.OrderListAdapter2;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

public class DataOrderListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private OrderListAdapter2 adapter;
    PageModel pageModel = new PageModel();

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_data_order_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),
                getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        adapter = new OrderListAdapter2(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
        adapter.setListener(new OrderListAdapter2.OnOrderIdClickListener() {
            @Override
            public void onOrderIdClick(String orderId) {
                // A tap that ClickUtils reports as a fast double click is dropped, so one tap
                // opens one detail screen. The detail screen gets the id under "order_id" and the
                // value 1 under intent_key_type.
                if(!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderId);
                    bundle.putInt(context.getString(R.string.intent_key_type), 1);
                    IntentUtils.startActivityWithBundle(context, SupplierOrderDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // beginRefreshing leads into onBGARefreshLayoutBeginRefreshing, so the first page loads by
        // the same path as a pull.
        refreshLayout.beginRefreshing();
    }

    private void loadOrders(){
        RequestApi.getPayOrderList(context, pageModel.getCurrPage(), new RequestCallback<OrderModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(OrderModel orderModel) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // Page state is overwritten from the response before the page-1 check. A refresh
                // therefore clears the old rows and then fills them, while a load-more to page 2
                // appends after page 1.
                pageModel.update(orderModel.getPage());
                if(pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(orderModel.getOrder_list());
            }

            @Override
            public void onError(VolleyError error, @Nullable OrderModel orderModel) {
                // Pairs with the increment in load-more, so the same page is requested again on
                // the next pull.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadOrders();
    }
    private boolean hasMore = true;
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // When increment reports no further page, the footer closes and false is returned. The
        // no-more toast shows only the first time, because hasMore is cleared and never set back.
        // Otherwise a request goes out and true is returned.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadOrders();
            return true;
        }
        return hasMore;
    }
}
