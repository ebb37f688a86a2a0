/*
 * Shows unit names as red-background tags, with each tag's selected state taken from its model's
 * check flag.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.UnitListModel;

public class UnitListAdapter extends BaseListAdapter<UnitListModel> {
    public UnitListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_text_bg_red;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView txt_name = (TextView) holder.findView(R.id.txt_name);
        UnitListModel model = data.get(position);
        txt_name.setText(model.getName());
        // Both branches set the state so a recycled view drops any selection left from a previous
        // row.
        if (model.isCheck()) {
            txt_name.setSelected(true);
        } else {
            txt_name.setSelected(false);
        }
        return convertView;
    }
}
