/*
 * Lists goods conversion-unit entries in pages. A refresh resets the shared PageModel and loads
 * page 1 into a cleared adapter, and load-more increments the page and appends rows. Row callbacks
 * either delete an entry by id and then refresh, or open the detail screen with the row object.
 * The add button opens goods selection, and the add-success event also starts a refresh.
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
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.supplier.adapter.ConversionUnitAdapter;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 功能描述：商品换算单位界面
 */
public class ConversionUnitActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private TextView addButton;

    private ConversionUnitAdapter adapter;
    /**
     * Reset by refresh and incremented by load-more. loadList reads the current page from it and
     * overwrites it with the server's page info on success.
     */
    PageModel pageModel = new PageModel();

    @Override
    public void onEventReceived(String s, Bundle bundle) {
        // Only this exact event name starts a reload from page 1.
        if ("CONVERSION_UNIT_ADD_SUCCESS".equals(s)) {
            refreshLayout.beginRefreshing();
        }
    }

    /**
     * Nothing is read from the intent.
     */
    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_conversion_unit;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        addButton = (TextView) findViewById(R.id.tv_add);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        addButton.setOnClickListener(this);
        refreshLayout.setDelegate(this);
        adapter = new ConversionUnitAdapter(context);
        listView.setAdapter(adapter);
        adapter.setListener(new ConversionUnitAdapter.OnConversionUnitListener() {
            @Override
            public void onDeleteConversion(int position, String conversionId) {
                // ClickUtils drops fast repeated taps, so one tap sends at most one delete. No
                // confirmation is asked before the request.
                if (!ClickUtils.isFastDoubleClick()) {
                    deleteItem(conversionId);
                }
            }

            @Override
            public void onItemSelected(int position, StockGoodsListActModel item) {
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle b = new Bundle();
                    // The whole row object goes to the detail screen under the key "bean", so
                    // StockGoodsListActModel has to stay Serializable for putSerializable to
                    // accept it.
                    b.putSerializable("bean", item);
                    IntentUtils.startActivityWithBundle(context, ConversionUnitDetailActivity.class, b);
                }
            }
        });
    }


    /**
     * 删除换算单位列表项
     */
    private void deleteItem(String conversionId) {
        // A successful delete refreshes from page 1 instead of removing the row locally. Loading
        // is hidden on success, finish and error.
        RequestApi.deleteConversionUnit(context, conversionId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel baseActModel) {
                hideLoading();
            }
        });
    }

    @Override
    protected void initData() {
        // beginRefreshing makes BGARefreshLayout call onBGARefreshLayoutBeginRefreshing, which
        // issues the first request.
        refreshLayout.beginRefreshing();
    }

    private void loadList() {
        RequestApi.getConversionUnitList(context, pageModel.getCurrPage(), "", new RequestCallback<StockGoodsListActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // onSuccess and onError also end both indicators, so the spinners stop on every
                // path.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(StockGoodsListActModel stockGoodsListActModel) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                pageModel.update(stockGoodsListActModel.getPage());
                // A page-1 response replaces the rows and later pages are appended. Unlike the
                // inventory list, an empty result changes nothing else.
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(stockGoodsListActModel.getList());
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable StockGoodsListActModel stockGoodsListActModel) {
                // Undoes the load-more increment, so the failed page is requested again on the
                // next attempt.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Going back to the first page makes loadList clear the adapter before it adds the
        // results.
        pageModel.resetPage();
        loadList();
    }

    /**
     * Only limits the no-more toast to one showing. Once cleared it stays false for the life of
     * the activity.
     */
    private boolean canLoadMore = true;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When increment fails, loading stops and false is returned each time, because the flag is
        // already false by the return. On success the next page is requested and true is returned.
        if (!pageModel.increment()) {
            refreshLayout.endLoadingMore();
            if (canLoadMore) {
                canLoadMore = false;
                showToast(getString(R.string.no_more));
            }

        } else {
            loadList();
            return true;
        }
        return canLoadMore;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle b = new Bundle();
                    // Opens goods selection with the value 1 under the intent_key_type key,
                    // guarded against fast double taps.
                    b.putInt(context.getString(R.string.intent_key_type), 1);
                    IntentUtils.startActivityWithBundle(context, SelectGoodsActivity.class, b);
                }
                break;
        }
    }
}
