/*
 * Shows the order confirmation screen for a ConfirmOrderModel passed in the intent, lists its
 * shops through OrderConfirmAdapter, and submits the order. The shop adapter reports each
 * supplier's chosen delivery time and remark into two maps keyed by supplier id. The address id
 * comes first from the model's address and later from select_address events. submitOrder checks
 * that an address is set and that every shop offering delivery times has one chosen. It then calls
 * RequestApi.createOrder with the address, cart ids and both maps, and on success posts
 * create_order_success and opens the pay screen. initListener creates the adapter, so initData
 * needs it to have run first.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.OrderConfirmAdapter;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.AddressListModel;
import com.garreria.zjrnewapp.model.ConfirmOrderModel;
import com.garreria.zjrnewapp.model.MakeOrderReslt;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单确认页面
 */
public class OrderConfirmActivity extends BaseActivity {

    private TitleView titleView;
    private RecyclerView recyclerView;
    private LinearLayout settleLayout, containerLayout;
    private CustomListView shopList;
    private TextView feeTipText, addAddressText, nameText, phoneText, detailAddressText, totalMoneyText, submitText, couponText,
            settleText;
    private EditText remarkInput;
    private RadioGroup payGroup;
    private OrderConfirmAdapter shopAdapter;
    private View dividerView;
    private String pendingRemark = "";
    private ConfirmOrderModel orderModel;
    private String addressId, cartIds;
    private View shadowView;
    private RelativeLayout addressLayout;
    /**
     * Maps a supplier id to its selected delivery time string, filled by the adapter listener; a
     * later choice for the same supplier overwrites the earlier one.
     */
    private Map<String, String> deliveryTimeMap = new HashMap<>();
    /**
     * Maps a supplier id to its remark text, filled the same way and sent with the order
     * unchanged.
     */
    private Map<String, String> supplierRemarks = new HashMap<>();

    /**
     * The model travels in the bundle as a Serializable under intent_key_data; initParams reads it
     * back by the same key.
     */
    public static void start(Context context, ConfirmOrderModel orderModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(context.getString(R.string.intent_key_data), orderModel);
        IntentUtils.startActivityWithBundle(context, OrderConfirmActivity.class, bundle);
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderModel = (ConfirmOrderModel) bundle.getSerializable(getString(R.string.intent_key_data));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_confirm;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        shopList = (CustomListView) findViewById(R.id.listview);
        feeTipText = (TextView) findViewById(R.id.txt_fee_tip);
        addAddressText = (TextView) findViewById(R.id.txt_add_address);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
        nameText = (TextView) findViewById(R.id.txt_name);
        phoneText = (TextView) findViewById(R.id.txt_phone);
        detailAddressText = (TextView) findViewById(R.id.txt_detail_address);
        totalMoneyText = (TextView) findViewById(R.id.txt_total_money);
        submitText = (TextView) findViewById(R.id.txt_submit_order);
    }

