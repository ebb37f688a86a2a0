/*
 * Shows the supplier's custom goods as a paged list split into three status tabs, and lets the
 * user edit, recategorise, list or delist, and delete goods one at a time or in batches. Every
 * list reload goes through refreshLayout. beginRefreshing leads to
 * onBGARefreshLayoutBeginRefreshing, which resets pageModel and calls loadGoodsList, and the
 * load-more callback fetches further pages through the same method. currentStatus is the shared
 * state that picks the request filter, the tab colours, the adapter filter and the confirm texts.
 * selectedGoodsId and the category fields carry the row chosen in the adapter through to the popup
 * and the request callbacks, and each status, category or delete request starts a refresh on
 * success.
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
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.AllGoodsModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.SupplierGoodsDetailModel;
import com.garreria.zjrnewapp.supplier.activity.home.CustomAddShopActivity;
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
 * Function: 供应商定制全部商品 - 多状态列表（出售中 / 已下架 / 待上架）
 */
public class CustomAllGoodsFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Drives both pull-to-refresh and load-more, with this fragment as its delegate. loadGoodsList
     * is only ever reached through its two delegate callbacks, never called directly.
     */
    private BGARefreshLayout refreshLayout;
    /**
     * Tabs for status "1", "2" and "0". Each list response rewrites their text with the counts,
     * and refreshTabs sets their colour.
     */
    private TextView onSaleTab;
    private TextView offSaleTab;
    private TextView pendingTab;
    private TextView addGoodsButton;
    private TextView bulkManageButton;
    private TextView cancelButton;
    /**
     * Batch list/delist button. refreshTabs labels it to match the action that the tv_state branch
     * sends for the current tab.
     */
    private TextView stateButton;
    private CheckBox selectAllCheckBox;
    private TextView deleteButton;
    private ListView listView;
    /**
     * setBottomMode shows one of these bars and hides the other: bottomLayout in normal mode,
     * bottomLayout2 in batch mode.
     */
    private LinearLayout bottomLayout;
    private LinearLayout bottomLayout2;

    private SupplierGoodsAdapter adapter;
    // 分类/品牌筛选弹窗
    private GoodsFilterPopup filterPopup;
    /**
     * Category names of the row being recategorised. onSortClick presets them from that row, and
     * the popup's choice then replaces them; newCategoryId is only set by the popup.
     */
    private String categoryNameOne;
    private String categoryNameTwo;
    private String newCategoryId;
    /**
     * Goods id shared between the row callbacks and the requests they lead to. onSortClick sets it
     * for updateGoodsSort, and onDeleteClick sets it for the delete confirm.
     */
    private String selectedGoodsId;

    /**
     * Lets an add-goods event start one reload and then blocks further ones until a list load
     * succeeds. An event clears it when it starts a refresh, and loadGoodsList's onSuccess sets it
     * again.
     */
    private boolean reloadEnabled = true;
    /**
     * Only ever cleared, in the load-more callback, so the no-more toast shows at most once per
     * fragment instance.
     */
    private boolean hasMorePages = true;
    PageModel pageModel = new PageModel();

    /**
     * Status sent by the batch list/delist action. It is kept in a field because the confirm
     * callback reads it after the click handler has returned.
     */
    private String targetStatus = "1";
    /**
     * Status of the selected tab: "1" for tv1, "2" for tv2, "0" for tv3. It filters the list
     * request and decides the tab colours, the button label, and the wording and target of status
     * changes.
     */
    private String currentStatus = "1";
    private String searchKeyword = "";

    @Override
    protected void registerEventBus() {
        // Paired with the unregister in onDestroy, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Bundle bundle) {
        // Only the add-goods success event matters; a null bundle or any other event type is
        // ignored.
        if (bundle == null) return;
        if ("supplier_add_goods_success".equals(bundle.getString("intent_key_event_type"))) {
            // While a reload started this way is still pending, further success events are dropped
            // instead of restarting the refresh.
            if (reloadEnabled) {
                reloadEnabled = false;
                refreshLayout.beginRefreshing();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_all_goods;
    }

    @Override
    protected void initView(Bundle bundle) {
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        onSaleTab = (TextView) rootView.findViewById(R.id.tv1);
        offSaleTab = (TextView) rootView.findViewById(R.id.tv2);
        pendingTab = (TextView) rootView.findViewById(R.id.tv3);
        addGoodsButton = (TextView) rootView.findViewById(R.id.tv_add_goods);
        bulkManageButton = (TextView) rootView.findViewById(R.id.tv_bulkmanage);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        stateButton = (TextView) rootView.findViewById(R.id.tv_state);
        deleteButton = (TextView) rootView.findViewById(R.id.tv_delete);
        selectAllCheckBox = (CheckBox) rootView.findViewById(R.id.ck_select_all);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_layout);
        bottomLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_layout2);
        listView = (ListView) rootView.findViewById(R.id.listview);

        // The adapter holds the row models and their checked flags, which the select-all and batch
        // branches read back through getData.
        adapter = new SupplierGoodsAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);

        // 定制版"添加商品"文字改为"定制添加"
        addGoodsButton.setText("定制添加");
    }

    @Override
    protected void initListener() {
        // 初始化筛选弹窗
        filterPopup = new GoodsFilterPopup(context);

        refreshLayout.setDelegate(this);
        onSaleTab.setOnClickListener(this);
        offSaleTab.setOnClickListener(this);
        pendingTab.setOnClickListener(this);
        addGoodsButton.setOnClickListener(this);
        bulkManageButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        stateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);

        // 筛选确认回调
        filterPopup.setOnFilterSelectedListener(new GoodsFilterPopup.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(String nameOne, String nameTwo, String categoryId) {
                categoryNameOne = nameOne;
                categoryNameTwo = nameTwo;
                newCategoryId = categoryId;
                updateGoodsSort();
            }
        });

        // Row actions reported by the adapter, each carrying the goods id of the tapped row.
        adapter.setListener(new SupplierGoodsAdapter.OnGoodsActionListener() {
            @Override
            public void onEditClick(String goodsId) {
                // 跳转 CustomAddShopActivity 编辑
                Bundle bundle = new Bundle();
                // Passes the id under "goodsId". The add button opens the same activity with no
                // bundle.
                bundle.putString("goodsId", goodsId);
                IntentUtils.startActivityWithBundle(context, CustomAddShopActivity.class, bundle);
            }

            @Override
            public void onCheckChanged(int position) {
                // Recomputes the select-all box from every row. It ends up ticked only when all
                // non-null rows are checked, null rows are skipped, and an empty list leaves the
                // box unchanged. For example, row A checked and row B unchecked leaves it
                // unticked.
                List<SupplierGoodsDetailModel> models = adapter.getData();
                if (models == null || models.size() <= 0) return;
                boolean allChecked = true;
                for (int i = 0; i < models.size(); i++) {
                    SupplierGoodsDetailModel model = models.get(i);
                    if (model != null) {
                        allChecked = allChecked && model.isChecked();
                    }
                }
                selectAllCheckBox.setChecked(allChecked);
            }

            @Override
            public void onSortClick(String goodsId, String categoryOne, String categoryTwo) {
                // Remembers which goods the popup edits and preloads its current category names
                // as the initial choice.
                selectedGoodsId = goodsId;
                categoryNameOne = categoryOne;
                categoryNameTwo = categoryTwo;
                filterPopup.showFilter(categoryNameOne, categoryNameTwo);
            }

            @Override
            public void onStatusToggle(String goodsId, String status) {
                // The prompt follows the current tab: delist on "1" or an unknown status, list on
                // "2" and "0". The status actually sent is the one the adapter passed in.
                String dialogText;
                if ("1".equals(currentStatus)) {
                    dialogText = "确定下架该商品吗?";
                } else if ("2".equals(currentStatus)) {
                    dialogText = "确定上架该商品吗?";
                } else if ("0".equals(currentStatus)) {
                    dialogText = "确定上架该商品吗?";
                } else {
                    dialogText = "确定下架该商品吗?";
                }
                // The request goes out only from onConfirm.
                DialogUtils.showConfirmDialog(context, "", dialogText, "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        updateGoodsStatus(goodsId, status);
                    }
                });
            }

            @Override
            public void onDeleteClick(String goodsId) {
                // Kept in the field and read back inside onConfirm, so the id sent is whatever
                // selectedGoodsId holds at the moment the user confirms.
                selectedGoodsId = goodsId;
                DialogUtils.showConfirmDialog(context, "", "确定删除该商品吗?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        deleteGoods(selectedGoodsId);
                    }
                });
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // Paints the tabs for the default status "1" before the first load, since refreshTabs
        // otherwise only runs on tab clicks.
        refreshTabs();
        // Starts the first load through the refresh delegate, which resets the page and then calls
        // loadGoodsList.
        refreshLayout.beginRefreshing();
    }

    // -------- 网络请求 --------

    private void loadGoodsList() {
        // Requests the page pageModel currently holds for currentStatus. Pull-to-refresh resets
        // the page before calling this, and load-more advances it before calling this.
        RequestApi.getAllCustomGoods(context, pageModel.getCurrPage(), currentStatus, searchKeyword, new RequestCallback<AllGoodsModel>() {
            @Override
            public void onStart() {}

            @Override
            public void onFinish() {
                // Stops both indicators, whichever gesture started the request.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(AllGoodsModel model) {
                reloadEnabled = true;
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (model != null) {
                    // Every response carries all three status counts, so all three tab labels
                    // refresh even though only one status is listed.
                    onSaleTab.setText("出售中(" + model.getOn_sale_count() + ")");
                    offSaleTab.setText("已下架(" + model.getDown_sale_count() + ")");
                    pendingTab.setText("待上架(" + model.getStay_sale_count() + ")");
                    // The response's page info updates pageModel before the page check, so only a
                    // page-1 response clears the old rows and later pages are appended. For
                    // example, after a refresh page 1 replaces the list, and a following load-more
                    // of page 2 adds to it.
                    pageModel.update(model.getPage());
                    if (pageModel.getCurrPage() == 1) {
                        adapter.clear();
                    }
                    List<SupplierGoodsDetailModel> dataList = model.getList();
                    if (dataList != null && dataList.size() > 0) {
                        adapter.addAll(dataList);
                    } else {
                        // An empty page switches back to normal mode and hides the batch bar.
                        setBottomMode(0);
                    }
                }
                // Cleared after every successful load, even when rows were only appended, so a
                // tick from before the load does not carry over to the changed list.
                selectAllCheckBox.setChecked(false);
            }

            @Override
            public void onError(VolleyError error, @Nullable AllGoodsModel errorData) {
                // Steps the page counter back, undoing the advance made before a load-more, so the
                // same page is requested again next time.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    private void updateGoodsStatus(String goodsIds, String status) {
        // goodsIds is either a single id from a row or a comma-joined list from the batch button.
        // On success a refresh fetches the list and counts again from page 1.
        RequestApi.updateGoodsStatus(context, goodsIds, status, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel model) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorData) {
                hideLoading();
            }
        });
    }

    private void deleteGoods(String goodsIds) {
        // Takes the same single or comma-joined ids as updateGoodsStatus and reloads from page 1
        // on success. On error it only hides the loading indicator.
        RequestApi.deleteGoods(context, goodsIds, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel model) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorData) {
                hideLoading();
            }
        });
    }

    /**
     * Sends selectedGoodsId with newCategoryId. On success the list reloads from page 1.
     */
    private void updateGoodsSort() {
        // Fired from the popup callback right after newCategoryId is stored, so the request
        // carries that choice. A failure only hides the loading indicator.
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
            public void onSuccess(BaseActModel model) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorData) {
                hideLoading();
            }
        });
    }

    // -------- BGARefreshLayout 回调 --------

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Every refresh restarts from page 1, which also makes loadGoodsList clear the adapter
        // when the response arrives.
        pageModel.resetPage();
        loadGoodsList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // If increment() returns false, no request is made: load-more is ended by hand, and the
        // no-more toast shows the first time. That branch always returns false, because
        // hasMorePages is already false when it returns. If increment() returns true,
        // loadGoodsList fetches the next page, and returning true keeps the load-more indicator
        // running until onFinish ends it.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            if (hasMorePages) {
                hasMorePages = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadGoodsList();
            return true;
        }
        return hasMorePages;
    }

    // -------- 点击事件 --------

    @Override
    public void onClick(View v) {
        // Every branch except select-all first checks ClickUtils.isFastDoubleClick and does
        // nothing when it reports a fast double click.
        switch (v.getId()) {
            case R.id.tv1: // 出售中
                if (!ClickUtils.isFastDoubleClick()) {
                    // Switching tab sets the status, repaints the tabs, tells the adapter which
                    // status it shows, and reloads from page 1; tv2 and tv3 do the same with "2"
                    // and "0".
                    currentStatus = "1";
                    refreshTabs();
                    adapter.setFilterText(currentStatus);
                    refreshLayout.beginRefreshing();
                }
                break;
            case R.id.tv2: // 已下架
                if (!ClickUtils.isFastDoubleClick()) {
                    currentStatus = "2";
                    refreshTabs();
                    adapter.setFilterText(currentStatus);
                    refreshLayout.beginRefreshing();
                }
                break;
            case R.id.tv3: // 待上架
                if (!ClickUtils.isFastDoubleClick()) {
                    currentStatus = "0";
                    refreshTabs();
                    adapter.setFilterText(currentStatus);
                    refreshLayout.beginRefreshing();
                }
                break;
            case R.id.tv_add_goods:
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context, CustomAddShopActivity.class);
                }
                break;
            case R.id.tv_bulkmanage:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Enters batch mode; tv_cancel leaves it.
                    setBottomMode(1);
                }
                break;
            case R.id.tv_cancel:
                if (!ClickUtils.isFastDoubleClick()) {
                    setBottomMode(0);
                }
                break;
            case R.id.tv_state:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Collects the ids of all checked rows into a comma-joined string, skipping
                    // null rows. For example, checked ids 12 and 15 give "12,15,", and the
                    // substring drops the last comma to give "12,15". With nothing checked, the
                    // click does nothing.
                    String ids = "";
                    List<SupplierGoodsDetailModel> models = adapter.getData();
                    if (models != null && models.size() > 0) {
                        for (int i = 0; i < models.size(); i++) {
                            SupplierGoodsDetailModel model = models.get(i);
                            if (model != null && model.isChecked()) {
                                ids = ids + model.getGoods_id() + ",";
                            }
                        }
                        if (TextUtils.isEmpty(ids)) return;
                        final String selectedIds = ids.substring(0, ids.length() - 1);
                        String dialogText = "";
                        // Maps the current tab to the opposite action: on-sale "1" is delisted
                        // with "2", while "2" and "0" are listed with "1". An unknown status is
                        // treated like "1", matching the label refreshTabs shows for it.
                        if ("1".equals(currentStatus)) {
                            targetStatus = "2";
                            dialogText = "确定下架选中商品吗?";
                        } else if ("2".equals(currentStatus)) {
                            targetStatus = "1";
                            dialogText = "确定上架选中商品吗?";
                        } else if ("0".equals(currentStatus)) {
                            targetStatus = "1";
                            dialogText = "确定上架选中商品吗?";
                        } else {
                            targetStatus = "2";
                            dialogText = "确定下架选中商品吗?";
                        }
                        DialogUtils.showConfirmDialog(context, "", dialogText, "", null, "", new AppDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(AppDialog dialog) {
                                updateGoodsStatus(selectedIds, targetStatus);
                            }
                        });
                    }
                }
                break;
            case R.id.tv_delete:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Builds the id list the same way as tv_state, then asks for confirmation
                    // before deleting all checked goods in one request.
                    String ids = "";
                    List<SupplierGoodsDetailModel> models = adapter.getData();
                    if (models != null && models.size() > 0) {
                        for (int i = 0; i < models.size(); i++) {
                            SupplierGoodsDetailModel model = models.get(i);
                            if (model != null && model.isChecked()) {
                                ids = ids + model.getGoods_id() + ",";
                            }
                        }
                        if (TextUtils.isEmpty(ids)) return;
                        final String selectedIds = ids.substring(0, ids.length() - 1);
                        DialogUtils.showConfirmDialog(context, "", "确定要删除选中商品吗?", "", null, "", new AppDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(AppDialog dialog) {
                                deleteGoods(selectedIds);
                            }
                        });
                    }
                }
                break;
            case R.id.ck_select_all:
                // The checkbox has already toggled by the time its click listener runs, so its new
                // state is copied to every row and the list is redrawn. onCheckChanged keeps the
                // box in step with later single-row changes.
                List<SupplierGoodsDetailModel> models = adapter.getData();
                if (models != null && models.size() > 0) {
                    for (int i = 0; i < models.size(); i++) {
                        models.get(i).setChecked(selectAllCheckBox.isChecked());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    // -------- 工具方法 --------

    /**
     * type: 0 非批量模式，1 批量模式
     */
    public void setBottomMode(int type) {
        // Called from the batch and cancel buttons and after an empty page. Values other than 0
        // and 1 leave the adapter and both bars untouched.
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

    public void refreshTabs() {
        // The active tab gets color_e62e2e and the others color_666666, and stateButton is
        // labelled with the action tv_state will take: delist on "1", list on "2" and "0". An
        // unknown status falls back to the on-sale look, matching the delist target the batch
        // branch picks for it.
        if ("1".equals(currentStatus)) {
            onSaleTab.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            offSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            pendingTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            stateButton.setText("下架");
        } else if ("2".equals(currentStatus)) {
            onSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            offSaleTab.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            pendingTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            stateButton.setText("上架");
        } else if ("0".equals(currentStatus)) {
            onSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            offSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            pendingTab.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            stateButton.setText("上架");
        } else {
            onSaleTab.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            offSaleTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            pendingTab.setTextColor(context.getResources().getColor(R.color.color_666666));
            stateButton.setText("下架");
        }
    }
}
