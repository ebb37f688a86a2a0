/*
 * Lists receivable entries, one per row, with the order number, creation time and a signed amount.
 * Tapping a row sends the position and the order id as a string to ReceivableClickListener; with
 * no listener set, the tap does nothing.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.ReceivableListModel;

public class ReceivableAdapter extends BaseListAdapter<ReceivableListModel.ListBean> {

    public ReceivableAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_receivable_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {

        RelativeLayout layout = (RelativeLayout) holder.findView(R.id.rl_item_layout);
        TextView tvOrder = (TextView) holder.findView(R.id.tv_order);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        TextView tvMoney = (TextView) holder.findView(R.id.tv_money);

        final ReceivableListModel.ListBean item = data.get(position);

        tvOrder.setText("订单号：" + item.getOrder_sn());
        tvTime.setText(item.getCreatetime());
        // Status 7 or 8 gets a red colour and a minus sign, and every other status gets a dark
        // colour and a plus sign. For example, status 7 with pay_money 50.00 shows "-50.00".
        if (item.getStatus() == 7 || item.getStatus() == 8) {
            tvMoney.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            tvMoney.setText("-" + item.getPay_money());
        } else {
            tvMoney.setTextColor(context.getResources().getColor(R.color.color_1a1a1a));
            tvMoney.setText("+" + item.getPay_money());
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is turned into a string by appending "". The item is captured as a
                // final, so a recycled row reports the order it currently shows.
                if (listener != null) listener.onItemClick(position, item.getOrder_id() + "");
            }
        });

        return convertView;
    }

    /**
     * Null until setListener is called, and the handler checks it first.
     */
    ReceivableClickListener listener;

    public interface ReceivableClickListener {
        public void onItemClick(int position, String orderId);
    }

    public void setListener(ReceivableClickListener listener) {
        this.listener = listener;
    }
}
