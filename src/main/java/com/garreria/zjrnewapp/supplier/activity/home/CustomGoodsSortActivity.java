/*
 * Shows the custom goods of one category, passed in the Intent, as a paged list with
 * pull-to-refresh and load-more. Each refresh resets paging and calls loadGoodsList. Every
 * successful shelve, delete or category change starts a new refresh, so the list reloads from the
 * first page after each change. Row actions arrive through the adapter listener: a category move
 * stores the row's goods id in selectedGoodsId and opens the filter popup, whose callback sends
 * that id with the new category. Batch mode, switched by switchBottomMode, lets the user check
 * rows and delete them in one request with comma-joined ids.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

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
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.AllGoodsModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.SupplierGoodsDetailModel;
import com.garreria.zjrnewapp.supplier.adapter.SupplierGoodsAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.GoodsFilterPopup;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.List;

/**
 * 定制分类查看商品
 */
public class CustomGoodsSortActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private TextView addGoodsView, bulkManageView, cancelView, deleteView;
    private CheckBox selectAllBox;
    private LinearLayout bottomLayout, bottomLayout2;
    private ListView listView;

    private GoodsFilterPopup sortDialog;
    /**
     * Goods id that the next category change or single delete acts on; onSortClick and
     * onDeleteClick write it, and it is read later when the popup or confirm dialog fires.
     */
    private String selectedGoodsId;//选中的商品id
    /**
     * Sent as the sort parameter of each list request.
     */
    private String sortKey;
    private SupplierGoodsAdapter goodsAdapter;

    private String categoryId;//分类的id
    /**
     * Paging state: reset on refresh, advanced before load-more, stepped back when a request
     * fails, and updated from each response's page data.
     */
    PageModel pageModel = new PageModel();

    /**
     * Cleared the first time load-more finds no next page and never set back, so the "no more"
     * toast shows at most once per screen.
     */
    private boolean canLoad = true;

    /**
     * Category names last reported for a row; written by onSortClick and by the popup callback.
     */
    private String categoryNameOne = "";
    private String categoryNameTwo = "";

    private String titleName;//标题
    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so the list request then gets "0" as
            // the category id.
            categoryId = bundle.getInt("category_id") + "";
            titleName = bundle.getString("titleName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_sort;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);

        addGoodsView = (TextView) findViewById(R.id.tv_add_goods);
        bulkManageView = (TextView) findViewById(R.id.tv_bulkmanage);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        deleteView = (TextView) findViewById(R.id.tv_delete);
        selectAllBox = (CheckBox) findViewById(R.id.ck_select_all);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        bottomLayout2 = (LinearLayout) findViewById(R.id.ll_bottom_layout2);
        listView = (ListView) findViewById(R.id.listview);

        //商品列表
        goodsAdapter = new SupplierGoodsAdapter(context);
        listView.setAdapter(goodsAdapter);
        new EmptyView(context).setListView(listView);

        titleView.setTitle(titleName);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        // Search opens SearchGoodsActivity with the type key 1, the same as the custom goods
        // manager's search.
        titleView.setRightImg(R.mipmap.search_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(context.getString(R.string.intent_key_type), 1);
                IntentUtils.startActivityWithBundle(context, SearchGoodsActivity.class, bundle);
            }
        });
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        addGoodsView.setText("定制添加");
    }

    @Override
    protected void initListener() {
        // Created before the adapter listener is attached, because onSortClick calls
        // setSelected on it.
        sortDialog = new GoodsFilterPopup(context);

        // initData's beginRefreshing relies on this delegate to start the first load.
        refreshLayout.setDelegate(this);

        addGoodsView.setOnClickListener(this);
        bulkManageView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        sortDialog.setOnFilterSelectedListener(new GoodsFilterPopup.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(String nameOne, String nameTwo, String newCategoryId) {
                categoryNameOne = nameOne;
                categoryNameTwo = nameTwo;
                // The request sends selectedGoodsId. That field is set by onSortClick or
                // onDeleteClick. The page keeps its own categoryId.
                updateGoodsCategory(newCategoryId);
            }
        });
        goodsAdapter.setListener(new SupplierGoodsAdapter.OnGoodsActionListener() {
            @Override
            public void onEditClick(String goodsId) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodsId);
                IntentUtils.startActivityWithBundle(context, CustomAddShopActivity.class, bundle);
            }

            @Override
            public void onCheckChanged(int listSize) {
                //判断是否已全选
                List<SupplierGoodsDetailModel> listGoods = goodsAdapter.getData();
                // The box stays checked only if every non-null row is checked: checked, checked,
                // unchecked gives false. Null rows are skipped, and an empty or null list leaves
                // the box as it was.
                if (listGoods != null && listGoods.size() > 0) {
                    boolean selectAll = true;
                    for (int i = 0; i < listGoods.size(); i++) {
                        SupplierGoodsDetailModel goodsItem = listGoods.get(i);
                        if (goodsItem != null) {
                            if (goodsItem.isChecked()) {
                                selectAll = selectAll && true;
                            } else {
                                selectAll = selectAll && false;
                            }
                        }
                    }
                    selectAllBox.setChecked(selectAll);
                }
            }

            @Override
            public void onSortClick(final String goodsId, String categoryOne, String categoryTwo) {
                selectedGoodsId = goodsId;
                categoryNameOne = categoryOne;
                categoryNameTwo = categoryTwo;
                // Both names are needed to restore the earlier choice. If either is empty, the
                // popup is cleared.
                if (!TextUtils.isEmpty(categoryOne) && !TextUtils.isEmpty(categoryTwo)) {
                    sortDialog.showFilter(categoryNameOne, categoryNameTwo);//保留上次选中
                } else {
                    sortDialog.showFilter("", "");//取消前次选中
                }
            }

            @Override
            public void onStatusToggle(final String goodsId, final String type) {
                // Type "1" asks to put the goods on shelf, while "2" and any other value ask to
                // take it off; the type itself goes unchanged to updateGoodsState after
                // confirmation.
                String remindStr = "";
                if ("1".equals(type)) {
                    remindStr = "确定上架该商品吗?";
                } else if ("2".equals(type)) {
                    remindStr = "确定下架该商品吗?";
                } else {
                    remindStr = "确定下架该商品吗?";
                }
                //弹窗确认上下架
                DialogUtils.showConfirmDialog(context,
                        "",
                        remindStr,
                        "",
                        null,
                        "",
                        new AppDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(AppDialog dialog) {
                                updateGoodsState(goodsId, type);
                            }
                        });
            }

            @Override
            public void onDeleteClick(final String goodsId) {
                // Stored in selectedGoodsId, which the confirm handler reads when it is pressed.
                selectedGoodsId = goodsId;
                DialogUtils.showConfirmDialog(context,
                        "",
                        "确定删除该商品吗?",
                        "",
                        null,
                        "",
                        new AppDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(AppDialog dialog) {
                                deleteGoods(selectedGoodsId);
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // Starting the refresh triggers the delegate, which resets paging and loads page one.
        refreshLayout.beginRefreshing();
    }

    /**
     * 商品列表
     */
    private void loadGoodsList() {
        // Requests one page of custom goods for categoryId; the page number comes from pageModel,
        // which the refresh and load-more callbacks set before calling this.
        RequestApi.getCustomGoodsList(context,
                pageModel.getCurrPage(),
                categoryId,
                sortKey,
                new RequestCallback<AllGoodsModel>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        CustomGoodsSortActivity.this.refreshLayout.endRefreshing();
                        CustomGoodsSortActivity.this.refreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onSuccess(AllGoodsModel result) {
                        CustomGoodsSortActivity.this.refreshLayout.endRefreshing();
                        CustomGoodsSortActivity.this.refreshLayout.endLoadingMore();
                        if (result != null) {
                            pageModel.update(result.getPage());
                            // On page 1 the old rows are cleared before the new ones are added;
                            // later pages append to them.
                            if (pageModel.getCurrPage() == 1) {
                                goodsAdapter.clear();
                            }
                            if (result.getList() != null && result.getList().size() > 0) {
                                goodsAdapter.addAll(result.getList());
                            } else {
                                // An empty page switches back to the normal bottom bar and adapter
                                // select mode 0.
                                switchBottomMode(0);//没有商品，取消批量管理
                            }
                        }
                        // The select-all box is unchecked after each successful load, including
                        // when unchecked rows are appended by load-more.
                        selectAllBox.setChecked(false);
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable AllGoodsModel result) {
                        // Paired with the increment done in onBGARefreshLayoutBeginLoadingMore
                        // before a load-more request.
                        pageModel.decrement();
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                    }
                });
    }

    /**
     * 上下架商品
     *
     * @param goodsId 商品id
     * @param status  状态1上架 2下架
     */
    private void updateGoodsState(String goodsId, String status) {
        // status is sent as given; success restarts the refresh so the row shows its new state.
        RequestApi.updateGoodsStatus(context, goodsId, status, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                CustomGoodsSortActivity.this.showLoading();
            }

            @Override
            public void onFinish() {
                CustomGoodsSortActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                CustomGoodsSortActivity.this.hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                CustomGoodsSortActivity.this.hideLoading();
            }
        });
    }

    /**
     * 通过goodsId字符串删除商品
     *
     * @param goodsIdStr 以逗号分隔的商品id
     */
    private void deleteGoods(String goodsIdStr) {
        // Used both for one row's id and for the comma-joined ids from batch delete; success
        // reloads the list.
        RequestApi.deleteGoods(context, goodsIdStr, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                CustomGoodsSortActivity.this.showLoading();
            }

            @Override
            public void onFinish() {
                CustomGoodsSortActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                CustomGoodsSortActivity.this.hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                CustomGoodsSortActivity.this.hideLoading();
            }
        });
    }


    /**
     * 修改商品所属分类id
     */
    private void updateGoodsCategory(String newCategoryId) {
        // Sends selectedGoodsId rather than a parameter, and success restarts the refresh for this
        // screen's categoryId.
        RequestApi.updateGoodsCategory(context, selectedGoodsId, newCategoryId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                CustomGoodsSortActivity.this.showLoading();
            }

            @Override
            public void onFinish() {
                CustomGoodsSortActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                CustomGoodsSortActivity.this.hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                CustomGoodsSortActivity.this.hideLoading();
            }
        });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // Paging is reset before loading, so the response replaces the list as page one.
        pageModel.resetPage();
        loadGoodsList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // When increment reports no next page, the layout's loading state ends at once and the
        // toast shows only on the first such case.
        if (!pageModel.increment()) {//无下页
            refreshLayout.endLoadingMore();
            if (canLoad) {
                canLoad = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadGoodsList();
            return true;
        }
        // Only the no-next-page path reaches here, and canLoad is already false by then, so this
        // path returns false; a started load returns true above.
        return canLoad;
    }

    @Override
    public void onClick(View view) {
        int i;
        switch (view.getId()) {
            case R.id.tv_delete://批量删除商品
                if (!ClickUtils.isFastDoubleClick()) {
                    String goodsId = "";
                    List<SupplierGoodsDetailModel> listGoods = goodsAdapter.getData();
                    if (listGoods != null && listGoods.size() > 0) {
                        //拼接要删除的商品参数id
                        for (i = 0; i < listGoods.size(); i++) {
                            SupplierGoodsDetailModel goodsItem = listGoods.get(i);
                            if (goodsItem != null) {
                                if (goodsItem.isChecked()) {
                                    // Builds a comma-joined id list: checked ids 12 and 15 give
                                    // "12,15,", and the trailing comma is then cut to give
                                    // "12,15".
                                    goodsId = goodsId + goodsItem.getGoods_id() + ",";
                                }
                            }
                        }
                        // With nothing checked the string stays empty and no dialog is shown.
                        if (!TextUtils.isEmpty(goodsId)) {
                            final String goodsIds = goodsId.substring(0, goodsId.length() - 1);
                            DialogUtils.showConfirmDialog(context, "", "确定要删除选中商品吗?", "", null, "",
                                    new AppDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(AppDialog dialog) {
                                            deleteGoods(goodsIds);
                                        }
                                    });
                        }
                    }
                }

                break;
            case R.id.ck_select_all:
                //全选或取消全选
                List<SupplierGoodsDetailModel> listGoods = goodsAdapter.getData();
                if (listGoods != null && listGoods.size() > 0) {
                    for (i = 0; i < listGoods.size(); i++) {
                        SupplierGoodsDetailModel goodsItem = listGoods.get(i);
                        // The CheckBox has already toggled when its click listener runs, so each
                        // row takes the box's new state; the adapter redraws even when the list is
                        // empty.
                        goodsItem.setChecked(selectAllBox.isChecked());
                    }
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Cancel leaves batch mode.
                    switchBottomMode(0);
                }
                break;
            case R.id.tv_add_goods://定制添加商品
                if (!ClickUtils.isFastDoubleClick()) {
                    IntentUtils.startActivity(context,CustomAddShopActivity.class);
                }
                break;
            case R.id.tv_bulkmanage:
                if (!ClickUtils.isFastDoubleClick()) {
                    switchBottomMode(1);
                }
                break;
        }
    }

    /**
     * Mode 0 shows the normal bottom bar with adapter select mode 0, and mode 1 shows the batch
     * bar with select mode 1; any other value changes nothing.
     */
    public void switchBottomMode(int mode) {
        if (mode == 0) {
            goodsAdapter.setSelectMode(0);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
        } else if (mode == 1) {
            goodsAdapter.setSelectMode(1);
            bottomLayout.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
        }
    }
}
