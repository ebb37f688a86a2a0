/*
 * Lists sales outbound orders, showing the order number, date and a status label, plus a checkbox
 * while in selection mode. A checkbox tap flips the checked flag in the model itself and then
 * reports the position. A row tap sends the outbound id, status and is_delete to
 * OutBoundActionListener, each turned into a string.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.OrderOutBoundModel;

public class OrderOutBoundAdapter extends BaseListAdapter<OrderOutBoundModel.ListBean> {

    public OrderOutBoundAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_order_out_bound_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        RelativeLayout layout = (RelativeLayout) holder.findView(R.id.rl_item_layout);
        TextView tvShopName = (TextView) holder.findView(R.id.tv_shop_name);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        TextView tvStatus = (TextView) holder.findView(R.id.tv_status);
        CheckBox box = (CheckBox) holder.findView(R.id.ck_select_all);

        final OrderOutBoundModel.ListBean item = data.get(position);

        tvShopName.setText("销售出库单号：" + item.getOb_sn());
        tvTime.setText(item.getDate());

        // The order of checks matters: a voided order shows "已作废" even when its status is 1. Only
        // orders that are not voided and have status 1 show "未出库", and every other order shows
        // "已出库". For example, is_delete 1 with status 1 shows as voided.
        if (item.getIs_delete() == 1){//1已作废
            tvStatus.setText("已作废");
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_625DB6));
        } else if (item.getStatus() == 1) {//1未出库
            tvStatus.setText("未出库");
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        } else {
            tvStatus.setText("已出库");
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_666666));
        }


        if (mode == 1) //1选择模式
            box.setVisibility(View.VISIBLE);
        else//查看
            box.setVisibility(View.GONE);

        // The checked state is restored from the model on every bind, so a recycled row does not
        // carry over another item's check.
        box.setChecked(item.isChecked());

        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped before the callback runs, so the listener reads the new
                // value from isChecked.
                item.setChecked(!item.isChecked());
                if (listener != null) listener.onCheckChanged(position);
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each int is turned into a string by prefixing "". For example, status 1 with
                // is_delete 0 sends "1" and "0".
                if (listener != null) listener.onItemClick(position,"" + item.getOrder_outbound_id(),"" + item.getStatus(),"" + item.getIs_delete());
            }
        });

        return convertView;
    }

    OutBoundActionListener listener;

    public interface OutBoundActionListener{
        public void onItemClick(int position,String id,String type,String isDelete);
        public void onCheckChanged(int position);
    }

    public void setListener(OutBoundActionListener listener) {
        this.listener = listener;
    }

    /**
     * Starts at 0, which hides the checkbox; only mode 1 shows it.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }
}
