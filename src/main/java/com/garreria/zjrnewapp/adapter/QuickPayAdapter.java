/*
 * Lists bank cards as rows showing the bank name with the card type in brackets and the tail of
 * the account number. Tapping a row toggles its checkbox and then tells an optional listener which
 * card was chosen.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.BankCardModel;

public class QuickPayAdapter extends BaseListAdapter<BankCardModel> {
    OnCardSelectListener listener;

    public QuickPayAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_quick_pay;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup viewGroup, ViewHolder holder) {
        TextView txtBankname = (TextView) holder.findView(R.id.txt_bankname);
        TextView txtNo = (TextView) holder.findView(R.id.txt_no);
        final CheckBox ckSelected = (CheckBox) holder.findView(R.id.ck_selected);

        final BankCardModel bankCardModel = data.get(position);

        txtBankname.setText(bankCardModel.getBankName() + "(" + bankCardModel.getCardType() + ")");

        String no = bankCardModel.getAcc_no();
        // Only account numbers longer than four characters show a tail, so "6222001234" shows
        // "(尾号1234)". Shorter or empty numbers leave the text as it was.
        if (!TextUtils.isEmpty(no) && no.length() > 4) {
            txtNo.setText("(尾号" + no.substring(no.length() - 4) + ")");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked state is kept only in the CheckBox view and bindView never sets it,
                // so it stays with whatever row reuses that view.
                ckSelected.setChecked(!ckSelected.isChecked());
                if (listener != null) {
                    listener.onCardSelected(position, bankCardModel);
                }
            }
        });
        return view;
    }

    public void setOnCardSelectListener(OnCardSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选中后的事件
     */
    public interface OnCardSelectListener {
        void onCardSelected(int position, BankCardModel bankCard);
    }
}
