/*
 * Shows one order from the older order list, identified by an id read from the intent. start packs
 * the id under intent_key_id and picks an animated or plain launch, and initParams reads it back.
 * initData and the event handler both call requestDetail, which fetches the order through
 * RequestApi and hands a non-null result to bindDetail. bindDetail fills the address, goods list,
 * order fields and settlement rows, while updateStatus picks the status icon, the status text and
 * the styling of one button from the status string. A comment-finished or pay-success event reruns
 * the request so the screen shows the new state.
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
import com.garreria.zjrnewapp.adapter.OrderDetailGoodsAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.OldOrderDetailModel;
import com.garreria.zjrnewapp.model.ShowGoodsModel;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class OldOrderDetailActivity extends BaseActivity {

    private TitleView titleView;
    private CustomListView goodsList;
    private TextView nameText, phoneText, addressText, orderNoText, noteText, createTimeText, sendTimeText, totalMoneyText,
            statusText;
    private LinearLayout pricesLayout;
    private ImageView typeImage;
    /**
     * Total from the last bound order; in this class it is used only to format the total money
     * text.
     */
    private double totalPrice;
    private String orderId;

    private TextView leftText, oneText, twoText;

    /**
     * isAnim chooses between the IntentUtils animated launch and the plain bundle launch; both
     * carry the same id bundle.
     */
    public static void start(Context context, String orderId, boolean isAnim) {
        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.intent_key_id), orderId);
        if (isAnim) {
            IntentUtils.startActivityWithAnim(context, OldOrderDetailActivity.class, bundle);
        } else {
            IntentUtils.startActivityWithBundle(context, OldOrderDetailActivity.class, bundle);
        }
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString(getString(R.string.intent_key_id));
        }
    }

    @Override
    public void onEventReceived(String type, Bundle bundle) {
        // Any of these three event types reloads the whole detail; other types are ignored, and
        // the bundle is not read.
        if ("commend_over".equals(type) || "commend_over_fresh_list".equals(type) || "pay_success_to_home_page".equals
                (type)) {
            requestDetail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_old_order_detail;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        typeImage = (ImageView) findViewById(R.id.img_type);
        nameText = (TextView) findViewById(R.id.txt_name);
        phoneText = (TextView) findViewById(R.id.txt_phone);
        addressText = (TextView) findViewById(R.id.txt_detail_address);
        orderNoText = (TextView) findViewById(R.id.txt_no);
        statusText = (TextView) findViewById(R.id.txt_status);
        goodsList = (CustomListView) findViewById(R.id.listview);
        noteText = (TextView) findViewById(R.id.txt_note);
        createTimeText = (TextView) findViewById(R.id.txt_create_order_date);
        sendTimeText = (TextView) findViewById(R.id.txt_send_order_date);
        pricesLayout = (LinearLayout) findViewById(R.id.ll_goods_item_prices);
        leftText = (TextView) findViewById(R.id.txt_left_text);
        totalMoneyText = (TextView) findViewById(R.id.txt_total_money);
        twoText = (TextView) findViewById(R.id.txt_two);
        oneText = (TextView) findViewById(R.id.txt_one);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
    }

    @Override
    protected void initData() {
        requestDetail();
    }

    private void requestDetail() {
        // orderId may be null if the activity started without extras; it is passed to the request
        // unchanged.
        RequestApi.getOldOrderDetail(context, orderId, new RequestCallback<OldOrderDetailModel>() {
            @Override
            public void onStart() {
                OldOrderDetailActivity.this.showLoading();
            }

            @Override
            public void onFinish() {
                OldOrderDetailActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(OldOrderDetailModel reslt) {
                OldOrderDetailActivity.this.hideLoading();
                // A null result binds nothing, leaving the views showing whatever they held
                // before.
                if (reslt != null) {
                    bindDetail(reslt);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable OldOrderDetailModel m) {
                // Errors only dismiss the loading indicator; no message is shown and the views
                // keep their earlier contents.
                OldOrderDetailActivity.this.hideLoading();
            }
        });
    }

    private void bindDetail(OldOrderDetailModel model) {
        OldOrderDetailModel.AddressBean addressBean = model.getAddress();
        // Each section is guarded separately, so a missing address, goods list or order leaves
        // only that part unfilled.
        if (addressBean != null) {
            nameText.setText(addressBean.getConsignee());
            phoneText.setText(addressBean.getMobile());
            addressText.setText(addressBean.getAddress());
        }
        List<ShowGoodsModel> goodsModel = model.getGoods();
        if (goodsModel != null && goodsModel.size() > 0) {
            // A new adapter is created on every bind, so a reload after an event replaces the
            // goods instead of appending to the earlier list.
            OrderDetailGoodsAdapter adapter = new OrderDetailGoodsAdapter(context, orderId);
            goodsList.setAdapter(adapter);
            adapter.addAll(goodsModel);
        }
        OldOrderDetailModel.OrderBean orderBean = model.getOrder();
        if (orderBean != null) {
            // Each label is a fixed Chinese prefix joined to the raw server value, so a null field
            // would show as the text null.
            totalPrice = orderBean.getTotal_price();
            orderNoText.setText("订单编号：" + orderBean.getOrder_sn());
            noteText.setText("备注：" + orderBean.getNote());
            createTimeText.setText("下单时间：" + orderBean.getCreate_time());
            sendTimeText.setText("配送时间：" + orderBean.getDelivery_time());
            totalMoneyText.setText(PriceUtils.formatPrice(totalPrice));
            updateStatus(orderBean.getStatus());
        }
        List<OldOrderDetailModel.SettlementBean> settlements = model.getSettlement();
        // Settlement rows are rebuilt from scratch: removeAllViews drops the rows of an earlier
        // bind, then one inflated key/value row is added per entry, in list order. For example,
        // two entries give two rows, and an empty or null list hides the whole block.
        if (settlements != null && settlements.size() > 0) {
            pricesLayout.setVisibility(View.VISIBLE);
            pricesLayout.removeAllViews();
            for (int i = 0; i < settlements.size(); i++) {
                View view = View.inflate(context, R.layout.view_order_confirm_settle, null);
                pricesLayout.addView(view);
                TextView keyText = (TextView) view.findViewById(R.id.txt_key);
                TextView valueText = (TextView) view.findViewById(R.id.txt_value);
                OldOrderDetailModel.SettlementBean priceBean = settlements.get(i);
                keyText.setText(priceBean.getAmount_text());
                // Settlement amounts are set as they come, with no price formatting, unlike the
                // total above.
                valueText.setText(priceBean.getAmount());
            }
        } else {
            pricesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty status leaves the icon, the status text and the button styling untouched.
     * Otherwise oneText gets the green style only for "1" and the gray style for every other
     * value. The switch then sets an icon and status text for "1", "3", "5", "6", "7" and "10",
     * and any other value keeps what was shown before.
     */
    private void updateStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            if ("1".equals(status)) {
                oneText.setBackgroundResource(R.drawable.bg_whitesolid_greenorder_selector);
                oneText.setTextColor(context.getResources().getColor(R.color.color_3fa22e));
            } else {
                oneText.setBackgroundResource(R.drawable.bg_whitesolid_grayborder_selector);
                oneText.setTextColor(context.getResources().getColor(R.color.black_11));
            }
            switch (status) {
                case "1":
                    typeImage.setImageResource(R.mipmap.icon_wait_pay_white);
                    statusText.setText(context.getString(R.string.wait_pay));
                    break;
                case "3":
                    typeImage.setImageResource(R.mipmap.icon_wait_cancle);
                    statusText.setText(context.getString(R.string.order_hava_cancel));
                    break;
                case "5":
                    typeImage.setImageResource(R.mipmap.icon_wait_send_white);
                    statusText.setText(context.getString(R.string.wait_send));
                    break;
                case "6":
                    typeImage.setImageResource(R.mipmap.icon_wait_confirm_white);
                    statusText.setText(context.getString(R.string.wait_accept));
                    break;
                case "7":
                    typeImage.setImageResource(R.mipmap.icon_wait_commend_white);
                    statusText.setText(context.getString(R.string.wait_commend));
                    break;
                case "10":
                    typeImage.setImageResource(R.mipmap.icon_wait_fail);
                    statusText.setText(context.getString(R.string.order_over));
                    break;
            }
        }
    }
}
