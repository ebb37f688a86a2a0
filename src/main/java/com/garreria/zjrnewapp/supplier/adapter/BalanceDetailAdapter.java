/*
 * Shows one row per SupplierMyBillListModel from the inherited data list. The label in front of
 * getOrder_sn is picked from getStutas, and the amount's text color is picked from getType.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.SupplierMyBillListModel;

public class BalanceDetailAdapter extends BaseListAdapter<SupplierMyBillListModel> {

    public BalanceDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int i, int viewType) {
        return R.layout.item_supplier_balance_detail;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv1 = holder.findView(R.id.tv1);
        TextView tv2 = holder.findView(R.id.tv2);
        TextView tv3 = holder.findView(R.id.tv3);
        TextView tvMoney = holder.findView(R.id.tv_money);
        // Every view in the row is set on every bind, so a recycled row never keeps text from the
        // item it showed before.
        SupplierMyBillListModel item = data.get(position);
        // A getStutas of 1 labels getOrder_sn as a bank account number (银行账号). Any other value, 0
        // included, labels it as an order number (订单号), so the one field carries both meanings.
        if (item.getStutas() == 1) {
            tv1.setText("银行账号：" + item.getOrder_sn());
        } else {
            tv1.setText("订单号：" + item.getOrder_sn());
        }
        tv2.setText("明细类型：" + item.getTitle());
        tv3.setText(item.getCreatetime());
        // Both branches set a color, so a recycled row that was red for type 1 goes back to black
        // for any other type.
        if (item.getType() == 1) {
            tvMoney.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        } else {
            tvMoney.setTextColor(context.getResources().getColor(R.color.color_000000));
        }
        tvMoney.setText(item.getMoney());
        return convertView;
    }
}
