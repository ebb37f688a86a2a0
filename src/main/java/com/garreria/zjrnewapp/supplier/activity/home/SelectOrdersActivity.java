/*
 * Lets the user search stock orders by order number and pick one, which is returned to the caller
 * as an activity result. orderType from the launching intent is sent with every list request. The
 * search button, pull-to-refresh and load-more drive a shared paging cycle on pageModel: reset or
 * advance the page, request it, update from the response, clear on page 1, and step back on
 * failure.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.StockOrderListActModel;
import com.garreria.zjrnewapp.supplier.adapter.SelectOrderListAdapter;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

//选择订单
public class SelectOrdersActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private SelectOrderListAdapter orderAdapter;
    private ImageView searchButton;
    private EditText searchInput;
    private String keyword;
    private int orderState;
    /**
     * Read from the intent under intent_key_type, 0 if absent, and passed unchanged to
     * getStockOrderList.
     */
    private int orderType;

    PageModel pageModel = new PageModel();

    /**
     * Cleared the first time load-more runs out of pages and never set back within this screen
     * instance.
     */
    private boolean hasMore = true;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so orderType is 0 when the caller did not
            // set it.
            orderType = bundle.getInt(context.getString(R.string.intent_key_type));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_orders;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        searchButton = (ImageView) findViewById(R.id.img);
        searchInput = (EditText) findViewById(R.id.et_input);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        searchButton.setOnClickListener(this);
        refreshLayout.setDelegate(this);
        orderAdapter = new SelectOrderListAdapter(context);
        listView.setAdapter(orderAdapter);
        new EmptyView(context).setListView(listView);
        orderAdapter.setListener(new SelectOrderListAdapter.OnOrderSelectListener() {
            @Override
            public void onSelect(int position, StockOrderListActModel data) {
                // The picked order goes back under "bean" with result code 666, the same code
                // SelectGoodsActivity uses, and the screen closes.
                Intent intent = new Intent();
                intent.putExtra("bean", data);
                setResult(666, intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // Opening the screen begins a refresh while keyword is still null, and that null is what
        // the first request sends.
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                keyword = searchInput.getText().toString().trim();
                // An empty entry shows a prompt and sends no request, but keyword already holds
                // the empty string for later load-more requests.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入订单号");
                } else {
                    refreshLayout.beginRefreshing();
                }
                break;
        }
    }

    private void loadOrders() {
        // Requests whatever page pageModel points at; the callers reset or advance it before
        // calling here.
        RequestApi.getStockOrderList(context, orderType, pageModel.getCurrPage(), keyword, new RequestCallback<StockOrderListActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // onFinish ends both indicators too, alongside onSuccess and onError.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(StockOrderListActModel data) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // update runs before the page-1 check, so a refresh response replaces the rows
                // instead of appending to them.
                pageModel.update(data.getPage());
                if (pageModel.getCurrPage() == 1) {
                    orderAdapter.clear();
                }
                orderAdapter.addAll(data.getList());
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable StockOrderListActModel errorData) {
                // Undoes the load-more step so the failed page is asked for again.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reached from pull-to-refresh and from a non-empty search; both restart at page 1.
        pageModel.resetPage();
        loadOrders();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // increment() returning false means no next page. The toast shows once.
        if (pageModel.increment()) {
            loadOrders();
            return true;
        } else {
            // No request will run, so the loading indicator is ended here.
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        }
        // Always false here, since this is reached only from the else branch.
        return hasMore;
    }
}
