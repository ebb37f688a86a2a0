/*
 * Fills a goods list row with the preview image, the name, a price and an optional unit suffix. A
 * non-empty hidePrice string, set by the caller, replaces every price with "???". Rows without a
 * unit hide the suffix view.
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
import com.garreria.zjrnewapp.model.GoodsListModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class GoodsListAdapter extends BaseListAdapter<GoodsListModel.ListBean> {

    /**
     * Any non-empty value hides prices. A null or empty value shows them.
     */
    String hidePrice;//是否隐藏价格

    public GoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_goods_list;
    }

    @Override
    public View bindView(int position, View root, ViewGroup parent, BaseListAdapter<GoodsListModel.ListBean>.ViewHolder holder) {
        GoodsListModel.ListBean goodsListModel = data.get(position);
        ImageView ivIcon = (ImageView) holder.findView(R.id.img);
        TextView txtName = (TextView) holder.findView(R.id.txt_name);
        TextView txtPrices = (TextView) holder.findView(R.id.txt_prices);
        TextView txtOriginPrices = (TextView) holder.findView(R.id.txt_origin_prices);
        TextView mTypeText = (TextView) holder.findView(R.id.txt_type);
        RelativeLayout mTypeLayout = (RelativeLayout) holder.findView(R.id.rl_type);

        ImageLoader2.displayImage(goodsListModel.getPreview_img(), ivIcon, context);
        txtName.setText(goodsListModel.getName());
        // Only whether hidePrice is empty is checked, so any text at all, even "false", masks the
        // price.
        if (!TextUtils.isEmpty(hidePrice)){
            txtPrices.setText("???");
        }else {
            txtPrices.setText(PriceUtils.formatPrice(goodsListModel.getPrice()));
        }
        // Both branches set visibility because list rows are reused. Without the GONE branch, a
        // recycled row could keep the previous item's unit. A unit of "kg" is shown as "/kg".
        if (TextUtils.isEmpty(goodsListModel.getUnit())) {
            txtOriginPrices.setVisibility(View.GONE);
        } else {
            txtOriginPrices.setVisibility(View.VISIBLE);
            txtOriginPrices.setText("/" + goodsListModel.getUnit());
        }
        return root;
    }

    public void setHidePrice(String hidePrice) {
        this.hidePrice = hidePrice;
    }
}
