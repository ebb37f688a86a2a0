/*
 * Shows the shopping cart as an expandable list of supplier groups and their goods, loaded page by
 * page from the server through pull-to-refresh and load-more. Loaded groups go into cartList, and
 * each group's goods list is indexed by supplier id in supplierGoodsMap. The adapter, the check
 * handlers, the total calculation and the delete and settle actions all read these two shared
 * structures, so they must stay in step. Checkbox changes from the adapter or the select-all box
 * update the goods' checked flags, then updateTotalMoney writes the count and sum into the settle
 * bar. Bus events set needReload so the next onVisible refreshes, while a city change reloads at
 * once; checked cart ids are joined into a comma string for deletion or for the order preview.
 */
package com.garreria.zjrnewapp.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.flyco.tablayout.widget.MsgView;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.GoodsDetailActivity;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.activity.OrderConfirmActivity;
import com.garreria.zjrnewapp.adapter.ShopCartAdapter;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.CartListModel;
import com.garreria.zjrnewapp.model.ConfirmOrderModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.utils.CartFlyAnimator;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.CartSettleView;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 购物车
 */
public class CartFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ExpandableListView expandListView;
    private CartSettleView settleView;

    /**
     * Supplier groups in server order; group positions passed in by the adapter index into this
     * list, a page-1 result replaces it and later pages append to it.
     */
    private List<CartListModel.ListBean> cartList = new ArrayList<>();
    /**
     * Goods of each group keyed by supplier id; several loops call size() on the looked-up list
     * directly, so every group in cartList needs an entry here.
     */
    private Map<String, List<CartListModel.ListChildBean>> supplierGoodsMap = new HashMap<>();
    private ShopCartAdapter cartAdapter;
    /**
     * isEditMode is toggled by the title's right button and passed to the settle bar; needReload
     * is set by bus events and consumed by the next onVisible.
     */
    private boolean isEditMode, needReload;

    /**
     * Reset to the first page before a refresh, advanced by load-more, and stepped back when a
     * load fails so a retry asks for the same page.
     */
    PageModel pageModel = new PageModel();
    /**
     * Set back to true on every onVisible and cleared once load-more finds no further page; its
     * value is returned to the refresh layout.
     */
    private boolean hasMore = true;


    @Override
    protected void registerEventBus() {
        // Registers for Bundle events delivered to onEventMainThread; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus uses its default mode, which calls the handler on the
     * posting thread whatever the method is named.
     */
    @Subscribe()
    public void onEventMainThread(Bundle bundle) {
        if (bundle == null)
            return;
        String eventType = bundle.getString("intent_key_event_type");
        // Cart adds, created orders and logins only mark the cart for reload on the next
        // onVisible; a city change reloads from page 1 right away.
        if ("add_cart_success".equals(eventType)) {
            needReload = true;
        } else if ("create_order_success".equals(eventType)) {
            needReload = true;
        } else if ("login_success".equals(eventType)) {
            needReload = true;
        }else if("change_city_location".equals(eventType)){
            pageModel.resetPage();
            loadCartList();
        }
    }

    @Override
    protected void onVisible() {
        hasMore = true;
        // Before a reload, the select-all box and the settle count are cleared so stale values are
        // not shown while loading; beginRefreshing calls back onBGARefreshLayoutBeginRefreshing,
        // which does the actual load.
        if (needReload) {
            settleView.setCkSelectAll(false);
            pageModel.resetPage();
            refreshLayout.beginRefreshing();

            settleView.setSettleNum(0);
        }
        // Cleared whatever its value, so each batch of events causes at most one reload.
        needReload = false;
        // Re-syncs the title button and settle bar visibility to whether any group is loaded.
        refreshUiState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_cart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView = (TitleView) rootView.findViewById(R.id.view_title);
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        expandListView = (ExpandableListView) rootView.findViewById(R.id.exListView);
        settleView = (CartSettleView) rootView.findViewById(R.id.cart_settle_view);
    }

    @Override
    protected void initData() {
        // Pull-to-refresh and load-more gestures now call the two BGARefreshLayout delegate
        // methods at the end of this class.
        refreshLayout.setDelegate(this);
        titleView.setDividerLine(8);
        titleView.setRightTxtWithListener(context.getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode; updateEditMode then also clears every check and zeroes
                // the totals.
                isEditMode = !isEditMode;
                updateEditMode();
            }
        });

        settleView.setOnSettleListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });

        settleView.setOnClearCartListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(context, "", "确定清空购物车吗?", "", null, "",
                        new AppDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(AppDialog dialog) {

                                clearCart();
                            }
                        });
            }
        });


        settleView.setOnDeleteCartListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the groups in list order and appends each checked goods' cart id plus a
                // comma; with checked ids 12 and 15 this builds "12,15," which is trimmed to
                // "12,15" below.
                String cartid = "";
                if (cartList != null && cartList.size() > 0
                        && supplierGoodsMap != null && supplierGoodsMap.size() > 0) {

                    for (int i = 0; i < cartList.size(); i++) {
                        CartListModel.ListBean supplierInfo = cartList.get(i);
                        if (supplierInfo != null) {
                            List<CartListModel.ListChildBean> goodsList = supplierGoodsMap.get(supplierInfo.getSupplier_id());
                            if (goodsList != null && goodsList.size() > 0) {
                                for (int j = 0; j < goodsList.size(); j++) {
                                    CartListModel.ListChildBean goods = goodsList.get(j);
                                    cartid = goods.isChecked() ? cartid + goods.getCart_id() + "," : cartid;

                                }
                            }
                        }
                    }


                    // With nothing checked no dialog is shown and the tap has no effect.
                    if (!TextUtils.isEmpty(cartid)) {
                        final String cartids = cartid.substring(0, cartid.length() - 1);

                        DialogUtils.showConfirmDialog(context, "", "确定要删除选中商品吗?", "", null, "",
                                new AppDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(AppDialog dialog) {

                                        // Passing -1 for both positions tells deleteCartItems to
                                        // reload the whole list instead of removing one row.
                                        deleteCartItems(-1, -1, cartids);
                                    }
                                });
                    }
                }
            }
        });

        // 购物车列表
        cartAdapter = new ShopCartAdapter(cartList, supplierGoodsMap, context);
        expandListView.setAdapter(cartAdapter);
        // The list may still be empty here, so the same expand loop runs again after every load.
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            expandListView.expandGroup(i);
        }

        cartAdapter.setOnGroupCheckListener(new ShopCartAdapter.OnGroupCheckListener() {

            @Override
            public void onGroupCheckChanged(int groupPosition, boolean isCheck) {
                // Goods whose status is not 1 are forced unchecked and the rest follow the group
                // box; checking a group whose goods have statuses 1 and 0 checks only the first.
                CartListModel.ListBean supplierInfo = cartList.get(groupPosition);
                List<CartListModel.ListChildBean> goodsList = supplierGoodsMap.get(supplierInfo.getSupplier_id());
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getStatus() != 1) {
                        goodsList.get(i).setChecked(false);
                    } else {
                        goodsList.get(i).setChecked(isCheck);
                    }
                }

                // isAllChecked reads only the group flags, not the individual goods.
                if (isAllChecked()) {
                    settleView.setCkSelectAll(true);
                } else {
                    settleView.setCkSelectAll(false);
                }
                cartAdapter.notifyDataSetChanged();
                updateTotalMoney();
            }

            @Override
            public void onChildCheckChanged(int groupPosition, int childPosition, boolean isCheck) {
                CartListModel.ListBean supplierInfo = cartList.get(groupPosition);
                List<CartListModel.ListChildBean> goodsList = supplierGoodsMap.get(supplierInfo.getSupplier_id());

                // The group box is set only when every goods item now matches the new state and
                // that state is checked; with three goods, checking the third while the first two
                // are checked sets the group, while any mismatch clears it.
                boolean isAllChecked = true;
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).isChecked() != isCheck) {
                        isAllChecked = false;
                        break;
                    }
                }

                if (isAllChecked) {
                    supplierInfo.setCheck(isCheck);
                } else {
                    supplierInfo.setCheck(false);
                }

                if (isAllChecked()) {
                    settleView.setCkSelectAll(true);
                } else {
                    settleView.setCkSelectAll(false);
                }
                cartAdapter.notifyDataSetChanged();
                updateTotalMoney();
            }
        });

        // Sets the title button and settle bar for the empty list before any data has loaded.
        refreshEmptyState();
        // The empty view's button casts the host to MainActivity to switch to the home tab, so the
        // fragment must live in that activity.
        EmptyView emptyView = new EmptyView(context).setIcon(R.mipmap.icon_cart_null)
                .setTip(context.getString(R.string.cart_null_tip));
        emptyView.setListView(expandListView);
        emptyView.setOnBtnListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).selectHomeTab();
            }
        });

        cartAdapter.setOnChildActionListener(new ShopCartAdapter.OnChildActionListener() {

            @Override
            public void onDeleteCart(final int groupPosition, final int childPosition, final String cartId) {
                DialogUtils.showConfirmDialog(context, "", "确定要删除该商品吗?", "", null, "",
                        new AppDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(AppDialog dialog) {
                                deleteCartItems(groupPosition, childPosition, cartId);
                            }
                        });
            }

            @Override
            public void onSpecAttrChange(final String goodsId, String specId, int number) {
                // Fast repeated taps are dropped so the goods detail screen opens once, with the
                // current spec and quantity.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                GoodsDetailActivity.start(context, goodsId, specId, number);
            }

            @Override
            public void onNumberChanged(int totalNumber) {
                // The given total is not used; the sum is recomputed from the checked goods.
                updateTotalMoney();
            }

            @Override
            public void onItemViewAttached(View view) {
                // Plays a fly animation from the item view to the cart badge; context is cast to
                // MainActivity to get that badge.
                MsgView goCartBadge = ((MainActivity) context).getCartBadgeView();
                new CartFlyAnimator(context).startFlyAnimation(view, goCartBadge);
            }


        });

        settleView.setOnCkClickListenner(new CartSettleView.OnCkClickListener() {
            @Override
            public void onCkClick(boolean ck) {
                // onSelectAllChanged reads the box state back from settleView.
                onSelectAllChanged();
            }
        });
    }

    private void clearCart() {

        // On success the list reloads from page 1 and a delete_cart event is posted; on failure
        // nothing on screen changes.
        RequestApi.clearCart(context, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel data) {
                refreshLayout.beginRefreshing();
                EventUtils.postEvent(EventUtils.createEvent("delete_cart"));
                // Runs at once against the old list because the refresh is asynchronous; the
                // reload's success calls it again with the new data.
                refreshEmptyState();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {

            }
        });
    }

    private void onSelectAllChanged() {
        // Every group flag takes the box value, while goods whose status is not 1 stay unchecked
        // even when the box is checked.
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).setCheck(settleView.getCkSelectAll());

            CartListModel.ListBean shopCartInfo = cartList.get(i);
            if (shopCartInfo != null) {
                List<CartListModel.ListChildBean> goodsList = supplierGoodsMap.get(shopCartInfo.getSupplier_id());
                for (int j = 0; j < goodsList.size(); j++) {
                    if (goodsList.get(j).getStatus() != 1) {
                        goodsList.get(j).setChecked(false);
                    } else {
                        goodsList.get(j).setChecked(settleView.getCkSelectAll());
                    }
                }
            }
        }

        cartAdapter.notifyDataSetChanged();
        updateTotalMoney();
    }

    /**
     * An empty cart returns true because the loop never runs.
     */
    private boolean isAllChecked() {
        for (CartListModel.ListBean group : cartList) {
            if (!group.isCheck())
                return false;
        }
        return true;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void beginRefresh() {
        refreshLayout.beginRefreshing();
    }


    /**
     * 更新编辑模式
     */
    private void updateEditMode() {
        // Switching mode either way clears all checks and zeroes the totals, so a selection made
        // for settling is not carried into deleting, or the other way round.
        settleView.setIsEdit(isEditMode);

        if (isEditMode) {
            titleView.setRightBtnTxt(context.getString(R.string.complete));
        } else {
            titleView.setRightBtnTxt(context.getString(R.string.edit));
        }

        // 取消所有选中
        if (cartList != null && cartList.size() > 0) {
            for (int i = 0; i < cartList.size(); i++) {
                CartListModel.ListBean shopCartInfo = cartList.get(i);
                // Clears checks through each group's own goods list; groups without one are
                // skipped.
                if (shopCartInfo != null && shopCartInfo.getGoods_list() != null) {
                    shopCartInfo.setCheck(false);

                    for (int j = 0; j < shopCartInfo.getGoods_list().size(); j++) {
                        shopCartInfo.getGoods_list().get(j).setChecked(false);
                    }
                }
            }

            cartAdapter.notifyDataSetChanged();

        }

        // Zeros are written directly instead of calling updateTotalMoney, since nothing is checked
        // now.
        settleView.setTotalMoney("0");
        settleView.setSettleNum(0);
    }

    /**
     * 加载购物车列表
     */
    public void loadCartList() {


        // Requests whatever page pageModel currently holds; refresh resets it to 1 and load-more
        // advances it first.
        RequestApi.getCartGoodsList(context, pageModel.getCurrPage(),
                new RequestCallback<CartListModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // Both spinners end here as well as in onSuccess and onError, whichever
                        // callbacks the request layer calls.
                        if(refreshLayout != null){
                            refreshLayout.endRefreshing();
                            refreshLayout.endLoadingMore();
                        }

                    }

                    @Override
                    public void onSuccess(CartListModel data) {
                        if(refreshLayout != null){
                            refreshLayout.endRefreshing();
                            refreshLayout.endLoadingMore();
                        }
                        // The page info is updated before the page check, so the server's page
                        // number decides between replacing and appending: a refresh on page 1
                        // clears both structures, page 2 appends.
                        pageModel.update(data.getPage());
                        List<CartListModel.ListBean> newList = data.getShop_list();
                        if (newList != null) {
                            if (pageModel.getCurrPage() == 1) {
                                cartList.clear();
                                supplierGoodsMap.clear();
                            }

                            cartList.addAll(newList);
                            for (int i = 0; i < newList.size(); i++) {
                                CartListModel.ListBean shopCartInfo = newList.get(i);
                                if (shopCartInfo != null) {
                                    // A supplier id that appears on two pages keeps only the later
                                    // goods list in the map, while cartList holds both groups.
                                    supplierGoodsMap.put(shopCartInfo.getSupplier_id(), shopCartInfo.getGoods_list());
                                }
                            }

                            cartAdapter.notifyDataSetChanged();
                            for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
                                expandListView.expandGroup(i);
                            }

                            // Every successful load, load-more pages included, resets select-all,
                            // total and count on the settle bar.
                            settleView.setCkSelectAll(false);
                            settleView.setTotalMoney("0");
                            settleView.setSettleNum(0);

                            refreshEmptyState();
                        } else {
                            // A null shop list empties the cart whatever page was requested.
                            cartList.clear();
                            supplierGoodsMap.clear();
                            cartAdapter.notifyDataSetChanged();
                            refreshEmptyState();
                        }
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable CartListModel data) {
                        // Steps the page back so the model keeps the last page that loaded; a
                        // failed load-more of page 3 returns it to 2.
                        pageModel.decrement();
                        if(refreshLayout != null){
                            refreshLayout.endRefreshing();
                            refreshLayout.endLoadingMore();
                        }

                    }
                });
    }

    public void refreshEmptyState() {

        // A non-empty cart passes true to the title button and shows the settle bar; an empty one
        // leaves edit mode, resets the title text and hides the bar.
        if (cartList != null && cartList.size() > 0) {
            titleView.setRightBtnTxt(true);
            settleView.setVisibility(View.VISIBLE);
        } else {
            isEditMode = false;
            titleView.setRightBtnTxt(context.getString(R.string.edit));
            settleView.setIsEdit(false);
            titleView.setRightBtnTxt(false);
            settleView.setVisibility(View.GONE);
        }
    }

    public void refreshUiState() {
        // Always puts the settle bar in non-edit mode and the title text back to edit, and leaves
        // isEditMode as it is.
        settleView.setIsEdit(false);
        titleView.setRightBtnTxt(context.getString(R.string.edit));

        if (cartList != null && cartList.size() > 0) {
            titleView.setRightBtnTxt(true);
            settleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setRightBtnTxt(false);
            settleView.setVisibility(View.GONE);
        }
    }

    /**
     * 从购物车中删除商品
     */
    private void deleteCartItems(final int groupPosition, final int childPosition, final String cartIds) {

        RequestApi.deleteCartGoods(context, cartIds, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel data) {

                // Positions of 0 or more remove that one row through the adapter and recompute the
                // totals; the -1 pair reloads the list from page 1.
                if (groupPosition > -1 && childPosition > -1) {
                    // The group position must still be inside cartList, since the list may have
                    // been reloaded while the request ran.
                    if (cartList != null && cartList.size() > groupPosition && supplierGoodsMap != null && supplierGoodsMap.size() > 0) {
                        cartAdapter.removeChild(groupPosition, childPosition);
                        updateTotalMoney();
                    }

                } else {
                    refreshLayout.beginRefreshing();
                }

                // Sent after both kinds of delete so other listeners can update their cart state.
                EventUtils.postEvent(EventUtils.createEvent("delete_cart"));
                refreshEmptyState();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {

            }
        });
    }

    private void submitOrder() {
        // 提交订单
        String cartids = "";

        // Uses the same id-joining walk as the delete button: checked goods in group order, each
        // followed by a comma.
        if (cartList != null && cartList.size() > 0
                && supplierGoodsMap != null && supplierGoodsMap.size() > 0) {

            for (int i = 0; i < cartList.size(); i++) {
                CartListModel.ListBean supplierInfo = cartList.get(i);
                if (supplierInfo != null) {
                    List<CartListModel.ListChildBean> goodsList = supplierGoodsMap.get(supplierInfo.getSupplier_id());
                    if (goodsList != null && goodsList.size() > 0) {
                        for (int j = 0; j < goodsList.size(); j++) {
                            CartListModel.ListChildBean goods = goodsList.get(j);
                            cartids = goods.isChecked() ? cartids + goods.getCart_id() + "," : cartids;

                        }
                    }
                }
            }
        }


        if (TextUtils.isEmpty(cartids)) {
            // With no goods checked a toast is shown and no request is sent.
            ToastUtils.showToast(context, "请选择商品");
        } else {
            // Drops the trailing comma, so "12,15," becomes "12,15".
            final String ids = cartids.substring(0, cartids.length() - 1);

            RequestApi.getPreviewOrder(context, ids, new RequestCallback<ConfirmOrderModel>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }

                @Override
                public void onSuccess(ConfirmOrderModel data) {
                    hideLoading();
                    if (data != null) {
                        // The joined ids are stored on the preview model so the confirm screen
                        // knows which cart rows the order covers.
                        data.setCartids(ids);
                        OrderConfirmActivity.start(context, data);

                    }
                }

                @Override
                public void onError(VolleyError error, @Nullable ConfirmOrderModel data) {
                    hideLoading();
                }
            });
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // A pull refresh always starts again from the first page.
        pageModel.resetPage();
        loadCartList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {

        // When increment reports another page, it is loaded and true is returned; otherwise
        // loading ends, hasMore is cleared and false is returned.
        if (pageModel.increment()) {
            loadCartList();
            return true;
        }else{
            refreshLayout.endLoadingMore();
            if(hasMore){
                hasMore = false;
            }

        }
        return hasMore;

    }

    /**
     * 更新合计金额
     */
    private void updateTotalMoney() {

        // Sums price times number over checked goods; with "12.5" times 2 and "3" times 1 checked
        // the total is 28.0 and the count is 2.
        double totalMoney = 0;
        int count = 0;
        for (int i = 0; i < cartList.size(); i++) {
            CartListModel.ListBean supplierInfo = cartList.get(i);
            List<CartListModel.ListChildBean> goodsList = supplierGoodsMap.get(supplierInfo.getSupplier_id());
            for (int j = 0; j < goodsList.size(); j++) {
                CartListModel.ListChildBean goods = goodsList.get(j);
                if (goods.isChecked()) {
                    // The count is of checked goods entries, not of their quantities.
                    count++;
                    try {
                        // The price is a string; one that fails to parse adds nothing to the sum
                        // but is still counted.
                        totalMoney = totalMoney + Double.parseDouble(goods.getPrice()) * goods.getNumber();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The double is shown through string concatenation, so 28 is displayed as "28.0".
        settleView.setTotalMoney(totalMoney + "");
        settleView.setSettleNum(count);
    }
}
