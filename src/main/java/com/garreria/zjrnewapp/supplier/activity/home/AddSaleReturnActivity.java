/*
 * Screen for creating a new sales return document or editing an existing one. initParams reads an
 * optional document id and a source type from the intent; initData sets up the date picker and,
 * when an id is present, loads the document and fills the header fields and goods rows. Choosing a
 * sales order through a result activity replaces the goods with that order's goods. goodsList
 * holds the rows and is re-added to the adapter after each structural change. Saving first copies
 * each row's typed quantity into its model, then builds submit models and sends an add or an
 * update request depending on whether an id was given.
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
import com.garreria.zjrnewapp.model.SaleReturnDetailActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.model.StockOrderListActModel;
import com.garreria.zjrnewapp.model.StockSubmitModel;
import com.garreria.zjrnewapp.supplier.adapter.SaleReturnAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新建/编辑退货单
 */

public class AddSaleReturnActivity extends BaseActivity implements View.OnClickListener {

  private TitleView titleView;
  private RelativeLayout orderNumLayout, timeLayout;
  private TextView timeText, editButton, deleteButton, totalNumText, specText, saveButton;
    private EditText remarkEdit;
    private CheckBox selectAllCheckBox;
  /**
   * Only read from the intent and passed on to the order selection screen.
   */
  private int sourceType;
  /**
   * Set from the loaded document or the chosen order and sent with add and update; stays 0 if
   * neither has happened.
   */
  private int orderId;
  private String remark;
  private String saleReturnId;
  private SaleReturnAdapter goodsAdapter;
  /**
   * Flipped by the edit button; refreshEditMode reads it to switch the adapter between select mode
   * 1 and normal mode 0.
   */
  private boolean isEditMode;
  private TextView orderNumText;
  /**
   * Either the server's date string or a picker value in yyyy-MM-dd form; submit refuses to send
   * while it is empty.
   */
  private String date;
    private RelativeLayout topLayout, bottomLayout;
    private CustomListView listView;
  private TimePickerView timePicker;
  /**
   * Rebuilt from goodsList on every save and passed to whichever request runs.
   */
  List<StockSubmitModel> submitList = new ArrayList<>();
  List<StockGoodsListActModel> goodsList = new ArrayList<>();

  @Override
  protected void initParams() {
    // Without extras saleReturnId stays null, and initData then treats the screen as a new
    // document.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      saleReturnId = bundle.getString(context.getString(R.string.intent_key_id));
      sourceType = bundle.getInt(context.getString(R.string.intent_key));
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_add_sale_return;
  }

  @Override
  protected void initView() {
    titleView = (TitleView) findViewById(R.id.title_view);
      orderNumLayout = (RelativeLayout) findViewById(R.id.rl_order_number); // 选择销售订单
    topLayout = (RelativeLayout) findViewById(R.id.rl_top_layout);
    timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
      orderNumText = (TextView) findViewById(R.id.tv_order_number); // 销售订单号
      timeText = (TextView) findViewById(R.id.tv_time); // 日期
      remarkEdit = (EditText) findViewById(R.id.et_remark); // 备注
      editButton = (TextView) findViewById(R.id.tv_edit); // 编辑按钮
      deleteButton = (TextView) findViewById(R.id.tv_delete); // 删除按钮
      selectAllCheckBox = (CheckBox) findViewById(R.id.ck_select_all); // 全选复选框
      listView = (CustomListView) findViewById(R.id.listview);
    bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
    totalNumText = (TextView) findViewById(R.id.tv_num);
    specText = (TextView) findViewById(R.id.tv_spec);
    saveButton = (TextView) findViewById(R.id.tv_save);
    titleView.setLeftBtnImg(R.mipmap.return_white);
    titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
  }

