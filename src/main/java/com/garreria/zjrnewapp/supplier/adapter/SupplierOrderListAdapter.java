/*
 * Binds supplier order rows: order number, delivery time, amount, item count, creation time, a
 * nested grid of goods images, and a state area. The is_weiquan value chooses which of the tv1
 * action, the ll_right block, or the state text is visible, and status then picks the state text.
 * Row taps, grid taps and the three action views each pass the order id to OrderActionListener.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.view.CustomGridView;

public class SupplierOrderListAdapter extends BaseListAdapter<OrderModel.ListBean> {
    public SupplierOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_supplier_order_list;
    }

    /**
     * Null until setListener is called; every click handler checks it before calling.
     */
    private OrderActionListener listener;

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        LinearLayout ll_item_layout = (LinearLayout) holder.findView(R.id.ll_item_layout);
        TextView tv_order_number = (TextView) holder.findView(R.id.tv_order_number);
        TextView tv_delivery_time = (TextView) holder.findView(R.id.tv_delivery_time);
        TextView tv_money = (TextView) holder.findView(R.id.tv_money);
        TextView tv_num = (TextView) holder.findView(R.id.tv_num);
        CustomGridView gridView = (CustomGridView) holder.findView(R.id.gridview);
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        TextView tv_state = (TextView) holder.findView(R.id.tv_state);
        TextView tv1 = (TextView) holder.findView(R.id.tv1);
        LinearLayout ll_right = (LinearLayout) holder.findView(R.id.ll_right);
        TextView tv2 = (TextView) holder.findView(R.id.tv2);
        TextView tv3 = (TextView) holder.findView(R.id.tv3);


        OrderModel.ListBean model = data.get(position);
        tv_order_number.setText("订单号：" + model.getOrder_sn());
        tv_delivery_time.setText("配送时间：" + model.getDelivery_time());
        // The amount is shown after a yuan sign; for example, pay money 12.5 shows "¥12.5".
        tv_money.setText("¥" + model.getPay_money());
        tv_num.setText("共" + model.getTotal() + "件");
        tv_time.setText(model.getCreatetime());

        // For is_weiquan "1", only the ll_right block is shown, and both tv1 and the state text
        // are hidden.
        if ("1".equals(model.getIs_weiquan())) {
            tv1.setVisibility(View.GONE);
            ll_right.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
        } else if ("2".equals(model.getIs_weiquan())) {
            tv1.setVisibility(View.GONE);
            ll_right.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);

            if ("7".equals(model.getStatus()) || "8".equals(model.getStatus()) || "9".equals(model.getStatus())) {
                tv_state.setText(context.getString(R.string.processed));
            }else {
                tv_state.setText("处理中");
            }
        } else if ("3".equals(model.getIs_weiquan())) {
            tv1.setVisibility(View.GONE);
            ll_right.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText(context.getString(R.string.processed));
        } else if ("0".equals(model.getIs_weiquan()) || TextUtils.isEmpty(model.getIs_weiquan())) {
            if ("1".equals(model.getStatus())) {
                tv1.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.GONE);
                tv_state.setVisibility(View.GONE);
            } else {
                tv1.setVisibility(View.GONE);
                ll_right.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                // A status with no case below clears the state text.
                if ("2".equals(model.getStatus())) {
                    tv_state.setText("已发货");
                } else if ("4".equals(model.getStatus())) {
                    tv_state.setText("已完成");
                } else if ("5".equals(model.getStatus())) {
                    tv_state.setText("已取消");
                } else if ("7".equals(model.getStatus())) {
                    tv_state.setText("已退款");
                } else if ("8".equals(model.getStatus())) {
                    tv_state.setText("已退款");
                } else if ("9".equals(model.getStatus())) {
                    tv_state.setText("拒绝退款");
                } else {
                    tv_state.setText("");
                }
            }
        }


        // A null goods list hides the grid. Otherwise a new GoodsImageAdapter is created and
        // filled on each bind.
        if (model.getGoods_list() != null) {
            gridView.setVisibility(View.VISIBLE);
            final GoodsImageAdapter adapter = new GoodsImageAdapter(context);
            gridView.setAdapter(adapter);
            adapter.addAll(model.getGoods_list());
            // Tapping any image opens the order, the same as a row tap; the image position is not
            // used.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onOrderClick(model.getOrder_id());
                    }
                }
            });
        } else {
            gridView.setVisibility(View.GONE);
        }

        // Click handlers are reassigned on every bind so recycled views report the current order
        // id.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFirstActionClick(model.getOrder_id());
                }
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSecondActionClick(model.getOrder_id());
                }
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onThirdActionClick(model.getOrder_id());
                }
            }
        });

        ll_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderClick(model.getOrder_id());
                }
            }
        });

        return convertView;
    }

    /**
     * Taps do nothing until a listener is set.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public interface OrderActionListener {
        void onOrderClick(String id);

        void onFirstActionClick(String id);

        void onSecondActionClick(String id);

        void onThirdActionClick(String id);
    }
}
