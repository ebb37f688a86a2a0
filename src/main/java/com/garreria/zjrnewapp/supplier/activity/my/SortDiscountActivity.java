/*
 * Edits discount rates per goods category, shown as an expandable list of top-level categories
 * with child categories beneath. loadDiscounts appends the server's groups to groups and records
 * each group's children in categoryMap keyed by goods_category_id, the two collections
 * SortDiscountAdapter was built with. Tapping a child's rate opens an input dialog and writes the
 * new integer rate into the child model found through that map. Saving flattens all children in
 * group order into one list and sends it with updateCategoryRate; on success the price update
 * request runs and then the screen closes.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.SortDiscountModel;
import com.garreria.zjrnewapp.supplier.adapter.SortDiscountAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.view.CustomExpandableListView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供货商模块-我-商品分类折扣设置Act
 */
public class SortDiscountActivity extends BaseActivity {

    private TitleView titleView;
    private CustomExpandableListView listView;
    private SortDiscountAdapter adapter;

    /**
     * Replaced by a new dialog on each rate tap; only the latest one is kept here.
     */
    private AppDialog dialog;
    /**
     * The adapter receives this list and categoryMap in its constructor and is never given new
     * ones, so both are only mutated in place and never reassigned.
     */
    private List<SortDiscountModel.ListBean> groups = new ArrayList<>();
    /**
     * Keys are group goods_category_id values and values are that group's child rate rows; two
     * groups with the same id would share one entry, the later one winning.
     */
    private Map<String, List<SortDiscountModel.ListChildBean>> categoryMap = new HashMap<>();


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sort_discount;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (CustomExpandableListView ) findViewById(R.id.exListView);

        //标题栏
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // The adapter is built here, and loadDiscounts' onSuccess calls it, so initListener must
        // run before data arrives.
        adapter = new SortDiscountAdapter(groups, categoryMap, context);
        listView.setAdapter(adapter);
        listView.setFocusable(false);

        adapter.setListener(new SortDiscountAdapter.OnChildRateClickListener() {
            @Override
            public void onChildRateClick(final int groupPos, final int childPos, final int rate) {
                dialog = new AppDialog(context);
                if (dialog != null) {
                    dialog.showSortDiscountSetting(rate, null, new AppDialog.InputListener() {
                        @Override
                        public void onInput(AppDialog dialog, String input, int id) {
                            // An empty input, or a missing collection, closes the dialog without
                            // changing anything.
                            if (categoryMap == null || groups == null || TextUtils.isEmpty(input)) {
                                return;
                            }
                            // The text is parsed as a base-10 int; a non-numeric string throws
                            // NumberFormatException.
                            int newRate = Integer.parseInt(input);
                            // Only a changed value is written: entering 85 for a row already at 85
                            // does nothing, while entering 90 sets its rate to 90 and redraws.
                            if (newRate != rate) {
                                SortDiscountModel.ListBean bean = groups.get(groupPos);
                                // The child list is found through the group's category id, so
                                // groupPos and childPos must follow the adapter's ordering of
                                // groups and of each map list.
                                List<SortDiscountModel.ListChildBean> map = categoryMap.get(bean.getGoods_category_id());
                                SortDiscountModel.ListChildBean model = map.get(childPos);
                                model.setRate(newRate);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });

        titleView.setRightTxtWithListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showConfirmDialog(context, "", "确定保存并更新商品价格吗?", "", null, "", new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(AppDialog dialog) {
                        if (groups == null || categoryMap == null) {
                            return;
                        }
                        // Children are gathered group by group in display order, and a group with
                        // no map entry adds nothing. With group A holding 2 children and group B
                        // 3, five rows are sent, A's first.
                        List<SortDiscountModel.ListChildBean> beans = new ArrayList<>();
                        for (int i = 0; i < groups.size(); i++) {
                            SortDiscountModel.ListBean bean = groups.get(i);
                            if (bean != null) {
                                List<SortDiscountModel.ListChildBean> list = categoryMap.get(bean.getGoods_category_id());
                                if (list != null) {
                                    beans.addAll(list);
                                }
                            }
                        }
                        // All children are sent, changed or not, because the whole flattened list
                        // is passed.
                        saveDiscounts(beans);
                    }
                });
            }
        });
    }


    @Override
    protected void loadData() {
        loadDiscounts();
    }


    /**
     * 获取折扣列表
     */
    public void loadDiscounts() {
        RequestApi.getSortDiscountList(context, new RequestCallback<SortDiscountModel>() {

            @Override
            public void onStart() {
                // hideLoading is reached from onSuccess or onError and again from onFinish, so it
                // runs more than once per request.
                showLoading();
            }

            @Override
            public void onSuccess(SortDiscountModel data) {
                hideLoading();

                List<SortDiscountModel.ListBean> listBean = data.getList();
                if (listBean != null) {
                    // New groups are added to whatever groups already holds, while map entries
                    // with the same key are overwritten.
                    groups.addAll(listBean);
                    for (int i = 0; i < listBean.size(); i++) {
                        SortDiscountModel.ListBean bean = listBean.get(i);
                        if (bean != null) {
                            categoryMap.put(bean.getGoods_category_id(), bean.getMap());
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Every group is expanded after the data change so all child rates are visible
                    // at once.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        listView.expandGroup(i);
                    }
                } else {
                    // A null list from the server clears both collections, so the screen shows no
                    // categories.
                    groups.clear();
                    categoryMap.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SortDiscountModel data) {
                hideLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    private void saveDiscounts(List<SortDiscountModel.ListChildBean> list) {
        // The price update in submitAndFinish runs only after the rates were accepted; an error
        // leaves the screen open with the edited values.
        RequestApi.updateCategoryRate(context, list, new RequestCallback<BaseActModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseActModel data) {
                submitAndFinish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }



    /**
     * 提交并关闭当前界面
     */
    private void submitAndFinish() {
        // The same request the quantity discount screen chains after its save; the screen closes
        // only when it succeeds.
        RequestApi.modifyGoodsCustomPrice(context, new RequestCallback<BaseActModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseActModel data) {
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
