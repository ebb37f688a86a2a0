/*
 * Binds attribute discount rows from AttrDiscountListModel, showing each name and placing its rate
 * in an editable field. The read-only rate text is hidden in favor of the EditText. The adapter
 * only reads from the model.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.AttrDiscountListModel;

/**
 * 描述：属性折扣设置列表适配器
 */

public class DiscountSettingAdapter extends BaseListAdapter<AttrDiscountListModel> {
    public DiscountSettingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_discount_setting;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, final ViewHolder holder) {
        final TextView tv_grade_name = (TextView) holder.findView(R.id.tv_grade_name);//等级名称
        final TextView tv_rate = (TextView) holder.findView(R.id.tv_rate);//折扣
        final EditText et_rate = (EditText) holder.findView(R.id.et_rate);//折扣
        final AttrDiscountListModel model = data.get(position);
        if (model != null) {
            tv_grade_name.setText(model.getName());
            et_rate.setText(model.getRate());
            // Visibility is set on every bind of a non-null item, so a recycled row cannot leave
            // the text view showing.
            tv_rate.setVisibility(View.GONE);
            et_rate.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


}
