/*
 * Binds the goods lines of a supplier order detail: cover image, name, price, unit spec, optional
 * attribute label and quantity. The `commend` string is kept from the constructor, but the
 * recommendation view is hidden on every row.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.SupplierOrderDetailModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class OrderDetailAdapter extends BaseListAdapter<SupplierOrderDetailModel.OrderInfoBean.GoodsListBean> {

    /**
     * Given at construction; it is only tested for emptiness, and both outcomes leave the
     * recommendation view hidden.
     */
    String commend;

    public OrderDetailAdapter(Context context, String commend) {
        super(context);
        this.commend = commend;
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_order_detail_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView txtName = (TextView) holder.findView(R.id.txt_name);
        TextView txtPrice = (TextView) holder.findView(R.id.txt_current_price);
        TextView txtSpec = (TextView) holder.findView(R.id.txt_spec);
        TextView txtNum = (TextView) holder.findView(R.id.txt_num);
        TextView txtCommend = (TextView) holder.findView(R.id.txt_commend);
        TextView txtType = (TextView) holder.findView(R.id.txt_type);
        RelativeLayout rlType = (RelativeLayout) holder.findView(R.id.rl_type);

        SupplierOrderDetailModel.OrderInfoBean.GoodsListBean bean = data.get(position);
        ImageLoader2.displayCoverImage(bean.getGoods_img(), img, context);
        txtName.setText(bean.getGoods_name());
        // Only the first character of the formatted price is set to 15 dp (`true` means the size
        // is in dp); the rest keeps the `TextView`'s own size.
        SpannableStringBuilder ssb = new SpannableStringBuilder(PriceUtils.formatPrice(bean.getGoods_price()));
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtPrice.setText(ssb);
        if (!TextUtils.isEmpty(bean.getGoods_unit_name())) {
            // Unit count and name are joined with no space, for example 500 and "g" give "500g".
            // With no unit name, `setText` is skipped.
            txtSpec.setText(bean.getGoods_unit_num() + bean.getGoods_unit_name());
        }

        // The attribute label is shown only when `attr_name` is non-empty, and is hidden
        // explicitly otherwise so recycled rows do not keep it.
        if (TextUtils.isEmpty(bean.getAttr_name())) {
            txtType.setVisibility(View.GONE);
        } else {
            txtType.setVisibility(View.VISIBLE);
            txtType.setText(bean.getAttr_name());
        }
        // The quantity is shown with an "x" prefix, so 3 becomes "x3".
        txtNum.setText("x" + bean.getQuantity());

        txtCommend.setVisibility(View.GONE);
        if (TextUtils.isEmpty(commend)) {
            txtCommend.setVisibility(View.GONE);
        }

        return convertView;
    }
}
