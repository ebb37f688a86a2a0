/*
 * Binds each withdrawal record to a row showing the card number, a colored status, the requested
 * amount, the time, the service fee, the amount received and a remark. The status code picks both
 * the status text and the color of the requested amount. Every status and amount label starts with
 * a five-character prefix, so each span begins at index 5 and styles only the value after it.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.WithdrawalLogListModel;
import com.garreria.zjrnewapp.utils.PriceUtils;

public class WithdrawalLogAdapter extends BaseListAdapter<WithdrawalLogListModel> {

    public WithdrawalLogAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int itemType) {
        return R.layout.item_my_card_pack;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder h) {

        TextView tv_card = (TextView) h.findView(R.id.tv_card);
        TextView tv_status = (TextView) h.findView(R.id.tv_status);
        TextView tv_time = (TextView) h.findView(R.id.tv_time);
        TextView tv_money = (TextView) h.findView(R.id.tv_money);
        TextView tv_remark = (TextView) h.findView(R.id.tv_remark);
        TextView tv_service_charge = (TextView) h.findView(R.id.tv_service_charge);
        TextView tv_money2 = (TextView) h.findView(R.id.tv_money2);

        WithdrawalLogListModel mWithdrawalLogListModel = data.get(position);
        tv_card.setText("银行卡号：" + mWithdrawalLogListModel.getCard_num());

        // status: 0 under review, 1 paid out, 2 rejected, 3 not yet paid out
        if (mWithdrawalLogListModel.getStatus() == 0) {
            String landAllInfo = "当前状态：审核中...";
            SpannableString spannableString = new SpannableString(landAllInfo);
            // The span runs from index 5 to the end, so only the text after the label prefix turns
            // red (230,46,46).
            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(230, 46, 46)), 5, landAllInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_status.setText(spannableString);

            String moneyAll = "提现金额：" + PriceUtils.formatPrice(mWithdrawalLogListModel.getWithdraw_money());
            SpannableString stringMoney = new SpannableString(moneyAll);
            // The amount value is black and sized at 15. The true flag makes the size
            // density-independent (dp) instead of pixels.
            stringMoney.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), 5,
                    moneyAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringMoney.setSpan(new AbsoluteSizeSpan(15, true), 5,
                    moneyAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_money.setText(stringMoney);

        } else if (1 == mWithdrawalLogListModel.getStatus()) {
            String landAllInfo = "当前状态：已打款";
            SpannableString spannableString = new SpannableString(landAllInfo);
            // The paid-out status text is gray (102,102,102), while the amount stays black.
            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)), 5, landAllInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_status.setText(spannableString);

            String moneyAll = "提现金额：" + PriceUtils.formatPrice(mWithdrawalLogListModel.getWithdraw_money());
            SpannableString stringMoney = new SpannableString(moneyAll);
            stringMoney.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), 5,
                    moneyAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringMoney.setSpan(new AbsoluteSizeSpan(15, true), 5,
                    moneyAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_money.setText(stringMoney);

        } else if (2 == mWithdrawalLogListModel.getStatus()) {
            String landAllInfo = "当前状态：审核不通过";
            SpannableString spannableString = new SpannableString(landAllInfo);
            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(230, 46, 46)), 5, landAllInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_status.setText(spannableString);

            String moneyAll = "提现金额：" + PriceUtils.formatPrice(mWithdrawalLogListModel.getWithdraw_money());
            SpannableString stringMoney = new SpannableString(moneyAll);
            // Rejected is the only status whose amount turns red as well as its status text.
            stringMoney.setSpan(new ForegroundColorSpan(Color.rgb(230, 46, 46)), 5,
                    moneyAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringMoney.setSpan(new AbsoluteSizeSpan(15, true), 5,
                    moneyAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_money.setText(stringMoney);

        } else if (3 == mWithdrawalLogListModel.getStatus()) {
            String landAllInfo = "当前状态：未打款";
            SpannableString spannableString = new SpannableString(landAllInfo);
            // Status 3 is styled like status 0: red status text with a black amount.
            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(230, 46, 46)), 5, landAllInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_status.setText(spannableString);

            String moneyAll = "提现金额：" + PriceUtils.formatPrice(mWithdrawalLogListModel.getWithdraw_money());
            SpannableString stringMoney = new SpannableString(moneyAll);
            stringMoney.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), 5,
                    moneyAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringMoney.setSpan(new AbsoluteSizeSpan(15, true), 5,
                    moneyAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_money.setText(stringMoney);

        }

        // Only statuses 0 to 3 set the status and amount texts; any other value leaves both views
        // as they were. The fields below are set for every record.
        tv_time.setText(mWithdrawalLogListModel.getCreatetime());
        // The fee comes from getPrompt and the received amount from getMoney, both formatted with
        // the same PriceUtils call as the requested amount.
        tv_service_charge.setText("手续费用：" + PriceUtils.formatPrice(mWithdrawalLogListModel.getPrompt()));
        tv_money2.setText("到账金额：" + PriceUtils.formatPrice(mWithdrawalLogListModel.getMoney()));
        tv_remark.setText("备注：" + mWithdrawalLogListModel.getRemark());
        return convertView;
    }

}
