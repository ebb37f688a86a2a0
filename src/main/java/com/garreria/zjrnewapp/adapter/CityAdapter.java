/*
 * Shows each CityModel.ListBean as a single text row with its city name, relying on
 * BaseListAdapter for list storage and view reuse.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.CityModel;

/**
 * 城市列表适配器
 */
public class CityAdapter extends BaseListAdapter<CityModel.ListBean> {


    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {

        return R.layout.item_city;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {

        TextView txt_name=(TextView)viewHolder.findView(R.id.txt_name);
        CityModel.ListBean model=data.get(position);
        // Entries must be non-null, because getCity_name is called on each one without a check.
        txt_name.setText(model.getCity_name());

        return convertView;
    }
}
