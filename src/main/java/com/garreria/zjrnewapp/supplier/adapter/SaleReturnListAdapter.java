/*
 * Lists return orders, showing the order number, date, total returned quantity, and a status label
 * whose text and colour depend on is_delete first and then status. When mode is 1, a checkbox on
 * each row toggles the bean's checked flag and reports onCheck. A tap on the row layout passes the
 * return id, status and is_delete as strings to onItemClick. One listener receives both callbacks,
 * and it is checked for null each time.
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
import com.garreria.zjrnewapp.model.SaleReturnListModel;

public class SaleReturnListAdapter extends BaseListAdapter<SaleReturnListModel.ListBean> {
    /**
     * Shared by the checkbox and row handlers; null until setListener.
     */
    OnSaleReturnListener listener;
    /**
     * Defaults to 0, so checkboxes stay hidden until setMode(1).
     */
    private int mode;//0:展示模式,1：编辑模式

    public SaleReturnListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_sale_return_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent, final ViewHolder holder) {

        final RelativeLayout rl_item_layout = (RelativeLayout) holder.findView(R.id.rl_item_layout);

        final TextView tv_shop_name=(TextView)holder.findView(R.id.tv_shop_name);
        final TextView tv_time=(TextView)holder.findView(R.id.tv_time);
        final TextView tv_num=(TextView)holder.findView(R.id.tv_num);
        final TextView tv_status=(TextView)holder.findView(R.id.tv_status);
        final CheckBox ck_select_all=(CheckBox)holder.findView(R.id.ck_select_all);

        final SaleReturnListModel.ListBean bean = data.get(position);

        tv_shop_name.setText("退货单号："+bean.getOrder_sn());
        tv_time.setText(bean.getDate());
        tv_num.setText("总退货数量："+bean.getTotal_numbers());

        // is_delete == 1 takes precedence, so a voided order shows "已作废" whatever its status.
        // Otherwise status 1 shows "未审核" in red, and every other status, including 0, shows "已审核"
        // in grey. For example, is_delete 0 with status 2 gives "已审核".
        if (bean.getIs_delete()==1){
            tv_status.setText("已作废");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_625DB6));
        }else{
            if (bean.getStatus()==1){
                tv_status.setText("未审核");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
            }else{
                tv_status.setText("已审核");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }

        // Only mode 1 shows the checkbox; any other value removes it from layout.
        if (mode==1){
            ck_select_all.setVisibility(View.VISIBLE);
        }else{
            ck_select_all.setVisibility(View.GONE);
        }
        // The checked state is restored before the click handler is attached. Because a click
        // listener is used, this setChecked does not trigger onCheck.
        ck_select_all.setChecked(bean.isChecked());
        ck_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped first, so onCheck observers read the updated flag.
                bean.setChecked(!bean.isChecked());
                if (listener!=null){
                    listener.onCheck(position);
                }
            }
        });
        rl_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The int fields become strings by concatenation; for example, return_id 42 is
                    // passed as "42".
                    listener.onItemClick(position,bean.getReturn_id()+"",bean.getStatus()+"",bean.getIs_delete()+"");
                }
            }
        });
        return view;
    }

    public void setListener(OnSaleReturnListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface OnSaleReturnListener{
        void onCheck(int position);
        void onItemClick(int position,String return_id,String status,String is_delete);
    }
}
