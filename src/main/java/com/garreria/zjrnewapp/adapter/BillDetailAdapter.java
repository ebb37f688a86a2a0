/*
 * Lists bill entries with title, creation time and amount, choosing the amount's colour and
 * formatting from the entry's type string.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.BillDetailModel;
import com.garreria.zjrnewapp.utils.PriceUtils;

/**
 * 账单列表适配器
 */
public class BillDetailAdapter extends BaseListAdapter<BillDetailModel.ListBean> {


    public BillDetailAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutRes(int position, int viewType) {

        return R.layout.item_bill_detail;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {

        TextView txt_name=(TextView)viewHolder.findView(R.id.txt_name);
        TextView txt_date=(TextView)viewHolder.findView(R.id.txt_date);
        TextView txt_money=(TextView)viewHolder.findView(R.id.txt_money);

        BillDetailModel.ListBean billDetailModel=data.get(position);
        txt_name.setText(billDetailModel.getTitle());
        txt_date.setText(billDetailModel.getCreatetime());

        // Type "2" shows the amount as given in color_42a030, type "1" as given in black, and any
        // other type, null included, in black after PriceUtils.formatPrice; calling equals on the
        // literal keeps a null type from throwing. Each branch sets both colour and text, so
        // recycled rows are fully reset.
        if("2".equals(billDetailModel.getType())){
            txt_money.setTextColor(context.getResources().getColor(R.color.color_42a030));
            txt_money.setText(billDetailModel.getMoney());
        }else if("1".equals(billDetailModel.getType())) {
            txt_money.setTextColor(context.getResources().getColor(R.color.color_000000));
            txt_money.setText(billDetailModel.getMoney());
        }else{
            txt_money.setTextColor(context.getResources().getColor(R.color.color_000000));
            txt_money.setText(PriceUtils.formatPrice(billDetailModel.getMoney()));
        }

        return convertView;
    }

}