  @Override
  protected void initListener() {
    orderNumLayout.setOnClickListener(this);
    timeLayout.setOnClickListener(this);
      timeText.setOnClickListener(this);
      editButton.setOnClickListener(this);
      deleteButton.setOnClickListener(this);
      selectAllCheckBox.setOnClickListener(this);
      saveButton.setOnClickListener(this);

    // 销售退货商品列表
    goodsAdapter = new SaleReturnAdapter(context);
    // goodsList is still empty here; rows arrive later from the detail load or the order
    // selection.
    goodsAdapter.addAll(goodsList);
    listView.setAdapter(goodsAdapter);
    goodsAdapter.setListener(new SaleReturnAdapter.SaleReturnListener() {
      // 退货总数量改变
      @Override
      public void onNumberChanged(int position) {
        // The total is summed from the text in each row's EditText rather than from the models,
        // because typed quantities reach the models only on save. Empty or unparsable text counts
        // as 0, so rows reading "2", "" and "1.5" give 3.5. A call inside the fast double click
        // window leaves the total unchanged.
        if (!ClickUtils.isFastDoubleClick()) {
          float num = 0;
          for (int i = 0; i < goodsList.size(); i++) {
                      // Rows scrolled out of sight are produced by the adapter's getView, not
                      // taken from the screen.
                      View itemView = getListItemView(i, listView);
                      EditText updateText = (EditText) itemView.findViewById(R.id.et_number);
                      String updateString = updateText.getText().toString().trim();
            float updateNum = 0;
            try {
              updateNum = Float.parseFloat(updateString);
            } catch (Exception e) {
            }
            num = num + updateNum;
          }

          totalNumText.setText("退货总数量：" + num);
        }

      }

      // 单位改变
      @Override
      public void onItemEdited(View view, int position, int type, String result) {
        // The result string is stored as the unit id; the view and type arguments are not used.
        goodsList.get(position).setUnit_id(result);
        goodsAdapter.notifyDataSetChanged();
      }

      // 选中的item改变
      @Override
      public void onSelectChanged(int type) {
        // The select-all box ends up checked only if every non-null row is checked; null rows are
        // skipped, and an empty list leaves the box as it was.
        List<StockGoodsListActModel> selectGoodList = goodsAdapter.getData();
        if (selectGoodList != null && selectGoodList.size() > 0) {
                  boolean isChecked = true;
                  for (int i = 0; i < selectGoodList.size(); i++) {
                      StockGoodsListActModel selectCountBean = selectGoodList.get(i);
                      if (selectCountBean != null) {
                          isChecked = isChecked && selectCountBean.isChecked();
                      }
                  }
              selectAllCheckBox.setChecked(isChecked);
        }
      }
    });
  }

  @Override
  protected void initData() {
    initTimePicker();

      // The title and whether anything is loaded depend only on whether an id came with the
      // intent.
      if (saleReturnId != null) {
          titleView.setTitle("退货单");
          loadSaleReturnDetail();
      } else {
          titleView.setTitle("新建退货单");
      }
  }

  /**
   * 获取退货单详情
   */
  private void loadSaleReturnDetail() {
    RequestApi.getSaleReturnDetail(context, saleReturnId, new RequestCallback<SaleReturnDetailActModel>() {
      @Override
      public void onStart() {
        showLoading();
      }

      @Override
      public void onFinish() {
        hideLoading();
      }

      @Override
          public void onSuccess(SaleReturnDetailActModel result) {
        hideLoading();
        if (null != result) {
          // The loaded date and order are kept in their fields, so saving without picking new
          // ones sends them back unchanged.
          date = result.getDate();
          orderId = result.getOrder_id();
          timeText.setText(result.getDate());
          orderNumText.setText(result.getOrder_sn());
          remarkEdit.setText(result.getRemark());
                  totalNumText.setText("退货总数量：" + result.getTotal_numbers());
                  specText.setText("商品条目：" + result.getGoods_kind());
                  // When the response has no goods list, the rows already held are kept.
                  List<StockGoodsListActModel> goodsList2 = result.getMap();
                  if (goodsList2 != null) {
            goodsList.clear();
            goodsList.addAll(goodsList2);
            goodsAdapter.clear();
            goodsAdapter.addAll(goodsList);
          }
        }

        // With rows, both layouts are shown and the current edit mode is applied; without rows the
        // edit button gets the "选择商品" label, which onClick treats as the state where edit mode
        // cannot be toggled.
        if (goodsList != null && goodsList.size() > 0) {
          bottomLayout.setVisibility(View.VISIBLE);
          topLayout.setVisibility(View.VISIBLE);
          refreshEditMode();
        } else {
                  editButton.setText("选择商品");
                  selectAllCheckBox.setVisibility(View.GONE);
                  deleteButton.setVisibility(View.GONE);
          bottomLayout.setVisibility(View.GONE);
          topLayout.setVisibility(View.GONE);
        }
      }

      @Override
      public void onError(VolleyError error, @Nullable SaleReturnDetailActModel result) {
        // Errors only hide the loader; no message is shown and the fields keep their previous
        // values.
        hideLoading();
      }
    });
  }

