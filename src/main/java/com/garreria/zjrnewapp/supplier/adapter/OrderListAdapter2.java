/*
 * Binds supplier order summaries to list rows. Each row shows the order number and delivery time
 * with fixed labels, the shop logo and name, the paid amount, the item total, the creation time
 * and a grid of goods thumbnails. Taps on the whole row and on any thumbnail both report the same
 * order_id to one OnOrderIdClickListener. The listener is read only when a tap happens, so while
 * it is null, taps are ignored.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.CustomGridView;

public class OrderListAdapter2 extends BaseListAdapter<OrderModel.ListBean> {
    private OnOrderIdClickListener listener;

    public OrderListAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_supplier_all_order_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, final ViewHolder holder) {
        LinearLayout ll_item_layout = holder.findView(R.id.ll_item_layout);//item的layout
        TextView tv_order_number = holder.findView(R.id.tv_order_number);//订单号

        TextView tv_delivery_time = holder.findView(R.id.tv_delivery_time);//配送时间
        ImageView img_logo = holder.findView(R.id.img_logo);//店图片
        TextView tv_shop_name = holder.findView(R.id.tv_shop_name);//店名称

        TextView tv_money = holder.findView(R.id.tv_money);//实付
        TextView tv_num = holder.findView(R.id.tv_num);//几件
        final CustomGridView gridview = holder.findView(R.id.gridview);//缩略图
        TextView tv_time = holder.findView(R.id.tv_time);//时间
        TextView tv_state = holder.findView(R.id.tv_state);//订单状态
        TextView tv1 = holder.findView(R.id.tv1);

        LinearLayout ll_right = holder.findView(R.id.ll_right);
        TextView tv2 = holder.findView(R.id.tv2);
        TextView tv3 = holder.findView(R.id.tv3);


        final OrderModel.ListBean item = this.data.get(position);
        // The fixed Chinese prefixes read "order number:" and "delivery time:", and a total of 3
        // is wrapped as "共3件", meaning three items in all.
        tv_order_number.setText("订单号：" + item.getOrder_sn());
        tv_delivery_time.setText("配送时间：" + item.getDelivery_time());
        ImageLoader2.displayImage(item.getShop_logo(), img_logo, context);
        tv_shop_name.setText(item.getShop_name());

        tv_money.setText(PriceUtils.formatPrice(item.getPay_money()));
        tv_num.setText("共" + item.getTotal() + "件");
        tv_time.setText(item.getCreatetime());

        // A null goods list hides the grid. Otherwise a new GoodsImageAdapter2 is created and
        // filled on every bind, so a recycled grid shows only this order's thumbnails.
        if (item.getGoods_list() != null) {
            gridview.setVisibility(View.VISIBLE);
            GoodsImageAdapter2 goodsImageAdapter = new GoodsImageAdapter2(context);
            gridview.setAdapter(goodsImageAdapter);
            goodsImageAdapter.addAll(item.getGoods_list());

            // The position given to this handler is the tapped thumbnail's index and is not used.
            // The callback sends the order_id captured from this row's item.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onOrderIdClick(item.getOrder_id());
                    }
                }
            });
        } else {
            gridview.setVisibility(View.GONE);
        }


        //item点击事件
        ll_item_layout.setOnClickListener(new View.OnClickListener() {
            // A tap on the whole row reports the same order_id as a tap on a thumbnail.
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderIdClick(item.getOrder_id());
                }
            }
        });

        return convertView;
    }

    public void setListener(OnOrderIdClickListener listener) {
        this.listener = listener;
    }


    //点击事件
    public interface OnOrderIdClickListener {
        /**
         * Receives only the order id, not the position or the model, for both row taps and
         * thumbnail taps.
         */
        void onOrderIdClick(String order_id);
    }


}
