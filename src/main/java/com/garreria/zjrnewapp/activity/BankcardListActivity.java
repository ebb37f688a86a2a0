/*
 * Lists the user's bound bank cards in a pull-to-refresh list whose footer opens
 * InputCardNoActivity to add a card. Every load goes through the refresh layout: initData and the
 * add_bank_card_success event both call beginRefreshing, the library then calls
 * onBGARefreshLayoutBeginRefreshing, and that runs loadBankCards, whose callbacks end the spinner
 * and replace the adapter's rows.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BankCardAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BankCardListModel;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 我的银行卡：已绑定的快捷支付卡，底部添加新卡
 */
public class BankcardListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private BankCardAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_bankcard_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    public void onEventReceived(String type, Bundle data) {
        // A card bound in the add-card flow shows at once.
        if ("add_bank_card_success".equals(type)) {
            refreshLayout.beginRefreshing();
        }
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initData() {
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set; it stays below the cards however many there are.
        View bottomView = View.inflate(context, R.layout.quick_buttom, null);
        listView.addFooterView(bottomView);
        bottomView.findViewById(R.id.txt_add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, InputCardNoActivity.class);
            }
        });

        adapter = new BankCardAdapter(context);
        listView.setAdapter(adapter);
        // Shows the spinner and, through the delegate set in initListener, starts the first load.
        refreshLayout.beginRefreshing();
    }

    private void loadBankCards() {
        RequestApi.getBandingUser(context, new RequestCallback<BankCardListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Each outcome callback ends the spinner, so it stops whichever of them runs.
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(BankCardListModel result) {
                refreshLayout.endRefreshing();
                // The reply holds every card, so the old rows are dropped rather than merged; on
                // error the rows already shown stay.
                adapter.clear();
                adapter.addAll(result.getList());
            }

            @Override
            public void onError(VolleyError error, @Nullable BankCardListModel result) {
                refreshLayout.endRefreshing();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down and every beginRefreshing call both land here.
        loadBankCards();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // All cards come in one answer.
        return false;
    }
}
