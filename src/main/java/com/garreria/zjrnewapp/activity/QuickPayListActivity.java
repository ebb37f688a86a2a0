/*
 * Lists the user's saved bank cards and hands the chosen card back to PayActivity through an
 * event. Tapping a card posts select_quick_bank_card with the card in its bundle and closes this
 * page. A footer button starts adding a new card, and the add_bank_card_success event refreshes
 * the list. Every refresh replaces the whole list, and load-more is always declined.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.QuickPayAdapter;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BankCardListModel;
import com.garreria.zjrnewapp.model.BankCardModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 快捷支付列表的页面
 */

public class QuickPayListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

	private TitleView titleView;
	private BGARefreshLayout refreshLayout;
	private ListView listView;
	private QuickPayAdapter adapter;

	@Override
	protected void initParams() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_quick_pay_list;
	}

	@Override
	protected void initView() {
		titleView = (TitleView) findViewById(R.id.view_title);
		refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public void onEventReceived(String action, Bundle data) {
		if ("add_bank_card_success".equals(action)) {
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
		View bottomView = View.inflate(context, R.layout.quick_buttom, null);
		// The footer is added before setAdapter, because older Android versions do not allow
		// addFooterView after it.
		listView.addFooterView(bottomView);
		bottomView.findViewById(R.id.txt_add_new).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the static CheckMobileActivity.fromPage before card entry opens. Being
				// static, the value outlives this screen.
				CheckMobileActivity.fromPage = "quick_pay_list";
				IntentUtils.startActivity(context, InputCardNoActivity.class);
			}
		});

		adapter = new QuickPayAdapter(context);
		listView.setAdapter(adapter);
		adapter.setOnCardSelectListener(new QuickPayAdapter.OnCardSelectListener() {
			@Override
			public void onCardSelected(int position, BankCardModel data) {
				Bundle bundle = EventUtils.createEvent("select_quick_bank_card");
				bundle.putSerializable(getString(R.string.intent_key_data), data);
				EventUtils.postEvent(bundle);
				finish();
			}
		});
		refreshLayout.beginRefreshing();
	}

	private void loadBankCards() {
		RequestApi.getBandingUser(context, new RequestCallback<BankCardListModel>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {
				refreshLayout.endRefreshing();
			}

			@Override
			public void onSuccess(BankCardListModel result) {
				refreshLayout.endRefreshing();
				// Cleared and refilled on every success, since the card list has no paging.
				adapter.clear();
				adapter.addAll(result.getList());
			}

			@Override
			public void onError(VolleyError error, @android.support.annotation.Nullable BankCardListModel result) {
				refreshLayout.endRefreshing();
			}
		});
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		loadBankCards();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false tells the layout that nothing is loading, so pulling up has no effect.
		return false;
	}
}
