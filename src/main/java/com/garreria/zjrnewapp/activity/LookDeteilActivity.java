/*
 * Shows the user's bill details as a paged list with pull-to-refresh and load-more from
 * BGARefreshLayout. pageModel holds the current page. A refresh resets it, load-more advances it,
 * and a failed request steps it back. Every fetch requests pageModel's current page. A response
 * for page 1 clears the adapter, so a refresh replaces the list, while later pages are appended.
 */
package com.garreria.zjrnewapp.activity;

import android.support.annotation.Nullable;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BillDetailAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BillDetailModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class LookDeteilActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;

    private BillDetailAdapter adapter;

    /**
     * Shared by loadBillDetail and both refresh callbacks; it is updated from each response's page
     * data before the page-1 check.
     */
    PageModel pageModel = new PageModel();
    /**
     * Once false it stays false for this activity's lifetime, so the "no more" toast appears at
     * most once.
     */
    private boolean hasMore = true;

    @Override
    protected void initParams() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_look_detail;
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
        adapter = new BillDetailAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        // Attaches an EmptyView to the list view.
        emptyView.setListView(listView);
        loadBillDetail();
    }

    private void loadBillDetail() {
        RequestApi.getMyBillList(context,pageModel.getCurrPage(),new RequestCallback<BillDetailModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(BillDetailModel model) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (model!=null){
                    pageModel.update(model.getPage());
                    List<BillDetailModel.ListBean> list = model.getMsg_list();
                    // The check runs after pageModel.update, so it reads the page number as the
                    // server reported it.
                    if (pageModel.getCurrPage() == 1) {
                        adapter.clear();
                    }
                    if (list != null && list.size()>0){
                        adapter.addAll(list);
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable BillDetailModel volleyError) {
                // Steps back the page that load-more advanced, so the next load-more asks for the
                // same page again.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();

            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadBillDetail();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When increment reports no further page, the load-more spinner is stopped and the method
        // returns hasMore: true on the first such call, false afterwards. A successful increment
        // starts the fetch and returns true.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadBillDetail();
            return true;
        }
        return hasMore;
    }
}
