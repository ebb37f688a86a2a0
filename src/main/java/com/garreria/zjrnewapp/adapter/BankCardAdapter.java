/*
 * Renders bank cards in a list, alternating red and green row styling by position and masking the
 * card number so only its last four characters show.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.BankCardModel;

/**
 * 银行卡列表适配器
 */
public class BankCardAdapter extends BaseListAdapter<BankCardModel> {


    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {

        return R.layout.item_bankcard_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {

        View rl_parent=viewHolder.findView(R.id.rl_parent);
        TextView txt_name=(TextView)viewHolder.findView(R.id.txt_bankname);
        TextView tv_banktype=(TextView)viewHolder.findView(R.id.txt_banktype);
        TextView tv_no =(TextView)viewHolder.findView(R.id.txt_bankno);
        ImageView img = viewHolder.findView(R.id.img_icon);

        // Even positions get the red background and red icon, odd ones the green pair, so rows 0,
        // 1, 2 come out red, green, red; both branches set both values, so a reused view never
        // keeps the other colour.
        if(position%2==0){
            rl_parent.setBackgroundColor(context.getResources().getColor(R.color.color_e55d5d));
            img.setImageResource(R.mipmap.icon_quick_pay_red);
        }else{
            rl_parent.setBackgroundColor(context.getResources().getColor(R.color.color_2bb79f));
            img.setImageResource(R.mipmap.icon_quick_pay_green);
        }

        //数据
        BankCardModel bankCardModel=data.get(position);
        txt_name.setText(bankCardModel.getBankName());
        tv_banktype.setText(bankCardModel.getCardType());
        String no = bankCardModel.getAcc_no();
        // Only numbers longer than four characters are masked: "12345678" becomes "****  ****
        // ****  5678", while a null, empty or shorter number leaves tv_no untouched.
        if(!TextUtils.isEmpty(no)&&no.length()>4){
            tv_no.setText("****  ****  ****  "+no.substring(no.length()-4));
        }

        return convertView;
    }
}
