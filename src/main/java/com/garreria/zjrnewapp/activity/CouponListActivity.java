/*
 * Lists the user's coupons page by page with pull-to-refresh and load-more. A refresh resets
 * PageModel to page one, and load-more advances the page only when the server reported more.
 * loadCoupons fetches the page PageModel holds. A successful answer overwrites the paging state,
 * clears the adapter on page one and appends otherwise, while a failed request steps the page
 * back.
 */
package com.garreria.zjrnewapp.activity;

import android.support.annotation.Nullable;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.CouponAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.CouponlistModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 我的优惠券
 */
public class CouponListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;

    private CouponAdapter adapter;
    /**
     * Current page and totals, reset by refresh, advanced by load-more and overwritten by each
     * successful answer.
     */
    PageModel pageModel = new PageModel();
    /**
     * Cleared the first time load-more runs out of pages, so the no-more toast shows only once.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.act_coupon_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initData() {
        adapter = new CouponAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
        // Nothing is fetched before this; the refresh delegate loads page one.
        refreshLayout.beginRefreshing();
    }

    /**
     * All of the user's coupons, not tied to any goods: is_use 0, no gid, no spec.
     */
    private void loadCoupons() {
        RequestApi.getCouponsList(context, 0, "", "", pageModel.getCurrPage(), new RequestCallback<CouponlistModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(CouponlistModel result) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                pageModel.update(result.getPage());
                // Page one comes from a refresh, so the previous coupons are dropped before the
                // new ones are added.
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(result.getList());
            }

            @Override
            public void onError(VolleyError error, @Nullable CouponlistModel result) {
                // Undoes the page step taken by load-more, so the next pull asks for the same
                // page; page 1 stays as it is.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadCoupons();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No page left: stop the footer, toast once, and return false.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadCoupons();
            return true;
        }
        return hasMore;
    }
}
