/*
 * Lets the user search stock goods and pick one, either forwarding it to a conversion-unit detail
 * screen or returning it to the caller as an activity result. The launching intent supplies
 * selectType, a source id and, for stock-taking (type 3), a comma-separated list of goods ids
 * already counted. The type and source id go into every list request, and the type decides how a
 * pick is handled. Paging follows the refresh/load-more cycle on pageModel, clearing the adapter
 * when a response lands on page 1. In stock-taking mode each loaded page marks the rows whose id
 * is in the counted list, and a label shows how many ids that list holds.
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
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.supplier.adapter.SelectGoodsListAdapter;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

//选择商品
public class SelectGoodsActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private SelectGoodsListAdapter stockAdapter;
    private ImageView searchButton;
    private EditText searchInput;
    private String keyword;
    /**
     * Sent as the first id argument of getStockGoodsList; 0 when the intent does not carry it.
     */
    private int sourceId;
    /**
     * Also handed to the adapter through setMode. Value 1 forwards a pick to
     * ConversionUnitDetailActivity, and value 3 turns on the counted-kinds label and row marking.
     */
    private int selectType;//3表示盘库
    private TextView stockCountView;
    /**
     * Comma-separated goods ids, compared as plain strings against each row's goods_id.
     */
    private String selectedIds;

    PageModel pageModel = new PageModel();

    private boolean hasMore = true;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectType = bundle.getInt(context.getString(R.string.intent_key_type));
            selectedIds = bundle.getString(context.getString(R.string.intent_key_data));
            sourceId = bundle.getInt(context.getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_goods;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        searchButton = (ImageView) findViewById(R.id.img);
        searchInput = (EditText) findViewById(R.id.et_input);
        stockCountView = (TextView) findViewById(R.id.tv_stock_count);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        searchButton.setOnClickListener(this);
        refreshLayout.setDelegate(this);
        stockAdapter = new SelectGoodsListAdapter(context);
        // The adapter receives the same selectType that governs the requests and the pick
        // handling.
        stockAdapter.setMode(selectType);
        listView.setAdapter(stockAdapter);
        new EmptyView(context).setListView(listView);
        stockAdapter.setListener(new SelectGoodsListAdapter.OnGoodsSelectListener() {
            @Override
            public void onSelect(int position, StockGoodsListActModel data) {
                // Type 1 passes the picked row to ConversionUnitDetailActivity under "bean" and
                // finishes this screen, so going back from the detail screen skips this list.
                if (selectType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", data);
                    IntentUtils.startActivityWithBundle(context, ConversionUnitDetailActivity.class, bundle);
                    finish();
                } else {
                    // Every other type returns the picked row to the caller instead of opening a
                    // new screen.
                    Intent intent = new Intent();
                    intent.putExtra("bean", data);
                    // The total item count from pageModel goes back alongside the row, and result
                    // code 666 is what the caller has to check for.
                    intent.putExtra("totalData", pageModel.getTotalData());
                    setResult(666, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The counted label is shown only for stock-taking; its text is filled in by
        // loadStockGoods once a non-empty page arrives.
        if (selectType == 3) {//盘库
            stockCountView.setVisibility(View.VISIBLE);
        } else {
            stockCountView.setVisibility(View.GONE);
        }
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入商品名称");
                } else {
                    refreshLayout.beginRefreshing();
                }
                break;
        }
    }

    private void loadStockGoods() {
        // The last argument is always the empty string. keyword is null until a search has been
        // made.
        RequestApi.getStockGoodsList(context, sourceId, selectType, pageModel.getCurrPage(), keyword, "", new RequestCallback<StockGoodsListActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(StockGoodsListActModel data) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // update runs before the page-1 check, so a refresh response clears the adapter
                // before its rows are added.
                pageModel.update(data.getPage());
                if (pageModel.getCurrPage() == 1) {
                    stockAdapter.clear();
                }
                List<StockGoodsListActModel> list = data.getList();
                // A null or empty page adds nothing and, in stock-taking mode, leaves the counted
                // label as it was.
                if (list != null && list.size() > 0) {
                    if (selectType == 3) {//盘库
                        if (!TextUtils.isEmpty(selectedIds)) {
                            // For example, selectedIds "12,40" splits into 2 tokens, so the label
                            // shows 2 counted kinds even if neither id is on this page. Rows on
                            // this page with goods_id 12 or 40 are flagged with setIs_select(1).
                            String[] split = selectedIds.split(",");
                            stockCountView.setText("已盘种类：" + split.length);
                            for (int i = 0; i < split.length; i++) {
                                String id = split[i];
                                for (int j = 0; j < list.size(); j++) {
                                    StockGoodsListActModel g = list.get(j);
                                    // goods_id is turned into a string by concatenation so it can
                                    // be compared with the tokens. Tokens are compared as-is, so
                                    // the list must have no spaces around its commas.
                                    if (id.equals("" + g.getGoods_id())) {
                                        g.setIs_select(1);
                                    }
                                }
                            }
                        } else {
                            // With no counted ids the label shows zero, and no rows are flagged.
                            stockCountView.setText("已盘种类：0");
                        }

                    }
                    stockAdapter.addAll(list);
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable StockGoodsListActModel errorData) {
                // Reverses the load-more step so the same page is requested again on the next
                // attempt.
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
        // A true result means the next page request has started; otherwise the indicator is ended
        // here, because no request will end it.
        if (pageModel.increment()) {
            loadStockGoods();
            return true;
        } else {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        }
        // Only reached from the else branch, where hasMore is false in every case.
        return hasMore;
    }
}
