/*
 * Shows each RegionModel in a list as one line of text, using BaseListAdapter with the
 * item_select_region_text layout for every row.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.RegionModel;

public class RegionAdapter extends BaseListAdapter<RegionModel> {

    public RegionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position,int vType) {
        return R.layout.item_select_region_text;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView txt_title = (TextView) holder.findView(R.id.txt_title);
        // Only the region name is shown, read from the base adapter's data list by position.
        txt_title.setText(data.get(position).getName());
        return convertView;
    }
}
