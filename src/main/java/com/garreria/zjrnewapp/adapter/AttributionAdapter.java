/*
 * Shows a list of CustomerAdminListModel entries as rows inflated from item_attribution_setting,
 * each row showing only the entry's name, while storing the items, counting them and reusing views
 * are left to BaseListAdapter.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.CustomerAdminListModel;

/**
 * 服务提供方适配器
 */
public class AttributionAdapter extends BaseListAdapter<CustomerAdminListModel> {


    public AttributionAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutRes(int position, int viewType) {

        return R.layout.item_attribution_setting;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {

        TextView tv_name=(TextView)viewHolder.findView(R.id.tv_name);


        CustomerAdminListModel customerAdminListModel =data.get(position);
        // A null entry in data is tolerated here: the setText call is skipped instead of throwing,
        // and the row view is returned as is.
        if(customerAdminListModel!=null){
            tv_name.setText(customerAdminListModel.getName());
        }

        return convertView;
    }
}
