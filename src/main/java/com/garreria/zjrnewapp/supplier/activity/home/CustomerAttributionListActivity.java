/*
 * Shows a paged, searchable customer list and opens the attribution setting screen for a tapped
 * customer. Every load goes through the refresh layout. beginRefreshing calls the delegate, which
 * resets the page model and calls loadCustomerList. Load-more advances the shared page model
 * before calling the same method. Each request reads the keyword and page fields, so a search
 * takes effect only once the keyword is stored before a refresh starts. When the setting screen
 * posts SET_CUSTOMER_RANK, the list is refreshed again.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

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
import com.garreria.zjrnewapp.model.MyCustomerListModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.MyCustomerListAdapter;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.TitleView;

public class CustomerAttributionListActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private MyCustomerListAdapter adapter;

    private BGARefreshLayout refreshLayout;
    private TitleView titleView;
    private ListView       listView;
    /**
     * Page cursor shared by refresh and load-more. Each request sends its current page, and a
     * successful response updates it from the server's page data.
     */
    PageModel page    = new PageModel();
    /**
     * Search term sent with every request. It stays empty until the search button stores the
     * input, then keeps that value for later refreshes and load-more calls.
     */
    String    keyword = "";

    /**
     * Makes the no-more toast show only once. It is cleared the first time load-more finds no next
     * page and is never set back to true in this class.
     */
    private boolean hasMore = true;
    private EditText  searchInput;
    private ImageView searchButton;

    @Override
    protected void initData() {
    }

    @Override
    public void onEventReceived(String eventId, Bundle bundle) {
        // The setting screen posts this after a successful change, so the list reloads and shows
        // the new attribution.
        if ("SET_CUSTOMER_RANK".equals(eventId)) {
            refreshLayout.beginRefreshing();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_customer_attribution_list;
    }

    @Override
    protected void initView() {
        searchButton = (ImageView) findViewById(R.id.img);
        searchInput = (EditText) findViewById(R.id.et_input);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (ListView) findViewById(R.id.listview);

        titleView.setTitle("客户归属");
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),
                getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        searchButton.setOnClickListener(this);
        adapter = new MyCustomerListAdapter(context);
        adapter.setMode(2);
        listView.setAdapter(adapter);
        adapter.setListener(new MyCustomerListAdapter.MyCustomerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores rapid repeated taps so the setting screen is not opened twice for one
                // customer.
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The setting screen reads this relevance_id extra to know which customer it
                    // is reassigning.
                    bundle.putString("relevance_id",
                            ((MyCustomerListModel) adapter.getData().get(position)).getRelevance_id());
                    IntentUtils.startActivityForResultWithBundle(context, CustomerAttributionSettingActivity
                            .class, bundle,888);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                // The trimmed input is stored even when it is empty, and then only the toast
                // appears. Example: after searching "138", clearing the box and tapping search,
                // the next pull-to-refresh sends an empty keyword and lists all customers.
                keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入手机号或昵称");
                } else {
                    refreshLayout.beginRefreshing();
                }
                break;
        }
    }

    private void loadCustomerList() {
        // Refresh and load-more share this method, and the page number the server returns decides
        // whether results replace or extend the list.
        RequestApi.getCustomerList(context, page.getCurrPage(), keyword,
                "", new RequestCallback<MyCustomerListModel>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onSuccess(MyCustomerListModel model) {
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                        if (model != null) {
                            // The page model is synced from the response before the check. So when
                            // the server reports page 1, the old rows are cleared; for page 2 or
                            // later, the new rows are appended.
                            page.update(model.getPage());
                            if (page.getCurrPage() == 1) {
                                adapter.clear();
                            }
                            adapter.addAll(model.getList());
                        }
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable MyCustomerListModel
                            errorModel) {
                        // Steps the page counter back, so a failed load-more asks for the same
                        // page again on the next attempt instead of skipping it.
                        page.decrement();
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
        // A false result from increment means there is no next page. The load-more spinner is
        // stopped at once, and the method returns false from then on.
        if (!page.increment()) {
            refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadCustomerList();
            // Returning true tells the layout a load is running, and the request callback later
            // ends it.
            return true;
        }
        return hasMore;
    }
}
