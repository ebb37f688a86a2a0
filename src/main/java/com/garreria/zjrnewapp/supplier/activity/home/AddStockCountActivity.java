/*
 * Builds a stock count sheet, either new or loaded for editing. When the extras carry an id, the
 * sheet is fetched from the server; otherwise the screen starts blank. goodsList is the master
 * list, and after each change the adapter is cleared and refilled from it, so adapter positions
 * match goodsList indexes. Goods come back one at a time from SelectGoodsActivity as an activity
 * result. Saving reads each row's typed price and count back into the models, builds submitList,
 * then posts an add or an update. The edit button's label doubles as a state marker: "选择商品" means
 * the list is empty and edit mode cannot be toggled.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.StockCountDetailActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.model.StockSubmitModel;
import com.garreria.zjrnewapp.supplier.adapter.StockCountAdapter2;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class AddStockCountActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private TextView orderNumberText, timeText,
            editButton, deleteButton, lookText, saveButton, goodsNumText, moneyText;
    private RelativeLayout orderNumberLayout, timeLayout, remarkLayout, addLayout, bottomLayout;
    private CheckBox selectAllCheckBox;
    private EditText remarkEdit;
    private CustomListView goodsListView;
    private StockCountAdapter2 goodsAdapter;

    /**
     * Non-null means an existing sheet is open. It picks the title and the visible rows, and in
     * submitStock it picks update over add.
     */
    private String stockCountId;
    /**
     * Not used here except to pass it on to SelectGoodsActivity.
     */
    private int stockType;
    /**
     * Filled from the remark field in submitStock just before the add or update request reads it.
     */
    private String remark;


    /**
     * Master list of goods on the sheet; the adapter only ever holds what was last copied from
     * here.
     */
    List<StockGoodsListActModel> goodsList = new ArrayList<>();
    /**
     * Rebuilt from goodsList on every submit, so a failed request leaves nothing stale for the
     * next one.
     */
    List<StockSubmitModel> submitList = new ArrayList<>();

    /**
     * Starts false and flips on each edit-button press; refreshEditMode applies it to the UI.
     */
    private boolean isEditing;

    @Override
    protected void initParams() {
        // Without extras, stockCountId stays null and stockType stays 0, so the screen behaves as
        // a new sheet.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stockCountId = bundle.getString(context.getString(R.string.intent_key_id));
            stockType = bundle.getInt(context.getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_stock_count;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        orderNumberLayout = (RelativeLayout) findViewById(R.id.rl_order_number);
        timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
        remarkLayout = (RelativeLayout) findViewById(R.id.rl_remake);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        timeText = (TextView) findViewById(R.id.tv_time);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        editButton = (TextView) findViewById(R.id.tv_edit);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        lookText = (TextView) findViewById(R.id.tv_look);
        selectAllCheckBox = (CheckBox) findViewById(R.id.ck_select_all);
        addLayout = (RelativeLayout) findViewById(R.id.rl_add);
        goodsListView = (CustomListView) findViewById(R.id.listview);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        goodsNumText = (TextView) findViewById(R.id.tv_num);
        moneyText = (TextView) findViewById(R.id.tv_money);
        saveButton = (TextView) findViewById(R.id.tv_save);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        remarkLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        timeText.setOnClickListener(this);
        lookText.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        goodsAdapter = new StockCountAdapter2(context);
        // The adapter starts with whatever goodsList holds; later changes reach it only through
        // clear/addAll or notifyDataSetChanged.
        goodsAdapter.addAll(goodsList);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new StockCountAdapter2.StockListener() {
            @Override
            public void onNumberChanged(int position) {

            }

            @Override
            public void onAttrClick(View view, int index, int goodsIndex, String attrId) {
                // index is an adapter position, and it is valid for goodsList because the adapter
                // is always refilled from goodsList in the same order.
                goodsList.get(index).setUnit_id(attrId);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCheckClick(int index) {
                // Recomputes the select-all box from every row, e.g. three rows with two checked
                // gives false. Null rows are skipped, and an empty list leaves the box as it was.
                List<StockGoodsListActModel> orderGoodsList = goodsAdapter.getData();
                boolean isAllChecked = true;
                if (orderGoodsList != null && orderGoodsList.size() > 0) {
                    for (int i = 0; i < orderGoodsList.size(); i++) {
                        StockGoodsListActModel goodsModel = orderGoodsList.get(i);
                        if (goodsModel != null) {
                            isAllChecked = isAllChecked && goodsModel.isChecked();
                        }
                    }
                    selectAllCheckBox.setChecked(isAllChecked);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (stockCountId != null) {
            titleView.setTitle("库存盘点单");
            orderNumberLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            lookText.setVisibility(View.VISIBLE);
            loadStockDetail();
        } else {
            titleView.setTitle("新建库存盘点单");
            orderNumberLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            lookText.setVisibility(View.GONE);
        }
    }

    /**
     * 加载库存盘点详情
     */
    private void loadStockDetail() {
        RequestApi.getStockCountDetail(context, stockCountId, new RequestCallback<StockCountDetailActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(StockCountDetailActModel model) {
                hideLoading();
                if (model != null) {
                    timeText.setText(model.getDate());
                    orderNumberText.setText(model.getStock_sn());
                    remarkEdit.setText(model.getRemark());
                    moneyText.setText("已盘商品种类：" + model.getStock_count());
                    goodsNumText.setText("库存商品种类：" + model.getInventory_count());
                    // A null map keeps the current goodsList; a non-null one replaces it entirely,
                    // including an empty map.
                    List<StockGoodsListActModel> mapList = model.getMap();
                    if (mapList != null) {
                        goodsList.clear();
                        goodsList.addAll(mapList);
                        goodsAdapter.clear();
                        goodsAdapter.addAll(goodsList);
                    }
                }
                // With goods, refreshEditMode keeps the current isEditing and unchecks every row.
                // With none, the label is set to the marker that makes onClick ignore the edit
                // button.
                if (goodsList != null && goodsList.size() > 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    refreshEditMode();
                } else {
                    editButton.setText("选择商品");
                    selectAllCheckBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable StockCountDetailActModel errorModel) {
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_edit:
                // The label text stands in for "list is empty"; while it reads "选择商品", edit mode
                // cannot be toggled.
                if (!"选择商品".equals(editButton.getText().toString().trim())) {
                    isEditing = !isEditing;
                    refreshEditMode();
                }
                break;
            case R.id.tv_delete:
                // Walks the adapter's data and removes checked entries from goodsList, matched by
                // equals; the adapter is then refilled from what remains.
                List<StockGoodsListActModel> orderGoodsList = goodsAdapter.getData();
                if (orderGoodsList != null && orderGoodsList.size() > 0) {
                    for (int i = 0; i < orderGoodsList.size(); i++) {
                        StockGoodsListActModel goodsModel = orderGoodsList.get(i);
                        if (goodsModel != null) {
                            if (goodsModel.isChecked()) {
                                goodsList.remove(goodsModel);
                            }
                        }
                    }
                }
                goodsAdapter.clear();
                goodsAdapter.addAll(goodsList);

                // When the last item is removed, the screen returns to the empty state and the
                // select-all box is unchecked so it does not stay set for the next goods.
                if (goodsList != null && goodsList.size() <= 0) {
                    editButton.setText("选择商品");
                    selectAllCheckBox.setChecked(false);
                    selectAllCheckBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }
                // After a delete, the counted-kinds label is the number of remaining rows, e.g. 5
                // rows with 2 deleted shows 3.
                moneyText.setText("已盘商品种类：" + goodsList.size());
                break;
            case R.id.ck_select_all:
                List<StockGoodsListActModel> orderGoodData = goodsAdapter.getData();
                if (orderGoodData != null && orderGoodData.size() > 0) {
                    for (int i = 0; i < orderGoodData.size(); i++) {
                        // CheckBox has already toggled itself when onClick runs, so isChecked() is
                        // the new state that every row copies.
                        orderGoodData.get(i).setChecked(selectAllCheckBox.isChecked());
                    }
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_add:
                if (!ClickUtils.isFastDoubleClick()) {
                    if (goodsList != null && goodsList.size() > 0) {
                        // Stores typed prices and counts on the models before leaving, since the
                        // adapter is rebuilt from the models when goods come back. A row with an
                        // empty count blocks navigation.
                        boolean isValid = validateInputs();
                        if (isValid) {
                            // Joins the ids with commas and drops the trailing one, e.g. ids 5 and
                            // 9 give "5,9," then "5,9".
                            String goodsId = "";
                            for (int i = 0; i < goodsList.size(); i++) {
                                goodsId = goodsId + goodsList.get(i).getGoods_id() + ",";
                            }
                            if (!TextUtils.isEmpty(goodsId)) {
                                goodsId = goodsId.substring(0, goodsId.length() - 1);
                            }
                            bundle = new Bundle();
                            // The request code must match the 888 checked in onActivityResult.
                            bundle.putInt(context.getString(R.string.intent_key_type), 3);
                            bundle.putString(context.getString(R.string.intent_key_data), goodsId);
                            bundle.putInt(context.getString(R.string.intent_key), stockType);
                            IntentUtils.startActivityForResultWithBundle(context, SelectGoodsActivity.class, bundle, 888);
                        }
                    } else {
                        // With no goods yet there is nothing to validate and no id list to send.
                        bundle = new Bundle();
                        bundle.putInt(context.getString(R.string.intent_key_type), 3);
                        bundle.putInt(context.getString(R.string.intent_key), stockType);
                        IntentUtils.startActivityForResultWithBundle(context, SelectGoodsActivity.class, bundle, 888);
                    }
                }
                break;
            case R.id.tv_save:
                // Validation writes the row inputs into the models that submitStock reads;
                // skipping it would submit the values last stored.
                if (validateInputs()) {
                    submitStock();
                }
                break;
            case R.id.rl_remake:
                if (!ClickUtils.isFastDoubleClick()) {
                    focusEditText(this, remarkEdit);
                }
                break;
            case R.id.tv_look:
                if (!ClickUtils.isFastDoubleClick()) {
                    bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_data), stockCountId);
                    IntentUtils.startActivityWithBundle(context, StockContrastInventoryActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 提交盘点
     */
    private void submitStock() {
        remark = remarkEdit.getText().toString().trim();
        if (goodsList != null && goodsList.size() > 0) {
            submitList.clear();
            // Null models are skipped, so submitList can be shorter than goodsList. Numbers become
            // strings by concatenation, e.g. a float 12 becomes "12.0".
            for (int i = 0; i < goodsList.size(); i++) {
                StockGoodsListActModel goodsModel = goodsList.get(i);
                if (goodsModel != null) {
                    StockSubmitModel submitModel = new StockSubmitModel();
                    submitModel.setGoods_id(goodsModel.getGoods_id() + "");
                    submitModel.setNumbers(goodsModel.getStock_numbers() + "");
                    submitModel.setPrice(goodsModel.getPurchase_price() + "");
                    submitList.add(submitModel);
                }
            }
            if (submitList != null && submitList.size() > 0) {
                // An empty id is treated the same as null, so the sheet is created rather than
                // updated.
                if (!TextUtils.isEmpty(stockCountId)) {
                    updateStock();
                } else {
                    addStock();
                }
            } else {
                ToastUtils.showToast("请添加商品");
            }
        } else {
            ToastUtils.showToast("请添加商品");
        }
    }

    private void addStock() {
        RequestApi.addStockCount(context, remark, submitList, new RequestCallback<BaseActModel>() {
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
                // Add and update post the same event name; add then closes the screen.
                EventUtils.postEvent(EventUtils.createEvent("stock_begin_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorModel) {
                hideLoading();
            }
        });
    }

    private void updateStock() {
        RequestApi.updateStockCount(context, stockCountId, remark, submitList, new RequestCallback<BaseActModel>() {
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
                EventUtils.postEvent(EventUtils.createEvent("stock_begin_add_success"));
                // Reloads the sheet so the screen shows the server's saved values and the label
                // counts it returns.
                loadStockDetail();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorModel) {
                hideLoading();
            }
        });
    }

    /**
     * 按编辑状态刷新界面，并清除所有勾选
     */
    private void refreshEditMode() {
        // Select mode 1 is set only while editing and 0 otherwise.
        if (isEditing) {
            editButton.setText("取消编辑");
            selectAllCheckBox.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            goodsAdapter.setSelectMode(1);
        } else {
            editButton.setText("编辑");
            selectAllCheckBox.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            goodsAdapter.setSelectMode(0);
        }
        // Every mode change unchecks all rows so a later delete cannot act on old selections; the
        // select-all box itself is not reset here.
        List<StockGoodsListActModel> orderGoodsList = goodsAdapter.getData();
        if (orderGoodsList != null && orderGoodsList.size() > 0) {
            for (int i = 0; i < orderGoodsList.size(); i++) {
                orderGoodsList.get(i).setChecked(false);
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 读取列表中输入的价格和盘点数量写回商品，盘点数量为空时提示并返回 false
     *
     * @return 所有商品都填写了盘点数量时为 true
     */
    private boolean validateInputs() {
        boolean flag = true;
        double totalMoney = 0;
        double totalNums = 0;
        // Row views are looked up by goodsList index, which relies on the adapter holding
        // goodsList in the same order.
        for (int i = 0; i < goodsList.size(); i++) {
            // A row scrolled off screen gets a freshly built view, so its fields show what the
            // adapter binds from the model rather than any unsaved typing.
            View itemView = getItemView(i, goodsListView);
            EditText moneyTxt = (EditText) itemView.findViewById(R.id.et_money);//入库价
            EditText numberTxt = (EditText) itemView.findViewById(R.id.et_number);//入库数量
            String moneyStr = moneyTxt.getText().toString().trim();
            String numberStr = numberTxt.getText().toString().trim();
            // A row whose price or count does not parse keeps its previous model values and fails
            // validation.
            try {
                // E.g. price "3.5" and count "10" store 3.5 and 10. With an empty price and count
                // "10", parseFloat throws and the catch reports the bad input.
                float moneyFloat = Float.parseFloat(moneyStr);
                float numberFloat = Float.parseFloat(numberStr);
                goodsList.get(i).setPurchase_price(moneyFloat);
                goodsList.get(i).setStock_numbers(numberFloat);
                totalNums += numberFloat;
                totalMoney += numberFloat * moneyFloat;
            } catch (Exception e) {
                // An empty count is not reported here; the check below gives it its own message.
                if (!TextUtils.isEmpty(numberStr)) {
                    ToastUtils.showToast("请输入正确的入库价和盘点数量");
                    flag = false;
                    break;
                }
            }
            // Refreshes the list inside the loop so the rows rebind to the model values just
            // stored.
            goodsAdapter.notifyDataSetChanged();

            if (TextUtils.isEmpty(numberStr)) {
                ToastUtils.showToast("请输入盘点数量");
                flag = false;
                break;
            }
        }
        // The loop stops at the first bad row; earlier rows have already been written back.
        return flag;
    }

    /**
     * Returns the on-screen child for a visible position, else a view newly built by the adapter.
     * E.g. first=4 with 6 children gives last=9; position 7 maps to child 3, and position 12 is
     * built with a null convertView.
     */
    public View getItemView(int position, ListView listView) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getChildCount() + first - 1;
        if (position >= first && position <= last) {
            return listView.getChildAt(position - first);
        } else {
            return listView.getAdapter().getView(position, null, listView);
        }
    }

    /**
     * 返回商品数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 is the request code sent from rl_add, and 666 is the result code checked for
        // returned goods.
        if (requestCode == 888 && resultCode == 666) {
            if (data != null) {
                try {
                    // Each result appends one model without checking goodsList for an existing
                    // entry. A missing extra casts to null, and that null is appended.
                    StockGoodsListActModel goodsModel = (StockGoodsListActModel) data.getSerializableExtra("bean");
                    // Defaults to 0 when the picker sends no total.
                    int totalData = data.getIntExtra("totalData", 0);

                    goodsList.add(goodsModel);
                    moneyText.setText("已盘商品种类：" + goodsList.size());
                    goodsNumText.setText("库存商品种类：" + totalData);
                    bottomLayout.setVisibility(View.VISIBLE);
                    goodsAdapter.clear();
                    goodsAdapter.addAll(goodsList);
                } catch (Exception e) {
                    // A cast failure hides the bottom bar; goodsList keeps its earlier items.
                    bottomLayout.setVisibility(View.GONE);
                }

                // Keeps the current edit mode and clears checks; with no goods the edit button
                // shows the marker text again.
                if (goodsList != null && goodsList.size() > 0) {
                    refreshEditMode();
                } else {
                    editButton.setText("选择商品");
                    selectAllCheckBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
