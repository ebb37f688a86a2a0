/*
 * Fills one row per points-exchange coupon: picture, a discount text whose leading amount is drawn
 * larger, title, validity period, a points-price button, and a circular progress of stock. Rows
 * are built in bindView from the item at the same position in the inherited data list. Taps on the
 * points text go to an ExchangeListener that setListener installs, with rapid repeat taps dropped.
 * If no listener is set, taps do nothing.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.ExchangeListModel;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.CircleProgress;

public class ExchangeListAdapter extends BaseListAdapter<ExchangeListModel.ListBean> {

    /**
     * Package-private and nullable; every click path checks it for null before calling it.
     */
    ExchangeListener listener;

    public ExchangeListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int poistion,int viewType) {
        return R.layout.item_member_home_listview;
    }

    @Override
    public View bindView(final int position, View covertView, ViewGroup parent, ViewHolder holder) {

        final CircleProgress cpb = (CircleProgress) holder.findView(R.id.circle_progress_bar1);
        ImageView image = (ImageView) holder.findView(R.id.img);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        TextView tvDate = (TextView) holder.findView(R.id.tv_date);
        TextView tvScore = (TextView) holder.findView(R.id.tv_score);

        // The row index is captured as final so the click listener created below reports the
        // position this view was last bound to.
        final ExchangeListModel.ListBean item = data.get(position);

        ImageLoader2.displayImage(item.getPic(),image, context);

        // An empty or null preferential amount shows a single space instead, so the name line
        // keeps its height.
        if (!TextUtils.isEmpty(item.getPrefer_money())) {
            String money = item.getPrefer_money();
            // The text is the amount followed directly by the full-reduction text; only the
            // amount's characters get the larger size.
            SpannableStringBuilder builder = new SpannableStringBuilder(money+item.getFull_reduc_money());
            // The size is 20 and the true flag makes it density-independent; the span covers
            // indices 0 to money.length(), so "20" followed by more text enlarges just the first
            // two characters.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            builder.setSpan(sizeSpan, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(builder);
        }else{
            tvName.setText(" ");
        }
        tvContent.setText(item.getCoupons_title());
        tvDate.setText(item.getEffective_time());
        // Points count followed by the label "积分兑换" ("exchange with points").
        tvScore.setText(item.getScore() + "积分兑换");

        // A new listener is attached on every bind, replacing the one from this view's previous
        // row.
        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // ClickUtils.isFastDoubleClick filters out repeated taps, so one quick double
                    // tap triggers only one exchange request.
                    if (!ClickUtils.isFastDoubleClick()) {
                        listener.onExchangeClick(position, item.getId());
                    }
                }
            }
        });

        //进度
        if (!TextUtils.isEmpty(item.getTotal_limit())) {
            // Progress needs both the inventory and the total limit; if either is empty the ring
            // is reset to 0 rather than left at a recycled row's value.
            if (!TextUtils.isEmpty(item.getInventory())) {
                try {
                    // Ratio of inventory to total as a percentage: inventory "30" and limit "120"
                    // give 0.25, shown as 25. Text that does not parse throws and lands in the
                    // catch as 0. A limit of "0" throws nothing, because float division gives
                    // Infinity, or NaN for "0"/"0", and that value is passed on.
                    float progress = Float.parseFloat(item.getInventory()) / Float.parseFloat(item.getTotal_limit());
                    cpb.setValue(progress * 100);
                } catch (Exception e) {
                    cpb.setValue(0);
                }
            } else {
                cpb.setValue(0);
            }
        } else {
            cpb.setValue(0);
        }

        return covertView;
    }

    public void setListener(ExchangeListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen that owns the list; receives the row position and the coupon id to
     * exchange.
     */
    public interface ExchangeListener{
        void onExchangeClick(int position,String id);
    }
}
