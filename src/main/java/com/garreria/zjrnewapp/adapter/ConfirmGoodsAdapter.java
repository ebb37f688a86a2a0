/*
 * Lists the goods of an order being confirmed, each row showing image, name, an optional daily
 * purchase limit, the formatted current price, the unit spec and the quantity.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.ConfirmOrderModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

/**
 * 确认订单商品列表适配器
 */
public class ConfirmGoodsAdapter extends BaseListAdapter<ConfirmOrderModel.ShopListBean.GoodsInfoBean.GoodsListBean> {
    String tag;

    public ConfirmGoodsAdapter(Context context, String tag) {
        super(context);
        this.tag = tag;
    }


    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_show_goods_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        ImageView img = viewHolder.findView(R.id.img);
        TextView txt_name = viewHolder.findView(R.id.txt_name);
        TextView txt_limit = viewHolder.findView(R.id.txt_limit);
        TextView txt_origin_price = viewHolder.findView(R.id.txt_origin_price);
        TextView txt_current_price = viewHolder.findView(R.id.txt_current_price);
        TextView txt_spec = viewHolder.findView(R.id.txt_spec);
        TextView txt_num = viewHolder.findView(R.id.txt_num);
        TextView txt_commend = viewHolder.findView(R.id.txt_commend);
        TextView txt_type = viewHolder.findView(R.id.txt_type);
        RelativeLayout rl_type = viewHolder.findView(R.id.rl_type);

        ConfirmOrderModel.ShopListBean.GoodsInfoBean.GoodsListBean goodsModel = data.get(position);

        ImageLoader2.displayImage(goodsModel.getGoods_img(), img, context);

        txt_name.setText(goodsModel.getGoods_name());

        // A null or empty limit hides the label; otherwise the limit is placed between 每日限购 and 份,
        // so "2" gives 每日限购2份.
        if (TextUtils.isEmpty(goodsModel.getUpper_limit())) {
            txt_limit.setVisibility(View.GONE);
        } else {
            txt_limit.setVisibility(View.VISIBLE);
            txt_limit.setText("每日限购" + goodsModel.getUpper_limit() + "份");
        }

        // The price is shown after PriceUtils.formatPrice.
        txt_current_price.setText(PriceUtils.formatPrice(goodsModel.getGoods_price()));
        // The spec joins unit number and unit name with no separator, so "500" and "g" give
        // "500g"; without a unit name the spec text is left as it was.
        if (!TextUtils.isEmpty(goodsModel.getGoods_unit_name())) {
            txt_spec.setText(goodsModel.getGoods_unit_num() + goodsModel.getGoods_unit_name());
        }

        // The quantity is prefixed with "X", so 3 shows as "X3".
        txt_num.setText("X" + goodsModel.getGoods_number());

        return convertView;
    }
}
