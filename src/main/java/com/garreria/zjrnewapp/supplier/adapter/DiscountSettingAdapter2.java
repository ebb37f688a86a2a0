/*
 * Lists customer grades with their discount rate. The grade whose rank_id is "1" shows the rate as
 * fixed text, and every other grade shows it in an editable field. Each bind sets the visibility
 * of both views, so a recycled row that switches kind of grade shows only the matching view.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.RankRateModel;

/**
 * 折扣设定
 */
public class DiscountSettingAdapter2 extends BaseListAdapter<RankRateModel> {

    public DiscountSettingAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_discount_setting;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, final ViewHolder holder) {
        TextView tv_grade_name = holder.findView(R.id.tv_grade_name);
        TextView tv_rate = holder.findView(R.id.tv_rate);
        EditText et_rate = holder.findView(R.id.et_rate);

        RankRateModel model = this.data.get(position);
        if (model != null) {
            tv_grade_name.setText(model.getRank_name());

            // For rank_id "1" the rate is only displayed. Any other rank id, including null, gets
            // the edit field with the current rate filled in.
            if ("1".equals(model.getRank_id())) {
                tv_rate.setText(model.getRate());
                tv_rate.setVisibility(View.VISIBLE);
                et_rate.setVisibility(View.GONE);
            } else {
                et_rate.setText(model.getRate());

                tv_rate.setVisibility(View.GONE);
                et_rate.setVisibility(View.VISIBLE);

            }
        }

        return convertView;
    }

}
