/*
 * Shows each SupplierBankCardModel as a row with its bank name and card number, using the
 * item_supplier_bankcard_list layout.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.SupplierBankCardModel;

public class BankCardAdapter extends BaseListAdapter<SupplierBankCardModel> {

    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int i, int viewType) {
        return R.layout.item_supplier_bankcard_list;
    }

    @Override
    public View bindView(int i, View view, ViewGroup viewGroup, ViewHolder holder) {
        TextView name = holder.findView(R.id.tv_bankname);
        TextView card = holder.findView(R.id.tv_card);
        SupplierBankCardModel item = data.get(i);
        name.setText(item.getBank_name());
        String cardNum = item.getCard_num();
        // When the card number is null or empty, the card view is left as it is, so a recycled row
        // keeps whatever text the previous item set there.
        if (!TextUtils.isEmpty(cardNum)) {
            card.setText(cardNum);
        }
        return view;
    }
}
