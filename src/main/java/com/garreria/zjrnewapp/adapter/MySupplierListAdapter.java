/*
 * Lists the suppliers the user has applied to, each with shop logo, shop name and a status label
 * in Chinese whose text and color come from the status code. The row's click handler is empty, and
 * bindView never calls the listener set through setListener.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.MySupplierListModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class MySupplierListAdapter extends BaseListAdapter<MySupplierListModel> {

    SupplierListener listener;

    public MySupplierListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int poistion,int viewType) {
        return R.layout.item_my_supplier;
    }

    @Override
    public View bindView(final int position, View covertView, ViewGroup parent, ViewHolder holder) {

        LinearLayout llItemLayout = (LinearLayout) holder.findView(R.id.ll_item_layout);

        ImageView image = (ImageView) holder.findView(R.id.img);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        TextView tvState = (TextView) holder.findView(R.id.tv_state);

        final MySupplierListModel item = data.get(position);
        ImageLoader2.displayCoverImage(item.getShop_logo(), image, context);
        tvName.setText(item.getShop_name());

        // "0" shows as under review in red; "1" as added, "3" as expired, both in gray.
        if ("0".equals(item.getStatus())) {
            tvState.setText("审核中");  //0 审核中
            tvState.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        } else if ("1".equals(item.getStatus())) {
            tvState.setText("已添加");  // 1 已添加
            tvState.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else if ("3".equals(item.getStatus())) {
            tvState.setText("已过期");  // 3 已过期
            tvState.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            // Any other code, including null or an unknown value such as "2", shows as rejected in
            // gray, because equals on a literal returns false for null.
            tvState.setText("已拒绝");  // 其他 已拒绝

            tvState.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        llItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return covertView;
    }


    public interface SupplierListener{
        void onSupplierClick(int position,String shopId,String shopName);
    }

    public void setListener(SupplierListener listener) {
        this.listener = listener;
    }
}
