/*
 * Renders score history entries as list rows that show a title, a creation date and a score amount
 * whose sign and colour depend on the entry's is_increase code.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.ScoreDetailsModel;

public class ScoreDetailsAdapter extends BaseListAdapter<ScoreDetailsModel.ListBean> {

    public ScoreDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position,int vType) {
        return R.layout.item_score_details;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView txt_name = (TextView) holder.findView(R.id.txt_name);
        TextView txt_date = (TextView) holder.findView(R.id.txt_date);
        TextView txt_money = (TextView) holder.findView(R.id.txt_money);

        ScoreDetailsModel.ListBean item = data.get(position);

        txt_name.setText(item.getTitle());
        txt_date.setText(item.getCreate_date());
        //0 不加减消费、1收入、2支出
        if("1".equals(item.getIs_increase())){
            txt_money.setTextColor(context.getResources().getColor(R.color.color_329c20));
            txt_money.setText("+"+item.getUse_score());
        }else if("2".equals(item.getIs_increase())){
            txt_money.setTextColor(context.getResources().getColor(R.color.black_11));
            txt_money.setText("-"+item.getUse_score());
        }else {
            txt_money.setTextColor(context.getResources().getColor(R.color.black_11));
            txt_money.setText(item.getUse_score());
        }

        return convertView;
    }
}
