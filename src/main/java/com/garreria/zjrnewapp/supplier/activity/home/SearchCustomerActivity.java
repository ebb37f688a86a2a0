/*
 * Searches customers by name or phone number and shows them in a paged, pull-to-refresh list whose
 * rows can open a settlement screen for a buyer. The search button stores the trimmed keyword and
 * starts a refresh. The refresh callback resets pageModel and calls loadCustomerList, while
 * load-more advances pageModel before calling it. Each response updates pageModel from the
 * server's page data, clears the adapter when it lands on page 1 and appends the rows. A failed
 * request steps the page back, so the next load-more asks for the same page again.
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
import com.garreria.zjrnewapp.model.MyFinanceListModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.MyFinanceListAdapter;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

//搜索客户
public class SearchCustomerActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private MyFinanceListAdapter adapter;
    private ImageView searchButton;
    private EditText searchInput;
    /**
     * Set only when the search button is pressed; until then it is null, so the refresh started by
     * loadData passes a null keyword to getCustomerAll.
     */
    private String keyword;

    /**
     * Shared paging state: the refresh callback resets it, load-more advances it, each successful
     * response overwrites it from the server's page data, and each failure steps it back.
     */
    PageModel pageModel = new PageModel();
    /**
     * Starts true and becomes false the first time load-more finds no further page; nothing in
     * this class sets it back to true, so the "no more" toast shows at most once per screen
     * instance.
     */
    private boolean hasMore = true;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_customer;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        searchButton = (ImageView) findViewById(R.id.img);
        searchInput= (EditText) findViewById(R.id.et_input);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        searchButton.setOnClickListener(this);
        refreshLayout.setDelegate(this);
        // The response handlers call clear and addAll on this adapter, so it has to be set before
        // any list request completes.
        adapter = new MyFinanceListAdapter(context);
        listView.setAdapter(adapter);
        new EmptyView(context).setListView(listView);
        adapter.setListener(new MyFinanceListAdapter.BuyerActionListener() {
            @Override
            public void onSettleAccountsClick(int position, String buyerId) {
                // Taps that ClickUtils reports as a fast double click are ignored, so a quick
                // second tap does not start a second settlement screen.
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The buyer id travels under the key held in the intent_key_id string
                    // resource, not under a literal key.
                    bundle.putString(context.getString(R.string.intent_key_id), buyerId);
                    IntentUtils.startActivityWithBundle(context, SettleAccountsActivity.class, bundle);
                }
            }

            @Override
            public void onItemClick(int position, String buyerId) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Opening the screen begins a refresh, which calls onBGARefreshLayoutBeginRefreshing and
        // loads page 1 with whatever keyword is set at that point.
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                keyword=searchInput.getText().toString().trim();
                // An empty or whitespace-only entry shows a prompt and sends no request, but
                // keyword already holds the empty string, and later load-more requests will send
                // that.
                if(TextUtils.isEmpty(keyword)){
                    ToastUtils.showToast("请输入客户名或手机号码");
                }else{
                    // A non-empty keyword goes through the refresh delegate, so a new search
                    // always restarts from page 1 and replaces the old rows.
                    refreshLayout.beginRefreshing();
                }
                break;
        }
    }

    //获取买家列表
    private void loadCustomerList() {
        // Requests whatever page pageModel points at; this method never moves the page itself,
        // because the refresh path resets it and the load-more path advances it before calling
        // here.
        RequestApi.getCustomerAll(context, pageModel.getCurrPage(), keyword, new RequestCallback<MyFinanceListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(MyFinanceListModel data) {
                // Both indicators are stopped because the same handler serves a pull-to-refresh
                // and a load-more request.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // The page-1 check below runs after update, so it reads pageModel as this response
                // left it. For example, after a refresh the page is 1, the adapter is cleared and
                // the new rows replace the list; on page 2 the rows are appended to the existing
                // ones.
                pageModel.update(data.getPage());
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(data.getList());
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable MyFinanceListModel errorData) {
                // Reverses the step taken in onBGARefreshLayoutBeginLoadingMore, so the page that
                // failed is requested again on the next load-more.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The pull gesture and the search button both arrive here. Resetting first makes the
        // request fetch page 1, which in turn makes the response handler clear the old rows.
        pageModel.resetPage();
        loadCustomerList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When increment() reports another page, the request starts and true keeps the layout in
        // its loading state. Otherwise no request will run, so the loading indicator has to be
        // ended here.
        if (pageModel.increment()) {
            loadCustomerList();
            return true;
        } else {
            this.refreshLayout.endLoadingMore();
            if(hasMore){
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        }
        // Reached only from the else branch, where hasMore has just been cleared or was already
        // false, so this returns false every time.
        return hasMore;
    }
}
