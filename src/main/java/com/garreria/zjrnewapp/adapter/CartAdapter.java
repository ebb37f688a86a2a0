/*
 * Adapter for cart items laid out by item_cart_list, looking up each row's swipe container,
 * checkbox, image, text fields, quantity control and delete area through the cached ViewHolder.
 * Actions on a row are meant to be reported through a single CartActionListener held by the
 * adapter, whose callbacks carry a row position, or the tapped view for onItemTap.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.CartListModel;
import com.garreria.zjrnewapp.view.CartAddView;
import com.garreria.zjrnewapp.view.SwipeLayout;

import java.util.HashSet;

/**
 * 购物车列表适配器
 */
public class CartAdapter extends BaseListAdapter<CartListModel.ListBean> {
    private HashSet<SwipeLayout> swipeLayouts = new HashSet<>();
    /**
     * Package-visible and null until setListener is called.
     */
    CartActionListener listener;

    public CartAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_cart_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        // After a row's first bind, each findView call is answered from the holder's cache, so
        // repeating these lookups on reused views costs no tree search.
        SwipeLayout swipeLayout = viewHolder.findView(R.id.swipelayour);
        CheckBox ck_select_all = viewHolder.findView(R.id.ck_select_all);
        ImageView img = viewHolder.findView(R.id.img);
        TextView txt_name = viewHolder.findView(R.id.txt_name);
        TextView txt_standard = viewHolder.findView(R.id.txt_standard);
        TextView txt_active = viewHolder.findView(R.id.txt_active);
        TextView txt_price = viewHolder.findView(R.id.txt_price);
        TextView txt_sale_price = viewHolder.findView(R.id.txt_sale_price);
        TextView txt_type = viewHolder.findView(R.id.txt_type);
        RelativeLayout rl_type = viewHolder.findView(R.id.rl_type);
        CartAddView cart_add_view = viewHolder.findView(R.id.cart_add_view);
        TextView tvDelete = viewHolder.findView(R.id.txt_delete);
        LinearLayout llDelete = viewHolder.findView(R.id.ll_delete);
        TextView txt_tip_info = viewHolder.findView(R.id.txt_tip_info);
        TextView txt_outdate = viewHolder.findView(R.id.txt_outdate);
        View view_above_outdate = viewHolder.findView(R.id.view_above_outdate);

        CartListModel.ListBean cartListModel = data.get(position);



        return convertView;
    }

    /**
     * Callbacks the hosting screen implements: onItemChange passes a String named number alongside
     * the position, onItemAction and onItemDelete take only the position, and onItemTap takes the
     * view.
     */
    public interface CartActionListener {
        void onItemChange(int position, String number);

        void onItemAction(int position);

        void onItemDelete(int position);

        void onItemTap(View view);
    }

    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    public void setListener(CartActionListener listener) {
        this.listener = listener;
    }

}
