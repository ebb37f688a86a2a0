/*
 * Shows every item of one supplier from an order being confirmed, together with that supplier's
 * item count and total. The data comes from a GoodsInfoBean passed in the extras. start serializes
 * the bean, initParams casts it back under the same key, and initData fills the list and the
 * totals.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.ConfirmGoodsAdapter;
import com.garreria.zjrnewapp.model.ConfirmOrderModel;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 商品清单：确认订单里一个供应商的全部商品
 */
public class ShowGoodsListActivity extends BaseActivity {

    private TitleView titleView;
    private ListView listView;
    private TextView countText;
    private TextView moneyText;

    /**
     * Null when the extra is missing; initData then leaves the list and totals empty.
     */
    private ConfirmOrderModel.ShopListBean.GoodsInfoBean goodsInfo;

    public static void start(Context context, ConfirmOrderModel.ShopListBean.GoodsInfoBean goodsInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(context.getString(R.string.intent_key_data), goodsInfo);
        IntentUtils.startActivityWithBundle(context, ShowGoodsListActivity.class, bundle);
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsInfo = (ConfirmOrderModel.ShopListBean.GoodsInfoBean) bundle.getSerializable(getString(R.string.intent_key_data));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_show_goods_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        listView = (ListView) findViewById(R.id.listview);
        countText = (TextView) findViewById(R.id.txt_goods_count);
        moneyText = (TextView) findViewById(R.id.txt_total_money);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
    }

    @Override
    protected void initData() {
        ConfirmGoodsAdapter adapter = new ConfirmGoodsAdapter(context, "");
        // The adapter is attached even when there is no data, so the list shows empty.
        listView.setAdapter(adapter);
        if (goodsInfo != null) {
            countText.setText(goodsInfo.getDetailed_count());
            // The total is formatted by PriceUtils and put after the label.
            moneyText.setText("合计:" + PriceUtils.formatPrice(goodsInfo.getTotal_money()));
            adapter.addAll(goodsInfo.getGoods_list());
        }
    }
}
