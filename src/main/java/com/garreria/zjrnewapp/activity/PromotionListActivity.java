/*
 * Lists promotional goods page by page with pull-to-refresh and load-more, and lets the user add
 * an item to the cart or open its details. Paging state lives in pageModel: a refresh resets it,
 * load-more advances it before requesting, and a failed request steps it back. The cart badge
 * starts from the count in the bundle and takes the server's count after each successful add.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.PromotionAdapter;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.CartNumModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.PromotionListModel;
import com.garreria.zjrnewapp.utils.CartFlyAnimator;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 促销商品列表
 */

public class PromotionListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

	private TitleView titleView;

	private BGARefreshLayout refreshLayout;
	private ListView listView;

	private PromotionAdapter adapter;

	private int cartNum;
	PageModel pageModel = new PageModel();
	/**
	 * Set to false the first time load-more finds no further page, so the no-more toast appears
	 * once per activity.
	 */
	private boolean hasMore = true;

	@Override
	protected void initParams() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			cartNum = bundle.getInt(getString(R.string.intent_key_integer));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_promotion;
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

		titleView.setCartListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cart button posts go_to_cart and closes this page instead of opening the
				// cart itself.
				EventUtils.postEvent(EventUtils.createEvent("go_to_cart"));
				finish();
			}
		});
		titleView.setCartNum(cartNum);
		adapter = new PromotionAdapter(context);
		listView.setAdapter(adapter);
		EmptyView emptyView = new EmptyView(context);
		emptyView.setListView(listView);

		adapter.setOnPromotionClickListener(new PromotionAdapter.OnPromotionClickListener() {
			@Override
			public void onAddClick(View view, int position, String goodsId, String specId) {
				// The fly animation starts at once, before the server answers. Only a successful
				// reply changes the badge.
				CartFlyAnimator cartAnimator = new CartFlyAnimator(context);
				cartAnimator.startFlyAnimation(view, titleView.getCartView());
				addToCart(goodsId, specId);
			}

			@Override
			public void onItemClick(int position, String goodsId, String specId) {
				GoodsDetailActivity.start(PromotionListActivity.this.context, goodsId, specId, 0);
			}
		});
	}

	@Override
	protected void initData() {
		// beginRefreshing calls onBGARefreshLayoutBeginRefreshing, which resets the page and makes
		// the first load.
		refreshLayout.beginRefreshing();
	}

	private void loadPromotions() {
		RequestApi.getPromotionList(context, pageModel.getCurrPage(), new RequestCallback<PromotionListModel>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
				refreshLayout.endRefreshing();
				refreshLayout.endLoadingMore();
			}

			@Override
			public void onSuccess(PromotionListModel result) {
				refreshLayout.endRefreshing();
				refreshLayout.endLoadingMore();
				// pageModel takes the server's page info before the check, so page 1 replaces the
				// old rows and later pages append to them.
				pageModel.update(result.getPage());
				if (pageModel.getCurrPage() == 1) {
					adapter.clear();
				}
				adapter.addAll(result.getList());
			}

			@Override
			public void onError(VolleyError error, @Nullable PromotionListModel result) {
				// Stepping back undoes load-more's increment, so the same page is requested again
				// next time.
				pageModel.decrement();
				refreshLayout.endRefreshing();
				refreshLayout.endLoadingMore();
			}
		});
	}

	private void addToCart(String goodsId, String specId) {
		RequestApi.addCartGoods(context, "", goodsId, "1", specId, false, 1, new RequestCallback<CartNumModel>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(CartNumModel result) {
				// The server's count replaces the local one instead of being added to it.
				cartNum = result.getNumber();
				titleView.setCartNum(cartNum);
			}

			@Override
			public void onError(VolleyError error, @Nullable CartNumModel result) {
			}
		});
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		pageModel.resetPage();
		loadPromotions();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// When increment returns false, no request is sent and false is returned.
		if (!pageModel.increment()) {
			// The indicator is closed here because no request will run to close it.
			this.refreshLayout.endLoadingMore();
			if (hasMore) {
				hasMore = false;
				showToast(getString(R.string.no_more));
			}
		} else {
			loadPromotions();
			return true;
		}
		return hasMore;
	}
}
