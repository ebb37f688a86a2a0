/*
 * Shows one order's details, fetched from the server by an order id that arrives in the launching
 * Bundle, and offers actions that depend on the order's status and is_weiquan values. start packs
 * the id, initParams reads it back, and initData calls loadOrderDetail, whose success path runs
 * fillOrder and then updateActionButtons. Each action button opens a confirm, input or wheel
 * dialog and then sends one RequestApi call. On success most actions post commend_over, a key
 * onEventReceived answers by reloading, so the buttons are rebuilt from the server's new state.
 * payMoney and orderSn are written by fillOrder and read later by the pay button.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.OrderDetailAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.MakeOrderReslt;
import com.garreria.zjrnewapp.model.SupplierOrderDetailModel;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.wheel.WheelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Read from the launching Bundle under R.string.intent_key_id; it stays null when the intent
     * has no extras, and is passed unchanged to every request and to the goods adapter.
     */
    private String orderId;
    /**
     * Written by fillOrder on each load and read only when the pay button is clicked, so payment
     * uses the most recently loaded amount.
     */
    private double payMoney;
    /**
     * Order number of the last loaded order; the pay listener wraps it in a one-element list.
     */
    private String orderSn;

    private TitleView titleView;
    private ImageView statusImage;//状态图片
    private TextView nameText;//姓名
    private TextView phoneText;//手机
    private TextView addressText;//地址
    private TextView orderNoText;//订单号
    private TextView statusText;//订单状态
    private CustomListView goodsListView;//商品列表
    private TextView noteText;//订单备注
    private TextView createDateText;//下单时间
    private TextView deliveryDateText;//配送时间
    private LinearLayout pricesLayout;//价格明细
    private TextView leftText;//左边文字
    private TextView totalMoneyText;//总共多少钱
    private TextView secondaryButton;//二级按钮
    private TextView primaryButton;//一级按钮

    /**
     * Both branches pass the same Bundle holding the id under R.string.intent_key_id, which
     * initParams reads back; push only chooses IntentUtils.startActivityNewTask over
     * startActivityWithBundle.
     */
    public static void start(Context context,String id,boolean push) {
        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.intent_key_id), id);
        if(push){
            IntentUtils.startActivityNewTask(context,OrderDetailActivity.class,bundle);
        }else{
            IntentUtils.startActivityWithBundle(context,OrderDetailActivity.class,bundle);
        }
    }

    @Override
    protected void initParams() {
        // With no extras orderId remains null and the detail request is sent with a null id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString(getString(R.string.intent_key_id));
        }
    }

    @Override
    public void onEventReceived(String key, Bundle bundle) {
        // commend_over is posted by submitRights, cancelOrder and receiveOrder, so when that event
        // reaches this screen it refetches the order; refresh_order_list is not matched here, so
        // deleteOrder's event causes no reload.
        if("commend_over".equals(key) || "commend_over_fresh_list".equals(key) || "pay_success_to_home_page".equals(key)){
            loadOrderDetail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_detail;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        statusImage = (ImageView) findViewById(R.id.img_type);
        nameText = (TextView) findViewById(R.id.txt_name);
        phoneText = (TextView) findViewById(R.id.txt_phone);
        addressText = (TextView) findViewById(R.id.txt_detail_address);
        orderNoText = (TextView) findViewById(R.id.txt_no);
        statusText = (TextView) findViewById(R.id.txt_status);
        goodsListView = (CustomListView) findViewById(R.id.listview);
        noteText = (TextView) findViewById(R.id.txt_note);
        createDateText = (TextView) findViewById(R.id.txt_create_order_date);
        deliveryDateText = (TextView) findViewById(R.id.txt_send_order_date);
        pricesLayout = (LinearLayout) findViewById(R.id.ll_goods_item_prices);
        leftText = (TextView) findViewById(R.id.txt_left_text);
        totalMoneyText = (TextView) findViewById(R.id.txt_total_money);
        secondaryButton = (TextView) findViewById(R.id.txt_two);
        primaryButton = (TextView) findViewById(R.id.txt_one);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
    }

    @Override
    protected void initData() {
        // First fetch of the order; later fetches come only from onEventReceived.
        loadOrderDetail();
    }

    /**
     * Shows loading on start and hides it on finish, success and error. A failed request, a null
     * result or a null order_info leaves every view as it was, so after a reload the screen keeps
     * the previous order's data.
     */
    private void loadOrderDetail(){
        RequestApi.getOrderInfo(context, orderId, new RequestCallback<SupplierOrderDetailModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(SupplierOrderDetailModel result) {
                hideLoading();
                if(result != null && result.getOrder_info() != null){
                    fillOrder(result.getOrder_info());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SupplierOrderDetailModel errorResult) {
                hideLoading();
            }
        });
    }

    private void fillOrder(SupplierOrderDetailModel.OrderInfoBean orderInfoBean){
        // Name, phone and address are filled only when getAddress is non-null; otherwise those
        // views keep their layout or earlier text.
        if(orderInfoBean.getAddress() != null){
            nameText.setText(orderInfoBean.getConsignee_name());
            phoneText.setText(orderInfoBean.getMobile());
            // The four parts are joined with no separator, so province A, city B, area C and
            // address D show as ABCD.
            addressText.setText(orderInfoBean.getProvince_name() + orderInfoBean.getCity_name() + orderInfoBean.getArea_name() + orderInfoBean.getAddress());
        }

        List<SupplierOrderDetailModel.OrderInfoBean.GoodsListBean> goods_list =  orderInfoBean.getGoods_list();
        // A new adapter is created on each load that has goods; a null or empty list leaves the
        // previous adapter, and its rows, in place.
        if(goods_list != null && goods_list.size() > 0){
            OrderDetailAdapter adapter = new OrderDetailAdapter(context,orderId);
            goodsListView.setAdapter(adapter);
            adapter.addAll(goods_list);
        }

        // Cached here because the pay listener set up in updateActionButtons reads these fields
        // when clicked, not when created.
        payMoney = orderInfoBean.getPay_money();
        orderSn = orderInfoBean.getOrder_sn();

        // Java string concatenation turns a null field into the text null after the label, for
        // example a null remark shows as the label followed by null.
        orderNoText.setText("订单编号：" + orderInfoBean.getOrder_sn());
        noteText.setText("备注：" + orderInfoBean.getRemark());
        createDateText.setText("下单时间：" + orderInfoBean.getCreatetime());
        deliveryDateText.setText("配送时间：" + orderInfoBean.getDelivery_time());
        totalMoneyText.setText(PriceUtils.formatPrice(payMoney));

        // Called on every load, so the listeners set inside replace those from the previous load,
        // since a view keeps one click listener.
        updateActionButtons(orderInfoBean.getStatus(),orderInfoBean.getIs_weiquan());

        pricesLayout.setVisibility(View.VISIBLE);
        // 重新加载时清除已有的价格明细行
        pricesLayout.removeAllViews();
        // Builds exactly two rows: i equal to 0 gives the goods total, i equal to 1 gives the
        // freight.
        for (int i = 0; i < 2; i++) {
            View view = View.inflate(context, R.layout.view_order_confirm_settle,null);
            pricesLayout.addView(view);

            TextView keyText = (TextView) view.findViewById(R.id.txt_key);
            TextView valueText = (TextView) view.findViewById(R.id.txt_value);

            if (i == 0) {
                keyText.setText("商品总额");
                valueText.setText(PriceUtils.formatPrice(orderInfoBean.getGoods_money()));
            } else{
                keyText.setText("运费");
                valueText.setText(PriceUtils.formatPrice(orderInfoBean.getFreight_money()));
            }
        }
    }

    /**
     * A non-empty is_weiquan other than "0" takes priority, and status is then read only inside
     * its case "3"; otherwise status alone decides. When both are empty or null nothing on the
     * screen changes.
     */
    private void updateActionButtons(String status,String is_weiquan){
        // For example is_weiquan "1" with status "2" enters this branch, so the confirm_accept
        // button for status "2" is never shown.
        if (!TextUtils.isEmpty(is_weiquan) && !"0".equals(is_weiquan)) {
            switch (is_weiquan) {
                // Primary button opens the rights input dialog with type "2"; secondary button
                // asks to confirm and then sends type "0" through confirmCancel.
                case "1":
                    statusImage.setImageResource(R.mipmap.icon_wait_maintenance);
                    statusText.setText(context.getString(R.string.wqz));
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(context.getString(R.string.zjrjr));

                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(context.getString(R.string.cxwq));

                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRightsDialog(orderId,"2");
                        }
                    });

                    secondaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmCancel(orderId);
                        }
                    });

                    break;
                // Only one button remains, and it sends the same type "0" request as the secondary
                // button in case "1".
                case "2":
                    statusImage.setImageResource(R.mipmap.icon_wait_maintenance);
                    statusText.setText(context.getString(R.string.wqz));
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(context.getString(R.string.cxwq));
                    secondaryButton.setVisibility(View.GONE);

                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmCancel(orderId);
                        }
                    });
                    break;
                // Both buttons are hidden; the status text comes from status "7", "8" or "9", and
                // any other status leaves statusText showing whatever it held before.
                case "3":
                    statusImage.setImageResource(R.mipmap.icon_wait_refund);
                    primaryButton.setVisibility(View.GONE);
                    primaryButton.setText(context.getString(R.string.cxwq));
                    secondaryButton.setVisibility(View.GONE);
                    if("7".equals(status)){
                        statusText.setText("商家同意退款");
                    }else if("8".equals(status)){
                        statusText.setText("自家人同意退款");
                    }else if("9".equals(status)){
                        statusText.setText("拒绝退款");
                    }

                    break;
                // Unknown is_weiquan values change no view and no listener.
                default:
                    break;
            }

        } else if(!TextUtils.isEmpty(status)){
            // The primary button's style is set before the switch, so status "1" gets the green
            // style and every other non-empty status, including unmatched ones, gets the gray one.
            if("1".equals(status)){
                primaryButton.setBackgroundResource(R.drawable.bg_whitesolid_greenorder_selector);
                primaryButton.setTextColor(context.getResources().getColor(R.color.color_3fa22e));
            }else{
                primaryButton.setBackgroundResource(R.drawable.bg_whitesolid_grayborder_selector);
                primaryButton.setTextColor(context.getResources().getColor(R.color.black_11));
            }

            switch (status) {
                case "0":
                    //待付款
                    statusImage.setImageResource(R.mipmap.icon_wait_pay_white);
                    statusText.setText(context.getString(R.string.wait_pay));
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(context.getString(R.string.go_pay));

                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(context.getString(R.string.cancel_order));

                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds the payment request from the cached orderSn and payMoney, one
                            // order number with its amount.
                            MakeOrderReslt reslt = new MakeOrderReslt();
                            List<String> order_sn = new ArrayList<>();
                            order_sn.add(orderSn);
                            reslt.setOrder_sn(order_sn);
                            reslt.setOrder_amount(payMoney);
                            // The amount string comes from Java's double formatting, so a payMoney
                            // of 12.5 becomes "12.5" and 10 becomes "10.0".
                            PayActivity.start2(context, reslt, payMoney + "", false);
                        }
                    });

                    secondaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked view is passed along so cancelOrder can make it
                            // unclickable while the request runs.
                            chooseCancelReason(v);
                        }
                    });
                    break;
                // Only a cancel button is offered; it uses the same cancel-reason flow as status
                // "0".
                case "1":
                    statusImage.setImageResource(R.mipmap.icon_wait_send_white);
                    statusText.setText(context.getString(R.string.wait_send));
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                    primaryButton.setText(context.getString(R.string.cancel_order));

                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooseCancelReason(v);
                        }
                    });
                    break;
                // confirm_accept leads through a confirm dialog to receiveOrder; wywq opens the
                // rights input dialog with type "1".
                case "2":
                    statusImage.setImageResource(R.mipmap.icon_wait_confirm_white);
                    statusText.setText(context.getString(R.string.wait_accept));
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(context.getString(R.string.confirm_accept));
                    secondaryButton.setText(context.getString(R.string.wywq));

                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmReceive();
                        }
                    });

                    secondaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRightsDialog(orderId,"1");
                        }
                    });
                    break;
                // Delete goes through confirmDelete, which closes the screen once the server
                // accepts it.
                case "3":
                    statusImage.setImageResource(R.mipmap.icon_wait_commend_white);
                    statusText.setText(context.getString(R.string.wait_commend));
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                    primaryButton.setText(context.getString(R.string.delete_order));

                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDelete();
                        }
                    });
                    break;
                // The delete button goes through confirmDelete, the same path as status "3" and
                // "5".
                case "4":
                    statusImage.setImageResource(R.mipmap.icon_wait_fail);
                    statusText.setText(context.getString(R.string.order_over));
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                    primaryButton.setText(context.getString(R.string.delete_order));
                    secondaryButton.setText(context.getString(R.string.wywq));

                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDelete();
                        }
                    });

                    secondaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRightsDialog(orderId,"1");
                        }
                    });
                    break;
                // Same delete flow as status "3".
                case "5":
                    statusImage.setImageResource(R.mipmap.icon_wait_cancle);
                    statusText.setText(context.getString(R.string.order_hava_cancel));
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                    primaryButton.setText(context.getString(R.string.delete_order));

                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDelete();
                        }
                    });
                    break;
                // Unmatched status values keep the earlier buttons, text and listeners, though the
                // primary button's style was already changed above.
                default:
                    break;
            }
        }
    }

    /**
     * 显示维权的dialog
     */
    private void showRightsDialog(final String orderId,final String type) {
        // Whatever text is entered is passed as content with no check here; the type tells
        // submitRights which request to send: "1" from status "2" or "4", "2" from is_weiquan "1",
        // while confirmCancel sends "0".
        DialogUtils.showInputDialog(context, "维权描述", "", "请简要描述当前订单存在的问题", false, new AppDialog.InputListener() {
            @Override
            public void onInput(AppDialog dialog, String text, int which) {
                submitRights(orderId,type,text);
            }
        });
    }

    private void confirmCancel(final String orderId){
        DialogUtils.showConfirmDialog(context,context.getString(R.string.confirm_cxwq), new AppDialog.ConfirmListener() {
            @Override
            public void onConfirm(AppDialog dialog) {
                // Type "0" is sent with an empty content string, since this path has no input
                // dialog.
                submitRights(orderId,"0","");
            }
        });
    }

    /**
     * 维权
     */
    private void submitRights(String orderId, String type, String content) {
        // Loading is shown on start and hidden on finish, success and error; a failure posts no
        // event, so the screen is not refreshed.
        RequestApi.weiQuan(context, orderId, type, content, new RequestCallback<BaseActModel>() {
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
                // commend_over makes onEventReceived reload this order, and refresh_order_list is
                // for other screens that listen for it.
                EventUtils.postEvent(EventUtils.createEvent("commend_over"));
                EventUtils.postEvent(EventUtils.createEvent("refresh_order_list"));
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResult) {
                hideLoading();
            }

        });
    }

    /**
     * 确认收货
     */
    private void confirmReceive() {
        // receiveOrder runs only after the user confirms; dismissing the dialog sends nothing.
        DialogUtils.showConfirmDialog(context, "确认已经收到货了吗？", new AppDialog.ConfirmListener() {
            @Override
            public void onConfirm(AppDialog dialog) {
                receiveOrder();
            }
        });
    }

    /**
     * 确认删除订单
     */
    private void confirmDelete() {
        // The tip text comes from R.string.order_delete_tip; deleteOrder runs only on confirm.
        DialogUtils.showConfirmDialog(context, context.getString(R.string.order_delete_tip), new AppDialog.ConfirmListener() {
            @Override
            public void onConfirm(AppDialog dialog) {
                deleteOrder();
            }
        });
    }

    /**
     * 选择取消订单原因
     */
    private void chooseCancelReason(final View view) {
        // Closing the wheel does nothing; on selection only the chosen text is used as the reason,
        // and position, id and index are ignored.
        DialogUtils.showCancelReasonDialog(context, new WheelDialog.OnWheelSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(int position, String content, int id, String index) {
                cancelOrder(view, content);
            }
        });
    }

    /**
     * 取消订单，仅支持未付款与未发货的订单
     */
    private void cancelOrder(final View view, String reason) {
        // Blocks repeated taps on the same button while the request is in flight; each of
        // onFinish, onSuccess and onError makes it clickable again, so a failure does not leave it
        // dead.
        view.setClickable(false);
        RequestApi.cancelUserOrder(context, orderId, reason, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                view.setClickable(true);
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                view.setClickable(true);
                hideLoading();
                // Same two events as submitRights, so this screen reloads and shows the order's
                // new status.
                EventUtils.postEvent(EventUtils.createEvent("commend_over"));
                EventUtils.postEvent(EventUtils.createEvent("refresh_order_list"));
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResult) {
                view.setClickable(true);
                hideLoading();

            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Success posts only refresh_order_list and closes the screen, so no reload of this order
        // is attempted after deletion.
        RequestApi.deleteUserOrder(context, orderId, new RequestCallback<BaseActModel>() {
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
                EventUtils.postEvent(EventUtils.createEvent("refresh_order_list"));
                // Closes the detail screen once the server accepts the delete; on error the screen
                // stays open.
                finish();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResult) {
                hideLoading();

            }
        });
    }

    /**
     * 确认收货，仅支持已发货的订单
     */
    private void receiveOrder() {
        // Sends the order id to affirmUserOrder; loading is shown on start and hidden on finish,
        // success and error.
        RequestApi.affirmUserOrder(context, orderId, new RequestCallback<BaseActModel>() {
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
                // Posts commend_over so this screen reloads and the buttons switch to those of the
                // new status.
                EventUtils.postEvent(EventUtils.createEvent("commend_over"));
                EventUtils.postEvent(EventUtils.createEvent("refresh_order_list"));
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResult) {
                hideLoading();

            }
        });
    }
}
