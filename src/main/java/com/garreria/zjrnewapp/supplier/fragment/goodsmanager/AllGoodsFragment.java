/*
 * Shows a supplier's goods in a paged pull-to-refresh list, filtered by sale status through three
 * tabs ("1", "2", "0"), and lets the user edit, toggle status, recategorize or delete goods one at
 * a time or in bulk. Every change path, whether a status update, delete, category update or the
 * add-goods bus event, ends in refreshLayout.beginRefreshing. That call reaches
 * onBGARefreshLayoutBeginRefreshing, which resets the page and runs loadGoods. loadGoods reads the
 * shared pageModel, goodsStatus and searchKeyword fields, rewrites the tab counts, and either
 * replaces or appends adapter rows. Row actions come back through the adapter's listener. Bulk
 * actions gather the checked rows from adapter.getData into a comma-joined id string.
 */
package com.garreria.zjrnewapp.supplier.fragment.goodsmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.AllGoodsModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.SupplierGoodsDetailModel;
import com.garreria.zjrnewapp.supplier.activity.home.AddShopActivity;
import com.garreria.zjrnewapp.supplier.adapter.SupplierGoodsAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.GoodsFilterPopup;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有商品
 */
public class AllGoodsFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private SupplierGoodsAdapter adapter;
    private TextView onSaleTab;
    private TextView offSaleTab;
    private TextView waitingSaleTab;
    private TextView addGoodsButton;
    private TextView bulkManageButton;
    private TextView cancelButton;
    private TextView stateButton;
    private TextView deleteButton;
    private LinearLayout bottomLayout;
    private LinearLayout bottomLayout2;
    private CheckBox selectAllCheckBox;
    /**
     * Page counter shared by refresh, load-more and loadGoods. Refresh resets it, load-more calls
     * increment, and a failed request calls decrement.
     */
    PageModel pageModel = new PageModel();
    /**
     * Current tab: "1" on sale, "2" off shelf, "0" waiting. It decides which list loadGoods
     * requests, the tab colors, the bulk button label and the confirm texts.
     */
    private String goodsStatus = "1";
    /**
     * No shown code reassigns this, so every list request sends the initial value.
     */
    private String searchKeyword = "";
    private GoodsFilterPopup filterPopup;
    /**
     * Category names passed to the filter popup as its starting choice, then overwritten by
     * whatever the popup reports.
     */
    private String categoryNameOne = "";
    private String categoryNameTwo = "";
    /**
     * Category id last picked in the filter popup. updateGoodsCategory sends it for
     * selectedGoodsId.
     */
    private String newCategoryId;
    /**
     * Goods id shared by the single delete dialog and the category change. Both read it when they
     * fire, not when they were set up.
     */
    private String selectedGoodsId;
    /**
     * Status sent by the bulk status dialog. It is stored in a field, and the confirm callback
     * reads it only when the user confirms.
     */
    private String targetStatus="1";
    /**
     * Gate for bus-triggered refreshes. It is cleared when such a refresh starts and set again
     * only by a successful load.
     */
    private boolean listReady=true;
    /**
     * Stays true until load-more first finds no next page.
     */
    private boolean hasMore = true;

    @Override
    protected void registerEventBus() {
        // Pairs with the unregister in onDestroy, so the fragment stops receiving Bundle events
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String eventType = bundle.getString("intent_key_event_type");
        if ("supplier_add_goods_success".equals(eventType)) {
            if(listReady){
                listReady = false;
                refreshLayout.beginRefreshing();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_all_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every view the other hooks use is looked up here. initListener and initData call methods
        // on these fields, so they rely on this having run first.
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        onSaleTab = (TextView) rootView.findViewById(R.id.tv1);
        offSaleTab = (TextView) rootView.findViewById(R.id.tv2);
        waitingSaleTab = (TextView) rootView.findViewById(R.id.tv3);
        addGoodsButton = (TextView) rootView.findViewById(R.id.tv_add_goods); //添加商品
        bulkManageButton = (TextView) rootView.findViewById(R.id.tv_bulkmanage); //批量管理
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        stateButton = (TextView) rootView.findViewById(R.id.tv_state);
        deleteButton = (TextView) rootView.findViewById(R.id.tv_delete);
        selectAllCheckBox = (CheckBox) rootView.findViewById(R.id.ck_select_all);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_layout);
        bottomLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_layout2);
        listView = (ListView) rootView.findViewById(R.id.listview);
        adapter = new SupplierGoodsAdapter(context);
        listView.setAdapter(adapter);
        // Attaches an empty-state view to the list, so the user sees it when the adapter holds no
        // rows.
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
    }

    @Override
    protected void initListener() {
        // 初始化商品筛选弹层
        filterPopup = new GoodsFilterPopup(context);
        refreshLayout.setDelegate(this);
        onSaleTab.setOnClickListener(this);
        offSaleTab.setOnClickListener(this);
        waitingSaleTab.setOnClickListener(this);
        addGoodsButton.setOnClickListener(this);
        bulkManageButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        stateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);

        // 商品筛选
        filterPopup.setOnFilterSelectedListener(new GoodsFilterPopup.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(String nameOne, String nameTwo, String categoryId) {
                categoryNameOne = nameOne;
                categoryNameTwo = nameTwo;
                newCategoryId = categoryId;
                updateGoodsCategory();
            }
        });

        /*
         * 商品操作监听
         */
        adapter.setListener(new SupplierGoodsAdapter.OnGoodsActionListener() {
            @Override
            public void onEditClick(String id) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", id);
                IntentUtils.startActivityWithBundle(context, AddShopActivity.class, bundle);
            }

            /**
             * 上下架
             * @param id
             * @param status
             */
            @Override
            public void onStatusToggle(final String id, final String status) {
                // The prompt depends on the current tab, not on the status argument. Tab "1" and
                // any unknown tab ask about taking the goods off the shelf, while tabs "2" and "0"
                // ask about putting them on sale. The status forwarded to updateGoodsStatus is the
                // one the adapter supplied.
                String content = "1".equals(goodsStatus) ? "确定下架该商品吗?" : "2".equals(goodsStatus) ? "确定上架该商品吗?" : "0".equals(goodsStatus) ? "确定上架该商品吗?" : "确定下架该商品吗?";
                DialogUtils.showConfirmDialog(context, "", content, "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        updateGoodsStatus(id, status);
                    }
                });
            }

            @Override
            public void onCheckChanged(int position) {
                // Recomputes the select-all box after one row changes. It ends checked only if
                // every non-null row is checked, and null rows are skipped. For example, three
                // rows with two checked gives false. With no rows the box is left as it was.
                List<SupplierGoodsDetailModel> data = adapter.getData();
                if (data != null && data.size() > 0) {
                    int size = data.size();
                    boolean checkedAll = true;
                    for (int i = 0; i < size; i++) {
                        SupplierGoodsDetailModel model = data.get(i);
                        if (model != null) {
                            checkedAll = (checkedAll && model.isChecked());
                        }
                    }
                    selectAllCheckBox.setChecked(checkedAll);
                }
            }

            /**
             * 删除
             * @param id
             */
            @Override
            public void onDeleteClick(final String id) {
                // The id goes into the shared field. The confirm callback reads that field when
                // the user confirms.
                selectedGoodsId = id;
                DialogUtils.showConfirmDialog(context, "", "确定删除该商品吗?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        deleteGoods(selectedGoodsId);
                    }
                });
            }

            /**
             * 商品分类
             * @param goodsId
             * @param categoryOne
             * @param categoryTwo
             */
            @Override
            public void onSortClick(String goodsId, String categoryOne, String categoryTwo) {
                // selectedGoodsId is the goods that updateGoodsCategory changes once the filter
                // popup reports a choice. The category names shown in the popup start from this
                // goods' values.
                selectedGoodsId = goodsId;
                categoryNameOne = categoryOne;
                categoryNameTwo = categoryTwo;
                filterPopup.showFilter(categoryNameOne, categoryNameTwo);
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Colors the tabs for the initial status "1", then starts the first refresh, which loads
        // page 1 through the refresh delegate.
        updateTabState();
        refreshLayout.beginRefreshing();
    }

    private void loadGoods() {
        // Requests the current page for the active tab and keyword. The callbacks below update the
        // tab counts, the page state and the adapter.
        RequestApi.getAllGoods(context, pageModel.getCurrPage(), goodsStatus, searchKeyword, new RequestCallback<AllGoodsModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Runs for every outcome and ends both the refresh and load-more animations,
                // whichever one started this request.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(AllGoodsModel response) {
                // A successful load re-arms the add-goods refresh gate.
                listReady = true;
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (response != null) {
                    // All three tab labels carry the server's counts, whichever tab is active.
                    onSaleTab.setText("出售中(" + response.getOn_sale_count() + ")");
                    offSaleTab.setText("已下架(" + response.getDown_sale_count() + ")");
                    waitingSaleTab.setText("待上架(" + response.getStay_sale_count() + ")");
                    // The server page info is merged into pageModel before checking the page
                    // number. Page 1 clears the adapter, so a refresh replaces the list while
                    // later pages append to it.
                    pageModel.update(response.getPage());
                    if (pageModel.getCurrPage() == 1) {
                        adapter.clear();
                    }
                    if (response.getList() != null && response.getList().size() > 0) {
                        adapter.addAll(response.getList());
                    } else {
                        // A page with no rows leaves bulk-manage mode. This applies to a later,
                        // empty page as well as an empty first page.
                        setManageMode(0);
                    }
                }
                // Unchecked after every successful load, because newly loaded rows may not be
                // checked.
                selectAllCheckBox.setChecked(false);
            }

            @Override
            public void onError(VolleyError error, @Nullable AllGoodsModel response) {
                // decrement is the counterpart of the increment made in
                // onBGARefreshLayoutBeginLoadingMore and runs on any failed load, whether it came
                // from a refresh or a load-more.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }


    /**
     * 上下架
     */
    private void updateGoodsStatus(String id, String status) {
        // id is either a single row id or the comma-joined ids from the bulk action. Success
        // triggers a refresh, so the list and tab counts reload from page 1.
        RequestApi.updateGoodsStatus(context, id, status, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel response) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel response) {
                hideLoading();
            }
        });
    }

    /**
     * 删除
     */
    private void deleteGoods(String id) {
        // Accepts a single id or a comma-joined list, as updateGoodsStatus does. A successful
        // delete reloads the list from page 1.
        RequestApi.deleteGoods(context, id, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel response) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel response) {
                hideLoading();
            }
        });
    }

    /**
     * 修改分类
     */
    private void updateGoodsCategory() {
        // Sends the goods id and category id held in the fields, which onSortClick and the popup
        // listener set before this call.
        RequestApi.updateGoodsCategory(context, selectedGoodsId, newCategoryId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel response) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel response) {
                hideLoading();
            }
        });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The page is reset before loading, so the request asks for the first page and loadGoods
        // then clears the adapter.
        pageModel.resetPage();
        loadGoods();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When increment reports no next page, the "no more" toast is shown only once. After that,
        // hasMore stays false.
        boolean hasNextPage = pageModel.increment();
        // Without a next page, every path returns false, because hasMore is already false by the
        // return. Returning true happens only when a next page exists and a load has started.
        if (!hasNextPage) {
            this.refreshLayout.endLoadingMore();
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadGoods();
            return true;
        }
        return hasMore;
    }

    @Override
    public void onClick(View v) {

        // Every case except select-all is throttled by ClickUtils.isFastDoubleClick and returns
        // early on a repeated click.
        switch (v.getId()) {
            //出售中
            case R.id.tv1:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Switching tabs sets the status, recolors the tabs and button, passes the status
                // to the adapter, and reloads page 1 for that status.
                goodsStatus = "1";
                updateTabState();
                adapter.setFilterText(goodsStatus);
                refreshLayout.beginRefreshing();
                break;
            //已下架
            case R.id.tv2:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                goodsStatus = "2";
                updateTabState();
                adapter.setFilterText(goodsStatus);
                refreshLayout.beginRefreshing();
                break;
            //待上架
            case R.id.tv3:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                goodsStatus = "0";
                updateTabState();
                adapter.setFilterText(goodsStatus);
                refreshLayout.beginRefreshing();
                break;
            //取消管理
            case R.id.tv_cancel:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Mode 0 brings back the normal bottom bar and hides the bulk bar.
                setManageMode(0);
                break;

            //添加商品
            case R.id.tv_add_goods:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtils.startActivity(context, AddShopActivity.class);
                break;

            //批量管理
            case R.id.tv_bulkmanage:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Mode 1 swaps in the bulk bar and puts the adapter into selection mode.
                setManageMode(1);
                break;

            //上下架
            case R.id.tv_state:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Joins the checked rows' ids with a trailing comma, which is cut off below.
                // Checked ids 7 and 9 give "7,9," and then "7,9".
                String ids = "";
                List<SupplierGoodsDetailModel> data = adapter.getData();
                if (data == null || data.size() <= 0) {
                    return;
                }
                for (int i = 0, l = data.size(); i < l; i++) {
                    SupplierGoodsDetailModel model = data.get(i);
                    if (model != null && model.isChecked()) {
                        ids += model.getGoods_id() + ",";
                    }
                }
                // With nothing checked, no dialog is shown and nothing is sent.
                if (!TextUtils.isEmpty(ids)) {
                    final String goodsIds = ids.substring(0, ids.length() - 1);
                    String content ="";
                    // The target status is the opposite of the tab. Tab "1" sends "2", tabs "2"
                    // and "0" send "1", and any other value sends "2".
                    if ("1".equals(goodsStatus)) {
                        targetStatus="2";
                        content = "确定下架选中商品吗?";
                    } else if ("2".equals(goodsStatus)) {
                        targetStatus="1";
                        content = "确定上架选中商品吗?";
                    } else if ("0".equals(goodsStatus)) {
                        targetStatus="1";
                        content = "确定上架选中商品吗?";
                    } else {
                        targetStatus="2";
                        content = "确定下架选中商品吗?";
                    }


                    // goodsIds is captured at this point. targetStatus is read from the field only
                    // when the user confirms.
                    DialogUtils.showConfirmDialog(context, "", content, "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            updateGoodsStatus(goodsIds,targetStatus);
                        }
                    });

                }
                break;
            //删除
            case R.id.tv_delete:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Builds the same comma-joined id list as the status case, from the rows checked
                // at the time of the click.
                String ids1 = "";
                List<SupplierGoodsDetailModel> data1 = adapter.getData();
                if (data1 == null || data1.size() <= 0) {
                    return;
                }
                for (int i = 0, l = data1.size(); i < l; i++) {
                    SupplierGoodsDetailModel model = data1.get(i);
                    if (model != null && model.isChecked()) {
                        ids1 += model.getGoods_id() + ",";
                    }
                }

                if (!TextUtils.isEmpty(ids1)) {
                    final String goodsIds = ids1.substring(0, ids1.length() - 1);
                    DialogUtils.showConfirmDialog(context, "", "确定要删除选中商品吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            deleteGoods(goodsIds);
                        }
                    });
                }
                break;
            //全选
            case R.id.ck_select_all:
                // A CheckBox has already toggled itself when its click listener runs, so every row
                // copies the box's new state. This case has no double-click guard.
                List<SupplierGoodsDetailModel> data2 = adapter.getData();
                if (data2 != null && data2.size() > 0) {
                    for (int i = 0, l = data2.size(); i < l; i++) {
                        data2.get(i).setChecked(selectAllCheckBox.isChecked());
                    }
                }
                // Redraws the rows so their check marks match the data. This runs even when there
                // are no rows.
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }

    }

    /**
     * Switches between normal mode (0) and bulk mode (1) for both the adapter and the two bottom
     * bars. Any other value changes nothing.
     */
    public void setManageMode(int type) {
        if (type == 0) {
            adapter.setSelectMode(0);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
        } else if (type == 1) {
            adapter.setSelectMode(1);
            bottomLayout.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Gives the active tab color_e62e2e and the other two color_666666, and labels the bulk button
     * "下架" on the on-sale tab and "上架" otherwise. An unknown status falls back to the on-sale
     * look.
     */
    public void updateTabState() {
        if ("1".equals(goodsStatus)) {
            onSaleTab.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            offSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            waitingSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            stateButton.setText("下架");
        } else if ("2".equals(goodsStatus)) {
            onSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            offSaleTab.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            waitingSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            stateButton.setText("上架");
        } else if ("0".equals(goodsStatus)) {
            onSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            offSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            waitingSaleTab.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            stateButton.setText("上架");
        } else {
            onSaleTab.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            offSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            waitingSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            stateButton.setText("下架");
        }


    }
}
