/*
 * Lists a product's specifications, one row per ShopSpec, showing its attribute name, its quantity
 * with unit, and three prices read from the regular, VIP and big-customer getters. setSpecMap
 * replaces the whole list in one call.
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

import java.util.List;

public class ShopSpecAdapter extends BaseListAdapter<ShopSpec> {

    public ShopSpecAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int itemType) {
        return R.layout.item_goods_spec;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder h) {
        TextView tv1 = (TextView) h.findView(R.id.tv1);
        TextView tv2 = (TextView) h.findView(R.id.tv2);
        TextView tv3 = (TextView) h.findView(R.id.tv3);
        TextView tv4 = (TextView) h.findView(R.id.tv4);
        TextView tv5 = (TextView) h.findView(R.id.tv5);
        ShopSpec s = data.get(position);
        tv1.setText(s.getAttr_name());
        // The unit is appended straight after the formatted quantity with no separator.
        tv2.setText(NumberFormatter.formatNumber(s.getNumbers()) + s.getUnit());
        // All three prices go through NumberFormatter, the same as the quantity.
        tv3.setText(NumberFormatter.formatNumber(s.getPrice()));
        tv4.setText(NumberFormatter.formatNumber(s.getVip_price()));
        tv5.setText(NumberFormatter.formatNumber(s.getBig_customer_price()));

        return convertView;
    }

    /**
     * Shows the given specs in place of the current rows.
     */
    public void setSpecMap(List<ShopSpec> specMap) {
        clear();
        addAll(specMap);
    }
}
