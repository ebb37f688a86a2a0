/*
 * Lists the user's bank cards and serves one of two roles, chosen by the int type from the intent.
 * initData installs the adapter and starts a refresh, which the delegate turns into loadBankCards.
 * Each successful load replaces the adapter's contents. A tap either returns the card to the
 * caller or opens SupplierBankCardDetailActivity. The events "add_bank_card_success" and
 * "unbind_bank_card_success" start a fresh reload, so the list is up to date when the user comes
 * back from adding or unbinding a card.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BankCardListModel;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.supplier.adapter.BankCardAdapter;
import com.garreria.zjrnewapp.view.TitleView;

import java.io.Serializable;
import java.util.List;

/**
 * 银行卡
 */
public class SupplierBankCardListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private BankCardAdapter adapter;
    private TitleView titleView;
    /**
     * Role flag: 1 means pick-and-return, and any other value means browse. Bundle.getInt gives 0
     * when the key is absent, so a missing value means browse mode.
     */
    private int type;
    private BGARefreshLayout refreshLayout;
    private ListView listView;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the intent has no extras at all, type keeps its default of 0, which is also
            // browse mode.
            type = bundle.getInt(context.getString(R.string.intent_key_type));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bankcard_list;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.view_title);
        refreshLayout = findViewById(R.id.refreshlayout);
        listView = findViewById(R.id.listview);

    }

    @Override
    protected void initListener() {
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        refreshLayout.setDelegate(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A raw List is used, and each element is cast to Serializable before it goes into
                // an Intent or Bundle, so the adapter's items must implement Serializable or the
                // tap throws ClassCastException.
                List cardList = adapter.getData();
                // In pick mode a tap returns the card under intent_key_data with result code 666
                // and closes the screen, so callers must check for 666. In other modes a tap opens
                // the card's detail. Positions past the adapter's data are ignored.
                if (position < cardList.size() && type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra(context.getString(R.string.intent_key_data), (Serializable) cardList.get(position));
                    setResult(666, intent);
                    finish();
                } else if (position < cardList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(context.getString(R.string.intent_key_content), (Serializable) cardList.get(position));
                    IntentUtils.startActivityWithBundle(context, SupplierBankCardDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is created before the refresh starts, because loadBankCards' success path
        // clears it and fills it.
        adapter = new BankCardAdapter(context);
        listView.setAdapter(adapter);
        // Starting the refresh shows the indicator and calls onBGARefreshLayoutBeginRefreshing,
        // which runs the first load.
        refreshLayout.beginRefreshing();

    }

    private void loadBankCards() {
        RequestApi.getBankCardList(context, new RequestCallback<BankCardListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(BankCardListModel model) {
                refreshLayout.endRefreshing();
                // The list is cleared before new cards are added, so each load replaces the list
                // instead of appending to it; there is no paging, and every request returns the
                // full list.
                adapter.clear();
                adapter.addAll(model.getLists());
            }

            @Override
            public void onError(VolleyError error, @Nullable BankCardListModel model) {
                refreshLayout.endRefreshing();
            }
        });
    }

    @Override
    public void onEventReceived(String tag, Bundle b) {
        // Reloading goes through beginRefreshing instead of calling loadBankCards directly, so the
        // indicator shows while the list is fetched again.
        if ("add_bank_card_success".equals(tag) || "unbind_bank_card_success".equals(tag)) {
            refreshLayout.beginRefreshing();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadBankCards();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns load-more off; the whole list comes from one request.
        return false;
    }
}
