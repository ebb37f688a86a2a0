/*
 * Loads one supplier order by id and shows its number, status, times, totals, consignee, remarks
 * and goods. The order's is_weiquan and status values decide which status text and action buttons
 * appear. The ship, agree-refund and intervention buttons each open a confirm dialog and then send
 * their request. On success, all three post "refresh_order_list" and call loadOrderDetail again,
 * so the same rendering code redraws the updated order. Request failures leave the views as they
 * were.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.SupplierOrderDetailModel;
import com.garreria.zjrnewapp.supplier.adapter.SupplierOrderDetailAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

public class SupplierOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private TextView orderNumberText;
    private TextView stateText;
    private TextView deliveryTimeText;
    private TextView payTimeText;
    private TextView quantityText;
    private TextView moneyText;
    private TextView consigneeText;
    private TextView phoneText;
    private TextView addressText;
    private TextView remarkText;
    private TextView wqRemarkText;
    private TextView shipButton;
    private TextView refundButton;
    private TextView selfDeliveryButton;
    private LinearLayout buttonLayout;

    private CustomListView goodsListView;
    private SupplierOrderDetailAdapter goodsAdapter;
    /**
     * Read from the "order_id" extra and passed to every request on this screen; it stays null if
     * the intent has no extras.
     */
    private String orderId;

    /**
     * Read under a key taken from string resources, and 0 when absent. The value 1 hides the
     * status and all buttons after each load.
     */
    private int orderType;

    @Override
    protected void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("order_id");
            orderType = extras.getInt(context.getString(R.string.intent_key_type));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_supplier_order_detail;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle("订单详情");
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        stateText = (TextView) findViewById(R.id.tv_order_state);
        deliveryTimeText = (TextView) findViewById(R.id.tv_delivery_time);
        payTimeText = (TextView) findViewById(R.id.tv_pay_time);
        quantityText = (TextView) findViewById(R.id.tv_num);
        moneyText = (TextView) findViewById(R.id.tv_money);
        consigneeText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        addressText = (TextView) findViewById(R.id.tv_address);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        wqRemarkText = (TextView) findViewById(R.id.tv_wq_remark);
        shipButton = (TextView) findViewById(R.id.tv1);
        refundButton = (TextView) findViewById(R.id.tv2);
        selfDeliveryButton = (TextView) findViewById(R.id.tv3);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_right);

        goodsListView = (CustomListView) findViewById(R.id.listView);
        goodsAdapter = new SupplierOrderDetailAdapter(context);
        goodsListView.setAdapter(goodsAdapter);
    }

    @Override
    protected void initListener() {
        shipButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);
        selfDeliveryButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadOrderDetail();
    }

    /**
     * Runs once from initData and again after every successful action. Its onSuccess redraws all
     * order fields, so it is the single place where the screen's state is set.
     */
    private void loadOrderDetail() {
        RequestApi.getOrderInfo(context, orderId, new RequestCallback<SupplierOrderDetailModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(SupplierOrderDetailModel model) {
                // Nothing is drawn when the model or its order_info is missing, so the screen
                // keeps whatever it showed before.
                if (model != null && model.getOrder_info() != null) {
                    SupplierOrderDetailModel.OrderInfoBean order_info = model.getOrder_info();
                    orderNumberText.setText("订单号:" + order_info.getOrder_sn());
                    // The branches set visibility explicitly because this code runs again after
                    // each action and must overwrite the layout of the previous load. When
                    // is_weiquan is "1", the ship button is hidden but buttonLayout is shown.
                    // Statuses 7, 8 and 9 get their own labels, and any other status reads as
                    // 维权订单.
                    if ("1".equals(order_info.getIs_weiquan())) {
                        shipButton.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.VISIBLE);
                        stateText.setVisibility(View.VISIBLE);
                        if ("7".equals(order_info.getStatus())) {
                            stateText.setText("商家同意退款");
                        } else if ("8".equals(order_info.getStatus())) {
                            stateText.setText("示例平台同意退款");
                        } else if ("9".equals(order_info.getStatus())) {
                            stateText.setText("拒绝退款");
                        } else {
                            stateText.setText("维权订单");
                        }
                    } else if ("2".equals(order_info.getIs_weiquan())) {
                        shipButton.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.GONE);
                        stateText.setVisibility(View.VISIBLE);
                        if ("7".equals(order_info.getStatus())) {
                            stateText.setText("商家同意退款");
                        } else if ("8".equals(order_info.getStatus())) {
                            stateText.setText("示例平台同意退款");
                        } else if ("9".equals(order_info.getStatus())) {
                            stateText.setText("拒绝退款");
                        } else {
                            stateText.setText("维权订单");
                        }
                    } else if ("3".equals(order_info.getIs_weiquan())) {//只展示订单状态
                        shipButton.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.GONE);
                        stateText.setVisibility(View.VISIBLE);
                        if ("0".equals(order_info.getStatus())) { //待付款
                            stateText.setText("待支付");
                        } else if ("2".equals(order_info.getStatus())) {//已发货
                            stateText.setText("已发货");
                        } else if ("4".equals(order_info.getStatus())) {//已收货（完成）
                            stateText.setText("已完成");
                        } else if ("5".equals(order_info.getStatus())) {//已取消
                            stateText.setText("已取消");
                        } else if ("7".equals(order_info.getStatus())) {//维权成功（商家同意退款）
                            stateText.setText("商家同意退款");
                        } else if ("8".equals(order_info.getStatus())) {//维权成功
                            stateText.setText("示例平台同意退款");
                        } else if ("9".equals(order_info.getStatus())) {//拒绝退款
                            stateText.setText("拒绝退款");
                        }
                    } else if ("0".equals(order_info.getIs_weiquan()) || TextUtils.isEmpty(order_info.getIs_weiquan())) {
                        if ("1".equals(order_info.getStatus())) {//待发货
                            shipButton.setVisibility(View.VISIBLE);
                            buttonLayout.setVisibility(View.GONE);
                            stateText.setVisibility(View.VISIBLE);
                            stateText.setText("待发货");
                        } else {//其他状态隐藏操作按钮
                            shipButton.setVisibility(View.GONE);
                            buttonLayout.setVisibility(View.GONE);
                            stateText.setVisibility(View.VISIBLE);
                            if ("0".equals(order_info.getStatus())) { //待付款
                                stateText.setText("待支付");
                            } else if ("2".equals(order_info.getStatus())) {//已发货
                                stateText.setText("已发货");
                            } else if ("4".equals(order_info.getStatus())) {//已收货（完成）
                                stateText.setText("已完成");
                            } else if ("5".equals(order_info.getStatus())) {//已取消
                                stateText.setText("已取消");
                            } else if ("7".equals(order_info.getStatus())) {//维权成功（商家同意退款）
                                stateText.setText("已退款");
                            } else if ("8".equals(order_info.getStatus())) {//维权成功
                                stateText.setText("已退款");
                            } else if ("9".equals(order_info.getStatus())) {//拒绝退款
                                stateText.setText("拒绝退款");
                            }
                        }
                    } else {
                        // Any is_weiquan value other than empty, 0, 1, 2 or 3 shows 已处理 and hides
                        // buttonLayout.
                        stateText.setVisibility(View.VISIBLE);
                        buttonLayout.setVisibility(View.GONE);
                        stateText.setText("已处理");
                    }

                    //类型为1时隐藏订单状态和操作按钮
                    if (orderType == 1) {
                        // This runs after the branches, so it overrides whatever they chose,
                        // hiding the status and all action controls for orderType 1.
                        stateText.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.GONE);
                        shipButton.setVisibility(View.GONE);
                    }

                    deliveryTimeText.setText("配送时间：" + order_info.getDelivery_time());
                    payTimeText.setText("下单时间：" + order_info.getCreatetime());
                    // The total goes through PriceUtils.formatPrice, while the goods count and
                    // times are shown exactly as received.
                    moneyText.setText("合计：" + PriceUtils.formatPrice(order_info.getOrder_money()));
                    quantityText.setText("数量：" + order_info.getTotal_goods());
                    consigneeText.setText(order_info.getConsignee_name());
                    phoneText.setText("手机：" + order_info.getMobile());
                    // City, area and street are joined with no separator between them.
                    addressText.setText("地址：" + order_info.getCity_name() + order_info.getArea_name() + order_info.getAddress());
                    remarkText.setText("备注：" + order_info.getRemark());
                    if (!TextUtils.isEmpty(order_info.getWq_remark())) {
                        wqRemarkText.setText("维权描述：" + order_info.getWq_remark());
                    } else {
                        // The empty case clears the text so a reload does not keep a remark from
                        // the previous load.
                        wqRemarkText.setText("");
                    }

                    // A null goods list keeps the previous rows; otherwise the rows are replaced.
                    if (order_info.getGoods_list() != null) {
                        goodsAdapter.clear();
                        goodsAdapter.addAll(order_info.getGoods_list());
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SupplierOrderDetailModel model) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:  //发货  确定发货标识
                // Each action is gated by the fast-double-click check and a confirm dialog before
                // any request goes out.
                if (!ClickUtils.isFastDoubleClick()) {
                    DialogUtils.showConfirmDialog(context, "", "确定该订单发货了吗?",
                          "", null, "", new AppDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(AppDialog dialog) {
                                    // Sends status "2", the same value that loadOrderDetail labels
                                    // as 已发货.
                                    shipOrder(orderId, "2");
                                }
                            });
                }
                break;
            case R.id.tv2: //同意退款
                if (!ClickUtils.isFastDoubleClick()) {
                    DialogUtils.showConfirmDialog(context, "", "确定同意退款吗?",
                            "", null, "", new AppDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(AppDialog dialog) {
                                    refundOrder(orderId);
                                }
                            });
                }
                break;
            case R.id.tv3: //申请介入
                if (!ClickUtils.isFastDoubleClick()) {
                    DialogUtils.showConfirmDialog(context, "", "确定需要示例平台介入吗?",
                            "", null, "", new AppDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(AppDialog dialog) {
                                    applyPersonalDelivery(orderId);
                                }
                            });
                }
                break;
        }
    }

    /**
     * On success, posts the list-refresh event so order lists elsewhere update, then reloads this
     * screen so the buttons match the new status.
     */
    private void shipOrder(String orderId, String status) {
        RequestApi.editOrderStatus(context, orderId, status, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                EventUtils.postEvent(EventUtils.createEvent("refresh_order_list"));
                loadOrderDetail();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {

            }
        });
    }

    /**
     * Success follows the same post-then-reload path as shipOrder, and failures are ignored.
     */
    private void refundOrder(String orderId) {
        RequestApi.agreeRefund(context, orderId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                EventUtils.postEvent(EventUtils.createEvent("refresh_order_list"));
                loadOrderDetail();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {

            }
        });
    }

    /**
     * Sends the request through RequestApi.applyIntervention. Success posts the same refresh event
     * and reloads the detail.
     */
    private void applyPersonalDelivery(String orderId) {
        RequestApi.applyIntervention(context, orderId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel model) {
                EventUtils.postEvent(EventUtils.createEvent("refresh_order_list"));
                loadOrderDetail();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel model) {

            }
        });
    }
}
