/*
 * Shows one row per rank, with its name, its rate and a derived value. The derived value is the
 * rank's rate times the discount rate held by the adapter, divided by 100. If either number fails
 * to parse, the derived value shows "0".
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.RankRateModel;

/**
 * 折扣率
 */

public class DiscountRateAdapter extends BaseListAdapter<RankRateModel> {

    /**
     * Kept as text and parsed on every bind. Changing it through setDiscountRate does not redraw
     * rows that are already bound.
     */
    private String discountRate;//优惠率

    public DiscountRateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_discount_dialog;
    }

    @Override
    public View bindView(int position, View root, ViewGroup parent, BaseListAdapter<RankRateModel>.ViewHolder holder) {
        TextView name = (TextView) holder.findView(R.id.tv_name);
        TextView price = (TextView) holder.findView(R.id.tv_price);
        TextView tv_price2 = (TextView) holder.findView(R.id.tv_price2);
        RankRateModel model = data.get(position);
        name.setText(model.getRank_name());
        price.setText(model.getRate());
        // Example: a rate of "80" with a discountRate of "50" gives 80 × 50 / 100 = 40.0, shown as
        // "40.0" because a double is joined to an empty string.
        try {
            tv_price2.setText((Double.parseDouble(model.getRate()) * Double.parseDouble(discountRate) / 100) + "");
        } catch (Exception e) {
            // A null or non-numeric rate or discountRate throws while parsing, and this branch
            // shows "0" in its place.
            tv_price2.setText("0");
        }
        return root;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }
}
