/*
 * Binds one goods line of a loss record per row: image, name, a spec label, current stock,
 * purchase price and loss quantity, all display-only. The stock number is colored by its sign.
 * Exceptions during binding are caught and ignored, so a bad item leaves its row with whatever was
 * set before the failure.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.utils.NumberFormatter;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class InventoryLossDetailAdapter extends BaseListAdapter<StockGoodsListActModel> {


    public InventoryLossDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int itemType) {
        return R.layout.item_inventory_loss_detail;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder h) {

        ImageView img = (ImageView) h.findView(R.id.img);
        TextView tv_name = (TextView) h.findView(R.id.tv_name);
        TextView tv_spec = (TextView) h.findView(R.id.tv_spec);
        TextView tv_num = (TextView) h.findView(R.id.tv_num);
        TextView et_money = (TextView) h.findView(R.id.et_money);
        TextView et_number = (TextView) h.findView(R.id.et_number);

        try {
            final StockGoodsListActModel goods = data.get(position);
            ImageLoader2.displayImage(goods.getPreview_img(), img, context);
            tv_name.setText(goods.getGoods_name());
            // The spec label always puts 1 in front of the unit with no space, e.g. unit "kg"
            // gives "1kg".
            tv_spec.setText("1" + goods.getUnit());
            // The label prefix is five characters long, so the spans below start at index 5 and
            // color only the formatted count. NumberFormatter receives the count as a string.
            String tv_num_str = "库存数量：" + NumberFormatter.formatNumber(goods.getInventory_numbers() + "");
            // negative stock is shown in red
            if (goods.getInventory_numbers() < 0) {
                SpannableString ss2 = new SpannableString(tv_num_str);
                ss2.setSpan(new ForegroundColorSpan(Color.rgb(230, 46, 46)), 5, tv_num_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_num.setText(ss2);
            } else {
                // Zero and positive stock both take this branch and get the gray 102,102,102
                // color.
                SpannableString ss3 = new SpannableString(tv_num_str);
                ss3.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)), 5, tv_num_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_num.setText(ss3);
            }
            // The price goes through PriceUtils, while the loss quantity uses the same
            // NumberFormatter path as the stock count.
            et_money.setText(PriceUtils.formatPrice(goods.getPurchase_price()));
            et_number.setText(NumberFormatter.formatNumber(goods.getLoss_numbers() + ""));

        } catch (Exception e) {

        }
        return convertView;
    }

}
