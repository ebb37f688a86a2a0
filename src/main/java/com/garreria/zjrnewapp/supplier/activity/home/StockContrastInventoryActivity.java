/*
 * Shows a paged list from the contrastInventory request, filtered by a string taken from the
 * launching intent, with pull-to-refresh and load-more handled by BGARefreshLayout. initData
 * starts a refresh, which reaches onBGARefreshLayoutBeginRefreshing; that resets pageModel and
 * calls loadStockGoods. Load-more advances pageModel first and then calls the same loader. Each
 * successful response updates pageModel from the server's page data. That page number decides
 * whether the adapter is cleared or appended to, and the total sets the count header.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.supplier.adapter.StockContrastInventoryAdapter;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 描述：进销存对比
 */

public class StockContrastInventoryActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private StockContrastInventoryAdapter adapter;
    /**
     * Shared paging state. The refresh and load-more callbacks move the current page,
     * loadStockGoods sends it, and each successful response overwrites it through update().
     */
    PageModel pageModel = new PageModel();
    /**
     * This class only ever sets it to false, so the no-more toast appears at most once per
     * activity instance and load-more keeps returning false after that.
     */
    private boolean hasMore=true;
    private TextView stockCountText;
    /**
     * Stays null when the activity starts without extras. It is passed unchanged as the filter
     * argument of every request.
     */
    private String extraData;

    @Override
    protected void initParams() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            extraData = bundle.getString(context.getString(R.string.intent_key_data));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_stock_contrast_inventory;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        stockCountText = (TextView) findViewById(R.id.tv_stock_count);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        adapter = new StockContrastInventoryAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
    }

    @Override
    protected void initData() {
        // Loads the first page through the refresh delegate instead of calling loadStockGoods
        // directly, so the indicator shows and the page is reset before the request.
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void loadStockGoods() {
        RequestApi.contrastInventory(context, pageModel.getCurrPage(), extraData,new RequestCallback<StockGoodsListActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(StockGoodsListActModel baseActModel) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // The page number is read from the response before the rows are placed. Page 1, as
                // after a refresh, replaces the list; page 2 or later, as after load-more, is
                // appended.
                pageModel.update(baseActModel.getPage());
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(baseActModel.getList());
                // The header shows the server's total count, not the number of rows loaded so far.
                stockCountText.setText("漏盘商品（种类）："+pageModel.getTotalData());
            }

            @Override
            public void onError(VolleyError error, @Nullable StockGoodsListActModel baseActModel) {
                // Calls decrement(), the counterpart of the increment() made before a load-more
                // request, so the counter does not move forward on a failed page.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadStockGoods();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When increment() returns false, the load-more indicator is closed at once and no request
        // is sent.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadStockGoods();
            return true;
        }
        // Returns false once the end has been reached.
        return hasMore;
    }
}