  // 选择时间
  private void initTimePicker() {
    timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
    timePicker.setTitle("选择日期");
    timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date) {
        // The pattern zero-pads month and day, giving the same form that submit sends.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        AddSaleReturnActivity.this.date = format.format(date);
        timeText.setText(AddSaleReturnActivity.this.date);
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_time:
      case R.id.tv_time:
        timePicker.show();
        break;
      // 编辑
      case R.id.tv_edit:
          String editText = editButton.getText().toString().trim();
          // The button's label doubles as a state flag: while it reads "选择商品" there are no rows
          // and the toggle is ignored, so changing that label text elsewhere breaks this check.
          if (!"选择商品".equals(editText)) {
              isEditMode = !isEditMode;
              refreshEditMode();
          }
          break;
      // 删除选中商品
      case R.id.tv_delete:
          List<StockGoodsListActModel> selectGoodList = goodsAdapter.getData();
          if (selectGoodList != null && selectGoodList.size() > 0) {
              // Checked rows are found in the adapter's data and removed from goodsList with
              // List.remove, which matches by equals.
              for (int i = 0; i < selectGoodList.size(); i++) {
                  StockGoodsListActModel selectGood = selectGoodList.get(i);
                  if (selectGood != null && selectGood.isChecked()) {
                      goodsList.remove(selectGood);
                  }
              }
          }
          // The adapter is refilled from goodsList so the list shows only the rows that remain.
          goodsAdapter.clear();
          goodsAdapter.addAll(goodsList);
          // Once the last row is gone the label goes back to "选择商品" and the selection controls and
          // bottom bar are hidden; the top layout stays visible.
          if (goodsList != null && goodsList.size() <= 0) {
              editButton.setText("选择商品");
              selectAllCheckBox.setChecked(false);
              selectAllCheckBox.setVisibility(View.GONE);
              deleteButton.setVisibility(View.GONE);
              bottomLayout.setVisibility(View.GONE);
          }
          specText.setText("商品条目：" + goodsList.size());

          break;
      // 全选
      case R.id.ck_select_all:
          List<StockGoodsListActModel> updateGoodList = goodsAdapter.getData();
          if (updateGoodList != null && updateGoodList.size() > 0) {
              for (int i = 0; i < updateGoodList.size(); i++) {
                  StockGoodsListActModel updateGood = updateGoodList.get(i);
                  // The click has already flipped the box, so every row takes its new state.
                  updateGood.setChecked(selectAllCheckBox.isChecked());
              }
          }
          goodsAdapter.notifyDataSetChanged();
          break;
      // 保存
      case R.id.tv_save:
          // Validation runs first because it writes each row's typed quantity into its model, and
          // submit builds the request from those model values.
          boolean isValidate = validateLossNumbers();
          if (isValidate) {
              submit();
          }
          break;
      // 选择销售订单
      case R.id.rl_order_number:
      case R.id.tv_order_number:
          if (!ClickUtils.isFastDoubleClick()) {
              Bundle bundle = new Bundle();
              bundle.putInt(context.getString(R.string.intent_key_type), 0);
              bundle.putInt(context.getString(R.string.intent_key), sourceType);
              // The chosen order comes back in onActivityResult under request code 888.
              IntentUtils.startActivityForResultWithBundle(context, SelectOrdersActivity.class, bundle, 888);
          }
          break;
    }
  }

  /**
   * The date is checked before the goods, so with neither set only the date prompt appears. Each
   * non-null row becomes a StockSubmitModel whose fields are strings built with + "", so a
   * quantity of 2.0f is sent as "2.0". A non-empty saleReturnId sends an update, otherwise a new
   * document is added.
   */
  private void submit() {
      remark = remarkEdit.getText().toString().trim();
      // 日期
      if (TextUtils.isEmpty(date)) {
          ToastUtils.showToast("请选择日期");
      } else if (goodsList != null && goodsList.size() > 0) {
          submitList.clear();
          StockSubmitModel submit;
          for (int i = 0; i < goodsList.size(); i++) {
              StockGoodsListActModel goods = goodsList.get(i);
              if (goods != null) {
                  submit = new StockSubmitModel();
                  submit.setOrder_goods_id(goods.getOrder_goods_id() + "");
                  submit.setNumbers(goods.getLoss_numbers() + "");
                  submit.setPrice(goods.getPurchase_price() + "");
                  submitList.add(submit);
              }
          }
          if (submitList != null && submitList.size() > 0) {
              if (!TextUtils.isEmpty(saleReturnId)) {
                  editSaleReturn();
              } else {
                  addSaleReturn();
              }
          } else {
              ToastUtils.showToast("请添加商品");
          }
      } else {
          ToastUtils.showToast("请添加商品");
      }
  }

  // 新建单据
  private void addSaleReturn() {
    // On success an event named "stock_begin_add_success" is posted and the screen closes; on
    // error only the loader is hidden, so the entered data stays for another attempt.
    RequestApi.addSaleReturn(context, orderId, remark, date, submitList, new RequestCallback<BaseActModel>() {
      @Override
      public void onStart() {
        showLoading();
      }

      @Override
      public void onFinish() {
        hideLoading();
      }

      @Override
      public void onSuccess(BaseActModel result) {
        hideLoading();
        EventUtils.postEvent(EventUtils.createEvent("stock_begin_add_success"));
        AddSaleReturnActivity.this.finish();
      }

      @Override
      public void onError(VolleyError error, @Nullable BaseActModel result) {
        hideLoading();
      }
    });
  }

  // 编辑单据
  private void editSaleReturn() {
    // Same flow as addSaleReturn, but the existing document's id is sent as well; success posts
    // the same event name.
    RequestApi.updateSaleReturn(context, saleReturnId, orderId, remark, date, submitList, new RequestCallback<BaseActModel>() {
      @Override
      public void onStart() {
        showLoading();
      }

      @Override
      public void onFinish() {
        hideLoading();
      }

      @Override
      public void onSuccess(BaseActModel result) {
        hideLoading();
        EventUtils.postEvent(EventUtils.createEvent("stock_begin_add_success"));
        AddSaleReturnActivity.this.finish();
      }

      @Override
      public void onError(VolleyError error, @Nullable BaseActModel result) {
        hideLoading();
      }
    });
  }

  /**
   * Every row's check is cleared on each call, so entering or leaving edit mode always starts with
   * nothing selected; the select-all box's own checked state is not reset here.
   */
  private void refreshEditMode() {
    if (isEditMode) {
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
      List<StockGoodsListActModel> goodsList = goodsAdapter.getData();
      if (goodsList != null && goodsList.size() > 0) {
          for (int i = 0; i < goodsList.size(); i++) {
              StockGoodsListActModel updateGood = goodsList.get(i);
              updateGood.setChecked(false);
          }
          goodsAdapter.notifyDataSetChanged();
      }
  }

  // 读取各行退货数量，有空值时提示并返回false
  private boolean validateLossNumbers() {
      // Rows are read in order from their EditTexts. A parsable value is stored with
      // setLoss_numbers; non-empty text that fails to parse counts as 0 and leaves the model as it
      // was. The first empty row shows a prompt and returns false, leaving earlier rows already
      // updated and the total unchanged. With rows "1" and "2.5" the total shown is 3.5 and true
      // is returned.
      double num = 0;
      for (int i = 0; i < goodsList.size(); i++) {
          View itemView = getListItemView(i, listView);
          EditText updateText = (EditText) itemView.findViewById(R.id.et_number);
          String updateString = updateText.getText().toString().trim();
          float updateNum = 0;
          try {
              updateNum = Float.parseFloat(updateString);
              goodsList.get(i).setLoss_numbers(updateNum);
          } catch (Exception e) {
          }
          num = num + updateNum;
          // The adapter is notified once per row, before the empty check.
          goodsAdapter.notifyDataSetChanged();
          if (TextUtils.isEmpty(updateString)) {
              ToastUtils.showToast("请输入退货数量");
              return false;
          }
      }
      totalNumText.setText("退货总数量：" + num);

      return true;
  }

    /**
     * 获取ListView Item View，不可见的行由adapter重新生成
     */
    public View getListItemView(int pos, ListView listView){
        // A row on screen is returned as the child at pos minus the first visible position; any
        // other row gets a fresh view from the adapter with no convert view. With first visible 3
        // and 4 children, positions 3 to 6 are on screen, pos 5 returns child 2, and pos 8 is
        // built anew.
        int visiblePos = listView.getFirstVisiblePosition();
        int offsetpos = pos-visiblePos;
        if(pos<visiblePos || pos>(visiblePos+listView.getChildCount()-1)) {
            View converView=listView.getAdapter().getView(pos,null,listView);
            return converView;
        }
        return  listView.getChildAt(offsetpos);
    }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 888 matches the request made in onClick, and 666 is the result code this screen accepts from
    // the selection screen.
    if (requestCode == 888 && resultCode == 666) {
      if (data != null) {
        try {
          // The rows are cleared before the extra is read; if the bean is missing or of another
          // type the exception leaves goodsList empty and the catch hides both layouts, while the
          // adapter keeps its earlier rows.
          goodsList.clear();
            StockOrderListActModel orderBean = (StockOrderListActModel) data.getSerializableExtra("bean");
            orderId = orderBean.getOrder_id();
            goodsList.addAll(orderBean.getMap());
            specText.setText("商品条目：" + goodsList.size());
            // 订单号
            orderNumText.setText(orderBean.getOrder_sn());
            // 退货总数量
            double totalNum = 0;
            // The starting total comes from the loss numbers already present in the order's goods
            // models.
            for (int i = 0; i < goodsList.size(); i++) {
                totalNum = totalNum + goodsList.get(i).getLoss_numbers();
            }
            totalNumText.setText("退货总数量：" + totalNum);
          bottomLayout.setVisibility(View.VISIBLE);
          topLayout.setVisibility(View.VISIBLE);
          goodsAdapter.clear();
          goodsAdapter.addAll(goodsList);
        } catch (Exception e) {
          bottomLayout.setVisibility(View.GONE);
          topLayout.setVisibility(View.GONE);
        }

        // With rows the existing edit mode is reapplied and all checks are cleared; without rows
        // the label again disables the edit toggle.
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
