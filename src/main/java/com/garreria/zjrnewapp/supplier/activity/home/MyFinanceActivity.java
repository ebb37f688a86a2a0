/*
 * Shows the supplier's money summary and a paged list of customers, with a settle action on each
 * customer row. The summary fields live in a header view that scrolls with the list. Both the
 * first load and every pull-to-refresh reset the page and fire two independent requests: one for
 * the summary and one for the first page of customers. Load-more fetches later pages through the
 * shared `page` model. Header taps open the receivable and received lists, and a settle-accounts
 * event triggers a fresh refresh.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.MyFinanceListModel;
import com.garreria.zjrnewapp.model.MyFinanceTopModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.MyFinanceListAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 我的账款
 */
public class MyFinanceActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private TextView moneyText;
    private TextView yesterdayMoneyText;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private TextView receivableText;
    private TextView receivedText;
    private MyFinanceListAdapter adapter;
    /**
     * Current page of the customer list. It is reset on refresh, incremented on load-more and
     * stepped back on a failed request, so the next load-more asks for the same page again.
     */
    PageModel page = new PageModel();
    /**
     * Lets the no-more toast show only once. Nothing resets it, so later pages reached after a
     * refresh never show the toast again.
     */
    private boolean hasMore = true;
    /**
     * Passed as the search term of the customer-list request.
     */
    private String keyword;

    @Override
    protected void initParams() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_finance;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        titleView.setRightImg(R.mipmap.search_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, SearchCustomerActivity.class);
            }
        });
        // The header holds the summary and the two tappable totals. It is added before
        // `setAdapter`, which older ListView versions require for headers.
        View headerView = LayoutInflater.from(context).inflate(R.layout.head_act_my_finance, null);
        moneyText = (TextView) headerView.findViewById(R.id.tv_money);
        yesterdayMoneyText = (TextView) headerView.findViewById(R.id.tv_yesterday_money);
        leftLayout = (RelativeLayout) headerView.findViewById(R.id.rl_left);
        rightLayout = (RelativeLayout) headerView.findViewById(R.id.rl_right);
        receivableText = (TextView) headerView.findViewById(R.id.tv_money1);
        receivedText = (TextView) headerView.findViewById(R.id.tv_money2);
        listView.addHeaderView(headerView);
        adapter = new MyFinanceListAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        adapter.setListener(new MyFinanceListAdapter.BuyerActionListener() {

            @Override
            public void onItemClick(int position, String buyerId) {
            }

            @Override
            public void onSettleAccountsClick(int position, String buyerId) {
                // Ignores a second quick tap so one tap opens only one settle screen.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The settle screen receives the buyer id under the shared `intent_key_id` key.
                bundle.putString(context.getString(R.string.intent_key_id), buyerId);
                IntentUtils.startActivityWithBundle(context, SettleAccountsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // Starting the refresh animation calls `onBGARefreshLayoutBeginRefreshing`, so the first
        // load takes the same path as a manual pull-to-refresh.
        refreshLayout.beginRefreshing();
    }

    private void loadTopData() {
        RequestApi.getPayLaterTop(context, new RequestCallback<MyFinanceTopModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(MyFinanceTopModel result) {
                // A null result leaves the previous summary values on screen.
                if (result != null) {
                    // Appending an empty string turns the value into a String, so `setText` shows
                    // it as text.
                    moneyText.setText(result.getSale_today() + "");
                    yesterdayMoneyText.setText("昨天 " + result.getSale_yesterday());
                    receivableText.setText(PriceUtils.formatPrice(result.getReceivable()));
                    receivedText.setText(PriceUtils.formatPrice(result.getReceived()));
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable MyFinanceTopModel errorBean) {
            }
        });
    }

    private void loadListData() {
        RequestApi.getCustomerAll(context, page.getCurrPage(), keyword, new RequestCallback<MyFinanceListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(MyFinanceListModel result) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // The server's page info replaces the local page. A result that lands on page 1
                // replaces the list, and any later page is appended. For example, a refresh resets
                // to page 1 and clears the list, then a load-more moves to page 2 and adds rows
                // below.
                page.update(result.getPage());
                if (page.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(result.getList());
            }

            @Override
            public void onError(VolleyError error, @Nullable MyFinanceListModel errorBean) {
                // Undoes the increment from load-more. For example, if page 3 fails the model goes
                // back to 2, and the next load-more requests page 3 again.
                page.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The page is reset before the list request reads `page.getCurrPage()`. The summary
        // request does not depend on paging.
        page.resetPage();
        loadListData();
        loadTopData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // When `increment` reports no further page, the spinner is stopped by hand. By the return
        // `hasMore` is false in either case, so this branch returns false, and only its first pass
        // shows the toast. Returning true tells the layout that a load is running; `loadListData`
        // ends it later.
        if (!page.increment()) {
            refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadListData();
            return true;
        }
        return hasMore;
    }

    @Override
    public void onClick(View v) {
        // Both header halves use the same double-tap guard before opening their lists.
        switch (v.getId()) {
            case R.id.rl_left:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, ReceivableListActivity.class);
                break;
            case R.id.rl_right:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, ReceivedListActivity.class);
                break;
        }
    }

    @Override
    public void onEventReceived(String tag, Bundle bundle) {
        // A successful settlement elsewhere changes the totals and balances, so the whole screen
        // reloads through the refresh path.
        if ("supplier_settle_accounts_success".equals(tag)) {
            refreshLayout.beginRefreshing();
        }
    }
}
