/*
 * Binds each payment option to a row with an icon, a name, an optional amount line and an optional
 * status line, and reports row taps to a registered listener by position only. The checkbox is set
 * from the model's isSelected flag on each bind. Tapping a row does not change the checkbox here;
 * selection changes when the models are updated and the rows are bound again.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.PayModel;
import com.garreria.zjrnewapp.utils.PriceUtils;

public class PayMethodAdapter extends BaseListAdapter<PayModel.ListBean> {
    /**
     * Optional; row taps are ignored while it is null.
     */
    OnPayItemClickListener listener;
    public PayMethodAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_pay_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup viewGroup, ViewHolder holder) {
        ImageView itemIcon = (ImageView) holder.findView(R.id.img_icon);
        TextView itemPayName = (TextView) holder.findView(R.id.txt_pay_name);
        TextView itemMoney = (TextView) holder.findView(R.id.txt_money);
        TextView itemStatus = (TextView) holder.findView(R.id.txt_status);
        CheckBox ckSelected = (CheckBox) holder.findView(R.id.ck_selected);
        PayModel.ListBean mDataBean = data.get(position);
        ckSelected.setChecked(mDataBean.getIsSelected());
        itemPayName.setText(mDataBean.getName());
        // Pay types are string codes: "4" shows the formatted balance, "baofu" shows getLastNo in the
        // money field, and an unknown code hides both texts and leaves the icon unchanged.
        switch (mDataBean.getPay_type()) {
            // The balance option formats getBalance with PriceUtils.formatAmount and puts it into
            // the usermoney string.
            case "4":  //余额
                itemMoney.setVisibility(View.VISIBLE);
                itemStatus.setVisibility(View.GONE);
                itemIcon.setImageResource(R.mipmap.icon_pay_balance);
                itemMoney.setText(context.getString(R.string.usermoney, PriceUtils.formatAmount(mDataBean.getBalance())));
                break;
            case "0"://线下
                itemMoney.setVisibility(View.GONE);
                itemStatus.setVisibility(View.GONE);
                // For the offline option both texts start hidden. Only when getOffline_pay is "0"
                // is the status line shown, with a notice that offline payment is not supported
                // for this order.
                if ("0".equals(mDataBean.getOffline_pay())) {
                    itemStatus.setVisibility(View.VISIBLE);
                    itemStatus.setText("该订单暂不支持线下付款");
                }
                itemIcon.setImageResource(R.mipmap.under_line_payment);
                break;
            case "1":     //微信
                itemMoney.setVisibility(View.GONE);
                itemStatus.setVisibility(View.GONE);
                itemIcon.setImageResource(R.mipmap.icon_pay_wechat);
                break;
            case "2":        //支付宝
                itemMoney.setVisibility(View.GONE);
                itemStatus.setVisibility(View.GONE);
                itemIcon.setImageResource(R.mipmap.icon_pay_ali);
                break;
            case "baofu":
                itemMoney.setVisibility(View.VISIBLE);
                itemStatus.setVisibility(View.GONE);
                itemMoney.setText(mDataBean.getLastNo());
                itemIcon.setImageResource(R.mipmap.icon_pay_other);
                break;
            default:
                itemMoney.setVisibility(View.GONE);
                itemStatus.setVisibility(View.GONE);
                break;
        }
        // position is captured at bind time. Each bind replaces the listener, so a reused row
        // reports its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(position);
                }
            }
        });
        return view;
    }

    public void setOnPayItemClickListener(OnPayItemClickListener listener){
        this.listener=listener;
    }
    public interface OnPayItemClickListener{
        void onItemClick(int position);
    }
}
