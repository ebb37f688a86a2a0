/*
 * Shows discount tiers, one row per tier, with the tier number in the name field and the tier rate
 * in an editable field. The read-only rate text is always hidden, so every row shows the editable
 * field. No text listener is attached here.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.NumberDiscountListModel;

public class NumberDiscountAdapter extends BaseListAdapter<NumberDiscountListModel> {

    public NumberDiscountAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_discount_setting;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tvGradeName = (TextView) holder.findView(R.id.tv_grade_name);
        TextView tvRate = (TextView) holder.findView(R.id.tv_rate);
        EditText etRate = (EditText) holder.findView(R.id.et_rate);

        NumberDiscountListModel model = data.get(position);
        // A null entry skips binding, so the recycled views keep their previous text and
        // visibility.
        if (model != null) {
            tvGradeName.setText(model.getNumber());
            etRate.setText(model.getRate());

            // Both visibilities are set on every bind, so a reused row always ends up with the
            // editable field shown.
            tvRate.setVisibility(View.GONE);
            etRate.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
