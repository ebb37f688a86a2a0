/*
 * Lists locally stored search history entries with the item_search_history layout, one goods name
 * per row.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.LocalSearchHistoryModel;

public class SearchHistoryAdapter extends BaseListAdapter<LocalSearchHistoryModel> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position,int vType) {
        return R.layout.item_search_history;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView txt_name = (TextView) holder.findView(R.id.txt_name);

        // Each row shows only the goods name, and no click handler is set on the row here.
        txt_name.setText(data.get(position).getGoods_name());
        return convertView;
    }
}
