/*
 * Lists suppliers, each with a logo and a shop name, plus a checkbox that is hidden when type is
 * "1". Tapping the checkbox leaves the bean unchanged. Instead, it sends onCheckChanged with the
 * position and the negation of the bean's flag, so the listener must update the bean and refresh
 * for the check to persist. Tapping anywhere on the row sends the supplier id as a string and the
 * shop name to onItemClick.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.SupplierListModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class SelectSupplierListAdapter extends BaseListAdapter<SupplierListModel.ShopBean> {
    OnSupplierSelectListener listener;
    /**
     * Compared with "1".equals, so null or any other value keeps the checkbox visible.
     */
    String type;
    public SelectSupplierListAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_select_supplier_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent, final ViewHolder holder) {

        final ImageView img_icon=(ImageView)holder.findView(R.id.img_icon);
        final TextView txt_name=(TextView)holder.findView(R.id.txt_name);
        final CheckBox ck_select_all=(CheckBox)holder.findView(R.id.ck_select_all);

        final SupplierListModel.ShopBean bean = data.get(position);

        ImageLoader2.displayImage(bean.getShop_logo(), img_icon, context);
        txt_name.setText(bean.getShop_name());

        if("1".equals(type)){
            ck_select_all.setVisibility(View.GONE);
        }else{
            ck_select_all.setVisibility(View.VISIBLE);
        }
        // The checkbox always reflects the bean's checked flag when the row is bound. If a click
        // toggled the box but the listener did not update the bean, the next bind restores the
        // bean's value.
        ck_select_all.setChecked(bean.isChecked());
        ck_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Passes the opposite of the current bean flag. For example, an unchecked bean
                    // reports true.
                    listener.onCheckChanged(position,!bean.isChecked());
                }
            }
        });

        // The handler is set on the whole row view. The checkbox has its own click handler, so
        // taps on it go to onCheckChanged instead.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(position,bean.getSupplier_id()+"",bean.getShop_name());
                }

            }
        });
        return view;
    }

    public void setListener(OnSupplierSelectListener listener) {
        this.listener = listener;
    }

    public void setType(String type) {
        this.type = type;
    }

    public interface OnSupplierSelectListener{
        void onCheckChanged(int position,boolean isChecked);
        void onItemClick(int position,String supplier_id,String shopName);
    }
}
