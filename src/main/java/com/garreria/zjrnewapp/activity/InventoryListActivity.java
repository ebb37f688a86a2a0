/*
 * Shows the favourited-goods list with a cart badge in the title bar; the badge starts from the
 * intent and is updated from each add-to-cart answer. A refresh resets PageModel and the load-more
 * flag, load-more advances the page, and loadList replaces the rows on page one and appends later
 * pages. Adding to cart plays a fly animation from the tapped view to the title's cart icon while
 * the request goes out. A delete removes just that row once the server confirms. The cart icon
 * posts a go_to_cart event and closes the screen.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.InventoryListAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.CartNumModel;
import com.garreria.zjrnewapp.model.InventoryListModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.utils.CartFlyAnimator;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 常购清单：收藏的商品，可加入购物车、侧滑删除
 */
public class InventoryListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;

    private InventoryListAdapter adapter;

    /**
     * Badge count: read from the intent extra, then replaced by the number the server returns
     * after each add to cart.
     */
    private int cartNum;
    PageModel pageModel = new PageModel();
    private boolean hasMore = true;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key gives 0, so the badge then starts empty.
            cartNum = bundle.getInt(getString(R.string.intent_key_integer));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_inventory_list;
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
                EventUtils.postEvent(EventUtils.createEvent("go_to_cart"));
                finish();
            }
        });
        titleView.setCartNum(cartNum);
    }

    @Override
    protected void initData() {
        adapter = new InventoryListAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
        adapter.setListener(new InventoryListAdapter.InventoryListener() {
            @Override
            public void removeAt(int position) {
            }

            @Override
            public void onDelete(int position, String id) {
                deleteEnshrine(position, id);
            }

            @Override
            public void onAddClick(View view, int position, String goods_id, String specification_id) {
                // A new animator is made for each tap, and the animation does not wait for the
                // request below.
                CartFlyAnimator cartAnimator = new CartFlyAnimator(context);
                cartAnimator.startFlyAnimation(view, titleView.getCartView());
                addToCart(goods_id, specification_id);
            }

            @Override
            public void onSwipeAction(int position, String id, String spec, int attrId) {
                GoodsDetailActivity.start(context, id, spec, attrId);
            }
        });
        refreshLayout.beginRefreshing();
    }

    private void loadList() {
        RequestApi.getEnshrineGoodsList(context, pageModel.getCurrPage(), new RequestCallback<InventoryListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(InventoryListModel result) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                pageModel.update(result.getPage());
                if (pageModel.getCurrPage() == 1) {
                    adapter.clear();
                }
                adapter.addAll(result.getEnshrine_list());
            }

            @Override
            public void onError(VolleyError error, @Nullable InventoryListModel result) {
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    private void addToCart(String goodsId, String specId) {
        // Unlike the collection screen, this call's answer is used: onSuccess takes the server's
        // cart count.
        RequestApi.addCartGoods(context, "", goodsId, "1", specId, false, 1, new RequestCallback<CartNumModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(CartNumModel result) {
                // The badge is set from the server's total, not incremented locally, so it matches
                // the cart after each add.
                cartNum = result.getNumber();
                titleView.setCartNum(cartNum);
            }

            @Override
            public void onError(VolleyError error, @Nullable CartNumModel result) {
            }
        });
    }

    /**
     * position is captured when the delete is tapped and is used only after a successful answer to
     * drop that one row; the list is not reloaded.
     */
    private void deleteEnshrine(final int position, String enshrineId) {
        RequestApi.deleteEnshrineGoods(context, enshrineId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                hideLoading();
                adapter.removeAt(position);
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                hideLoading();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        // A refresh re-arms the no-more toast, so it can show again after the user reloads.
        hasMore = true;
        loadList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No page left: stop the footer, toast once until the next refresh, and return false.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadList();
            // Returning true keeps the footer loading until loadList answers.
            return true;
        }
        return hasMore;
    }
}
