/*
 * Lists pending customer applications and lets the user approve or reject each one. Both adapter
 * buttons go through auditCustomer with the user id and the isChecked value the adapter supplies.
 * A successful audit starts a refresh so the list is fetched again. Loading follows the
 * refresh-layout pattern: beginRefreshing resets the page model and calls loadCustomerList, while
 * load-more advances the page before calling it.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.support.annotation.Nullable;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.NewCustomerListModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.CustomerAuditAdapter;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

public class CustomerAuditActivity extends BaseActivity implements BGARefreshLayout
        .BGARefreshLayoutDelegate {
    private CustomerAuditAdapter adapter;

    private BGARefreshLayout refreshLayout;
    private ListView         listView;
    private TitleView titleView;

    /**
     * Page cursor. Only its current page is read for each request, and this class never updates it
     * from a response.
     */
    PageModel page    = new PageModel();
    /**
     * Limits the no-more toast to one showing. It is never set back to true in this class.
     */
    private boolean   hasMore = true;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_customer_audit;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);

        titleView.setTitle("客户申请审核");
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),
                getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        adapter = new CustomerAuditAdapter(context);

        listView.setAdapter(adapter);
        // Attaches an empty-state view to the list view.
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
        adapter.setListener(new CustomerAuditAdapter.OnAuditListener() {
            @Override
            public void onAgreeClick(String userId, String isChecked) {
                // Approve and reject send the same request. Only the isChecked value from the
                // adapter tells the server which decision was made.
                auditCustomer(userId, isChecked);
            }

            @Override
            public void onRejectClick(String userId, String isChecked) {
                auditCustomer(userId, isChecked);
            }
        });
    }

    private void auditCustomer(String userId, String isChecked) {
        // No loading indicator is shown and errors are ignored. The only visible effect is the
        // refresh on success.
        RequestApi.auditCustomer(context, userId, isChecked, new
                RequestCallback<NewCustomerListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(NewCustomerListModel model) {
                // Refreshing starts from the first page again, so the list reflects the audit just
                // made.
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable NewCustomerListModel errorModel) {
            }
        });
    }

    @Override
    protected void loadData() {
        refreshLayout.beginRefreshing();
    }

    private void loadCustomerList() {
        RequestApi.getNewCustomerList(context, page.getCurrPage(), new
                RequestCallback<NewCustomerListModel>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onSuccess(NewCustomerListModel model) {
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                        // A non-null list replaces the adapter contents for every page, including
                        // load-more pages, so the adapter holds only the latest response.
                        if (model != null && model.getList() != null) {
                            adapter.clear();
                            adapter.addAll(model.getList());
                        }
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable NewCustomerListModel
                            errorModel) {
                        // Only the spinners are stopped, and the page counter keeps whatever value
                        // it had.
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                    }
                });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        page.resetPage();
        loadCustomerList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // With no next page, the load-more spinner stops immediately. The toast appears only on
        // the first such attempt, and the method then returns false.
        if (!page.increment()) {
            refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadCustomerList();
            // Returning true keeps the load-more indicator until loadCustomerList's callback ends
            // it.
            return true;
        }
        return hasMore;
    }
}
