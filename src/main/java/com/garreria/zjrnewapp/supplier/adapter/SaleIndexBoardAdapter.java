/*
 * Fills five text columns per row from a SaleIndexBoardModel. The columns are a shortened creation
 * time, the goods name, the goods number, a quantity passed through NumberFormatter, and the unit
 * name. The rows have no click handling and no adapter-level state.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.SaleIndexBoardModel;
import com.garreria.zjrnewapp.utils.NumberFormatter;

public class SaleIndexBoardAdapter extends BaseListAdapter<SaleIndexBoardModel> {
    public SaleIndexBoardAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_sale_indexboard_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent, final ViewHolder holder) {

        final TextView tv1=(TextView) holder.findView(R.id.tv1);
        final TextView tv2=(TextView) holder.findView(R.id.tv2);
        final TextView tv3=(TextView) holder.findView(R.id.tv3);
        final TextView tv4=(TextView) holder.findView(R.id.tv4);
        final TextView tv5=(TextView) holder.findView(R.id.tv5);

        final SaleIndexBoardModel bean = data.get(position);

        // An empty or null create_time leaves tv1 untouched. Otherwise the first five characters
        // are dropped, so a "yyyy-MM-dd HH:mm" value shows as "MM-dd HH:mm". A value shorter than
        // five characters throws inside substring; the empty catch then leaves tv1 unset while the
        // other columns still bind.
        if (!TextUtils.isEmpty(bean.getCreate_time())){
            try {
                tv1.setText(bean.getCreate_time().substring(5,bean.getCreate_time().length()));
            }catch (Exception e){

            }
        }
        tv2.setText(bean.getGoods_name());
        tv3.setText(bean.getGoods_no());
        // The quantity is shown through NumberFormatter rather than raw.
        tv4.setText(NumberFormatter.formatNumber(bean.getNumbers()));
        tv5.setText(bean.getGoods_unit_name());

        return view;
    }
}
