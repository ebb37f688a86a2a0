/*
 * Binds inventory-entry rows from StockGoodsListActModel: image, name, a spec label, unit price,
 * quantity and a line total. The total is computed by parsing quantity and price back from the
 * text just written to the views. Any exception during binding is caught, and the steps after the
 * failing one are skipped.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

/**
 * 描述：期出库存适配器--录入库存适配器
 */

public class BeginningInventoryDetailAdapter extends BaseListAdapter<StockGoodsListActModel> {

    public BeginningInventoryDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_beginning_inventory_detail;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView img = (ImageView) holder.findView(R.id.img);//图标
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);//名字
        final TextView tv_spec = (TextView) holder.findView(R.id.tv_spec);//规格以及单位
        final TextView tv_money = (TextView) holder.findView(R.id.tv_money);//总价
        final TextView et_money = (TextView) holder.findView(R.id.et_money);//单价
        final TextView et_number = (TextView) holder.findView(R.id.et_number);//数量
        try {
            StockGoodsListActModel model = data.get(position);
            ImageLoader2.displayImage(model.getPreview_img(),img,context);
            tv_name.setText(model.getGoods_name());
            // The purchase unit is prefixed with 1; for example, unit box shows as 1box.
            tv_spec.setText("1"+model.getPurchase_unit());
            et_money.setText(""+model.getPurchase_price());
            et_number.setText(""+model.getPurchase_numbers());
            // Example: quantity text 3 and price text 2.5 give 7.5, which PriceUtils.formatPrice
            // formats. Non-numeric text makes parseFloat throw, which skips the total.
            float v = Float.parseFloat(et_number.getText().toString().trim()) * Float.parseFloat(et_money.getText().toString().trim());
            tv_money.setText(""+PriceUtils.formatPrice(v));
        }catch (Exception e){}
        return convertView;
    }
}
