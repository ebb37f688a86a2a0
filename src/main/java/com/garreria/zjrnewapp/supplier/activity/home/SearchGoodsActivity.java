/*
 * Searches the supplier's goods by name and lets each row be edited, moved to another category,
 * put on or taken off sale, or deleted. goodsType from the launching intent selects between the
 * custom-goods and regular-goods list endpoints, and between CustomAddShopActivity and
 * AddShopActivity for editing. Paging follows a shared cycle: refresh resets pageModel, load-more
 * advances it, success updates it and clears the adapter on page 1, and failure steps it back.
 * Each row action that changes data shows a loading indicator and, on success, begins a refresh so
 * the list reloads from page 1.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.AllGoodsModel;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.SupplierGoodsAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.GoodsFilterPopup;
import com.garreria.zjrnewapp.view.AppDialog;

//搜索商品
public class SearchGoodsActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private SupplierGoodsAdapter goodsAdapter;
    private ImageView searchButton;
    private EditText searchInput;
    private String keyword;

    PageModel pageModel = new PageModel();

    /**
     * Read from the intent extras; it stays 0 when none are passed, which selects the regular
     * goods endpoint and AddShopActivity.
     */
    private int goodsType;//商品类型
    /**
     * firstFilter and secondFilter hold the category names of the row being re-sorted. They are
     * handed to the popup as its starting selection, and the popup callback replaces them with the
     * names the user picks.
     */
    private String firstFilter = "";
    private String secondFilter = "";
    private String queryType = "1";
    /**
     * Written by the sort and delete actions, then read later by updateGoodsInfo and the delete
     * confirmation. It therefore refers to the row that most recently opened the sort popup or the
     * delete dialog.
     */
    private String selectedGoodsId;
    private GoodsFilterPopup filterView;
    /**
     * Category id chosen in the filter popup; updateGoodsInfo sends it together with
     * selectedGoodsId.
     */
    private String newCategoryId;
    /**
     * Cleared the first time load-more finds no further page and never set back, so the "no more"
     * toast appears once per screen instance.
     */
    private boolean hasMore = true;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing type behaves as regular
            // goods.
            goodsType = bundle.getInt(context.getString(R.string.intent_key_type));;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_goods;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        searchButton = (ImageView) findViewById(R.id.img);
        searchInput= (EditText) findViewById(R.id.et_input);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // The popup is created before the adapter listener that opens it, and before its own
        // selection listener is attached further down.
        filterView=new GoodsFilterPopup(context);
        searchButton.setOnClickListener(this);
        refreshLayout.setDelegate(this);
        goodsAdapter = new SupplierGoodsAdapter(context);
        listView.setAdapter(goodsAdapter);
        new EmptyView(context).setListView(listView);
        goodsAdapter.setListener(new SupplierGoodsAdapter.OnGoodsActionListener() {
            @Override
            public void onEditClick(String goodsId) {
                Bundle bundle=new Bundle();
                // Both edit screens receive the id under the literal key "goodsId".
                bundle.putString("goodsId",goodsId);
                // Type 1 opens CustomAddShopActivity; any other value, including the default 0,
                // opens AddShopActivity.
                if(goodsType==1){
                    IntentUtils.startActivityWithBundle(context, CustomAddShopActivity.class,bundle);
                }else{
                    IntentUtils.startActivityWithBundle(context, AddShopActivity.class,bundle);
                }
            }

            @Override
            public void onCheckChanged(int position) {

            }

            @Override
            public void onSortClick(String goodsId, String categoryOne, String categoryTwo) {
                // The row's id and current category names are stored before showing the popup. The
                // popup callback supplies only the new names and category id, so updateGoodsInfo
                // relies on selectedGoodsId to know which goods to change.
                selectedGoodsId=goodsId;
                firstFilter=categoryOne;
                secondFilter=categoryTwo;
                filterView.showFilter(firstFilter,secondFilter);
            }

            @Override
            public void onStatusToggle(final String goodsId, final String status) {
                // Status "2" asks whether to take the goods off sale; "1" and any other value ask
                // whether to put them on sale. The status string itself is passed unchanged to
                // setGoodsShelf once the user confirms.
                String message = "2".equals(status) ? "确定下架该商品吗?" : "1".equals(status) ? "确定上架该商品吗?" : "确定上架该商品吗?";
                DialogUtils.showConfirmDialog(context, "", message, "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        // goodsId and status are final parameters captured by this listener, so
                        // each confirmation acts on the row that opened its own dialog.
                        setGoodsShelf(goodsId, status);
                    }
                });
            }

            @Override
            public void onDeleteClick(String goodsId) {
                // The id is kept in selectedGoodsId and read back from that field when the dialog
                // is confirmed, not captured by the listener.
                selectedGoodsId = goodsId;
                DialogUtils.showConfirmDialog(context, "", "确定删除该商品吗?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        deleteGoods(selectedGoodsId);
                    }
                });
            }
        });
        filterView.setOnFilterSelectedListener(new GoodsFilterPopup.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(String nameOne, String nameTwo, String categoryId) {
                // The chosen names replace the stored ones, and the update is sent at once with
                // the new category id and the goods id that onSortClick stored.
                firstFilter=nameOne;
                secondFilter=nameTwo;
                newCategoryId=categoryId;
                updateGoodsInfo();
            }
        });
    }

    @Override
    protected void loadData() {
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                keyword=searchInput.getText().toString().trim();
                // An empty entry shows a prompt and sends nothing, but keyword now holds the empty
                // string for any later load-more.
                if(TextUtils.isEmpty(keyword)){
                    ToastUtils.showToast("请输入商品名称");
                }else{
                    refreshLayout.beginRefreshing();
                }
                break;
        }
    }

    //商品上下架
    private void setGoodsShelf(String recordId, String status) {
        // Sends the row's status as received; the server decides what the new state is.
        RequestApi.updateGoodsStatus(context, recordId, status, new RequestCallback<BaseActModel>() {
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
                // A successful change reloads the list from page 1 so the row shows its new state;
                // on error only the loading indicator is hidden.
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel errorData) {
                hideLoading();
            }
        });
    }

    //删除商品
    private void deleteGoods(String recordId) {
        RequestApi.deleteGoods(context, recordId, new RequestCallback<BaseActModel>() {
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
                // Reloading from page 1 drops the deleted row and re-pages the remaining ones.
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel errorData) {
                hideLoading();
            }
        });
    }


    //更新商品分类
    private void updateGoodsInfo() {
        // Only selectedGoodsId and newCategoryId are sent; firstFilter and secondFilter are not
        // part of this request.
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
            public void onSuccess(BaseActModel data) {
                hideLoading();
                // The refresh is what makes the moved goods show their new category names in the
                // list.
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel errorData) {
                hideLoading();
            }
        });
    }

    /**
     * Both branches pass the current page, an empty string as the third argument and the keyword,
     * and handle the response the same way; only the endpoint differs, chosen by goodsType.
     */
    private void loadGoodsList() {
        if (goodsType == 1) {
            RequestApi.getAllCustomGoods(context, pageModel.getCurrPage(), "", keyword, new RequestCallback<AllGoodsModel>() {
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
                    // A null response leaves both the list and pageModel untouched. A non-null
                    // response on page 1 clears the adapter even when its list is null or empty,
                    // so the old rows disappear.
                    if (data != null) {
                        pageModel.update(data.getPage());
                        if (pageModel.getCurrPage() == 1) {
                            goodsAdapter.clear();
                        }
                        if (data.getList() != null && data.getList().size() > 0) {
                            goodsAdapter.addAll(data.getList());
                        }
                    }
                }

                @Override
                public void onError(VolleyError volleyError, @Nullable AllGoodsModel errorData) {
                    // Undoes the load-more step so the failed page is requested again next time.
                    pageModel.decrement();
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                }
            });
        } else {
            // Regular goods endpoint, used for every goodsType other than 1.
            RequestApi.getAllGoods(context, pageModel.getCurrPage(), "", keyword, new RequestCallback<AllGoodsModel>() {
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
                    if (data != null) {
                        pageModel.update(data.getPage());
                        if (pageModel.getCurrPage() == 1) {
                            goodsAdapter.clear();
                        }
                        if (data.getList() != null && data.getList().size() > 0) {
                            goodsAdapter.addAll(data.getList());
                        }
                    }
                }

                @Override
                public void onError(VolleyError volleyError, @Nullable AllGoodsModel errorData) {
                    pageModel.decrement();
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                }
            });
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reached from pull-to-refresh, the search button, and every successful status, delete or
        // category change; each of these starts over from page 1.
        pageModel.resetPage();
        loadGoodsList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When increment() reports no next page, no request will end the loading indicator, so it
        // is ended here.
        if (pageModel.increment()) {
            loadGoodsList();
            return true;
        } else {
            this.refreshLayout.endLoadingMore();
            if(hasMore){
                hasMore = false;
                showToast(getString(R.string.no_more));
            }

        }
        // In the else branch this is false in every case, because hasMore was just cleared or was
        // already false.
        return hasMore;
    }
}
