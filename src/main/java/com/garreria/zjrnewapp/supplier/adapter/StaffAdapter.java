/*
 * Shows staff entries as item_staff_list rows with name, mobile and group name, and forwards two
 * clicks through StaffListener. The delete text reports the position and staff_id; a tap on the
 * row layout reports only the position.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StaffListModel;

/**
 * 员工列表
 */
public class StaffAdapter extends BaseListAdapter<StaffListModel> {

    public StaffAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_staff_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {

        RelativeLayout layout = (RelativeLayout) holder.findView(R.id.rl_item_layout);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        TextView tvMobile = (TextView) holder.findView(R.id.tv_mobile);
        TextView tvGroupName = (TextView) holder.findView(R.id.tv_group_name);
        TextView txtDelete = (TextView) holder.findView(R.id.txt_delete);

        final StaffListModel model = data.get(position);

        tvName.setText(model.getStaff_name());
        tvMobile.setText(model.getMobile());
        tvGroupName.setText(model.getGroup_name());

        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // staff_id is read from the entry bound at this position, so the caller gets it
                // without looking into the list again.
                if (listener != null) listener.onDeleteClick(position, model.getStaff_id());
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position);
            }
        });

        return convertView;
    }

    /**
     * Package-private and null until setListener is called; while it is null, both clicks are
     * ignored.
     */
    StaffListener listener;

    public interface StaffListener {
        public void onDeleteClick(int position, String staffId);
        public void onItemClick(int position);
    }

    public void setListener(StaffListener listener) {
        this.listener = listener;
    }
}
