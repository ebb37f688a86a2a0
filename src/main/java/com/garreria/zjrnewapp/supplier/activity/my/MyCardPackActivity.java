/*
 * Shows the supplier wallet: the balance, the withdrawable amount and a paged list of withdrawal
 * records, all refreshed through a BGARefreshLayout. A pull-to-refresh resets the page counter and
 * reloads both the wallet and the first page of records. Load-more steps the shared PageModel
 * forward and appends the next page. initData starts the first refresh, and a
 * "submit_withdrawal_success" event starts another. Taps open the balance details, withdrawal,
 * bank card and fee help screens.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.activity.WebActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.SupplierMyWalletModel;
import com.garreria.zjrnewapp.model.WithdrawalLogListModel;
import com.garreria.zjrnewapp.supplier.adapter.WithdrawalLogAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 我的钱包
 */
public class MyCardPackActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private TextView balanceView;
    private TextView withdrawableView;
    private TextView withdrawView;
    private TextView cardView;
    private ImageView helpImage;
    private WithdrawalLogAdapter adapter;
    /**
     * Current page of the withdrawal list, shared by refresh, load-more and the request callbacks.
     */
    PageModel page = new PageModel();
    /**
     * True until load-more first finds no next page. Nothing here sets it back to true, so the
     * no-more toast shows at most once per screen.
     */
    private boolean noMoreNotified = true;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_card_pack;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        balanceView = (TextView) findViewById(R.id.tv_money);
        withdrawableView = (TextView) findViewById(R.id.tv_money2);
        withdrawView = (TextView) findViewById(R.id.tv_withdraw);
        cardView = (TextView) findViewById(R.id.tv_card);
        helpImage = (ImageView) findViewById(R.id.img);
        listView = (ListView) findViewById(R.id.listview);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        titleView.setRightTxtWithListener("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, SupplierBalanceDetailActivity.class);
            }
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        adapter = new WithdrawalLogAdapter(context);
        listView.setAdapter(adapter);
        cardView.setOnClickListener(this);
        withdrawView.setOnClickListener(this);
        helpImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing through the delegate set in
        // initListener, and that callback makes the first requests.
        refreshLayout.beginRefreshing();
    }

    /**
     * 加载钱包
     */
    private void loadWallet() {
        RequestApi.getSupplierWallet(context, new RequestCallback<SupplierMyWalletModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(SupplierMyWalletModel result) {
                if (result != null) {
                    balanceView.setText(result.getBalance_money());
                    String text;
                    // An empty or null withdraw_money is shown as 0.0.
                    if (!TextUtils.isEmpty(result.getWithdraw_money())) {
                        text = "可提现金额" + result.getWithdraw_money() + "元";
                    } else {
                        text = "可提现金额" + "0.0" + "元";
                    }
                    SpannableString spannableString = new SpannableString(text);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(230, 46, 46));
                    // The prefix is five characters, so the span runs from index 5 up to the
                    // trailing 元 and colours only the amount. For "可提现金额12.5元" (length 10) it
                    // covers indices 5 to 8.
                    spannableString.setSpan(foregroundColorSpan, 5, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    withdrawableView.setText(spannableString);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SupplierMyWalletModel result) {

            }
        });
    }

    /**
     * 加载提现记录
     */
    private void loadWithdrawLogs() {
        RequestApi.getWithdrawalLogList(context, page.getCurrPage(), new RequestCallback<WithdrawalLogListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(WithdrawalLogListModel result) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (result != null) {
                    // The page is updated from the response first, so the clear-or-append choice
                    // below uses the page the server reports.
                    page.update(result.getPage());
                    // Page 1 replaces the list; any later page is added after the rows already
                    // shown.
                    if (page.getCurrPage() == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(result.getList());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable WithdrawalLogListModel result) {
                // Steps the counter back one, undoing the increment made before a load-more
                // request, so the same page is asked for again next time.
                page.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The wallet is reloaded only on a refresh, not on load-more.
        page.resetPage();
        loadWithdrawLogs();
        loadWallet();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When increment reports no next page, no request is sent and the loader is closed at
        // once.
        if (!page.increment()) {
            this.refreshLayout.endLoadingMore();
            if (noMoreNotified) {
                noMoreNotified = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadWithdrawLogs();
            return true;
        }
        // Both no-more paths reach this line with noMoreNotified false, so this branch always
        // returns false. Only the loading branch returns true.
        return noMoreNotified;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                if (!ClickUtils.isFastDoubleClick()) {
                    WebActivity.start(context, "提现手续费", "", "", "http://shop.example/public/problem/charge.html");
                }
                break;
            case R.id.tv_withdraw:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, SupplierWithdrawActivity.class);
                }
                break;
            case R.id.tv_card:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, SupplierBankCardListActivity.class);
                }
                break;
        }
    }

    @Override
    public void onEventReceived(String eventTag, Bundle bundle) {
        // A finished withdrawal changes the balance and the record list, so the whole screen is
        // refreshed from page 1.
        if ("submit_withdrawal_success".equals(eventTag)) {
            refreshLayout.beginRefreshing();
        }
    }
}
