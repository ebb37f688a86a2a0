/*
 * Fills each promotion grid cell with the goods image, name, a per-portion price, a purchase
 * limit, an optional struck-through original cost and a unit price whose first character is
 * enlarged. Taps go to an OnPromotionClickListener set by the host. The add-to-cart area reports
 * the image view along with the promotion, goods and specification ids. The cell itself reports
 * the goods, specification and attribute ids for a detail view. With no listener set, both taps do
 * nothing.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.PromotionModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class PromotionAdapter2 extends BaseListAdapter<PromotionModel> {


    /**
     * Set through setOnPromotionClickListener. It may be null, and both click handlers check for
     * that.
     */
    OnPromotionClickListener clickListener;

    public PromotionAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_home_promotion;
    }

    @Override
    public View bindView(int position, View root, ViewGroup parent, BaseListAdapter<PromotionModel>.ViewHolder holder) {
        // Final because the add-to-cart listener passes this image view on to the listener.
        final ImageView imgIcon = ((ImageView) holder.findView(R.id.img));
        TextView nameTitle = ((TextView) holder.findView(R.id.txt_name));
        TextView priceText = ((TextView) holder.findView(R.id.txt_price));
        TextView limitText = ((TextView) holder.findView(R.id.txt_limit));
        TextView originPriceText = ((TextView) holder.findView(R.id.txt_origin_price));
        TextView currentPrice = ((TextView) holder.findView(R.id.txt_current_price));
        TextView priceUnit = ((TextView) holder.findView(R.id.txt_price_unit));
        ImageView iconImage = ((ImageView) holder.findView(R.id.img_icon));
        ImageView addCartImage = ((ImageView) holder.findView(R.id.img_add_cart));
        LinearLayout addCartLayout = ((LinearLayout) holder.findView(R.id.ll_add_cart));
        RelativeLayout typeLayout = ((RelativeLayout) holder.findView(R.id.rl_type));
        TextView typeText = ((TextView) holder.findView(R.id.txt_type));


        // Final so the click listeners read the promotion bound at this position.
        final PromotionModel promotion = data.get(position);
        ImageLoader2.displayCoverImage(promotion.getGoods_img(), imgIcon, context);
        nameTitle.setText(promotion.getGoods_name());
        priceUnit.setText("/"+promotion.getUnit());
        priceText.setText("¥"+promotion.getPrice()+"/份");
        // Example: an upper limit of 3 shows "每店限购3份".
        limitText.setText("每店限购"+promotion.getUpper_limit()+"份");
        // Both branches set visibility because grid cells are reused. A non-empty original cost is
        // drawn struck through.
        if (PriceUtils.isEmptyPrice(promotion.getOriginal_cost())) {
            originPriceText.setVisibility(View.GONE);
        } else {
            originPriceText.setVisibility(View.VISIBLE);
            originPriceText.setText("¥" + promotion.getOriginal_cost());
            originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Only the first character of the formatted unit price gets an absolute size of 15dp (true
        // means the size is in dip). The rest keeps the TextView's own size. formatPrice must
        // return at least one character, or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(PriceUtils.formatPrice(promotion.getUnit_price()));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15,true);
        builder.setSpan(sizeSpan,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentPrice.setText(builder);

        // The tap is taken on the add-to-cart layout around the cart icon, so the whole layout
        // responds.
        addCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onPromotionCartClick(imgIcon, promotion.getProm_id(), promotion.getGoods_id(), promotion.getSpecification_id());
                }
            }
        });
        // Replaced on every bind, so a reused cell always reports the promotion bound to it now.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onPromotionDetailClick(promotion.getGoods_id(), promotion.getSpecification_id(), promotion.getAttr_id());
                }
            }
        });
        return root;
    }

    public void setOnPromotionClickListener(OnPromotionClickListener onPromotionClickListener){
        this.clickListener = onPromotionClickListener;
    }

    public interface OnPromotionClickListener{
        void onPromotionCartClick(View view, String prom_id, String goods_id, String specification_id);
        void onPromotionDetailClick(String goods_id,String specification_id, int attrId);
    }
}
