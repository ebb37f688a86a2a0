/*
 * Shows each stock item in a read-only row with its image, name, shelf status and inventory count,
 * and colors the count by its sign.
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
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class StockContrastInventoryAdapter extends BaseListAdapter<StockGoodsListActModel>{
    public StockContrastInventoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_stock_contrast_inventory_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, BaseListAdapter<StockGoodsListActModel>.ViewHolder holder) {
        ImageView imgView = holder.findView(R.id.img);
        TextView nameView = holder.findView(R.id.tv_name);
        TextView statusView = holder.findView(R.id.tv_status);
        TextView numView = holder.findView(R.id.tv_num);

        StockGoodsListActModel bean = data.get(position);
        ImageLoader2.displayImage(bean.getPreview_img(), imgView, context);
        nameView.setText(bean.getGoods_name());
        // Status 0, 1 and 2 map to the pending, listed and delisted labels. Any other value sets
        // no text or color, so a recycled row keeps what its previous item showed.
        if(bean.getStatus() == 0){//goodstatus:0待上架，1已上架，2已下架
            statusView.setText("待上架");
            statusView.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        }else if(bean.getStatus() == 1){
            statusView.setText("已上架");
            statusView.setTextColor(context.getResources().getColor(R.color.color_27a2ef));
        }else if(bean.getStatus() == 2){
            statusView.setText("已下架");
            statusView.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        }
        // Both branches differ only in color. The span starts at 3, the length of the label "库存：",
        // so only the formatted count is colored; for example, a count of -4 takes the negative
        // color.
        String numTxt = "库存："+ NumberFormatter.formatNumber(bean.getInventory_numbers()+"");
        //库存为负数时数字显示为红色
        if(bean.getInventory_numbers() < 0){
            SpannableString sps = new SpannableString(numTxt);
            sps.setSpan(new ForegroundColorSpan(Color.rgb(230, 46, 46)),3,numTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numView.setText(sps);
        }else{
            SpannableString sps = new SpannableString(numTxt);
            sps.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)),3,numTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numView.setText(sps);
        }
        return convertView;
    }
}
