/*
 * Shows delivery time slots as rows with a start time, an end time and a delete icon, and passes
 * taps on each part to an OnDeliveryTimeListener together with the row position. The checkStart
 * and checkEnd flags on each model pick which half is drawn in red as the one being edited. The
 * editable flag, set through setEditable, decides whether the delete icon shows at all.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.DeliveryTimeModel;

/**
 * 配送时间
 */
public class DeliveryTimeAdapter extends BaseListAdapter<DeliveryTimeModel> {
    private OnDeliveryTimeListener listener;
    /**
     * Only the exact string "1" makes rows deletable; null or any other value hides the delete
     * icon.
     */
    private String editable;

    public DeliveryTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_delivery_time;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, final ViewHolder holder) {
        LinearLayout ll_start_time = holder.findView(R.id.ll_start_time);//开始时间
        LinearLayout ll_end_time = holder.findView(R.id.ll_end_time);//结束时间
        TextView tv_start_time = holder.findView(R.id.tv_start_time);//开始时间
        TextView tv_end_time = holder.findView(R.id.tv_end_time);//结束时间
        final View view_start = holder.findView(R.id.view_start);
        final View view_end = holder.findView(R.id.view_end);
        ImageView iv_delete = holder.findView(R.id.iv_delete);

        final DeliveryTimeModel model = this.data.get(position);

        if("1".equals(editable)){
            iv_delete.setVisibility(View.VISIBLE);
        }else{
            iv_delete.setVisibility(View.GONE);
        }
        //判断开始和结束时间当前是否有选中色
        if (model.isCheckStart() || model.isCheckEnd()) {
            // isCheckEnd is tested first, so when both flags are true the end time wins: start
            // grey, end red. With only checkStart, start is red and end grey. With neither flag,
            // both halves fall to the default branch and are grey.
            if (model.isCheckEnd()) {//编辑结束时间
                //开始
                tv_start_time.setTextColor(context.getResources().getColor(R.color.color_666666));
                view_start.setBackgroundColor(context.getResources().getColor(R.color.color_666666));
                //结束
                tv_end_time.setTextColor(context.getResources().getColor(R.color.color_ff0000));
                view_end.setBackgroundColor(context.getResources().getColor(R.color.color_ff0000));
            } else {//编辑开始时间
                //开始
                tv_start_time.setTextColor(context.getResources().getColor(R.color.color_ff0000));
                view_start.setBackgroundColor(context.getResources().getColor(R.color.color_ff0000));
                //结束
                tv_end_time.setTextColor(context.getResources().getColor(R.color.color_666666));
                view_end.setBackgroundColor(context.getResources().getColor(R.color.color_666666));
            }
        } else {//默认色
            //开始
            tv_start_time.setTextColor(context.getResources().getColor(R.color.color_666666));
            view_start.setBackgroundColor(context.getResources().getColor(R.color.color_666666));
            //结束
            tv_end_time.setTextColor(context.getResources().getColor(R.color.color_666666));
            view_end.setBackgroundColor(context.getResources().getColor(R.color.color_666666));
        }

        tv_start_time.setText(model.getStart_time());
        tv_end_time.setText(model.getEnd_time());


        //删除及开始时间和结束时间选择
        iv_delete.setOnClickListener(new View.OnClickListener() {
            // Each click handler captures this bind's position and model, so a recycled view
            // reports the row it was last bound to.
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The delete callback passes the slot's delivery_time_id along with the
                    // position, while the start and end callbacks send only the position.
                    listener.onDeleteClick(v, position, model.getDelivery_time_id());
                }
            }
        });
        ll_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStartTimeClick(v, position);
                }
            }
        });
        ll_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEndTimeClick(v, position);
                }
            }
        });

        return convertView;
    }

    /**
     * The listener is read only when a tap happens, so it can be set after rows are bound; while
     * it is null, taps do nothing.
     */
    public void setListener(OnDeliveryTimeListener listener) {
        this.listener = listener;
    }

    //开始和结束时间选择
    public interface OnDeliveryTimeListener {
        void onStartTimeClick(View view, int position);

        void onEndTimeClick(View view, int position);

        void onDeleteClick(View view, int position, String delivery_time_id);
    }

    public void setEditable(String editable){
        this.editable = editable;
        // Redraws every row at once, so the delete icons appear or disappear without waiting for
        // rows to scroll back into view.
        notifyDataSetChanged();
    }
}
