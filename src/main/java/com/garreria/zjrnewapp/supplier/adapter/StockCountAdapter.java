/*
 * Lists stock-count sheets with their sheet number, date and audit status, plus a checkbox that is
 * visible only in edit mode. A tap on the row passes the sheet's id, status and delete flag as
 * strings to the listener. A tap on the checkbox first flips the bean's checked flag and then
 * reports the position.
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
import com.garreria.zjrnewapp.model.StockCountListModel;

public class StockCountAdapter extends BaseListAdapter<StockCountListModel.ListBean> {
    StockCountListener listener;
    /**
     * A value of 1 shows the checkboxes and any other value hides them; a change applies when rows
     * are next bound.
     */
    private int editMode;

    public StockCountAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_stock_count_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, BaseListAdapter<StockCountListModel.ListBean>.ViewHolder holder) {
        RelativeLayout layout = holder.findView(R.id.rl_item_layout);
        TextView shopNameView = holder.findView(R.id.tv_shop_name);
        TextView timeView = holder.findView(R.id.tv_time);
        TextView statusView = holder.findView(R.id.tv_status);
        CheckBox checkBox = holder.findView(R.id.ck_select_all);
        final StockCountListModel.ListBean bean = data.get(position);
        shopNameView.setText("盘点单号：" + bean.getStock_sn());
        timeView.setText(bean.getDate());
        //is_delete为1时已作废，否则status为1时未审核，其余为已审核
        if (bean.getIs_delete() == 1) {
            statusView.setText("已作废");
            statusView.setTextColor(context.getResources().getColor(R.color.color_625DB6));
        } else {
            if(bean.getStatus() == 1){
                statusView.setText("未审核");
                statusView.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            }else{
                statusView.setText("已审核");
                statusView.setTextColor(context.getResources().getColor(R.color.color_666666));
            }

        }

        //选择框，根据编辑状态修改
        if (editMode == 1) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The checked state comes from the bean, so a recycled row shows its own item's selection
        // and not the previous item's.
        checkBox.setChecked(bean.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setChecked(!bean.isChecked());
                if (listener != null) {
                    listener.onCheckChanged(position);
                }
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Values are turned into strings by concatenation; for example, stock_id 12,
                    // status 1 and is_delete 0 arrive as "12", "1" and "0".
                    listener.onItemClick(position, bean.getStock_id() + "",bean.getStatus() + "",bean.getIs_delete() + "");
                }
            }
        });
        return convertView;
    }

    public void setListener(StockCountListener listener) {
        this.listener = listener;
    }


    /**
     * 切换编辑状态
     *
     * @param editMode
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public interface StockCountListener {
        void onItemClick(int position, String sid, String status,String delete);

        void onCheckChanged(int position);
    }
}
