/*
 * Lets the user create a sales outbound order from a chosen customer order, or edit an existing
 * one, then sends the quantity of each item to the server. An id in the launching intent switches
 * to edit mode: the order detail is loaded and the order picker is disabled. Without an id, the
 * user picks an order on a screen that returns a result, and that order's goods fill the list.
 * goodsList is the shared state: loadOrderDetail or onActivityResult fill it, the adapter shows
 * it, checkNumbers copies the typed quantities into it, and submitOrder turns it into
 * submitModels. Both the add and the update request post the same event on success and close the
 * screen.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.garreria.zjrnewapp.model.OrderOutBoundDetailActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.model.StockOrderListActModel;
import com.garreria.zjrnewapp.model.StockSubmitModel;
import com.garreria.zjrnewapp.supplier.adapter.StockGoodsOutAdapter;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 销售出库单修改／添加界面
 */

public class AddOrderOutBoundActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private RelativeLayout rlOrderNumber;
    private TextView tvOrderNumber;
    private EditText etRemark;
    private CustomListView customListView;
    private RelativeLayout bottomLayout;
    private TextView tvDeliveryTime;
    private TextView tvOrderTime;
    private TextView tvInfo;
    private TextView tvTotalNum;
    private TextView tvTotalMoney;

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvTotalOrderNum;
    private TextView tvModifyNum;
    private TextView tvSave;

    /**
     * Set only from the intent extras; a non-null value means edit mode everywhere below.
     */
    private String orderId;
    /**
     * Filled in onActivityResult from the picked order and sent by addStockOrder. It stays 0 in
     * edit mode, where it is not used.
     */
    private int stockOrderId;
    private String remark;

    private StockGoodsOutAdapter adapter;
    /**
     * Rebuilt from scratch on each submitOrder call, so repeated saves never carry old rows.
     */
    List<StockSubmitModel> submitModels = new ArrayList<>();
    /**
     * The data the screen works on. The adapter is refilled from it after each load, and
     * submission reads quantities from it, not from the views.
     */
    List<StockGoodsListActModel> goodsList = new ArrayList<>();

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extras or this key are absent, orderId stays null and the screen runs in
            // create mode.
            orderId = bundle.getString(context.getString(R.string.intent_key_id));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_order_out_bound;
    }

    @Override
    protected void initView() {
        titleView= (TitleView) findViewById(R.id.title_view);
        rlOrderNumber = (RelativeLayout) findViewById(R.id.rl_order_number);
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        etRemark = (EditText) findViewById(R.id.et_remark);
        customListView = (CustomListView) findViewById(R.id.listview);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        tvDeliveryTime = (TextView) findViewById(R.id.tv_time);
        tvOrderTime = (TextView) findViewById(R.id.tv_time2);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvTotalNum = (TextView) findViewById(R.id.tv_total_num);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvTotalOrderNum = (TextView) findViewById(R.id.tv_num);
        tvModifyNum = (TextView) findViewById(R.id.tv_money);
        tvSave = (TextView) findViewById(R.id.tv_save);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        rlOrderNumber.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // The adapter is created here with goodsList, which is still empty; rows appear only after
        // a load calls clear and addAll again.
        adapter = new StockGoodsOutAdapter(context);
        adapter.addAll(goodsList);
        customListView.setAdapter(adapter);
        adapter.setListener(new StockGoodsOutAdapter.OutNumberListener(){
            @Override
            public void onItemEdited(View view, int parentPosition, int position, String value) {

            }

            @Override
            public void onNumberChanged(int position) {
                // The debounce means a change that arrives right after another one is ignored, so
                // the label can lag until the next change.
                if(!ClickUtils.isFastDoubleClick()) {
                    float total = 0f;
                    for (int i = 0; i < goodsList.size(); i++) {
                        // getItemViewAt returns the row on screen when it is visible, so this
                        // reads the user's current input for visible rows.
                        View itemView = getItemViewAt(i, customListView);
                        EditText etNumber = (EditText) itemView.findViewById(R.id.et_number);
                        String input = etNumber.getText().toString().trim();
                        try {
                            float num = Float.parseFloat(input);
                            total += num;
                        } catch (Exception e) {
                        }
                    }
                    tvModifyNum.setText("改单后数量：" + total);
                }
            }

            @Override
            public void onSelectChanged(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        // In edit mode the order cannot be re-picked, because the goods come from the existing
        // outbound order.
        if (orderId != null) {
            rlOrderNumber.setClickable(false);
            titleView.setTitle("销售出库单");
            tvInfo.setVisibility(View.GONE);
            loadOrderDetail();
        } else {
            titleView.setTitle("新建销售出库单");
        }
    }

    private void loadOrderDetail() {
        RequestApi.getOrderOutboundDetail(context, orderId, new RequestCallback<OrderOutBoundDetailActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(OrderOutBoundDetailActModel t) {
                // onFinish also hides the loading view; hiding it again here has no further
                // effect.
                hideLoading();
                if (t != null) {
                    tvDeliveryTime.setText("配送时间：" + t.getDelivery_time());
                    tvOrderTime.setText("下单时间：" + t.getCreatetime());
                    tvOrderNumber.setText(t.getOb_sn());
                    etRemark.setText(t.getRemark());
                    tvAddress.setText("地址：" + t.getConsignee_address());
                    tvName.setText("客户：" + t.getConsignee_name());
                    tvPhone.setText("手机：" + t.getConsignee_mobile());
                    tvTotalMoney.setText("合计：" + PriceUtils.formatPrice(t.getPay_money()));
                    tvTotalNum.setText("数量：" + t.getOrder_numbers());
                    tvModifyNum.setText("改单后数量：" + t.getModify_numbers());
                    tvTotalOrderNum.setText("订单总数量：" + t.getOrder_numbers());
                    bottomLayout.setVisibility(View.VISIBLE);
                    List<StockGoodsListActModel> list = t.getMap();
                    // A null goods list leaves the current rows untouched instead of clearing
                    // them.
                    if (list != null) {
                        goodsList.clear();
                        goodsList.addAll(list);
                        adapter.clear();
                        adapter.addAll(goodsList);
                    }
                }
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable OrderOutBoundDetailActModel t) {
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // checkNumbers must run first: it copies the typed quantities into goodsList,
                // which submitOrder then reads.
                boolean ok = checkNumbers();
                if (ok) {
                    submitOrder();
                }
                break;
            case R.id.rl_order_number:
                if (!ClickUtils.isFastDoubleClick()) {
                    //跳转到选择订单界面
                    Bundle bundle = new Bundle();
                    // Request code 888 must match the check in onActivityResult, or the picked
                    // order is ignored.
                    bundle.putInt(context.getString(R.string.intent_key_type), 2);
                    IntentUtils.startActivityForResultWithBundle(context, SelectOrdersActivity.class, bundle, 888);
                }
                break;
        }
    }

    private void submitOrder() {
        remark = etRemark.getText().toString().trim();

        // In create mode goodsList is empty until an order is picked, so saving before that only
        // shows the toast.
        if (goodsList != null && goodsList.size() > 0) {
            submitModels.clear();
            //构造提交信息
            for (int i = 0; i < goodsList.size(); i++) {
                StockGoodsListActModel model = goodsList.get(i);
                if (model != null) {
                    StockSubmitModel submitModel = new StockSubmitModel();
                    // The branch picks which id the server receives: detail_id for rows of an
                    // existing outbound order, order_goods_id as a string for rows taken from a
                    // picked order.
                    if (orderId != null) {
                        //修改订单商品id
                        submitModel.setDetail_id(model.getDetail_id());
                    } else {
                        submitModel.setOrder_goods_id(model.getOrder_goods_id() + "");
                    }

                    //商品数量
                    submitModel.setNumbers(model.getNumbers());
                    //商品单价
                    submitModel.setPrice(model.getPurchase_price() + "");
                    submitModels.add(submitModel);
                }
            }
            if (submitModels != null && submitModels.size() > 0) {
                // The choice here uses TextUtils.isEmpty, while the id choice above uses a null
                // check; both agree whenever orderId is either null or non-empty.
                if (!TextUtils.isEmpty(orderId)) {
                    updateStockOrder();
                } else {
                    addStockOrder();
                }
            } else {
                ToastUtils.showToast("请添加商品");
            }
        } else {
            ToastUtils.showToast("请添加商品");
        }
    }

    private void addStockOrder() {
        // stockOrderId is converted to a string for the request.
        RequestApi.addOrderOutbound(context, stockOrderId + "", remark, submitModels, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel t) {
                hideLoading();
                // Posts the same event name as updateStockOrder, so any listener refreshes in the
                // same way after an add or an update.
                EventUtils.postEvent(EventUtils.createEvent("stock_begin_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel t) {
                hideLoading();
            }
        });
    }

    private void updateStockOrder() {
        // Sends the existing outbound id instead of stockOrderId, together with the rebuilt
        // submitModels and the remark.
        RequestApi.updateOrderOutbound(context, orderId, remark, submitModels, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel t) {
                hideLoading();
                EventUtils.postEvent(EventUtils.createEvent("stock_begin_add_success"));
                finish();
            }

            @Override
            public void onError(VolleyError volleyError, @Nullable BaseActModel t) {
                hideLoading();
            }
        });
    }

    private boolean checkNumbers() {
        // Returns true only when no row's quantity field is empty. Rows with valid numbers are
        // written back to goodsList as it goes, so rows before the first empty one are already
        // updated when it returns false.
        boolean ok = false;
        double total = 0.00;
        for (int i = 0; i < goodsList.size(); i++) {
            //获取到item视图
            View itemView = getItemViewAt(i, customListView);
            //获取到item界面的数量值
            EditText etNumber = (EditText) itemView.findViewById(R.id.et_number);
            String input = etNumber.getText().toString().trim();
            try {
                // Text that is not numeric, such as "abc", fails to parse and leaves the old
                // quantity in goodsList. It still counts as valid here because the text is not
                // empty.
                float num = Float.parseFloat(input);
                goodsList.get(i).setNumbers(num + "");
                total += num;
            } catch (Exception e) {
            }
            // Refreshes the list after each write-back so the rows show the normalized values.
            adapter.notifyDataSetChanged();
            // This check comes after the parse, so an empty field stops the loop only after the
            // earlier rows have been processed.
            if (TextUtils.isEmpty(input)) {
                ok = false;
                ToastUtils.showToast("请输入修改数量");
                return false;
            }
        }
        ok = true;
        return ok;
    }

    /**
     * 传入position，获取item的view
     *
     * @param position
     * @param listView
     * @return
     */
    public View getItemViewAt(int position, ListView listView) {
        // Rows on screen are the ListView's children, indexed from the first visible position.
        // With first visible 3 and 5 children, the last visible position is 7; position 5 maps to
        // getChildAt(2).
        final int firstVisiblePosition = listView.getFirstVisiblePosition();
        final int lastVisiblePosition = listView.getChildCount() + firstVisiblePosition - 1;
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            return listView.getChildAt(position - firstVisiblePosition);
        } else {
            // An off-screen row, such as position 9 in that example, has no child view, so a new
            // view is built by the adapter instead. Its EditText holds the adapter's data, not
            // text the user typed while it was visible.
            return listView.getAdapter().getView(position, null, listView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the picker's request code 888 together with result code 666, which the
        // picker must set when it returns an order.
        if (requestCode == 888
                && resultCode == 666
                && data != null) {
            try {
                // The list is cleared before the cast, so a bad result that throws below leaves
                // goodsList empty.
                goodsList.clear();
                StockOrderListActModel model = (StockOrderListActModel) data
                        .getSerializableExtra("bean");
                // Kept so that addStockOrder can reference the picked order.
                stockOrderId = model.getOrder_id();
                // A null goods list from the picked order throws here; the catch below swallows
                // it, so the screen shows no message.
                goodsList.addAll(model.getMap());
                tvDeliveryTime.setText("配送时间：" + model.getDelivery_time());
                tvOrderTime.setText("下单时间：" + model.getCreatetime());
                tvOrderNumber.setText(model.getOrder_sn());
                tvAddress.setText("地址：" + model.getConsignee_address());
                tvName.setText("客户：" + model.getConsignee_name());
                tvPhone.setText("手机：" + model.getConsignee_mobile());
                tvTotalMoney.setText("合计：" + PriceUtils.formatPrice(model.getPay_money()));
                tvTotalNum.setText("数量：" + model.getOrder_numbers());
                tvModifyNum.setText("改单后数量：" + model.getModify_numbers());
                tvTotalOrderNum.setText("订单总数量：" + model.getOrder_numbers());
                bottomLayout.setVisibility(View.VISIBLE);
                adapter.clear();
                adapter.addAll(goodsList);
                if (goodsList != null && goodsList.size() > 0) {
                    // tvInfo stays visible when the picked order has no goods.
                    tvInfo.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }
}
