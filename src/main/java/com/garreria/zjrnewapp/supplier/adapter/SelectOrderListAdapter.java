/*
 * Lists orders for picking. Each row shows the order number, buyer nickname, phone, goods count,
 * payment amount formatted by PriceUtils, and a status label in parentheses. Tapping tv_select
 * hands the position and the bean to OnOrderSelectListener. The adapter changes no bean state on
 * that tap, so any marking of the choice is left to the listener.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockOrderListActModel;
import com.garreria.zjrnewapp.utils.PriceUtils;

public class SelectOrderListAdapter extends BaseListAdapter<StockOrderListActModel> {

    /**
     * Null until setListener; taps are then ignored.
     */
    OnOrderSelectListener listener;

    public SelectOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_select_order_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent, final ViewHolder holder) {

        final TextView tv_order_number=(TextView)holder.findView(R.id.tv_order_number);
        final TextView tv_name=(TextView)holder.findView(R.id.tv_name);
        final TextView tv_status=(TextView)holder.findView(R.id.tv_status);
        final TextView tv_num=(TextView)holder.findView(R.id.tv_num);
        final TextView tv_money=(TextView)holder.findView(R.id.tv_money);
        final TextView tv_phone=(TextView)holder.findView(R.id.tv_phone);
        final TextView tv_select=(TextView)holder.findView(R.id.tv_select);
        final TextView tv_select2=(TextView)holder.findView(R.id.tv_select2);

        final StockOrderListActModel bean = data.get(position);

        tv_order_number.setText("订单号："+bean.getOrder_sn());
        // The count sits between the labels, so a count of 3 shows "共3件".
        tv_num.setText("共"+bean.getGoods_count()+"件");
        tv_money.setText("金额："+PriceUtils.formatPrice(bean.getPay_money()));
        tv_phone.setText(bean.getMobile());
        tv_name.setText(bean.getNickname());

        // Statuses 0 to 5 each map to their own label. A value outside that range leaves tv_status
        // with its previous text.
        if(bean.getStatus()==0){//待支付
            tv_status.setText("(待支付)");
        }else if(bean.getStatus()==1){//待发货
            tv_status.setText("(待发货)");
        }
        else if(bean.getStatus()==2){//待收货
            tv_status.setText("(待收货)");
        }
        else if(bean.getStatus()==3){//待评论
            tv_status.setText("(待评论)");
        }
        else if(bean.getStatus()==4){//已完成
            tv_status.setText("(已完成)");
        }
        else if(bean.getStatus()==5){//已取消
            tv_status.setText("(已取消)");
        }

        // Only tv_select has a handler here; the bean is passed as is, without changes.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onSelect(position,bean);
                }
            }
        });
        return view;

    }

    public void setListener(OnOrderSelectListener listener) {
        this.listener = listener;
    }

    public interface OnOrderSelectListener{
        void onSelect(int position, StockOrderListActModel bean);

    }
}
