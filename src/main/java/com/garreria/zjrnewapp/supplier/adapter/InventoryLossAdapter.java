/*
 * Binds each inventory-loss record to a list row showing its number, date, total quantity and a
 * status label, and reports taps back through an InventoryLossListener. setEditMode decides
 * whether the selection checkbox shows on every row, and setListener supplies the callbacks. Both
 * are read only when a row is bound, so a caller sets them before the list redraws. Checked state
 * lives on each bean rather than on the view, so a selection is kept when a row is bound again.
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
import com.garreria.zjrnewapp.model.InventoryLossListModel;

public class InventoryLossAdapter extends BaseListAdapter<InventoryLossListModel.ListBean> {

    /**
     * Only the value 1 shows the row checkboxes; any other value, including the default 0, hides
     * them.
     */
    private int editMode;
    /**
     * May be null; both callback sites check it before calling.
     */
    InventoryLossListener listener;

    public InventoryLossAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int itemType) {
        return R.layout.item_inventory_loss_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder h) {

        RelativeLayout rl_item_layout = (RelativeLayout) h.findView(R.id.rl_item_layout);
        TextView tv_shop_name = (TextView) h.findView(R.id.tv_shop_name);
        TextView tv_time = (TextView) h.findView(R.id.tv_time);
        TextView tv_num = (TextView) h.findView(R.id.tv_num);
        TextView tv_status = (TextView) h.findView(R.id.tv_status);
        final CheckBox ckSelectAll = (CheckBox) h.findView(R.id.ck_select_all);

        final InventoryLossListModel.ListBean bean = data.get(position);

        tv_shop_name.setText("报损单号：" + bean.getLo_sn());
        tv_time.setText(bean.getDate());
        tv_num.setText("总报损数量：" + bean.getTotal_numbers());

        // Voided wins over review state: a bean with is_delete 1 and status 1 still shows the
        // voided label. Otherwise status 1 shows as unreviewed and any other status shows as
        // reviewed.
        if (bean.getIs_delete() == 1) {
            tv_status.setText("已作废");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_625DB6));
        } else {
            if (bean.getStatus() == 1) {
                tv_status.setText("未审核");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            } else {
                tv_status.setText("已审核");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }

        if (editMode == 1) {
            ckSelectAll.setVisibility(View.VISIBLE);
        } else {
            ckSelectAll.setVisibility(View.GONE);
        }

        // The box is set from the bean on every bind, so a view last bound to another record does
        // not carry over that record's tick.
        ckSelectAll.setChecked(bean.isChecked());

        ckSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is toggled before the callback, so onCheckChanged already sees the new
                // state when it reads the bean at that position.
                bean.setChecked(!bean.isChecked());
                if (listener != null) {
                    listener.onCheckChanged(position);
                }
            }
        });

        rl_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The id and both flags are turned into strings by concatenating with an empty
                    // string before being handed to the listener.
                    listener.onLayoutClicked(position, bean.getLoss_id() + "", bean.getStatus() + "", bean.getIs_delete() + "");
                }
            }
        });

        return convertView;
    }

    public void setListener(InventoryLossListener listener) {
        this.listener = listener;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public interface InventoryLossListener {
        void onLayoutClicked(int position, String loss_id, String status, String is_delete);
        void onCheckChanged(int position);
    }
}
