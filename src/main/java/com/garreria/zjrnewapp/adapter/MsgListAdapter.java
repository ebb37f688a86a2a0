/*
 * Shows message rows with title, creation time and body inside a SwipeLayout whose hidden side
 * holds a delete button. A tap on the visible content passes the whole item to
 * MsgListener.onItemAction, and delete passes the message's log_id to onDeleteClick. Both
 * callbacks are skipped when no listener has been set.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.MsgModel;
import com.garreria.zjrnewapp.view.SwipeLayout;

import java.util.HashSet;

public class MsgListAdapter extends BaseListAdapter<MsgModel.ListBean> {

    /**
     * Nullable until setListener is called; the click handlers check it each time.
     */
    MsgListener listener;
    private HashSet<SwipeLayout> openLayouts = new HashSet<>();

    public MsgListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int poistion,int viewType) {
        return R.layout.item_msg_list;
    }

    @Override
    public View bindView(final int position, View covertView, ViewGroup parent, ViewHolder holder) {

        SwipeLayout swipeLayout = (SwipeLayout) holder.findView(R.id.swipelayour);
        TextView txtTitle = (TextView) holder.findView(R.id.txt_name);
        TextView txtDate = (TextView) holder.findView(R.id.txt_date);
        TextView txtContent = (TextView) holder.findView(R.id.txt_content);
        TextView txt_delete = (TextView) holder.findView(R.id.txt_delete);

        final MsgModel.ListBean item = data.get(position);

        txtTitle.setText(item.getTitle());
        txtDate.setText(item.getCreatetime());
        txtContent.setText(item.getMsg());

        // Child 0 of the SwipeLayout is taken as the content area, so the click is attached to it;
        // changing the child order in item_msg_list moves this handler to another view.
        swipeLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(position, item);
                }
            }
        });
        // The delete view sits in the swiped-out part of the row and reports the log_id the
        // message is deleted by.
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(position, item.getLog_id());
                }
            }
        });

        return covertView;
    }

    public void setListener(MsgListener listener) {
        this.listener = listener;
    }

    /**
     * The position given is the row index from the most recent bind of that view.
     */
    public interface MsgListener {
        void onItemAction(int position, MsgModel.ListBean item);

        void onDeleteClick(int position,String log_id);
    }
}
