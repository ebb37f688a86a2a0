/*
 * Binds permission groups to list rows that each show the group name and offer two taps. A tap on
 * the delete text sends the row position and group id to the GroupActionListener. A tap on the row
 * layout sends the position, the group id and the group name. With no listener set, both taps do
 * nothing.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.AuthGroupListModel;

/**
 * 权限角色list
 */
public class AuthGroupAdapter extends BaseListAdapter<AuthGroupListModel> {

    public AuthGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_permission_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {

        RelativeLayout layout = (RelativeLayout) holder.findView(R.id.rl_item_layout);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        TextView txtDelete = (TextView) holder.findView(R.id.txt_delete);

        final AuthGroupListModel model = data.get(position);

        tvName.setText(model.getGroup_name());

        // The position and model are captured as finals at bind time, so a recycled row gets new
        // listeners on each bind and reports the item it currently shows.
        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDeleteClick(position,model.getGroup_id());
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position,model.getGroup_id(),model.getGroup_name());
            }
        });

        return convertView;
    }

    /**
     * Null until setListener is called; each click handler checks it before calling.
     */
    GroupActionListener listener;

    public interface GroupActionListener{
        public void onItemClick(int position,String groupId,String groupName);
        public void onDeleteClick(int position,String groupId);
    }

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }
}
