/*
 * Shows each OrderModel.ListBean as an order card with header fields, a nested grid of goods
 * images, and a status area whose layout depends on is_weiquan and status. Three action views and
 * the card itself pass the order id to one OnOrderClickListener, and a tap on the goods grid
 * counts as a tap on the card. The listener is read only when a click happens, so it can be set
 * after binding, and with no listener set the clicks shown here do nothing.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.CustomGridView;

public class OrderListAdapter extends BaseListAdapter<OrderModel.ListBean> {

    private OnOrderClickListener listener;

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int i, int viewType) {
        return R.layout.item_supplier_all_order_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        LinearLayout layout = holder.findView(R.id.ll_item_layout);
        TextView tvNumber = holder.findView(R.id.tv_order_number);
        TextView tvTimeDelivery = holder.findView(R.id.tv_delivery_time);
        ImageView imgLogo = holder.findView(R.id.img_logo);
        TextView tvShopName = holder.findView(R.id.tv_shop_name);
        TextView tvMoney = holder.findView(R.id.tv_money);
        TextView tvNum = holder.findView(R.id.tv_num);
        CustomGridView gridView = holder.findView(R.id.gridview);
        TextView tvTime = holder.findView(R.id.tv_time);
        TextView tvState = holder.findView(R.id.tv_state);
        TextView tv1 = holder.findView(R.id.tv1);
        LinearLayout llRight = holder.findView(R.id.ll_right);
        TextView tv2 = holder.findView(R.id.tv2);
        TextView tv3 = holder.findView(R.id.tv3);
        // Final so the click listeners below can capture it. Each bind replaces every listener, so
        // a recycled card always reports the order it shows now.
        final OrderModel.ListBean item = data.get(position);
        tvNumber.setText("订单号：" + item.getOrder_sn());
        tvTimeDelivery.setText("配送时间：" + item.getDelivery_time());
        ImageLoader2.displayImage(item.getShop_logo(), imgLogo, context);
        tvShopName.setText(item.getShop_name());
        tvMoney.setText(PriceUtils.formatPrice(item.getPay_money()));
        tvNum.setText("共" + item.getTotal() + "件");
        tvTime.setText(item.getCreatetime());
        // is_weiquan decides which status area is visible. With 1, only llRight is shown, and tv1
        // and the state text are hidden.
        if ("1".equals(item.getIs_weiquan())) {
            tv1.setVisibility(View.GONE);
            llRight.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
        } else if ("2".equals(item.getIs_weiquan())) {
            tv1.setVisibility(View.GONE);
            llRight.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
//            待支付0 已发货2 已完成4 已取消5 商家同意退款7 自家人同意退款8 拒绝退款9
            if ("7".equals(item.getStatus())) {
                tvState.setText("商家同意退款");
            } else if ("8".equals(item.getStatus())) {
                tvState.setText("自家人同意退款");
            } else if ("9".equals(item.getStatus())) {
                tvState.setText("拒绝退款");
            } else {
                tvState.setText("处理中");
            }
        } else if ("3".equals(item.getIs_weiquan())) {
            tv1.setVisibility(View.GONE);
            llRight.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
//            待支付0 已发货2 已完成4 已取消5 商家同意退款7 自家人同意退款8 拒绝退款9
            if ("0".equals(item.getStatus())) {
                tvState.setText("待支付");
            } else if ("2".equals(item.getStatus())) {
                tvState.setText("已发货");
            } else if ("4".equals(item.getStatus())) {
                tvState.setText("已完成");
            } else if ("5".equals(item.getStatus())) {
                tvState.setText("已取消");
            } else if ("7".equals(item.getStatus())) {
                tvState.setText("商家同意退款");
            } else if ("8".equals(item.getStatus())) {
                tvState.setText("自家人同意退款");
            } else if ("9".equals(item.getStatus())) {
                tvState.setText("拒绝退款");
            }
        } else if ("0".equals(item.getIs_weiquan()) || TextUtils.isEmpty(item.getIs_weiquan())) {
//            待支付0 已发货2 已完成4 已取消5 商家同意退款7 自家人同意退款8 拒绝退款9
            if ("1".equals(item.getStatus())) {
                tv1.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
            } else {
                tv1.setVisibility(View.GONE);
                llRight.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                if ("0".equals(item.getStatus())) {
                    tvState.setText("待支付");
                } else if ("2".equals(item.getStatus())) {
                    tvState.setText("已发货");
                } else if ("4".equals(item.getStatus())) {
                    tvState.setText("已完成");
                } else if ("5".equals(item.getStatus())) {
                    tvState.setText("已取消");
                } else if ("7".equals(item.getStatus())) {
                    tvState.setText("商家同意退款");
                } else if ("8".equals(item.getStatus())) {
                    tvState.setText("自家人同意退款");
                } else if ("9".equals(item.getStatus())) {
                    tvState.setText("拒绝退款");
                }
            }
        }
        // A null goods list hides the grid, but an empty, non-null list still shows it. Each bind
        // gives the grid a new GoodsImageAdapter2, which is filled after setAdapter, and tapping
        // any image reports the same order as tapping the card.
        if (item.getGoods_list() != null) {
            gridView.setVisibility(View.VISIBLE);
            GoodsImageAdapter2 adapter = new GoodsImageAdapter2(context);
            gridView.setAdapter(adapter);
            adapter.addAll(item.getGoods_list());
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (listener != null) {
                        listener.onItemClick(item.getOrder_id());
                    }
                }
            });
        } else {
            gridView.setVisibility(View.GONE);
        }

//        第一个按钮
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id comes from the item captured at bind time, not from the view's
                // current position.
                if (listener != null) {
                    listener.onFirstActionClick(item.getOrder_id());
                }
            }
        });
//        第二个按钮
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSecondActionClick(item.getOrder_id());
                }
            }
        });
//        第三个按钮
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onThirdActionClick(item.getOrder_id());
                }
            }
        });
//        订单item点击事件
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getOrder_id());
                }
            }
        });
        return convertView;
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives only the order id string, not the row position.
     */
    public interface OnOrderClickListener {
        //        第一个
        void onFirstActionClick(String order_id);

        //        第二个
        void onSecondActionClick(String order_id);

        //        第三个
        void onThirdActionClick(String order_id);

        //        item
        void onItemClick(String order_id);

    }
}
