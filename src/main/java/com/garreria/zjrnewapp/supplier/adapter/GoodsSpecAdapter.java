/*
 * Binds at most three spec rows from ShopSpec, each showing the attribute name, quantity with
 * unit, upper limit and price, with the numbers passed through NumberFormatter.
 * SupplierGoodsAdapter creates one per goods row, fills it with the goods' spec map and sets it on
 * that row's nested list.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.ShopSpec;
import com.garreria.zjrnewapp.utils.NumberFormatter;

/**
 * 商品规格列表
 */

public class GoodsSpecAdapter extends BaseListAdapter<ShopSpec> {
    private SupplierGoodsAdapter.OnGoodsActionListener listener;
    public GoodsSpecAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_all_goods_spec;
    }

    /**
     * Caps the rows at three; for example, a goods item with four specs lists only its first
     * three. Null data gives no rows.
     */
    @Override
    public int getCount() {
        int count = 0;
        count = data != null ? (data.size() <= 3 ? data.size() : 3) : 0;
        return count;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_attr = (TextView) holder.findView(R.id.tv_attr);//规格
        TextView tv2 = (TextView) holder.findView(R.id.tv2);//数量及单位
        TextView tv3 = (TextView) holder.findView(R.id.tv3);//上限
        TextView tv4 = (TextView) holder.findView(R.id.tv4);//价格

        ShopSpec spec = data.get(position);
        tv_attr.setText(spec.getAttr_name());
        // Quantity and unit are joined without a space; for example, a formatted quantity of 10
        // and unit kg give 10kg.
        tv2.setText(NumberFormatter.formatNumber(spec.getNumbers()) + spec.getUnit());
        tv3.setText(NumberFormatter.formatNumber(spec.getUpper_limit()) + "");
        tv4.setText(NumberFormatter.formatNumber(spec.getPrice()) + "");

        return convertView;
    }


}
