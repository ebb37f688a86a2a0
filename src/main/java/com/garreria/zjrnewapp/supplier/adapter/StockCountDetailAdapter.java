/*
 * Shows each counted stock item read-only: its image, name and unit, the current stock, the
 * profit/loss quantity colored by its sign, the purchase price and the counted quantity. Values
 * are only read from the bean, never written back.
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

public class StockCountDetailAdapter extends BaseListAdapter<StockGoodsListActModel> {

    public StockCountDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_stock_count_detail;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, BaseListAdapter<StockGoodsListActModel>.ViewHolder holder) {
        ImageView imageView = holder.findView(R.id.img);
        TextView nameView = holder.findView(R.id.tv_name);
        TextView specView = holder.findView(R.id.tv_spec);
        TextView stockView = holder.findView(R.id.tv_stock);
        TextView numView = holder.findView(R.id.tv_num);
        // Bound as TextViews here; the row only displays these two values.
        TextView moneyView = holder.findView(R.id.et_money);
        TextView numberView = holder.findView(R.id.et_number);
        try {
            StockGoodsListActModel bean = data.get(position);
            ImageLoader2.displayImage(bean.getPreview_img(), imageView, context);
            nameView.setText(bean.getGoods_name());
            specView.setText("(1" + bean.getUnit() + ")");

            // Current stock is shown unformatted, while the diff below goes through
            // NumberFormatter.
            numView.setText("当前库存：" + bean.getInventory_numbers());
            String numTxt = "盈亏数量：" + NumberFormatter.formatNumber(bean.getDiff_numbers()+"");
            //盘亏显示红色，盘盈显示绿色，其余显示灰色
            if (bean.getDiff_numbers() < 0.0) {
                SpannableString sps = new SpannableString(numTxt);
                sps.setSpan(new ForegroundColorSpan(Color.rgb(230, 46, 46)), 5, numTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stockView.setText(sps);
            } else if(bean.getDiff_numbers() > 0.0){
                SpannableString sps = new SpannableString(numTxt);
                sps.setSpan(new ForegroundColorSpan(Color.rgb(66, 160, 48)), 5, numTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stockView.setText(sps);
            }else {
                SpannableString sps = new SpannableString(numTxt);
                sps.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)), 5, numTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stockView.setText(sps);
            }

            // Price formatting is left to PriceUtils, while the counted quantity is plain string
            // concatenation.
            moneyView.setText(PriceUtils.formatPrice(bean.getPurchase_price()) );//采购价格
            numberView.setText(bean.getStock_numbers() + "");//盘点数量

        } catch (Exception e) {
        }

        return convertView;
    }

}
