/*
 * Binds customer rows: avatar, name, grade, phone, spend, debt, the owner text and a status line.
 * A mode set from outside switches parts of the row. Modes 1 and 2 show the move area and hide the
 * right arrow; mode 1 also shows the move block, while mode 2 shows the owner text inside the move
 * area instead. Only a tap on the move area is reported, to MyCustomerClickListener.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.MyCustomerListModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.NumberFormatter;
import com.garreria.zjrnewapp.utils.PriceUtils;

public class MyCustomerListAdapter extends BaseListAdapter<MyCustomerListModel> {

    public MyCustomerListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_my_customer;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final ImageView img = (ImageView) holder.findView(R.id.img);
        ImageView ivRight = (ImageView) holder.findView(R.id.iv_right);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        ImageView ivGrade = (ImageView) holder.findView(R.id.iv_grade);
        TextView tvGrade = (TextView) holder.findView(R.id.tv_grade);
        RelativeLayout rlMove = (RelativeLayout) holder.findView(R.id.rl_move);
        TextView tvPhone = (TextView) holder.findView(R.id.tv_phone);
        TextView tvConsume = (TextView) holder.findView(R.id.tv_consume);
        TextView tvDebt = (TextView) holder.findView(R.id.tv_debt);
        TextView tvState = (TextView) holder.findView(R.id.tv_state);
        LinearLayout llButton = (LinearLayout) holder.findView(R.id.ll_button);
        LinearLayout llMove = (LinearLayout) holder.findView(R.id.ll_move);
        TextView tvAttribution = (TextView) holder.findView(R.id.tv_attribution);
        TextView tvAttribution2 = (TextView) holder.findView(R.id.tv_attribution2);

        final MyCustomerListModel model = data.get(position);

        // The mode is read on every bind, so a change takes effect as rows are bound again. A new
        // adapter has mode 0 and shows the default row, with the owner text beside the arrow.
        if (mode == 1) {
            rlMove.setVisibility(View.VISIBLE);
            llMove.setVisibility(View.VISIBLE);
            tvAttribution.setVisibility(View.GONE);
            tvAttribution2.setVisibility(View.GONE);
            ivRight.setVisibility(View.INVISIBLE);
        }else if(mode == 2){
            rlMove.setVisibility(View.VISIBLE);
            llMove.setVisibility(View.GONE);
            tvAttribution.setVisibility(View.VISIBLE);
            tvAttribution2.setVisibility(View.GONE);
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            rlMove.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
            tvAttribution2.setVisibility(View.VISIBLE);
        }

        ImageLoader2.displayImage(model.getHead_img(), img, context);
        LogUtils.debug("归属：" + model.getAffiliation());
        // Both owner views get the same text, and the mode decides which one is visible.
        tvAttribution.setText("归属：" + model.getAffiliation());
        tvAttribution2.setText("归属：" + model.getAffiliation());
        tvName.setText(model.getNickname());
        ivGrade.setImageResource(R.mipmap.icon_grade);
        tvGrade.setText(model.getRank_name());
        tvPhone.setText("手机：" + model.getMobile());
        // The debt comes from arear_money and the spend from deal_money. Each amount goes through
        // PriceUtils.formatPrice before its label is put in front.
        tvDebt.setText("欠款：" + PriceUtils.formatPrice(model.getArear_money()));
        tvConsume.setText("消费：" + PriceUtils.formatPrice(model.getDeal_money()));
        // The status is compared as "0".equals(...), so a null status does not throw; it falls
        // through to the last branch and shows as disabled. "0" hides the status line, and "1",
        // "2" and "3" show a grey value.
        if ("0".equals(model.getStatus())){
            tvState.setVisibility(View.GONE);
        }else if ("1".equals(model.getStatus())){
            tvState.setVisibility(View.VISIBLE);
            String string = "状态：正常使用";
            SpannableString value = new SpannableString(string);
            // The span starts at index 3, just after the three-character label "状态：", so only the
            // value part is coloured. For "状态：正常使用", which has 7 characters, that covers
            // characters 3 to 6.
            value.setSpan(new ForegroundColorSpan(Color.rgb(102,102,102))
                    , 3, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvState.setText(value);
        }else if ("2".equals(model.getStatus())){
            tvState.setVisibility(View.VISIBLE);
            String string = "状态：已拒绝";
            SpannableString value = new SpannableString(string);
            value.setSpan(new ForegroundColorSpan(Color.rgb(102,102,102))
                    , 3, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvState.setText(value);
        }else if ("3".equals(model.getStatus())){
            tvState.setVisibility(View.VISIBLE);
            String string = "状态：已过期";
            SpannableString value = new SpannableString(string);
            value.setSpan(new ForegroundColorSpan(Color.rgb(102,102,102))
                    , 3, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvState.setText(value);
        }else {
            // This branch handles every status other than "0" to "3", including null, and colours
            // the value red (230,46,46) instead of grey (102).
            tvState.setVisibility(View.VISIBLE);
            String string = "状态：已禁用";
            SpannableString value = new SpannableString(string);
            value.setSpan(new ForegroundColorSpan(Color.rgb(230,46,46))
                    , 3, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvState.setText(value);
        }

        // The listener gets rlMove itself as the view, meaning the move area of this row rather
        // than the whole row. In the default mode rlMove is GONE, so no tap can be reported.
        rlMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(rlMove,position);
                }
            }
        });

        return convertView;
    }

    public interface MyCustomerClickListener{
        public void onItemClick(View view, int position);
    }
    private MyCustomerClickListener listener;

    public void setListener(MyCustomerClickListener listener) {
        this.listener = listener;
    }

    /**
     * 1 and 2 show the move area; any other value shows the default item.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }
}
