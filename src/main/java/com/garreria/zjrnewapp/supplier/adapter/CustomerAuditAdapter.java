/*
 * Binds customer-audit rows from NewCustomerListModel: avatar, nickname and mobile, followed by
 * either the agree/reject buttons or a state label chosen by the string status. Only status "0"
 * shows the buttons; "1", "2", "3" and any other value hide them and show the label instead. Agree
 * and reject taps send the relevance id and a fixed target status to OnAuditListener, "1" for
 * agree and "2" for reject. The adapter changes no state itself.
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
import com.garreria.zjrnewapp.model.NewCustomerListModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

/**
 * 描述：客户审核适配器
 */

public class CustomerAuditAdapter extends BaseListAdapter<NewCustomerListModel> {
    /**
     * Null until setListener is called; while it is null, the agree and reject buttons do nothing.
     */
    private OnAuditListener listener;

    public CustomerAuditAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_customer_audit;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, final ViewHolder holder) {
        ImageView img = (ImageView) holder.findView(R.id.img);//用户头像
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);//昵称
        TextView tv_phone = (TextView) holder.findView(R.id.tv_phone);//电话
        TextView tv_reject = (TextView) holder.findView(R.id.tv_reject);//拒绝
        TextView tv_agreed = (TextView) holder.findView(R.id.tv_agreed);//同意
        TextView tv_state = (TextView) holder.findView(R.id.tv_state);//状态
        LinearLayout ll_button = (LinearLayout) holder.findView(R.id.ll_button);//布局

        final NewCustomerListModel customer = data.get(position);
        ImageLoader2.displayImage(customer.getHead_img(), img, context);
        tv_name.setText(customer.getNickname());
        tv_phone.setText(customer.getMobile());
        //状态为0时显示操作按钮，其余显示状态文字

        if ("0".equals(customer.getStatus())) {
            // Both views are set in every branch because a recycled row may arrive with the
            // opposite visibility.
            ll_button.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
        } else if ("1".equals(customer.getStatus())) {
            ll_button.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText("");
        } else if ("2".equals(customer.getStatus())) {
            ll_button.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText("");
        } else if ("3".equals(customer.getStatus())) {
            ll_button.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText("");
        } else {
            ll_button.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText("");
        }
        //同意
        tv_agreed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Sends the fixed status 1 for agreement. The list is not updated here, so the
                    // caller must change the model or reload for the row to reflect the result.
                    listener.onAgreeClick(customer.getRelevance_id() + "", "1");
                }
            }
        });
        //拒绝
        tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Sends status 2 for rejection, a value that binding treats as non-pending and
                    // shows with the label instead of the buttons.
                    listener.onRejectClick(customer.getRelevance_id() + "", "2");
                }
            }
        });

        return convertView;
    }

    public void setListener(OnAuditListener listener) {
        this.listener = listener;
    }

    public interface OnAuditListener {
        void onAgreeClick(String relevance_id, String status);

        void onRejectClick(String relevance_id, String status);
    }
}
