/*
 * Binds promotional goods to rows with an image, name, purchase limit, an optional struck-through
 * original price and the current price, and forwards taps to an OnPromotionClickListener. A tap on
 * the row and a tap on the add icon both pass the position and the goods and specification ids.
 * The add tap also passes the product ImageView.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.PromotionModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class PromotionAdapter extends BaseListAdapter<PromotionModel> {
    OnPromotionClickListener listener;

    public PromotionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_promotion_list;
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup, ViewHolder holder) {
        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView txtName = (TextView) holder.findView(R.id.txt_name);
        TextView txtLimit = (TextView) holder.findView(R.id.txt_limit);
        TextView txtOriginPrice = (TextView) holder.findView(R.id.txt_origin_price);
        TextView txtCurrentPrice = (TextView) holder.findView(R.id.txt_current_price);
        TextView txtSpec = (TextView) holder.findView(R.id.txt_spec);
        ImageView imgAdd = (ImageView) holder.findView(R.id.img_add);
        ImageView imgIcon = (ImageView) holder.findView(R.id.img_icon);
        RelativeLayout rlType = (RelativeLayout) holder.findView(R.id.rl_type);
        TextView txtType = (TextView) holder.findView(R.id.txt_type);

        final PromotionModel mDataBean = data.get(position);
        ImageLoader2.displayImage(mDataBean.getGoods_img(), img, context);
        txtName.setText(mDataBean.getGoods_name());
        //这里注意是限购
        txtLimit.setText(mDataBean.getUpper_limit());

        // An original cost that PriceUtils.isEmptyPrice reports as empty hides the original-price
        // line; any other value shows it with a strike-through.
        if (PriceUtils.isEmptyPrice(mDataBean.getOriginal_cost())) {
            txtOriginPrice.setVisibility(View.GONE);
        } else {
            // Paint.setFlags replaces the paint's whole flag set with the strike-through flag
            // rather than adding it to the existing flags.
            txtOriginPrice.setVisibility(View.VISIBLE);
            //这里是原价！
            txtOriginPrice.setText("原价：" + PriceUtils.formatPrice(mDataBean.getOriginal_cost()));
            //大杠杠
            txtOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        }
        //这里是优惠后的价格
        SpannableStringBuilder builder = new SpannableStringBuilder(PriceUtils.formatPrice(mDataBean.getPrice()));
        // Only the first character of the formatted price (span 0 to 1) is drawn at 15, with true
        // meaning the size is in dip. The rest of the text keeps the TextView's own size.
        builder.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCurrentPrice.setText(builder);

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // img, the product image, is passed to the listener rather than the add icon,
                    // together with this row's goods and specification ids.
                    listener.onAddClick(img, position, mDataBean.getGoods_id(), mDataBean.getSpecification_id());
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, mDataBean.getGoods_id(), mDataBean.getSpecification_id());
                }
            }
        });



        return view;
    }

    public void setOnPromotionClickListener(OnPromotionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks get the row position plus the goods and specification ids. onAddClick also
     * gets the product image view.
     */
    public interface OnPromotionClickListener {

        void onItemClick(int position, String goods_id, String specification_id);

        void onAddClick(View view, int position, String goods_id, String specification_id);

    }
}
