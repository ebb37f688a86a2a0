/*
 * Lets the user fill in and send a stock receipt for one supplier and date. It either loads an
 * existing receipt, when an id arrives in the intent extras, or starts from an empty goods list.
 * Goods rows come from the goods picker, from the saved receipt or, for type 1, from the
 * date-driven goods list; all of them live in goodsList, and the adapter is refilled from it after
 * each change. Price and quantity are typed into each row, so checkInputs must read the row views
 * back into the models before validateAndBuildSubmit copies the models into submitList. Submission
 * is a pre-check request followed by an add or an update call, chosen by whether inventoryId is
 * set, and success posts an event and closes the screen.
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
import com.garreria.zjrnewapp.model.BeginningInventoryDetailActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.model.StockSubmitModel;
import com.garreria.zjrnewapp.supplier.adapter.StockGoodsInventoryAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the single click listener for every tappable view and dispatches by view id
 * in onClick.
 */
public class AddBeginningInventoryActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private RelativeLayout supplierLayout;
    private RelativeLayout timeLayout;
    private TextView supplierNameText;
    private TextView dateText;
    private TextView editButton;
    private TextView deleteButton;
    private CheckBox selectAllBox;
    private RelativeLayout addLayout;
    private CustomListView goodsListView;
    private StockGoodsInventoryAdapter goodsAdapter;
    private RelativeLayout bottomLayout;
    private TextView moneyText;
    private TextView specText;
    private TextView saveText;
    private TextView auditText;

    /**
     * Sent with every submit call; filled from a loaded receipt or from the supplier picker
     * result, and an empty value blocks submission.
     */
    private String supplierId;
    /**
     * Receipt date as text: the picker writes it in yyyy-MM-dd form, while a loaded receipt writes
     * the server's value as is. It is required before submitting.
     */
    private String inventoryDate;
    /**
     * Whether rows show with checkboxes; the edit button flips it and refreshEditState applies it.
     */
    private boolean editMode;

    private TimePickerView timePicker;
    /**
     * Set to "1" by save and "2" by submit-for-audit just before validation, then passed unchanged
     * to the pre-check, add and update requests.
     */
    private String submitType;

    /**
     * When null, no detail is loaded and submission creates a new receipt instead of updating one.
     */
    private String inventoryId;
    /**
     * Values 0 and 1 pick the title, and 1 also makes each date pick reload the goods list. It is
     * sent with the detail, add and update requests and forwarded to the goods picker.
     */
    private int inventoryType;

    /**
     * Rebuilt from goodsList on every validateAndBuildSubmit, so it only holds what the last save
     * or audit attempt produced.
     */
    List<StockSubmitModel> submitList = new ArrayList<>();

    /**
     * Working list of receipt rows; the adapter is refilled from it with clear and addAll after
     * each change, and submit data is built from it.
     */
    List<StockGoodsListActModel> goodsList = new ArrayList<>();

    @Override
    protected void initParams() {
        // Missing extras leave inventoryId null and inventoryType 0, which means a new receipt of
        // type 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inventoryId = bundle.getString(context.getString(R.string.intent_key_id));
            inventoryType = bundle.getInt(context.getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_beginning_inventory;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        supplierLayout = (RelativeLayout) findViewById(R.id.rl_supplier_name);
        timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
        supplierNameText = (TextView) findViewById(R.id.tv_supplier_name);
        dateText = (TextView) findViewById(R.id.tv_time);
        editButton = (TextView) findViewById(R.id.tv_edit);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        selectAllBox = (CheckBox) findViewById(R.id.ck_select_all);
        addLayout = (RelativeLayout) findViewById(R.id.rl_add);
        goodsListView = (CustomListView) findViewById(R.id.listview);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        moneyText = (TextView) findViewById(R.id.tv_money);
        specText = (TextView) findViewById(R.id.tv_spec);
        saveText = (TextView) findViewById(R.id.tv_save);
        auditText = (TextView) findViewById(R.id.tv_audit);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),
                getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        supplierLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        supplierNameText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        saveText.setOnClickListener(this);
        auditText.setOnClickListener(this);

        // The adapter is filled from goodsList here and refilled from it after every later change
        // to that list.
        goodsAdapter = new StockGoodsInventoryAdapter(context);
        goodsAdapter.addAll(goodsList);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new StockGoodsInventoryAdapter.OnStockActionListener() {
            @Override
            public void onItemCheckChanged(int position) {
                // A change that arrives inside the fast-double-click window is ignored, and the
                // total is not recomputed for it.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Rebuilds the total from what is typed in each row view, not from the models; for
                // example, rows of 2.5 × 4 and 3 × 1 give 13.0. A row whose price or quantity is
                // empty or not a number adds nothing, and no model is updated here.
                float total = 0f;
                for (int i = 0; i < goodsList.size(); i++) {
                    View v = getItemView(i, goodsListView);
                    EditText moneyEditText = (EditText) v.findViewById(R.id.et_money);
                    EditText numberEditText = (EditText) v.findViewById(R.id.et_number);
                    String priceValue = moneyEditText.getText().toString().trim();
                    String numberValue = numberEditText.getText().toString().trim();
                    try {
                        float price = Float.parseFloat(priceValue);
                        float number = Float.parseFloat(numberValue);
                        total += price * number;
                    } catch (Exception e) {
                    }
                }
                moneyText.setText("汇总金额：" + PriceUtils.formatPrice(total));
            }

            @Override
            public void onUnitSelected(View view, int pos, int position, String unitId) {
                // pos indexes goodsList; the chosen unit is stored on the model so
                // validateAndBuildSubmit sends it instead of the first listed unit.
                goodsList.get(pos).setUnit_id(unitId);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClicked(int pos) {
                List<StockGoodsListActModel> list = goodsAdapter.getData();
                // Select-all becomes checked only when every non-null row is checked. Null rows
                // are skipped, and an empty or null list leaves the box as it is.
                if (list != null && list.size() > 0) {
                    boolean isAllChecked = true;
                    for (int i = 0; i < list.size(); i++) {
                        StockGoodsListActModel bean = list.get(i);
                        if (bean != null) {
                            isAllChecked = isAllChecked && bean.isChecked();
                        }

                    }
                    selectAllBox.setChecked(isAllChecked);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Types other than 0 and 1 leave the title unset.
        if (inventoryType == 0) {
            titleView.setTitle("期初入库单");
        } else if (inventoryType == 1) {
            titleView.setTitle("采购入库单");
        }
        // The picker must exist before any tap on the date views, since onClick calls show on it
        // directly.
        initTimePicker();
        // Only an existing receipt is fetched; a new one starts with no rows, supplier or date.
        if (inventoryId != null) {
            loadInventoryDetail();
        }
    }

    /**
     * 异步请求 盘点单详细
     */
    private void loadInventoryDetail() {
        RequestApi.getInventoryOrderDetail(context, inventoryType, inventoryId, new RequestCallback<BeginningInventoryDetailActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BeginningInventoryDetailActModel beRes) {
                hideLoading();
                if (beRes != null) {
                    // Header fields, total and item count come straight from the server response;
                    // the total is not recomputed from the rows here.
                    inventoryDate = beRes.getDate();
                    dateText.setText(beRes.getDate());
                    supplierId = beRes.getProvider_id();
                    supplierNameText.setText(beRes.getProvider_name());
                    moneyText.setText("汇总金额：" + PriceUtils.formatPrice(beRes.getSummary_money()));
                    specText.setText("商品条目：" + beRes.getGoods_kind());
                    List<StockGoodsListActModel> list = beRes.getMap();
                    // A null goods list keeps the current rows; otherwise both goodsList and the
                    // adapter contents are replaced.
                    if (list != null) {
                        goodsList.clear();
                        goodsList.addAll(list);
                        goodsAdapter.clear();
                        goodsAdapter.addAll(goodsList);
                    }
                }
                // With rows present, the bottom bar shows and refreshEditState clears check flags.
                // With none, the edit button gets the placeholder label that onClick checks before
                // toggling, and the bulk controls are hidden.
                if (goodsList != null && goodsList.size() > 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    refreshEditState();
                } else {
                    editButton.setText("选择商品");
                    selectAllBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BeginningInventoryDetailActModel beRes) {
                hideLoading();
            }
        });
    }

    private void initTimePicker() {
        // Year-month-day picker; the listener below is the only place a picked date enters the
        // screen.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTitle("选择日期");
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The yyyy-MM-dd text is what is later sent to the server as inventoryDate.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                inventoryDate = format.format(date);
                dateText.setText(inventoryDate);

                // 采购入库单 选中日期 需更新商品列表 商品价格
                if(inventoryType == 1){
                    // When the server returns a list, the reload replaces all current rows, so
                    // goods added earlier are dropped when a type 1 receipt's date changes.
                    loadGoodsList();
                }
            }
        });
    }

    /**
     * 采购入库 获取商品价格列表
     */
    private void loadGoodsList(){
        RequestApi.getPurchaseOrderGoods(context, inventoryDate, new RequestCallback<StockGoodsListActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(StockGoodsListActModel res) {
                hideLoading();
                if (res != null) {
                    // Rows are replaced only when a list comes back, but in either case the total
                    // shows 0 and the count shows the current number of rows.
                    List<StockGoodsListActModel> list = res.getList();
                    if (list != null) {
                        goodsList.clear();
                        goodsList.addAll(list);
                        goodsAdapter.clear();
                        goodsAdapter.addAll(goodsList);
                    }
                    moneyText.setText("汇总金额：" + PriceUtils.formatPrice(0.0));
                    specText.setText("商品条目：" + goodsList.size());
                }
                if (goodsList != null && goodsList.size() > 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    refreshEditState();
                } else {
                    editButton.setText("选择商品");
                    selectAllBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable StockGoodsListActModel res) {
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the row and its text open the supplier picker with request code 888; its result
            // comes back with result code 66, carrying an id and a name.
            case R.id.rl_supplier_name:
            case R.id.tv_supplier_name:
                // 选择 供应商
                IntentUtils.startActivityForResult(context, SupplierListTwoActivity.class, 888);
                break;

            case R.id.rl_time:
            case R.id.tv_time:
                // 选择日期
                timePicker.show();
                break;

            case R.id.tv_edit:
                // The placeholder label is set whenever the list empties, so the toggle only works
                // once rows exist.
                if (!"选择商品".equals(editButton.getText().toString().trim())) {
                    editMode = !editMode;
                    refreshEditState();
                }
                break;

            case R.id.tv_delete:
                //商品列表中进行删除
                List<StockGoodsListActModel> list = goodsAdapter.getData();
                // Checked rows are removed from goodsList and the adapter is refilled from it.
                // When nothing remains, the screen returns to its empty state with select-all
                // unchecked.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        StockGoodsListActModel bean = list.get(i);
                        if(bean!=null && bean.isChecked()){
                            goodsList.remove(bean);
                        }
                    }
                }
                goodsAdapter.clear();
                goodsAdapter.addAll(goodsList);
                if (goodsList != null && goodsList.size() <= 0) {
                    editButton.setText("选择商品");
                    selectAllBox.setChecked(false);
                    selectAllBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.ck_select_all:
                //全选
                List<StockGoodsListActModel> list2 = goodsAdapter.getData();
                if (list2 != null && list2.size() > 0) {
                    for (int i = 0; i < list2.size(); i++) {
                        // Every row takes the box's new state, so one tap checks or unchecks the
                        // whole list.
                        list2.get(i).setChecked(selectAllBox.isChecked());
                    }
                }
                goodsAdapter.notifyDataSetChanged();
                break;

            // With rows already present, checkInputs must pass first, so that typed prices and
            // quantities are written into the models before leaving; an empty list goes straight
            // to the picker. Both launches send type key 0 and the receipt type, and a chosen
            // goods row returns with result code 666.
            case R.id.rl_add:
                //去 选择商品
                if (!ClickUtils.isFastDoubleClick()) {
                    if (goodsList != null && goodsList.size() > 0) {
                        if (checkInputs()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(context.getString(R.string.intent_key_type), 0);
                            bundle.putInt(context.getString(R.string.intent_key), inventoryType);
                            IntentUtils.startActivityForResultWithBundle(context, SelectGoodsActivity.class, bundle, 888);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(context.getString(R.string.intent_key_type), 0);
                        bundle.putInt(context.getString(R.string.intent_key), inventoryType);
                        IntentUtils.startActivityForResultWithBundle(context, SelectGoodsActivity.class, bundle, 888);
                    }
                }
                break;

            // Save and audit differ only in submitType. Both run checkInputs first because
            // validateAndBuildSubmit reads prices and quantities from the models, and checkInputs
            // fills those from the row views.
            case R.id.tv_save:
                //保存
                submitType = "1";
                if (checkInputs()) {
                    validateAndBuildSubmit();
                }
                break;
            case R.id.tv_audit:
                //提交审核
                submitType = "2";
                if (checkInputs()) {
                    validateAndBuildSubmit();
                }
                break;
        }
    }

    /**
     * 验证商品列表、构建提交到 服务端的数据、然后提交
     */
    private void validateAndBuildSubmit() {
        // Supplier, then date, then at least one non-null row are required, in that order, and
        // each missing one stops with its own toast.
        if (TextUtils.isEmpty(supplierId)) {
            ToastUtils.showToast("请选择供应商");
            return;
        }
        if (TextUtils.isEmpty(inventoryDate)) {
            ToastUtils.showToast("请选择日期");
            return;
        }
        if (goodsList != null && goodsList.size() > 0) {
            submitList.clear();
            for (int i = 0; i < goodsList.size(); i++) {
                StockGoodsListActModel model = goodsList.get(i);
                if (model != null) {
                    StockSubmitModel submit = new StockSubmitModel();
                    // Goods id, quantity and price are turned into strings by concatenation with
                    // an empty string.
                    submit.setGoods_id(model.getGoods_id() + "");
                    submit.setNumbers(model.getPurchase_numbers() + "");
                    submit.setPrice(model.getPurchase_price() + "");
                    // With no unit chosen for an item, the first entry of its unit list is sent.
                    // If that list is null or empty, no unit is set.
                    if (TextUtils.isEmpty(model.getUnit_id())) {
                        if (model.getUnit_arr() != null && model.getUnit_arr().size() > 0) {
                            submit.setUnit_id(model.getUnit_arr().get(0).getUnit_id());
                        }
                    } else {
                        submit.setUnit_id(model.getUnit_id());
                    }
                    submitList.add(submit);
                }
            }
            // Null rows are skipped, so a list holding only nulls still ends with the add-goods
            // toast.
            if (submitList != null && submitList.size() > 0) {
                //提交
                submitToServer();
            } else {
                ToastUtils.showToast("请添加商品");
            }
        } else {
            ToastUtils.showToast("请添加商品");
        }
    }

    /**
     * 先提交预校验，通过或经确认后再 新增/修改 单据
     */
    private void submitToServer() {
        // The pre-check gets the supplier, submit type, date and rows. On success it goes straight
        // to the update or add call, picked by whether inventoryId is set.
        RequestApi.checkPurchasePrice(context, supplierId, submitType, inventoryDate, submitList, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                hideLoading();
                if (!TextUtils.isEmpty(inventoryId)) {
                    submitEditedInventory(); // 修改盘点单
                } else {
                    submitNewInventory(); // 新增盘点单
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel res) {
                hideLoading();
                // An error with response code 10000 shows a confirm dialog carrying the server's
                // message, and confirming proceeds with the same update-or-add choice. Any other
                // code only toasts the message, and a null body shows nothing.
                if (res != null) {
                    if (res.getCode() == 10000) {
                        DialogUtils.showConfirmDialog(context, "",
                                res.getMsg(), "",
                                null, "",
                                new AppDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(AppDialog dialog) {
                                        if (!TextUtils.isEmpty(inventoryId)) {
                                            submitEditedInventory(); // 修改盘点单
                                        } else {
                                            submitNewInventory(); // 新增盘点单
                                        }
                                    }
                                });
                    } else {
                        ToastUtils.showToast(res.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 新增/添加 盘点单
     */
    private void submitNewInventory() {
        // Creates the receipt. On success it posts the same event name the update call uses and
        // closes the screen; on error the screen stays open with its data and shows no message.
        RequestApi.addInventoryOrder(context, inventoryType, supplierId, submitType, inventoryDate, submitList, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                hideLoading();
                EventUtils.postEvent(EventUtils.createEvent("stock_begin_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel res) {
                hideLoading();
            }
        });
    }

    /**
     * 修改 盘点单
     */
    private void submitEditedInventory() {
        // Sends inventoryId along with the same fields as the add call; success posts the same
        // event and closes the screen.
        RequestApi.updateInventoryOrder(context, inventoryType, inventoryId, supplierId, submitType, inventoryDate, submitList, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel baseActModel) {
                hideLoading();
                EventUtils.postEvent(EventUtils.createEvent("stock_begin_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel res) {
                hideLoading();
            }
        });
    }

    private void refreshEditState() {

        // Edit mode shows the select-all box and delete button and puts the adapter in mode 1;
        // otherwise both are hidden and the adapter gets mode 0.
        if (editMode) {
            editButton.setText("取消编辑");
            selectAllBox.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            goodsAdapter.setEditMode(1);
        } else {
            editButton.setText("编辑");
            selectAllBox.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            goodsAdapter.setEditMode(0);
        }
        // Every row's check flag is cleared on each call, so entering or leaving edit mode, or
        // loading rows, never carries over an earlier selection.
        List<StockGoodsListActModel> list = goodsAdapter.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(false);
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 检查 金额 和 数量 
     */
    private boolean checkInputs() {
        // Walks the rows in order, reading price and quantity from each row view. A row that
        // parses gets price, quantity and money = quantity × price written to its model and added
        // to the total; for example, "2.5" and "4" store 10.0.
        double total = 0.0;
        for (int i = 0; i < goodsList.size(); i++) {
            View v = getItemView(i, goodsListView);
            EditText moneyEditText = (EditText) v.findViewById(R.id.et_money);
            EditText numberEditText = (EditText) v.findViewById(R.id.et_number);
            String priceValue = moneyEditText.getText().toString().trim();
            String numberValue = numberEditText.getText().toString().trim();
            try {
                float price = Float.parseFloat(priceValue);
                float number = Float.parseFloat(numberValue);
                goodsList.get(i).setPurchase_price(price);
                goodsList.get(i).setPurchase_numbers(number);
                goodsList.get(i).setMoney(number * price);
                total += (double) (number * price);
            } catch (Exception e) {
            }
            goodsAdapter.notifyDataSetChanged();

            // Emptiness is checked after the parse, so rows before the first empty field already
            // hold their new values when false is returned, and the total text stays unchanged. A
            // non-empty value that fails to parse passes this check and leaves that row's model as
            // it was.
            if (TextUtils.isEmpty(priceValue)) {
                ToastUtils.showToast("请输入采购价");
                return false;
            }
            if (TextUtils.isEmpty(numberValue)) {
                ToastUtils.showToast("请输入采购数量");
                return false;
            }
        }
        // Reached only when every row has both fields filled; it shows the sum of the rows that
        // parsed.
        moneyText.setText("汇总金额：" + PriceUtils.formatPrice(total));

        return true;
    }

    //获取指定位置的View
    public View getItemView(int position, ListView listView) {
        // Visible rows come from the list's children; any other position gets a new row built by
        // the adapter with no recycled view. For example, with first visible position 3 and 5
        // children, last is 7, so position 5 maps to child 2 and position 9 is built fresh.
        int first = listView.getFirstVisiblePosition();
        int last = listView.getChildCount() + first - 1;
        if (position >= first && position <= last) {
            return listView.getChildAt(position - first);
        } else {
            return listView.getAdapter().getView(position, null, listView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers use request code 888, so the result code tells them apart: 666 carries a
        // goods row under "bean", and 66 carries a supplier id and name.
        if (requestCode == 888 && resultCode == 666) {
            if (data != null) {
                try {
                    // 获取 选中的商品
                    StockGoodsListActModel model = (StockGoodsListActModel)
                            data.getSerializableExtra("bean");
                    // Each result adds one row. The total becomes the sum of the stored money of
                    // every row, the new one included, and the count becomes the row count.
                    goodsList.add(model);
                    specText.setText("商品条目：" + goodsList.size());
                    double total = 0;
                    for (int i = 0; i < goodsList.size(); i++) {
                        total += goodsList.get(i).getMoney();
                    }
                    moneyText.setText("汇总金额：" + PriceUtils.formatPrice(total));
                    bottomLayout.setVisibility(View.VISIBLE);
                    goodsAdapter.clear();
                    goodsAdapter.addAll(goodsList);
                } catch (Exception e) {
                    // Any failure in this block, such as a cast error, hides the bottom bar, while
                    // goodsList keeps whatever it already held.
                    bottomLayout.setVisibility(View.GONE);
                }

                // A non-empty list resets edit state; an empty one restores the placeholder label
                // and hides the bulk controls.
                if (goodsList != null && goodsList.size() > 0) {
                    refreshEditState();
                } else {
                    editButton.setText("选择商品");
                    selectAllBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 888 && resultCode == 66 && data != null) {
            //供应商列表
            supplierId = data.getStringExtra("id");
            // The supplier result only updates the id and the shown name; rows and totals are
            // unchanged.
            supplierNameText.setText(data.getStringExtra("name"));
        }
    }
}
