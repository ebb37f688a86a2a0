/*
 * Binds one row per payment entry into item_received_list, showing a circular avatar from
 * head_img, the nickname, the creating admin's name after a "结算人：" label, the creation time and
 * the money amount formatted by PriceUtils. Rows are filled only from the bean at the bound
 * position. A listener stored through setListener is checked for null inside a click handler
 * attached to the row's outer layout.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.ReceivedListModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class ReceivedListAdapter extends BaseListAdapter<ReceivedListModel.ListBean> {
    /**
     * Set through setListener and null until then, so the row click handler has to test it.
     */
    ReceivableAdapter.ReceivableClickListener listener;
    public ReceivedListAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutRes(int position, int viewType) {
        // Every position and view type share the same row layout.
        return R.layout.item_received_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent, final ViewHolder holder) {

        final RelativeLayout rl_item_layout = (RelativeLayout) holder.findView(R.id.rl_item_layout);

        final ImageView img_logo=(ImageView)holder.findView(R.id.img_logo);
        final TextView tv_shop_name=(TextView)holder.findView(R.id.tv_shop_name);
        final TextView tv_user_name=(TextView)holder.findView(R.id.tv_user_name);
        final TextView tv_time=(TextView)holder.findView(R.id.tv_time);
        final TextView tv_money=(TextView)holder.findView(R.id.tv_money);

        final ReceivedListModel.ListBean bean = data.get(position);

        // ImageLoader2 loads the head image into img_logo using its circle display call, with the
        // adapter's context.
        ImageLoader2.displayCircleImage(bean.getHead_img(),img_logo,context);
        tv_shop_name.setText(bean.getNickname());
        // Plain string concatenation, so a null admin name shows as the label followed by "null".
        tv_user_name.setText("结算人："+bean.getCreate_admin_name());
        tv_time.setText(bean.getCreate_time());
        tv_money.setText(PriceUtils.formatPrice(bean.getMoney()));
        rl_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                }
            }
        });
        return view;
    }
    /**
     * Takes the ReceivableAdapter listener type, not the OnItemClickListener declared below.
     */
    public void setListener(ReceivableAdapter.ReceivableClickListener listener) {
        this.listener = listener;
    }
    /**
     * Callback contract carrying the row position and an order id passed as a string.
     */
    public interface OnItemClickListener{
        void onItemClick(int position,String order_id);

    }
}