    @Override
    public void onEventReceived(String type, Bundle bundle) {
        // Sent back by the address manager opened below with type from_order_confirm. A null bean
        // shows the add prompt and clears addressId.
        if ("select_address".equals(type)) {
            // This event type is expected to carry a non-null bundle, since getSerializable is
            // called on it without a check.
            AddressListModel.ListBean addressBean = (AddressListModel.ListBean) bundle.getSerializable(getString(R.string
                    .intent_key_address));
            if (addressBean == null) {
                addressId = null;
                addAddressText.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            } else {
                addressId = addressBean.getAddr_id();
                addAddressText.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                nameText.setText(addressBean.getUser_name());
                phoneText.setText(addressBean.getMobile());
                // Province, city, area and street are joined with no separator, so a null part
                // would appear as the word null.
                detailAddressText.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getArea_name() +
                        addressBean.getAddress());
            }
        } else if ("select_coupon".equals(type)) {

        }
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        addAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(OrderConfirmActivity.this.getString(R.string.intent_key_type), "from_order_confirm");
                IntentUtils.startActivityWithBundle(context, AddressManagerActivity.class, bundle);
            }
        });

        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(OrderConfirmActivity.this.getString(R.string.intent_key_type), "from_order_confirm");
                IntentUtils.startActivityWithBundle(context, AddressManagerActivity.class, bundle);
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils.isFastDoubleClick reports as a fast repeat is ignored.
                if (!ClickUtils.isFastDoubleClick())
                    submitOrder();
            }
        });

        // The adapter is created here rather than in initView, so initData, which fills it, has to
        // run after this method.
        shopAdapter = new OrderConfirmAdapter(context);
        shopList.setAdapter(shopAdapter);
        shopAdapter.setOnOrderConfirmListener(new OrderConfirmAdapter.OrderConfirmListener() {
            @Override
            public void onDeliveryTimeChanged(String supplierId, String timeStr) {
                // put replaces any earlier value for the supplier, so only the latest choice is
                // submitted.
                deliveryTimeMap.put(supplierId, timeStr);
            }

            @Override
            public void onRemarkChanged(String supplierId, String comment) {
                supplierRemarks.put(supplierId, comment);
            }

            @Override
            public void onGoodsInfoClick(ConfirmOrderModel.ShopListBean.GoodsInfoBean good) {
                ShowGoodsListActivity.start(context, good);
            }
        });
    }

    @Override
    protected void initData() {
        if (orderModel != null) {
            shopAdapter.addAll(orderModel.getShop_list());
            ConfirmOrderModel.AddressBean addressBean = orderModel.getAddress();
            if (addressBean == null) {
                addAddressText.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            } else {
                // The model's address id is turned into text by string concatenation, matching the
                // string id taken from select_address events.
                addressId = "" + addressBean.getAddress_id();
                addAddressText.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                nameText.setText(addressBean.getUser_name());
                phoneText.setText(addressBean.getMobile());
                detailAddressText.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getArea_name() +
                        addressBean.getAddress());
            }
            // Pay money is a string, formatted here for display; submitOrder later parses the same
            // string as a double.
            totalMoneyText.setText(PriceUtils.formatPrice(orderModel.getPay_money()));
        }
    }

    private void submitOrder() {
        if (orderModel != null) {
            // An empty addressId covers both a model without an address and an address event that
            // cleared it; the user gets a prompt and nothing is sent.
            if (TextUtils.isEmpty(addressId)) {
                ToastUtils.showToast(getString(R.string.input_your_address));
            } else {
                if (orderModel != null) {
                    List<ConfirmOrderModel.ShopListBean> shops = orderModel.getShop_list();
                    if (shops != null && shops.size() > 0) {
                        // Only shops whose delivery_time list is non-empty need a choice. For
                        // example, with two shops where only the second offers times and none is
                        // picked, the toast names the second shop and submission stops.
                        for (int i = 0; i < shops.size(); i++) {
                            ConfirmOrderModel.ShopListBean bean = orderModel.getShop_list().get(i);
                            List<ConfirmOrderModel.ShopListBean.DeliveryTimeBean> time = orderModel.getShop_list().get(i)
                                    .getDelivery_time();
                            if (time != null && time.size() > 0) {
                                String timeStr = deliveryTimeMap.get(bean.getSupplier_id());
                                if (TextUtils.isEmpty(timeStr)) {
                                    ToastUtils.showToast("请选择" + bean.getShop_names() + "的配送时间");
                                    return;
                                }
                            }
                        }
                    }
                }
                // Both maps are sent as they are, so a shop without delivery times has no entry,
                // and remarks exist only for suppliers whose remark changed.
                RequestApi.createOrder(context, addressId, orderModel.getCartids(), deliveryTimeMap, supplierRemarks, new RequestCallback
                        <MakeOrderReslt>() {
                    @Override
                    public void onStart() {
                        OrderConfirmActivity.this.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        OrderConfirmActivity.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(MakeOrderReslt model) {
                        OrderConfirmActivity.this.hideLoading();
                        // The event is posted before the pay screen opens, so screens listening
                        // through EventUtils learn of the new order first.
                        EventUtils.postEvent(EventUtils.createEvent("create_order_success"));
                        if (model != null) {
                            // The order amount passed on to payment is the confirmation model's
                            // pay money, parsed from its string, which replaces whatever amount
                            // the response carried; that string must parse as a number.
                            model.setOrder_amount(Double.parseDouble(orderModel.getPay_money()));
                        }
                        // start2 receives the response model, which may be null at this point,
                        // together with the pay money string.
                        PayActivity.start2(context, model, orderModel.getPay_money(), true);
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable MakeOrderReslt model) {
                        // On error only the loading indicator is dismissed; the chosen times,
                        // remarks and address stay, so the user can submit again.
                        OrderConfirmActivity.this.hideLoading();
                    }
                });
            }
        }
    }
}
