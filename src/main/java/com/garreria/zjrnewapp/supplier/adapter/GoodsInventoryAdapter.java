/*
 * Binds stock list items to inventory rows showing a preview image, the goods name, a per-unit
 * label, the formatted purchase price and the stock count. The count is parsed as a float only to
 * choose its colour: below zero is color_e62e2e, and zero or above is color_000000. The displayed
 * text is then passed through NumberFormatter.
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
import com.garreria.zjrnewapp.utils.NumberFormatter;
import com.garreria.zjrnewapp.utils.PriceUtils;

public class GoodsInventoryAdapter extends BaseListAdapter<StockGoodsListActModel> {
    OnGoodsItemListener listener;
    int selectedPosition;

    public GoodsInventoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_goods_inventory_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent, final ViewHolder holder) {
        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_spec = (TextView) holder.findView(R.id.tv_spec);
        TextView tv_money = (TextView) holder.findView(R.id.tv_money);
        TextView tv_number = (TextView) holder.findView(R.id.tv_number);

        final StockGoodsListActModel model = this.data.get(position);

        ImageLoader2.displayImage(model.getPreview_img(), img, context);

        tv_name.setText(model.getGoods_name());
        // The spec label is the literal "1" followed by the unit name, so a unit of "box" shows as
        // "1box".
        tv_spec.setText("1" + model.getUnit());
        tv_money.setText(PriceUtils.formatPrice(model.getPurchase_price()));

        // If numbers is null or not numeric, parseFloat throws and the catch skips both the colour
        // and the text, so this bind leaves the count view unchanged.
        try {
            // Example: "-2.5" parses below zero and turns red, while "0" and "12" stay black.
            if (Float.parseFloat(model.getNumbers()) < 0) {
                tv_number.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            } else {
                tv_number.setTextColor(context.getResources().getColor(R.color.color_000000));
            }
            tv_number.setText(NumberFormatter.formatNumber(model.getNumbers() + ""));
        } catch(Exception e) {
        }


        return view;
    }

    public void setListener(OnGoodsItemListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnGoodsItemListener {
        void onGoodsItemClick(int position, StockGoodsListActModel model);
    }
}
