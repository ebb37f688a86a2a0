/*
 * Builds a goods loss record, either new or loaded from the server for viewing and editing,
 * depending on whether an id arrived in the intent extras. goodsList holds the record's rows. It
 * is filled by the detail request and by items returned from SelectGoodsActivity, and it is pruned
 * by the delete action. After each such change the adapter is refilled from it. The rows' price
 * and quantity EditTexts are the editing surface, and syncInputs copies them back into goodsList
 * before the picker opens or before saving. submitForm then turns goodsList into StockSubmitModel
 * entries and sends either an update or an add request, depending on lossId.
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
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.InventoryLossDetailActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.model.StockSubmitModel;
import com.garreria.zjrnewapp.supplier.adapter.AddInventoryLossAdapter;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新建或查看报损单
 */

public class AddInventoryLossActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private RelativeLayout orderNumberLayout;
    private RelativeLayout timeLayout;
    private TextView orderNumberText;
    private TextView dateText;
    private EditText remarkEdit;
    private TextView editButton;
    private TextView deleteButton;
    private CheckBox selectAllCheckBox;
    private RelativeLayout addLayout;
    private CustomListView goodsListView;
    private RelativeLayout bottomLayout;
    private TextView totalNumberText;
    private TextView totalMoneyText;
    private TextView saveButton;

    /**
     * Built in initTimePicker. Its selection is written into date as a yyyy-MM-dd string, and date
     * is also set from a loaded record; submitForm refuses to send while date is empty.
     */
    private TimePickerView timePicker;
    private String date, remark;

    /**
     * Toggled by the tv_edit click. refreshEditMode reads it to show or hide the row checkboxes
     * and the delete button, and passes 1 or 0 to the adapter.
     */
    private boolean editMode;

    /**
     * Read from the extras and passed unchanged to SelectGoodsActivity on every launch.
     */
    private int sourceType;
    /**
     * When non-null, initData loads an existing record and shows the order number row; submitForm
     * sends an update instead of an add while it is non-empty.
     */
    private String lossId;

    /**
     * Rebuilt from goodsList on every submitForm call and handed to the add or update request.
     */
    List<StockSubmitModel> submitList = new ArrayList<>();
    /**
     * Master list of rows. The adapter does not share edits with it automatically: it is refilled
     * with clear then addAll after each load, delete or pick.
     */
    List<StockGoodsListActModel> goodsList = new ArrayList<>();
    private AddInventoryLossAdapter goodsAdapter;

    @Override
    protected void initParams() {
        // Without extras both fields keep their defaults, so lossId stays null and the screen
        // opens as a new record with sourceType 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lossId = bundle.getString(context.getString(R.string.intent_key_id));
            sourceType = bundle.getInt(context.getString(R.string.intent_key));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_add_inventory_loss;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        orderNumberLayout = (RelativeLayout) findViewById(R.id.rl_order_number);
        timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        dateText = (TextView) findViewById(R.id.tv_time);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        editButton = (TextView) findViewById(R.id.tv_edit);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        selectAllCheckBox = (CheckBox) findViewById(R.id.ck_select_all);
        addLayout = (RelativeLayout) findViewById(R.id.rl_add);
        goodsListView = (CustomListView) findViewById(R.id.listview);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        totalNumberText = (TextView) findViewById(R.id.tv_num);
        totalMoneyText = (TextView) findViewById(R.id.tv_money);
        saveButton = (TextView) findViewById(R.id.tv_save);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // Both the date row and its text open the picker; onClick dispatches every registered view
        // by id.
        timeLayout.setOnClickListener(this);
        dateText.setOnClickListener(this);

        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // The adapter is created here and filled from goodsList. The callbacks below keep the
        // totals, the unit of each row and the select-all box in step with what the user does in
        // the rows.
        goodsAdapter = new AddInventoryLossAdapter(context);
        goodsAdapter.addAll(goodsList);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new AddInventoryLossAdapter.AddInventoryLossListener() {
            @Override
            public void onAmountEdited(int position) {
                // Totals are recomputed from the text currently in each row's EditTexts, not from
                // the models, and the recount is skipped when ClickUtils reports a fast repeat.
                if (!ClickUtils.isFastDoubleClick()) {
                    float money = 0;
                    double number = 0;
                    //循环遍历listview
                    for (int i = 0; i < goodsList.size(); i++) {
                        //获取到每个item
                        View view = getItemView(i, goodsListView);
                        EditText moneyEdit = (EditText) view.findViewById(R.id.et_money);
                        EditText numberEdit = (EditText) view.findViewById(R.id.et_number);
                        String strMoney = moneyEdit.getText().toString().trim();
                        String strNumber = numberEdit.getText().toString().trim();
                        // A row whose price or quantity does not parse, including an empty one,
                        // adds nothing. For example, a row with 2.5 and 4 plus a row with an empty
                        // quantity gives money 10 and number 4.0, since number is a double.
                        try {
                            float temp_money = Float.parseFloat(strMoney);
                            float temp_number = Float.parseFloat(strNumber);
                            number += temp_number;
                            money += temp_money * temp_number;
                        } catch (Exception e) {
                        }
                    }

                    totalMoneyText.setText("报损总金额：" + PriceUtils.formatPrice(money));
                    totalNumberText.setText("报损总数量：" + number);
                }
            }

            @Override
            public void onItemEdited(View v, int parentPosition, int position, String numberRatio) {
                // Stores the chosen ratio as the unit id of the row at parentPosition, then
                // redraws so the row shows it.
                goodsList.get(parentPosition).setUnit_id(numberRatio);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChecked(int position) {
                // The box ends up checked only if every non-null row is checked; null rows are
                // ignored, and an empty or null list leaves the box as it was.
                boolean isAllChecked = true;
                List<StockGoodsListActModel> goodsBeanList = goodsAdapter.getData();
                if (goodsBeanList != null && goodsBeanList.size() > 0) {
                    for (int i = 0; i < goodsBeanList.size(); i++) {
                        StockGoodsListActModel bean = goodsBeanList.get(i);
                        if (bean != null) {
                            isAllChecked = isAllChecked && bean.isChecked();
                        }
                    }

                    selectAllCheckBox.setChecked(isAllChecked);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The picker is prepared in both modes, so the date can be changed on an existing record
        // too.
        initTimePicker();

        if (lossId != null) {
            titleView.setTitle("报损单");
            orderNumberLayout.setVisibility(android.view.View.VISIBLE);
            loadLossDetail();
        } else {
            titleView.setTitle("新建报损单");
            orderNumberLayout.setVisibility(android.view.View.GONE);
        }
    }


    private void loadLossDetail() {
        // The loading indicator is shown on start. It is hidden in onSuccess, in onError and again
        // in onFinish.
        RequestApi.getInventoryLossDetail(context, lossId, new RequestCallback<InventoryLossDetailActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(InventoryLossDetailActModel response) {
                hideLoading();
                if (response != null) {
                    // Setting date here as well as the label lets submitForm pass its date check
                    // without the user picking a date again.
                    date = response.getDate();
                    dateText.setText(response.getDate());
                    orderNumberText.setText(response.getLo_sn());
                    remarkEdit.setText(response.getRemark());
                    totalMoneyText.setText("报损总金额：" + PriceUtils.formatPrice(response.getTotal_price()));
                    totalNumberText.setText("报损总数量：" + response.getTotal_numbers());

                    // If the response has no list, goodsList and the adapter keep their previous
                    // contents.
                    List<StockGoodsListActModel> list = response.getMap();
                    if (list != null) {
                        goodsList.clear();
                        goodsList.addAll(list);

                        goodsAdapter.clear();
                        goodsAdapter.addAll(goodsList);
                    }
                }


                // With rows, the bottom totals bar is shown and the current edit mode is applied.
                // Otherwise the edit label becomes the empty-list marker text, which the tv_edit
                // click treats as nothing to edit.
                if (goodsList != null && goodsList.size() > 0) {
                    bottomLayout.setVisibility(android.view.View.VISIBLE);
                    refreshEditMode();
                } else {
                    editButton.setText("选择商品");
                    selectAllCheckBox.setVisibility(android.view.View.GONE);
                    deleteButton.setVisibility(android.view.View.GONE);
                    bottomLayout.setVisibility(android.view.View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable InventoryLossDetailActModel errorResponse) {
                hideLoading();
            }
        });
    }


    private void initTimePicker() {
        // Date-only picker: the chosen Date is formatted with a four-digit year and two-digit
        // month and day, then stored and displayed.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTitle("选择日期");
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                AddInventoryLossActivity.this.date = format.format(date);
                dateText.setText(AddInventoryLossActivity.this.date);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_supplier_name:
            case R.id.tv_supplier_name:
                IntentUtils.startActivityForResult(context, SupplierListTwoActivity.class, 888);
                break;
            case R.id.rl_time:
            case R.id.tv_time:
                timePicker.show();
                break;
            case R.id.tv_edit:
                // Edit mode toggles only while the label is not the empty-list marker set by the
                // load, delete and pick paths.
                if (!"选择商品".equals(editButton.getText().toString().trim())) {
                    editMode = !editMode;
                    refreshEditMode();
                }
                break;
            case R.id.tv_delete:
                // Checked rows are taken from the adapter's data and removed from goodsList by
                // object identity; the adapter is then rebuilt from what remains.
                List<StockGoodsListActModel> goodsBeanList = goodsAdapter.getData();
                if (goodsBeanList != null && goodsBeanList.size() > 0) {
                    for (int i = 0; i < goodsBeanList.size(); i++) {
                        StockGoodsListActModel bean = goodsBeanList.get(i);
                        if (bean != null && bean.isChecked()) {
                            goodsList.remove(bean);
                        }
                    }
                }

                goodsAdapter.clear();
                goodsAdapter.addAll(goodsList);

                // Once the last row is gone, the screen returns to its empty state, and select-all
                // is unchecked so it does not carry over to rows added later.
                if (goodsList != null && goodsList.size() <= 0) {
                    editButton.setText("选择商品");
                    selectAllCheckBox.setChecked(false);
                    selectAllCheckBox.setVisibility(android.view.View.GONE);
                    deleteButton.setVisibility(android.view.View.GONE);
                    bottomLayout.setVisibility(android.view.View.GONE);
                }
                break;
            case R.id.ck_select_all:
                // The box's new state is copied to every row, then the list is redrawn so each row
                // checkbox matches.
                List<StockGoodsListActModel> goodsBeanList2 = goodsAdapter.getData();
                if (goodsBeanList2 != null && goodsBeanList2.size() > 0) {
                    for (int i = 0; i < goodsBeanList2.size(); i++) {
                        goodsBeanList2.get(i).setChecked(selectAllCheckBox.isChecked());
                    }
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_add:
                // When rows exist, syncInputs first saves the typed prices and quantities into
                // goodsList, so the adapter refill after a pick keeps them. If any row is invalid
                // the picker does not open. With no rows the picker opens directly. Both launches
                // pass type 2 and sourceType with request code 888, which onActivityResult checks.
                if (!ClickUtils.isFastDoubleClick()) {
                    if (goodsList != null && goodsList.size() > 0) {
                        if (syncInputs()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(context.getString(R.string.intent_key_type), 2);
                            bundle.putInt(context.getString(R.string.intent_key), sourceType);
                            IntentUtils.startActivityForResultWithBundle(context, SelectGoodsActivity.class, bundle, 888);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(context.getString(R.string.intent_key_type), 2);
                        bundle.putInt(context.getString(R.string.intent_key), sourceType);
                        IntentUtils.startActivityForResultWithBundle(context, SelectGoodsActivity.class, bundle, 888);
                    }
                }
                break;
            case R.id.tv_save:
                // Saving first pulls the row inputs into goodsList; submitForm reads only the
                // models.
                if (syncInputs()) {
                    submitForm();
                }
                break;
        }
    }


    private void submitForm() {
        // The remark is read at submit time, so edits made up to the save click are sent.
        remark = remarkEdit.getText().toString().trim();

        if (TextUtils.isEmpty(date)) {
            ToastUtils.showToast("请选择日期");
            return;
        }

        if (goodsList == null || goodsList.size() <= 0) {
            ToastUtils.showToast("请添加商品");
            return;
        }


        // Each non-null row becomes a StockSubmitModel holding goods id, loss quantity and
        // purchase price as strings built by concatenation with "".
        submitList.clear();
        for (int i = 0; i < goodsList.size(); i++) {
            StockGoodsListActModel bean = goodsList.get(i);
            if (bean != null) {
                StockSubmitModel model = new StockSubmitModel();
                model.setGoods_id(bean.getGoods_id() + "");
                model.setNumbers(bean.getLoss_numbers() + "");
                model.setPrice(bean.getPurchase_price() + "");
                submitList.add(model);
            }
        }

        // This second check catches a goodsList made only of null entries, which passes the size
        // check above but yields no entries.
        if (submitList == null || submitList.size() <= 0) {
            ToastUtils.showToast("请添加商品");
            return;
        }

        if (!TextUtils.isEmpty(lossId)) {    //编辑
            updateLossRecord();

        } else {
            addLossRecord();    //新建
        }
    }


    private void addLossRecord() {
        // On success an event named stock_begin_add_success is posted and the screen closes. On
        // error only the loading indicator is hidden, so the form stays filled for another try.
        RequestApi.addInventoryLoss(context, remark, date, submitList, new RequestCallback<BaseActModel>() {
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

                EventUtils.postEvent(EventUtils.createEvent("stock_begin_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResponse) {
                hideLoading();
            }
        });
    }


    private void updateLossRecord() {
        // Same flow as addLossRecord with lossId added; it posts the same event name, so listeners
        // receive one event for both add and update.
        RequestApi.updateInventoryLoss(context, lossId, remark, date, submitList, new RequestCallback<BaseActModel>() {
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

                EventUtils.postEvent(EventUtils.createEvent("stock_begin_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResponse) {
                hideLoading();
            }
        });
    }


    /**
     * Besides applying editMode to the label, the select-all box, the delete button and the
     * adapter, every row is unchecked, so switching modes never leaves an earlier selection
     * pending deletion.
     */
    private void refreshEditMode() {
        if (editMode) {
            editButton.setText("取消编辑");
            selectAllCheckBox.setVisibility(android.view.View.VISIBLE);
            deleteButton.setVisibility(android.view.View.VISIBLE);
            goodsAdapter.setEditMode(1);
        } else {
            editButton.setText("编辑");
            selectAllCheckBox.setVisibility(android.view.View.GONE);
            deleteButton.setVisibility(android.view.View.GONE);
            goodsAdapter.setEditMode(0);
        }

        List<StockGoodsListActModel> goodsBeanList = goodsAdapter.getData();
        if (goodsBeanList != null && goodsBeanList.size() > 0) {
            for (int i = 0; i < goodsBeanList.size(); i++) {
                goodsBeanList.get(i).setChecked(false);
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Copies each row's typed price and quantity back into goodsList and refreshes the totals. It
     * returns false, and blocks saving or adding, as soon as a row has an empty quantity or a
     * value that cannot be read.
     */
    private boolean syncInputs() {
        // Totals count only rows whose price and quantity both parse, and they are written to the
        // labels only if the whole loop completes.
        double number = 0;
        double money = 0;
        //循环遍历listview
        for (int i = 0; i < goodsList.size(); i++) {
            //获取到每个item
            View view = getItemView(i, goodsListView);
            EditText moneyEdit = (EditText) view.findViewById(R.id.et_money);
            EditText numberEdit = (EditText) view.findViewById(R.id.et_number);
            String strMoney = moneyEdit.getText().toString().trim();
            String strNumber = numberEdit.getText().toString().trim();

            // Both fields must parse. A row with a quantity whose values cannot be read stops the
            // sync with a message; an empty quantity is reported by the check below.
            try {
                float temp_money = Float.parseFloat(strMoney);
                float temp_number = Float.parseFloat(strNumber);
                goodsList.get(i).setPurchase_price(temp_money);
                goodsList.get(i).setLoss_numbers(temp_number);
                number += temp_number;
                money += (temp_money * temp_number);
            } catch (Exception e) {
                // Case trace: an empty price with a filled quantity fails to parse and shows the
                // price-and-quantity message here. A filled price with an empty quantity also
                // fails, but falls through to the quantity message below.
                if (!TextUtils.isEmpty(strNumber)) {
                    ToastUtils.showToast("请输入正确的价格和数量");
                    return false;
                }
            }
            // Runs once per row, so the list is redrawn after each row is copied into its model.
            goodsAdapter.notifyDataSetChanged();

            if (TextUtils.isEmpty(strNumber)) {
                ToastUtils.showToast("请输入报损数量");
                return false;
            }
        }

        totalNumberText.setText("报损总数量：" + number);
        totalMoneyText.setText("报损总金额：" + PriceUtils.formatPrice(money));
        return true;
    }

    public View getItemView(int position, ListView listView) {
        // Maps a list position to a child index. For example, with first visible position 3 and
        // five children, positions 3 to 7 are on screen; position 5 becomes child 2, and position
        // 9 gets a new view from the adapter built without a recycled view.
        int firstListItemPosition = listView.getFirstVisiblePosition();
        int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        //这里如果position如果小于firstListItemPosition或者大于lastListItemPosition
        //listView.getChildAt(position - firstListItemPosition)就会报
        //android.widget.ViewGroup android.widget.AdapterView.getChildAt(int)’ on a null object reference的错误
        //所以这里需要做一个判断，如果在可见的item范围内调用原来的方法
        if (position < firstListItemPosition || position > lastListItemPosition) {
            return listView.getAdapter().getView(position, null, listView);
        } else {
            final int childIndex = position - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 888 combined with result 666 is handled. The picked item arrives as
        // the Serializable extra "bean" and is appended to goodsList.
        if (requestCode == 888 && resultCode == 666) {
            if (data != null) {
                try {
                    StockGoodsListActModel bean = (StockGoodsListActModel) data.getSerializableExtra("bean");
                    goodsList.add(bean);

                    // Totals are recomputed from the model values of all rows. For example, rows
                    // priced 2 with quantity 3 and priced 10 with quantity 1 give number 4.0 and
                    // money 16.0.
                    double schemeRule = 0;
                    double totalPrice = 0;
                    for (int i = 0; i < goodsList.size(); i++) {
                        schemeRule += goodsList.get(i).getLoss_numbers();
                        totalPrice += (goodsList.get(i).getPurchase_price() * goodsList.get(i).getLoss_numbers());
                    }

                    totalMoneyText.setText("报损总金额：" + totalPrice);
                    totalNumberText.setText("报损总数量：" + schemeRule);

                    bottomLayout.setVisibility(android.view.View.VISIBLE);
                    goodsAdapter.clear();
                    goodsAdapter.addAll(goodsList);
                } catch (Exception e) {
                    // Any exception in the block, such as a failed cast of the extra, hides the
                    // totals bar; goodsList keeps whatever it held when the exception occurred.
                    bottomLayout.setVisibility(android.view.View.GONE);
                }

                // The edit controls then follow whether any rows remain, in the same way as after
                // a load or a delete.
                if (goodsList != null && goodsList.size() > 0) {
                    refreshEditMode();
                } else {
                    editButton.setText("选择商品");
                    selectAllCheckBox.setVisibility(android.view.View.GONE);
                    deleteButton.setVisibility(android.view.View.GONE);
                }
            }
        }
    }
}
