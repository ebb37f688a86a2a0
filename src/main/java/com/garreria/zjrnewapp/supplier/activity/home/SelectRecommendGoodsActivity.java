/*
 * Shows a paged, searchable list of goods that the user can pick from to add as today's
 * recommendation. Pull-down and load-more gestures on the BGARefreshLayout go to the two delegate
 * callbacks at the end of the class. Those callbacks move the shared page counter and call
 * loadGoods, which fills the adapter. The search button stores a keyword and starts a refresh.
 * Picking a row asks for confirmation and then sends the add request. A successful add starts
 * another refresh, so the list reloads through the same delegate path.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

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
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.RecommendListActModel;
import com.garreria.zjrnewapp.supplier.adapter.SelectRecommendGoodsAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.List;

public class SelectRecommendGoodsActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private SelectRecommendGoodsAdapter adapter;
    private EditText searchInput;
    //搜索
    private ImageView searchButton;
    /**
     * Search text sent with every page request. Only the search button sets it, so later pulls and
     * load-more keep the last searched term. It is null until the first search.
     */
    private String keyword;
    /**
     * Read from the intent extras and handed to the adapter as its mode.
     */
    private int type;
    private int id;
    private String data;

    private TextView stockCountView;
    /**
     * Current page for the list: reset on refresh, advanced on load-more, rolled back when a
     * request fails, and replaced from the server's page data when one succeeds.
     */
    PageModel page;
    /**
     * Starts true and is cleared the first time load-more finds no further page. Nothing sets it
     * back, so the no-more toast appears at most once for each activity instance.
     */
    private boolean hasShownNoMore = true;

    public SelectRecommendGoodsActivity() {
        page = new PageModel();
    }


    @Override
    protected void initParams() {
        // Without extras, type and id stay 0 and data stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt(context.getString(R.string.intent_key_type));
            data = extras.getString(context.getString(R.string.intent_key_data));
            id = extras.getInt(context.getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_recommend_goods;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout)findViewById(R.id.refreshlayout);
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

        // Registering this activity as the delegate routes pull-down and load-more gestures to
        // onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setDelegate(this);
        adapter = new SelectRecommendGoodsAdapter(context);
        // type must already hold the intent value here, so initParams has to have run before this.
        adapter.setMode(type);
        listView.setAdapter(adapter);
        new EmptyView(context).setListView(listView);
        adapter.setListener(new SelectRecommendGoodsAdapter.OnRecommendSelectListener() {
            @Override
            public void onSelect(int position, final RecommendListActModel.ListBean model) {
                if (model != null) {
                    // Only the goods id is kept for the confirm callback, and nothing is sent
                    // until the user confirms.
                    final String goodsId = model.getGoods_id();
                    //弹框确认
                    DialogUtils.showConfirmDialog(context, "", "确定要添加选中商品吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            //添加商品
                            addSelectedGoods(goodsId);
                        }
                    });
                }
            }
        });
    }

    /**
     * 添加商品
     *
     * @param goodsId
     */
    private void addSelectedGoods(String goodsId) {
        //添加商品
        RequestApi.addTodayRecommend(context, goodsId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel model) {
                // On success the list reloads from the first page by starting a refresh, which
                // goes through onBGARefreshLayoutBeginRefreshing. On error the list is not
                // refreshed and no message is shown here.
                hideLoading();
                //刷新界面
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {
                hideLoading();
            }
        });

    }

    @Override
    protected void initData() {
        // Starting the refresh from code goes through the delegate callback, so the first page
        // loads the same way as after a pull-down.
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索
            case R.id.img:
                // keyword is overwritten before the empty check. An empty search therefore clears
                // the term for later pulls even though no refresh starts.
                keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入商品名称");
                } else {
                    refreshLayout.beginRefreshing();
                }
                break;
        }
    }

    /**
     * 加载商品
     */
    private void loadGoods() {
        // The page sent is whatever the caller left in page: the reset value for a refresh, or the
        // incremented value for load-more.
        RequestApi.getRecommendGoodsList(context, page.getCurrPage(), keyword, new RequestCallback<RecommendListActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // The end calls also run in onSuccess and onError, so whichever gesture started
                // the request is stopped either way.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(RecommendListActModel model) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // The server's page data replaces the local counter before the first-page check,
                // so clearing depends on the page the response reports.
                page.update(model.getPage());
                if (page.getCurrPage() == 1) {
                    // Page one replaces the list and later pages append. A null or empty goods
                    // list leaves the adapter as it is, which on page one means an empty list.
                    adapter.clear();
                }
                List<RecommendListActModel.ListBean> list = model.getGoods_list();
                if (list != null && list.size() > 0) {
                    adapter.addAll(list);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable RecommendListActModel model) {
                // Undoes the increment made before a load-more request, so the same page is
                // requested again next time.
                page.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Each pull-down restarts from the first page with the current keyword.
        page.resetPage();
        loadGoods();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        // When increment() reports no further page, f() is called and the message is shown once.
        // The return value is true when a later page loads.
        if (!page.increment()) {
            refreshLayout.endLoadingMore();
            if (hasShownNoMore) {
                hasShownNoMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadGoods();
            return true;
        }
        return hasShownNoMore;
    }

}
