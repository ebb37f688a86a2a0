/*
 * Binds MineModel items into a RecyclerView through BaseRecyclerAdapter, inflating
 * item_recharge_active for every view type, while fillHolder looks up the row's three amount text
 * views and its selection image from the holder for each position.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.MineModel;

public class RechargeActiveAdapter extends BaseRecyclerAdapter<MineModel> {

    public RechargeActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int viewType) {
        // The viewType argument is ignored, so every row uses this one layout.
        return R.layout.item_recharge_active;
    }

    @Override
    public void fillHolder(final RecyclerViewHolder holder, final int position) {
        TextView txt_recharge_money = (TextView) holder.findView(R.id.txt_recharge_money);
        TextView txt_recharge_money_1 = (TextView) holder.findView(R.id.txt_recharge_money_1);
        TextView txt_recharge_money_2 = (TextView) holder.findView(R.id.txt_recharge_money_2);

        ImageView img_select = (ImageView) holder.findView(R.id.img_select);
    }
}
