/*
 * Renders coupons with amount, minimum-spend text, title, category, validity range and a status
 * look. The amount gets a span that sizes only the currency sign, and the is_use code picks both a
 * stamp icon and the card background.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.CouponlistModel;
import com.garreria.zjrnewapp.utils.PriceUtils;

/**
 * 优惠券列表适配器
 */
public class CouponAdapter extends BaseListAdapter<CouponlistModel.ListBean> {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_coupon_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        View view_root = viewHolder.findView(R.id.view_root);
        LinearLayout ll_item_layout = viewHolder.findView(R.id.ll_item_layout);
        TextView txt_money = viewHolder.findView(R.id.txt_money);
        TextView txt_money_text = viewHolder.findView(R.id.txt_money_text);
        ImageView img_icon = viewHolder.findView(R.id.img_icon);
        TextView txt_name = viewHolder.findView(R.id.txt_name);
        TextView txt_detail = viewHolder.findView(R.id.txt_detail);
        TextView txt_date = viewHolder.findView(R.id.txt_date);

        CouponlistModel.ListBean couponModel = data.get(position);

        // view_root is shown when is_can_use is "0" and hidden for any other non-empty value; a
        // null or empty value leaves its visibility as the previous binding of this view set it.
        if (!TextUtils.isEmpty(couponModel.getIs_can_use())) {
            if ("0".equals(couponModel.getIs_can_use())) {
                view_root.setVisibility(View.VISIBLE);
            } else {
                view_root.setVisibility(View.GONE);
            }
        }

        String money = "¥" + couponModel.getPrefer_money();
        SpannableStringBuilder style = new SpannableStringBuilder(money);

        // Only the first character, the ¥ sign, gets the 15dp size, and the true flag makes that
        // size density-independent; the amount after it keeps the TextView's own size, so "¥20"
        // renders a small sign and a larger 20.
        style.setSpan(new AbsoluteSizeSpan(15, true), 0, "¥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_money.setText(style);

        // Whatever PriceUtils.formatAmount returns for the minimum spend is wrapped between 满 and
        // 使用.
        txt_money_text.setText("满" + PriceUtils.formatAmount(couponModel.getFull_reduc_money()) + "使用");
        txt_name.setText(couponModel.getCoupons_title());
        txt_detail.setText(couponModel.getCategory_name());
        // Start and end times are joined with a hyphen exactly as given.
        txt_date.setText(couponModel.getBegin_time() + "-" + couponModel.getEnd_time());

        // Codes 1 and 2 both switch to the grey background with their own stamp; any other value
        // hides the stamp and restores the normal background, so recycled rows never keep a stale
        // stamp.
        if (couponModel.getIs_use() == 1) { //已使用
            img_icon.setVisibility(View.VISIBLE);
            img_icon.setImageResource(R.mipmap.youhuiquan_yishiyong);
            ll_item_layout.setBackgroundResource(R.mipmap.youhuiquan_hui_bg);
        } else if (couponModel.getIs_use() == 2) {//已过期
            img_icon.setVisibility(View.VISIBLE);
            img_icon.setImageResource(R.mipmap.youhuiquan_yiguoqi);
            ll_item_layout.setBackgroundResource(R.mipmap.youhuiquan_hui_bg);
        } else {
            img_icon.setVisibility(View.GONE);
            ll_item_layout.setBackgroundResource(R.mipmap.youhuiquan_zhengchang_bg);
        }

        return convertView;
    }
}
