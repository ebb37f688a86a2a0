/*
 * Shows a paged inventory list from RequestApi.getGoodsInventoryList, narrowed by a goods-name
 * keyword from the search box, plus a stock-count view that is visible only when the latest page
 * has rows. Refresh resets pageModel and load-more advances it. Both run loadInventory, which
 * replaces rows on page 1, appends them on later pages and steps the page back on failure. The
 * first refresh starts from initData.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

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
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.supplier.adapter.GoodsInventoryAdapter;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class GoodsInventoryActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private GoodsInventoryAdapter adapter;

    /* 关键词搜索相关 */
    private EditText searchInput;
    private ImageView searchButton;
    PageModel pageModel = new PageModel();
    /**
     * Null until the first non-empty search, so the first loads send a null keyword. After a
     * search, every refresh and load-more reuses it.
     */
    private String keyword;
    private TextView stockCountView;

    @Override
    protected void initParams() {
        if (getIntent().getExtras() != null) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_inventory;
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
        adapter = new GoodsInventoryAdapter(context);
        listView.setAdapter(adapter);

        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
        adapter.setListener(new GoodsInventoryAdapter.OnGoodsItemListener() {
            @Override
            public void onGoodsItemClick(int position, StockGoodsListActModel goodsListActModel) {

            }

        });
    }


    @Override
    protected void initData() {
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                keyword = searchInput.getText().toString().trim();
                // Empty input is rejected with a toast and leaves the previous keyword and list in
                // place. A non-empty keyword restarts from the first page through the refresh
                // delegate.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入商品名称");
                    return;
                }
                refreshLayout.beginRefreshing();
                break;
        }
    }

    private void loadInventory() {
        // The second filter argument is sent as an empty string every time; only the page and
        // keyword vary between requests.
        RequestApi.getGoodsInventoryList(context, pageModel.getCurrPage(), "", keyword, new RequestCallback<StockGoodsListActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(StockGoodsListActModel goodsListModel) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // Page state comes from the response before the page-1 check, so a refresh clears
                // the rows and a load-more appends to them.
                pageModel.update(goodsListModel.getPage());
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }

                List<StockGoodsListActModel> list = goodsListModel.getList();
                // The count view follows only this page: an empty later page hides it, even though
                // earlier rows stay in the list.
                if (list != null && list.size() > 0) {
                    stockCountView.setVisibility(View.VISIBLE);
                    adapter.addAll(list);
                } else {
                    stockCountView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable StockGoodsListActModel goodsListModel) {
                // Pairs with the increment in load-more, so the failed page is requested again on
                // the next pull.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Back to the first page, so onSuccess clears the old rows before adding the new ones.
        pageModel.resetPage();
        loadInventory();
    }

    private boolean hasMore = true;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true only when a request is sent. With no further page, the footer closes and
        // false is returned. The no-more toast appears once per screen, since hasMore is never set
        // back to true.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadInventory();
            return true;
        }
        return hasMore;
    }
}
