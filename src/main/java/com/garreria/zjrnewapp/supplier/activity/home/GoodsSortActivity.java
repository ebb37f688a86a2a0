/*
 * Lists a supplier's goods for one category page by page, with pull-to-refresh and load-more, and
 * lets the user edit, re-categorize, list or delist, and delete goods singly or in bulk.
 * initParams reads the category id and title from the intent extras, and loadData starts a refresh
 * whose delegate callback resets the page model and calls loadGoods. Each change request (status,
 * delete, category) shows a loading dialog and on success starts another refresh, so the list
 * reloads through the same path. goodsId is shared state: onSortClick and onDeleteClick store it
 * before the popup or the confirm dialog later acts on it. Bulk mode switches the adapter's select
 * mode and swaps the two bottom bars.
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
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.AllGoodsModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.SupplierGoodsDetailModel;
import com.garreria.zjrnewapp.supplier.adapter.SupplierGoodsAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.GoodsFilterPopup;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

/**
 *     desc   : 常规商品分类
 */
public class GoodsSortActivity extends BaseActivity implements  View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private TextView addGoodsView;
    private TextView bulkManageView;
    private TextView cancelView;
    private TextView deleteView;
    private CheckBox selectAllBox;
    private LinearLayout bottomLayout;
    private LinearLayout bottomLayout2;

    private ListView listView;
    private SupplierGoodsAdapter goodsAdapter;
    /**
     * Returned to the refresh layout when no further page exists; it starts true and is only ever
     * set to false.
     */
    private boolean canLoadMore = true;

    //公共变量
    PageModel pageModel = new PageModel();
    /**
     * Goods picked by the latest onSortClick or onDeleteClick; updateGoodsSort reads it, so a
     * category change applies to whichever goods opened the sort popup last.
     */
    private String goodsId;
    private String categoryId;//分类ID
    /**
     * Names passed to the popup as its preselected first and second level.
     */
    private String filterFirst = "", filterSecond = "";
    private String titleName;
    private GoodsFilterPopup sortDialog;
    private String searchKeyword;

    @Override
    protected void initParams() {
        // With no extras at all, categoryId stays null and is passed as null to
        // getSupplierGoodsList.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Bundle.getInt returns 0 for a missing key, so a category_id of 12 gives "12" and an
            // absent one gives "0".
            categoryId = bundle.getInt("category_id")+"";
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
        goodsAdapter = new SupplierGoodsAdapter(context);
        listView.setAdapter(goodsAdapter);
        // The empty view is attached to the list so it can show when the adapter has no rows.
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);

        titleView.setTitle(titleName);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setRightImg(R.mipmap.search_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context,SearchGoodsActivity.class);
            }
        });
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
        addGoodsView.setText("常规添加");
    }

    @Override
    protected void initListener() {
        // One popup is created here and reused for every sort click on a list row.
        sortDialog = new GoodsFilterPopup(context);
        refreshLayout.setDelegate(this);

        addGoodsView.setOnClickListener(this);
        bulkManageView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        sortDialog.setOnFilterSelectedListener(new GoodsFilterPopup.OnFilterSelectedListener() {
            // The goods stored by the last onSortClick moves to the chosen category. The page keeps
            // its own categoryId, which loadGoods sends.
            @Override
            public void onFilterSelected(String nameOne, String nameTwo, String categoryId) {
                filterFirst = nameOne;
                filterSecond = nameTwo;
                updateGoodsSort(categoryId);
            }
        });
        goodsAdapter.setListener(new SupplierGoodsAdapter.OnGoodsActionListener() {
            @Override
            public void onEditClick(String goodsId) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",goodsId);
                IntentUtils.startActivityWithBundle(context, AddShopActivity.class,bundle);
            }

            @Override
            public void onCheckChanged(int position) {
                // The select-all box is recomputed after each row toggle: it ends checked only
                // when every non-null row is checked, null rows are skipped, and an empty list
                // leaves the box as it was. For example, three rows with two checked give false.
                List<SupplierGoodsDetailModel> list = goodsAdapter.getData();
                if (list!=null && list.size()>0){
                    boolean isAllSelected = true;
                    for (int i = 0; i < list.size(); i++) {
                        SupplierGoodsDetailModel model = list.get(i);
                        if (model != null) {
                            isAllSelected = isAllSelected && model.isChecked();
                        }
                    }
                    selectAllBox.setChecked(isAllSelected);
                }
            }

            @Override
            public void onSortClick(String goodsId, String first, String second) {
                GoodsSortActivity.this.goodsId = goodsId;
                filterFirst = first;
                filterSecond = second;
                // The popup is preselected only when both names are present; if first is "A" and
                // second is empty, showFilter gets two empty strings.
                if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)){
                    sortDialog.showFilter(filterFirst, filterSecond);
                }else {
                    sortDialog.showFilter("", "");
                }
            }

            @Override
            public void onStatusToggle(final String goodsId, final String status) {
                // The delist prompt is the default, status "1" switches to the list prompt, and
                // "2" or any other value keeps the delist text; the same status string is sent
                // unchanged once confirmed.
                String content = "确定下架该商品吗?";
                if ("1".equals(status)){
                    content = "确定上架该商品吗?";
                }else if ("2".equals(status)){
                    content = "确定下架该商品吗?";
                }
                DialogUtils.showConfirmDialog(context,"",content,"",null,"",new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        setGoodsStatus(goodsId,status);
                    }
                });
            }

            @Override
            public void onDeleteClick(String goodsId) {
                // The confirm callback reads the field at confirm time, not this parameter.
                GoodsSortActivity.this.goodsId = goodsId;
                DialogUtils.showConfirmDialog(context,"","确定删除该商品吗?","",null,"",new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        deleteGoods(GoodsSortActivity.this.goodsId);
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        // beginRefreshing calls back onBGARefreshLayoutBeginRefreshing, which resets the page and
        // runs loadGoods.
        refreshLayout.beginRefreshing();
    }

    private void loadGoods() {
        // The request carries the current page from pageModel, plus this screen's categoryId and
        // searchKeyword.
        RequestApi.getSupplierGoodsList(context, pageModel.getCurrPage(), categoryId, searchKeyword, new RequestCallback<AllGoodsModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(AllGoodsModel data) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (data !=null){
                    // The page model is updated from the response before the page-1 check, so a
                    // refresh (page 1) replaces the rows while a load-more (page 2 onward) appends
                    // to them.
                    pageModel.update(data.getPage());
                    if (pageModel.getCurrPage() ==1) {
                        goodsAdapter.clear();
                    }
                    if (data.getList() != null && data.getList().size() > 0) {
                        goodsAdapter.addAll(data.getList());
                    } else {
                        // A page that returns no rows drops back to normal mode, even on a
                        // load-more where earlier rows stay on screen.
                        setBulkMode(0);
                    }
                }
                // Select-all is cleared after every successful load, whether or not rows arrived.
                selectAllBox.setChecked(false);
            }

            @Override
            public void onError(VolleyError error, @Nullable AllGoodsModel cacheObj) {
                // Steps the page back so that a failed load-more, which advanced the page first,
                // asks for the same page next time.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    private void setGoodsStatus(String goodsId, String status){
        RequestApi.updateGoodsStatus(context, goodsId, status, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel data) {
                hideLoading();
                // Refreshing reloads the list from the reset page so the new status shows.
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel cacheObj) {
                hideLoading();
            }
        });
    }

    /**
     * ids is either one goods id from onDeleteClick or a comma-joined list from the bulk delete in
     * onClick.
     */
    private void deleteGoods(final String ids){
        RequestApi.deleteGoods(context, ids, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel data) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel cacheObj) {
                hideLoading();
            }
        });
    }

    private void updateGoodsSort(String newCategoryId){
        // The goods comes from the goodsId field set by onSortClick; only the new category comes
        // from the popup.
        RequestApi.updateGoodsCategory(context, goodsId, newCategoryId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel data) {
                hideLoading();
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel cacheObj) {
                hideLoading();
            }
        });
    }



    //接口实现
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The page is reset before loading so onSuccess sees page 1 and clears the old rows.
        pageModel.resetPage();
        loadGoods();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // increment returns false when no next page is available; the loading indicator is then
        // stopped here, and the first time this happens canLoadMore turns false, which is
        // returned.
        if (!pageModel.increment()) {
            this.refreshLayout.endLoadingMore();
            // canLoadMore is only ever set to false, so the toast shows at most once on this
            // screen.
            if (canLoadMore) {
                canLoadMore = false;
                showToast(getString(R.string.no_more));
            }
        }else {
            loadGoods();
            // Returning true keeps the load-more indicator running until onSuccess or onError ends
            // it.
            return true;
        }
        return canLoadMore;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add_goods:
                // isFastDoubleClick drops repeated taps on these buttons; the select-all box is
                // not guarded this way.
                if (!ClickUtils.isFastDoubleClick()){
                    IntentUtils.startActivity(context,AddShopActivity.class);
                }
                break;
            case R.id.tv_bulkmanage://批量管理
                if (!ClickUtils.isFastDoubleClick()){
                    setBulkMode(1);
                }
                break;
            case R.id.tv_cancel://取消
                if (!ClickUtils.isFastDoubleClick()){
                    setBulkMode(0);
                }
                break;
            case R.id.tv_delete://删除
                if (!ClickUtils.isFastDoubleClick()){
                    // Checked rows are joined as ids followed by commas and the trailing comma is
                    // cut off: ids 5 and 9 give "5,9," and then "5,9". With no checked rows the
                    // string stays empty and no dialog opens.
                    String selectedIds = "";
                    List<SupplierGoodsDetailModel> list = goodsAdapter.getData();
                    if (list!=null && list.size()>0){
                        for (int i = 0; i < list.size(); i++) {
                            SupplierGoodsDetailModel data = list.get(i);
                            if (data!=null && data.isChecked()){
                                selectedIds += data.getGoods_id() + ",";
                            }
                        }
                        if (!TextUtils.isEmpty(selectedIds)){
                            final String ids = selectedIds.substring(0, selectedIds.length() - 1);
                            DialogUtils.showConfirmDialog(context,"","确定要删除选中商品吗?","",null,"",new AppDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(AppDialog dialog) {
                                    deleteGoods(ids);
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.ck_select_all://全选
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state that is copied to every row.
                List<SupplierGoodsDetailModel> list = goodsAdapter.getData();
                if (list!=null && list.size()>0){
                    for (int i = 0; i < list.size(); i++) {
                        SupplierGoodsDetailModel data = list.get(i);
                        data.setChecked(selectAllBox.isChecked());
                    }
                }
                // Notifying the adapter redraws the row checkboxes to match the new flags.
                goodsAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Mode 0 is normal mode (adapter select mode 0, first bottom bar shown), mode 1 is bulk mode
     * (select mode 1, second bar shown), and any other value changes nothing.
     */
    public void setBulkMode(int mode){
        if (0==mode){
            goodsAdapter.setSelectMode(0);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
        }else if (1==mode){
            goodsAdapter.setSelectMode(1);
            bottomLayout.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
        }

    }


}
