/*
 * Shows a goods row with a thumbnail, name, attribute, a spec fixed to one unit, and two text
 * fields holding the inventory count and the numbers value. All binding sits in one try block. If
 * any step throws, the remaining fields of that row are skipped and the row view is still
 * returned.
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
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class SaleReturnDetailAdapter extends BaseListAdapter<StockGoodsListActModel> {
    public SaleReturnDetailAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_sale_return_detail;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent, final ViewHolder holder) {

        final ImageView img=(ImageView)holder.findView(R.id.img);
        final TextView tv_name=(TextView)holder.findView(R.id.tv_name);
        final TextView tv_attr=(TextView)holder.findView(R.id.tv_attr);
        final TextView tv_spec=(TextView)holder.findView(R.id.tv_spec);
        // The et_ views are cast to TextView, so here they only display values.
        final TextView et_money=(TextView)holder.findView(R.id.et_money);
        final TextView et_number=(TextView)holder.findView(R.id.et_number);

        // The catch covers the bean lookup as well. An exception at any step leaves the later
        // views with whatever text they held before.
        try {
            final StockGoodsListActModel bean = data.get(position);
            ImageLoader2.displayThumbnail(bean.getPreview_img(), img, context);
            tv_name.setText(bean.getGoods_name());
            tv_attr.setText(bean.getAttr_name());
            // The spec always starts with the literal "1", whatever the bean's unit count.
            tv_spec.setText("1"+bean.getUnit());
            // Prefixing "" turns the value into text, so a null wrapper would show as "null".
            et_money.setText(""+bean.getInventory_numbers());
            et_number.setText(""+bean.getNumbers());
        }catch (Exception e){

        }



        return view;
    }
}
