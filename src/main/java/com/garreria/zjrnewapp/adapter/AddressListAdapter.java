/*
 * Binds address rows for a list: the name, phone, a single line of address, a default-address
 * tick, and edit, delete and set-default actions. Clicks are passed to one
 * `OnAddressActionListener`, along with the row position and the address id. Passing the source
 * "from_order_confirm" hides the delete action for every row.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.AddressListModel;
import com.garreria.zjrnewapp.view.SwipeLayout;

import java.util.HashSet;

public class AddressListAdapter extends BaseListAdapter<AddressListModel.ListBean> {

    /**
     * Optional: each click handler checks for null, so clicks before `setOnAddressActionListener`
     * is called are ignored.
     */
    OnAddressActionListener listener;
    private HashSet<SwipeLayout> swipeLayouts = new HashSet<SwipeLayout>();

    /**
     * Stays null with the one-argument constructor, which shows the delete action on every row.
     */
    private String source;

    public AddressListAdapter(Context context) {
        super(context);
    }

    public AddressListAdapter(Context context, String source) {
        super(context);
        this.source = source;
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_address_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {

        LinearLayout llSetDefault = (LinearLayout) holder.findView(R.id.ll_set_default_address);
        LinearLayout llItem = (LinearLayout) holder.findView(R.id.ll_item_layout);
        TextView txtName = (TextView) holder.findView(R.id.txt_name);
        TextView txtPhone = (TextView) holder.findView(R.id.txt_phone);
        TextView txtDetailAddress = (TextView) holder.findView(R.id.txt_detail_address);
        TextView txtEdit = (TextView) holder.findView(R.id.txt_edit);
        TextView txtDelete = (TextView) holder.findView(R.id.txt_delete);
        ImageView imgIcon = (ImageView) holder.findView(R.id.img_icon);

        // 来自订单确认页面，则不需要显示删除按钮
        if ("from_order_confirm".equals(source)) {
            txtDelete.setVisibility(View.GONE);
        } else {
            txtDelete.setVisibility(View.VISIBLE);
        }

        final AddressListModel.ListBean bean = data.get(position);
        txtName.setText(bean.getUser_name());

        // 是否设为默认地址
        if ("1".equals(bean.getIs_default())) {
            // The current default row is made non-clickable, so set-default fires only for
            // addresses that are not yet the default.
            llSetDefault.setClickable(false);
            imgIcon.setImageResource(R.mipmap.hook_selected_green);
        } else {
            llSetDefault.setClickable(true);
            imgIcon.setImageResource(R.mipmap.ck_bg_white);
        }

        txtPhone.setText(bean.getMobile());

        // Parts are joined with no separator and empty parts are skipped. For example, city "A",
        // area "" and address "B" with house number "12" give "AB12".
        String str = "";
        if (!TextUtils.isEmpty(bean.getCity_name())) {
            str += bean.getCity_name();
        }
        if (!TextUtils.isEmpty(bean.getArea_name())) {
            str += bean.getArea_name();
        }
        if (!TextUtils.isEmpty(bean.getAddress())) {
            str += bean.getAddress();
        }
        if (!TextUtils.isEmpty(bean.getHouse_number())) {
            str += bean.getHouse_number();
        }
        txtDetailAddress.setText(str);

        // 选择地址
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives only the row position here and must look the bean up
                    // itself; the other actions also pass `addr_id`.
                    listener.onItemClick(position);
                }
            }
        });

        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(position, bean.getAddr_id());
                }
            }
        });

        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position, bean.getAddr_id());
                }
            }
        });

        llSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSetDefault(position, bean.getAddr_id());
                }
            }
        });

        // `convertView` is returned unchanged; the views were found through the holder for this
        // same row view.
        return convertView;
    }
    
    public void setOnAddressActionListener(OnAddressActionListener l) {
        listener = l;
    }

    /**
     * Every callback carries the adapter position at bind time, so callers that delete rows should
     * refresh the list before relying on later positions.
     */
    public interface OnAddressActionListener {
        void onItemClick(int position);
        void onDelete(int position, String addressId);
        void onSetDefault(int position, String addressId);
        void onEdit(int position, String addressId);
    }
}
