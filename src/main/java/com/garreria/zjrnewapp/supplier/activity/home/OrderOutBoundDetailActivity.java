/*
 * Shows one sales outbound order, looked up by the id passed in the intent. A single detail
 * request fills the order number, times, customer contact, quantities and total. It also picks a
 * status stamp image and fills the non-scrolling goods list.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.OrderOutBoundDetailActModel;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.supplier.adapter.OrderOutBoundDetailAdapter;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.CustomListView;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.List;

public class OrderOutBoundDetailActivity extends BaseActivity {
    private TitleView titleView;
    private TextView orderNumberText;
    private TextView remarkText;
    private CustomListView listView;
    private OrderOutBoundDetailAdapter adapter;
    private TextView deliveryTimeText;
    private TextView orderTimeText;
    private TextView totalNumText;
    private TextView totalMoneyText;
    private TextView customerNameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView orderTotalNumText;
    private TextView modifiedNumText;
    /**
     * Read from `intent_key_id`, the key the list screen uses for the order id.
     */
    private String orderId;
    /**
     * Shows a stamp only for voided or non-pending orders. Otherwise the layout's own image stays.
     */
    private ImageView statusImage;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString(context.getString(R.string.intent_key_id));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_out_bound_detail;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        listView = (CustomListView) findViewById(R.id.listview);
        deliveryTimeText = (TextView) findViewById(R.id.tv_time);
        orderTimeText = (TextView) findViewById(R.id.tv_time2);
        totalNumText = (TextView) findViewById(R.id.tv_total_num);
        totalMoneyText = (TextView) findViewById(R.id.tv_total_money);
        customerNameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        addressText = (TextView) findViewById(R.id.tv_address);
        orderTotalNumText = (TextView) findViewById(R.id.tv_num);
        modifiedNumText = (TextView) findViewById(R.id.tv_money);
        statusImage = (ImageView) findViewById(R.id.img);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // The goods list is a CustomListView, so it sits inside the page's own scrolling layout.
        adapter = new OrderOutBoundDetailAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    private void loadDetail() {
        // A loading indicator covers the single detail request. `hideLoading` runs on success,
        // error and finish alike.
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
            public void onSuccess(OrderOutBoundDetailActModel result) {
                hideLoading();
                if (result != null) {
                    deliveryTimeText.setText("配送时间：" + result.getDelivery_time());
                    orderTimeText.setText("下单时间：" + result.getCreatetime());
                    orderNumberText.setText(result.getOb_sn());
                    remarkText.setText(result.getRemark());
                    addressText.setText("地址：" + result.getConsignee_address());
                    customerNameText.setText("客户：" + result.getConsignee_name());
                    phoneText.setText("手机：" + result.getConsignee_mobile());
                    // The pay amount goes through `PriceUtils` so money shows in the app's price
                    // format.
                    totalMoneyText.setText("合计：" + PriceUtils.formatPrice(result.getPay_money()));
                    totalNumText.setText("数量：" + result.getOrder_numbers());
                    modifiedNumText.setText("改单后数量：" + result.getModify_numbers());
                    orderTotalNumText.setText("订单总数量：" + result.getOrder_numbers());
                    // `is_delete` is checked first, so a voided order gets the void stamp whatever
                    // its status. A non-deleted order gets the second stamp only when status is
                    // not 1.
                    if (result.getIs_delete() == 1) {
                        statusImage.setImageResource(R.mipmap.toexamine_tovoid);
                    } else if (result.getStatus() != 1) {
                        statusImage.setImageResource(R.mipmap.yichuku);
                    }

                    // A null goods list keeps the current rows. A non-null one replaces them,
                    // including with an empty list.
                    List<StockGoodsListActModel> map = result.getMap();
                    if (map != null) {
                        adapter.clear();
                        adapter.addAll(map);
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable OrderOutBoundDetailActModel errorBean) {
                hideLoading();
            }
        });
    }
}
