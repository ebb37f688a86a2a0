/*
 * Shows a paged, pull-to-refresh customer list with keyword search. listType from the intent picks
 * the source: 1 calls getCustomerList, and any other value, including a missing extra, calls
 * getMyCustomerList. A refresh reloads page 1, which clears the adapter before adding rows, and
 * loading more appends the next page. The first load, a search and the SET_CUSTOMER_RANK event all
 * go through beginRefreshing, which calls back into onBGARefreshLayoutBeginRefreshing.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.MyCustomerListModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.MyCustomerListAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 客户
 */
public class MyCustomerListActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ImageView searchButton;
    private EditText searchInput;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private TitleView titleView;

    PageModel page = new PageModel();
    String keyword = "";
    private boolean hasMore = true;
    private MyCustomerListAdapter adapter;

    private int listType;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, and 0 selects the my-customers source.
            listType = bundle.getInt(context.getString(R.string.intent_key_type));
        }
    }

    @Override
    public void onEventReceived(String type, Bundle event) {
        // A rank change reloads from page 1, so the list shows the updated rows.
        if ("SET_CUSTOMER_RANK".equals(type)) {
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

        if (listType == 1) {
            titleView.setTitle("所有客户");
        } else {
            titleView.setTitle("我的客户");
        }
        titleView.setLeftBtnImg(R.mipmap.return_white); //设置返回按钮图片
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // The delegate must be set before initData calls beginRefreshing, or the first load would
        // not start.
        refreshLayout.setDelegate(this);
        searchButton.setOnClickListener(this);

        adapter = new MyCustomerListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // CustomerDataActivity receives the clicked row's relevance_id, read from
                    // adapter.getData() at the row's position.
                    bundle.putString("relevance_id",((MyCustomerListModel) adapter.getData().get(position)).getRelevance_id());
                    IntentUtils.startActivityForResultWithBundle(context, CustomerDataActivity.class, bundle, 888);
                }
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
                // keyword is assigned before the empty check. So an empty search clears it without
                // reloading, and the next pull-to-refresh loads unfiltered.
                keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入手机号或昵称");
                    return;
                }
                refreshLayout.beginRefreshing();
                break;
        }
    }

    /**
     * Both branches send the current page and keyword and handle results the same way. Only the
     * endpoint differs.
     */
    private void loadCustomers() {
        if (listType == 1) {
            RequestApi.getCustomerList(context, page.getCurrPage(), keyword, "", new RequestCallback<MyCustomerListModel>() {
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
                        // page.update takes the server's paging first. A current page of 1 then
                        // marks a fresh list, so the adapter is cleared before adding, and later
                        // pages append.
                        page.update(model.getPage());
                        if (page.getCurrPage() == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(model.getList());
                    }
                }

                @Override
                public void onError(VolleyError volleyError, @android.support.annotation.Nullable MyCustomerListModel model) {
                    // decrement pairs with the increment made before a load-more request, so the
                    // failed page is asked for again on the next attempt.
                    page.decrement();
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                }
            });
        } else {
            RequestApi.getMyCustomerList(context, page.getCurrPage(), keyword, "", new RequestCallback<MyCustomerListModel>() {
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
                        page.update(model.getPage());
                        if (page.getCurrPage() == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(model.getList());
                    }
                }

                @Override
                public void onError(VolleyError volleyError, @android.support.annotation.Nullable MyCustomerListModel model) {
                    page.decrement();
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                }
            });
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // The page is reset before the request so that loadCustomers sends the reset page.
        page.resetPage();
        loadCustomers();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When increment() returns false, load-more ends without a request. This branch always
        // returns false, because hasMore is false by the time of the return.
        if (!page.increment()) {
            refreshLayout.endLoadingMore();
            // hasMore only ever goes from true to false here, so the no-more toast shows at most
            // once per screen.
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadCustomers();
            // Returning true tells BGARefreshLayout a load is running. endLoadingMore in the
            // callbacks stops it.
            return true;
        }
        return hasMore;
    }
}
