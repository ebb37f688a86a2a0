/*
 * Binds buyer finance rows: avatar, the remark field shown as the shop name, nickname, phone,
 * spend, debt and address. Two taps are forwarded to BuyerActionListener, each with the row
 * position and the buyer id: a tap on the settle-accounts text and a tap on the whole row layout.
 * With no listener set, neither tap does anything.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.MyFinanceListModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.utils.PriceUtils;

public class MyFinanceListAdapter extends BaseListAdapter<MyFinanceListModel.ListBean> {

    public MyFinanceListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_my_finance_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        RelativeLayout layout = (RelativeLayout) holder.findView(R.id.rl_item_layout);
        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView tvShopName = (TextView) holder.findView(R.id.tv_shop_name);
        TextView tvNickName = (TextView) holder.findView(R.id.tv_nick_name);
        TextView tvPhone = (TextView) holder.findView(R.id.tv_phone);
        TextView tvConsume = (TextView) holder.findView(R.id.tv_consume);
        TextView tvDebt = (TextView) holder.findView(R.id.tv_debt);
        TextView tvAddress = (TextView) holder.findView(R.id.tv_address);
        TextView tvSettleAccounts = (TextView) holder.findView(R.id.tv_settle_accounts);
        final MyFinanceListModel.ListBean item = data.get(position);

        ImageLoader2.displayImage(item.getHead_img(),img,context);
        tvShopName.setText(item.getRemark());
        tvNickName.setText("昵称：" + item.getNickname());
        tvPhone.setText("手机：" + item.getMobile());
        // The spend uses deal_money and the debt uses arear_money, both formatted by
        // PriceUtils.formatPrice, the same way MyCustomerListAdapter formats them.
        tvConsume.setText("消费：" + PriceUtils.formatPrice(item.getDeal_money()));
        tvDebt.setText("欠款：" + PriceUtils.formatPrice(item.getArear_money()));
        tvAddress.setText("地址：" + item.getAddress());

        // The item is captured as a final at bind time, so both handlers report the buyer of the
        // row as it was last bound, even after the row is recycled.
        tvSettleAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onSettleAccountsClick(position,item.getBuyer_id());
                }
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(position,item.getBuyer_id());
                }
            }
        });
        return convertView;
    }

    /**
     * Null until setListener is called; each handler checks it first.
     */
    BuyerActionListener listener;

    public interface BuyerActionListener{
        public void onSettleAccountsClick(int position,String buyerId);
        public void onItemClick(int position,String buyerId);
    }

    public void setListener(BuyerActionListener listener) {
        this.listener = listener;
    }
}
