/*
 * Shows past orders, one row each: order number, creation date, total price, a status label, and a
 * grid of the goods' cover images with a goods count. The action buttons txtOne and txtTwo and the
 * time text are hidden in every row. Tapping a row opens OldOrderDetailActivity for that order's
 * id.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.OldOrderDetailActivity;
import com.garreria.zjrnewapp.model.OldOrderModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class OldOrderListAdapter extends BaseListAdapter<OldOrderModel.ListBean> {

    /**
     * A single list reused by every row: each bind clears it and refills it with the current
     * order's cover images.
     */
    List<String> coverImages = new ArrayList<>();

    public OldOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int poistion, int viewType) {
        return R.layout.item_order_list;
    }

    @Override
    public View bindView(final int position, View covertView, ViewGroup parent, ViewHolder holder) {

        TextView txtDate = (TextView) holder.findView(R.id.txt_date);
        TextView txtStatus = (TextView) holder.findView(R.id.txt_status);
        TextView txtOrderNumber = (TextView) holder.findView(R.id.txt_order_number);
        TextView txtDeliveryTime = (TextView) holder.findView(R.id.txt_delivery_time);
        CustomGridView gridView = (CustomGridView) holder.findView(R.id.gridview);
        TextView txtGoodsNums = (TextView) holder.findView(R.id.txt_goods_nums);
        TextView txtMoney = (TextView) holder.findView(R.id.txt_money);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        TextView txtTwo = (TextView) holder.findView(R.id.txt_two);
        TextView txtOne = (TextView) holder.findView(R.id.txt_one);

        // Hidden on every bind, so a recycled view never shows these controls in this list.
        tvTime.setVisibility(View.GONE);
        txtTwo.setVisibility(View.GONE);
        txtOne.setVisibility(View.GONE);

        final OldOrderModel.ListBean item = data.get(position);

        //订单编号
        txtOrderNumber.setText("订单号：" + item.getId());
        //日期
        txtDate.setText(item.getCreate_time());

        txtMoney.setText(PriceUtils.formatPrice(item.getTotal_price()));

        //商品数量封面
        List<OldOrderModel.ListBean.GoodsListBean> g = item.getGoods();
        // For a null or empty goods list the count shows "0" and no new grid adapter is set.
        if (g != null && g.size() > 0) {
            // The count is the number of goods entries, not their quantities: three entries give
            // the string argument "3".
            txtGoodsNums.setText(context.getString(R.string.total_goods_nums, g.size() + ""));

            // Cleared first so covers from the previously bound order do not accumulate.
            coverImages.clear();
            for (OldOrderModel.ListBean.GoodsListBean goodsListBean : g) {
                coverImages.add(goodsListBean.getCover_img());
            }

            // Each bind creates a fresh SquareImageAdapter2 for the grid and attaches it before
            // filling it with the covers.
            SquareImageAdapter2 adapter2 = new SquareImageAdapter2(context);
            gridView.setAdapter(adapter2);
            adapter2.addAll(coverImages);
        } else {
            txtGoodsNums.setText(context.getString(R.string.total_goods_nums, "0"));
        }

        //订单状态
        String status = item.getStatus();
        // Only status "0" gives txtOne the green style; every other status, including empty, gets
        // gray. txtOne stays hidden either way.
        if (!TextUtils.isEmpty(status) && "0".equals(status)) {
            txtOne.setBackgroundResource(R.drawable.bg_whitesolid_greenorder_selector);
            txtOne.setTextColor(context.getResources().getColor(R.color.color_3fa22e));
        }else{
            txtOne.setBackgroundResource(R.drawable.bg_whitesolid_grayborder_selector);
            txtOne.setTextColor(context.getResources().getColor(R.color.black_11));
        }
        if (!TextUtils.isEmpty(status)) {
            // Codes mapped: "1" wait pay, "3" cancelled, "5" wait send, "6" wait accept, "7" wait
            // comment, "10" finished. Any other code, or an empty one, leaves the label's text
            // unchanged.
            if ("1".equals(status)) {
                txtStatus.setText(context.getString(R.string.wait_pay));
            } else if ("3".equals(status)) {
                txtStatus.setText(context.getString(R.string.order_hava_cancel));
            } else if ("5".equals(status)) {
                txtStatus.setText(context.getString(R.string.wait_send));
            } else if ("6".equals(status)) {
                txtStatus.setText(context.getString(R.string.wait_accept));
            } else if ("7".equals(status)) {
                txtStatus.setText(context.getString(R.string.wait_commend));
            } else if ("10".equals(status)) {
                txtStatus.setText(context.getString(R.string.order_over));
            }
        }

        // The whole row opens the detail screen with the order id and false as the third argument.
        covertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldOrderDetailActivity.start(context,item.getId(),false);
            }
        });


        return covertView;
    }
}
