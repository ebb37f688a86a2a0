/*
 * Binds beginning-inventory list rows from BeginningInventoryListModel.ListBean items. Each row
 * shows the provider name and date, a status label colored by the delete flag and status, and a
 * checkbox that appears only in select mode. Clicks take no action here: the checkbox flips the
 * item's checked flag in place and reports the position, and a row tap reports the purchase id,
 * status and delete flag as strings through OnInventoryItemListener. setSelectMode only stores the
 * mode, so the caller must refresh the list before the checkbox visibility changes.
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
import com.garreria.zjrnewapp.model.BeginningInventoryListModel;

/**
 * 描述：期初库存单适配器
 */

public class BeginningInventoryAdapter extends BaseListAdapter<BeginningInventoryListModel.ListBean> {
    /**
     * Receives checkbox and row-tap callbacks. It is package-private and may be null, in which
     * case a checkbox tap only updates the model.
     */
    OnInventoryItemListener listener;
    /**
     * A value of 1 means select mode with checkboxes visible; any other value, including the
     * default 0, hides them.
     */
    private int selectMode;

    public BeginningInventoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_beginning_inventory_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        RelativeLayout rl_item_layout = (RelativeLayout) holder.findView(R.id.rl_item_layout);//条目点击
        TextView tv_shop_name = (TextView) holder.findView(R.id.tv_shop_name);//店铺名称
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);//日期
        TextView tv_status = (TextView) holder.findView(R.id.tv_status);//状态
        CheckBox ck_select_all = (CheckBox) holder.findView(R.id.ck_select_all);//选择
        final BeginningInventoryListModel.ListBean model = data.get(position);

        //填充数据
        tv_shop_name.setText(model.getProvider_name());
        tv_time.setText(model.getDate());
        // The delete flag is tested before status, so a deleted item gets the first color even
        // when its status is 1.
        if (model.getIs_delete() == 1) {
            tv_status.setText("");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_625DB6));
        } else if (model.getStatus() == 1) {
            tv_status.setText("");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        } else {
            tv_status.setText("");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        //0:默认状态     1:选择模式
        if (selectMode == 1) {
            ck_select_all.setVisibility(View.VISIBLE);
        } else {
            ck_select_all.setVisibility(View.GONE);
        }

        // The checked state is set from the model on every bind, so a recycled view cannot show
        // the previous row's check.
        ck_select_all.setChecked(model.isChecked());

        ck_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the model before the callback, so a listener reading the
                // item at this position sees the new value.
                model.setChecked(!model.isChecked());
                if (listener != null) {
                    listener.onCheckChanged(position);
                }
            }
        });
        rl_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, model.getPurchase_id() + "", model.getStatus() + "", model.getIs_delete() + "");
                }

            }
        });
        return convertView;
    }

    public void setListener(OnInventoryItemListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the mode without asking the list to redraw; call notifyDataSetChanged afterwards so
     * visible rows pick it up.
     */
    public void setSelectMode(int mode) {
        selectMode = mode;
    }

    public interface OnInventoryItemListener {
        void onCheckChanged(int position);

        void onItemClick(int position, String purchaseId, String status, String isDelete);
    }
}
