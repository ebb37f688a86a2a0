/*
 * Read-only rows for the goods in a supplier order: image, name, unit amount with unit name,
 * formatted price and quantity. There are no listeners or edit state; each bind copies the model's
 * fields into the views.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.SupplierOrderDetailModel;
import com.garreria.zjrnewapp.utils.NumberFormatter;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class SupplierOrderDetailAdapter extends BaseListAdapter<SupplierOrderDetailModel.OrderInfoBean.GoodsListBean> {

    public SupplierOrderDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_supplier_order_detail;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_spec = (TextView) holder.findView(R.id.tv_spec);
        TextView tv_money = (TextView) holder.findView(R.id.tv_money);
        TextView tv_num = (TextView) holder.findView(R.id.tv_num);
        SupplierOrderDetailModel.OrderInfoBean.GoodsListBean model = data.get(position);
        ImageLoader2.displayImage(model.getGoods_img(), img, context);
        tv_name.setText(model.getGoods_name());
        // The formatted unit amount is followed directly by the unit name, with no space between
        // them.
        tv_spec.setText(NumberFormatter.formatNumber(model.getGoods_unit_num()) + model.getGoods_unit_name());
        // The price text comes entirely from PriceUtils, so any currency sign or rounding is
        // decided there.
        tv_money.setText(PriceUtils.formatPrice(model.getGoods_price()));
        // The quantity is prefixed with "x"; for example, 3 shows "x3".
        tv_num.setText("x"+model.getQuantity());
        return convertView;
    }
}
