/*
 * Shows the user's score total and a paged list of score records, loaded from
 * RequestApi.getScoreDetails into ScoreDetailsAdapter. The first page is requested straight from
 * initData. After that, pull-to-refresh resets pageModel to the first page and load-more advances
 * it; both go back through loadScoreDetails. On success the callback feeds the response's page
 * info into pageModel, then decides from the current page whether to replace or append the list.
 * pageModel is the only paging state, shared by both gestures and the network callback.
 */
package com.garreria.zjrnewapp.activity;

import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.ScoreDetailsAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.ScoreDetailsModel;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

/**
 * 积分详情
 */

public class ScoreDetailsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private ScoreDetailsAdapter adapter;
    PageModel pageModel = new PageModel();
    /**
     * Starts true and is cleared the first time load-more finds no further page. It is never set
     * back, so the "no more" toast appears at most once while this activity lives, even across
     * refreshes.
     */
    private boolean noMoreTipShown = true;
    private TextView storeText;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_score_details;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        storeText = (TextView) findViewById(R.id.tv_score);
    }


    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initData() {
        adapter = new ScoreDetailsAdapter(context);
        listView.setAdapter(adapter);
        // EmptyView is attached to listView, so it is in place before the first response arrives
        // with no rows.
        new EmptyView(context).setListView(listView);
        loadScoreDetails();
    }

    private void loadScoreDetails() {
        RequestApi.getScoreDetails(context, pageModel.getCurrPage(), new RequestCallback<ScoreDetailsModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Both indicators are ended here and again in onSuccess and onError, so neither is
                // left spinning whichever path runs.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(ScoreDetailsModel model) {
                if (refreshLayout != null) {
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                }
                if (model != null) {
                    // The score total is rewritten from every successful page, not just the first.
                    storeText.setText(model.getStore());
                    // pageModel is updated before the page check below, so the check uses the page
                    // the server reports. For example, a refresh after resetPage comes back as
                    // page 1 and clears the old rows; a load-more reply for page 3 only appends.
                    pageModel.update(model.getPage());
                    List<ScoreDetailsModel.ListBean> list = model.getList();
                    if (pageModel.getCurrPage() == 1) {
                        adapter.clear();
                    }
                    // A null or empty page leaves the adapter as it is. On page 1 it stays
                    // cleared, which shows the EmptyView.
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable ScoreDetailsModel model) {
                // On failure decrement is called, the counterpart of the increment done in
                // load-more.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadScoreDetails();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // increment returns false when there is no further page, so isLastPage is true. The
        // indicator is then stopped at once and no request is sent. On the last page the method
        // returns false either way, because noMoreTipShown has already been set false just above.
        boolean isLastPage = !pageModel.increment();
        if (isLastPage) {
            this.refreshLayout.endLoadingMore();
            if (noMoreTipShown) {
                noMoreTipShown = false;
                //到最后一条时加载提示
                showToast(getString(R.string.no_more));
            }
        } else {
            loadScoreDetails();
            return true;
        }
        return noMoreTipShown;
    }
}
