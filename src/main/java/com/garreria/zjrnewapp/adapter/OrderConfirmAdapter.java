/*
 * Binds one row per shop on an order-confirmation screen. Each row shows the shop logo and name,
 * item count, freight and total, and a grid of goods images. It also has radio buttons for the
 * delivery time slots, built at bind time, and a remark field. Remarks are kept in `remarks`,
 * keyed by supplier id, so text survives when a row view is recycled for another shop. The
 * goods-area click, slot changes and remark edits all go to one `OrderConfirmListener`, keyed by
 * supplier id.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.ConfirmOrderModel;
import com.garreria.zjrnewapp.utils.DensityUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.TextWatcherUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmAdapter extends BaseListAdapter<ConfirmOrderModel.ShopListBean> {

    /**
     * Scratch list shared by all rows: it is cleared and refilled on each bind before being handed
     * to that row's grid.
     */
    List<String> goodsImages = new ArrayList<>();
    OrderConfirmListener listener;
    /**
     * Maps supplier id to the untrimmed remark text typed so far. It is the only copy kept across
     * binds.
     */
    private Map<String, String> remarks = new HashMap<>();

    public OrderConfirmAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_order_confirm;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView txtName = (TextView) holder.findView(R.id.tv_name);
        TextView txtGoodsNums = (TextView) holder.findView(R.id.txt_goods_nums);
        TextView txtFreight = (TextView) holder.findView(R.id.txt_freight);
        TextView txtTotalMoney = (TextView) holder.findView(R.id.txt_total_money);
        View viewClick = holder.findView(R.id.view_click);
        CustomGridView gridView = (CustomGridView) holder.findView(R.id.gridview);
        RadioGroup radioGroup = (RadioGroup) holder.findView(R.id.rg_time);
        final EditText etRemark = (EditText) holder.findView(R.id.et_remark);

        final ConfirmOrderModel.ShopListBean bean = data.get(position);
        ImageLoader2.displayImage(bean.getShop_logo(), img, context);
        txtName.setText(bean.getShop_names());

        // When `goods_info` is null, the count, freight, total, image grid and click listener are
        // left as they were from the view's last bind.
        if (bean.getGoods_info() != null) {
            txtGoodsNums.setText(bean.getGoods_info().getDetailed_count());
            txtFreight.setText("运费:" + PriceUtils.formatPrice(bean.getGoods_info().getFreight()));
            // The total is shown raw after "¥", while the freight goes through
            // `PriceUtils.formatPrice`.
            txtTotalMoney.setText("合计:¥" + bean.getGoods_info().getTotal_money());

            List<ConfirmOrderModel.ShopListBean.GoodsInfoBean.GoodsListBean> list
                    = bean.getGoods_info().getGoods_list();
            if (list != null && list.size() > 0) {
                goodsImages.clear();
                for (ConfirmOrderModel.ShopListBean.GoodsInfoBean.GoodsListBean b : list) {
                    goodsImages.add(b.getGoods_img());
                }
                setGoodsImages(gridView, goodsImages);

                // The click reports the whole `goods_info` of this row's shop, and only rows with
                // at least one goods item get a new listener.
                viewClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onGoodsInfoClick(bean.getGoods_info());
                        }
                    }
                });
            }
        }

        final List<ConfirmOrderModel.ShopListBean.DeliveryTimeBean> timeList = bean.getDelivery_time();
        // Old listener, buttons and dividers are removed first, since a recycled row would
        // otherwise keep them.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.removeAllViews();
        if (timeList != null && timeList.size() > 0) {

            // 14 dp in pixels, used for the radio button padding: 14 on the left and bottom, 7 on
            // the top and right.
            int sizeNormal = DensityUtils.dip2px(context, 14);
            for (int i = 0; i < timeList.size(); i++) {
                ConfirmOrderModel.ShopListBean.DeliveryTimeBean t = timeList.get(i);
                // Slots that are null or have no start time are skipped. The ids of the remaining
                // buttons still use their `timeList` index, so ids can have gaps.
                if (t != null && !TextUtils.isEmpty(t.getStart_time())) {

                    RadioButton rb = new RadioButton(context);
                    rb.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

                    Drawable drawable= context.getResources().getDrawable(R.drawable.bg_ck_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // The selector drawable is placed on the right as the check mark, and the
                    // standard radio circle is replaced by a transparent drawable.
                    rb.setCompoundDrawables(null, null, drawable, null);
                    rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    rb.setText(t.getStart_time() + "-" + t.getEnd_time());
                    rb.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    rb.setPadding(sizeNormal, sizeNormal / 2, sizeNormal / 2, sizeNormal);
                    rb.setTextColor(context.getResources().getColor(R.color.color_000000));
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    // The id is set to the index in `timeList` so that `checkedId` can be used
                    // straight as an index in the change listener.
                    rb.setId(i);
                    radioGroup.addView(rb);

                    // 添加分隔线
                    if (i != timeList.size() - 1) {
                        View v = new View(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        v.setBackgroundColor(context.getResources().getColor(R.color.color_ececec));
                        radioGroup.addView(v, params);
                    }
                }
            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    if (listener != null) {
                        // Example: if slot 1 has start "9:00" and end "10:00", checking it reports
                        // (`supplier_id`, "9:00-10:00").
                        listener.onDeliveryTimeChanged(bean.getSupplier_id(),
                                timeList.get(checkedId).getStart_time() + "-"
                                        + timeList.get(checkedId).getEnd_time());
                    }
                }
            });
        }

        // 备注: a reused row's field reports for the shop it shows now, through one watcher only
        TextWatcherUtils.removeWatcher(etRemark);
        // The watcher is removed before this `setText`, so restoring the saved text does not fire
        // `onRemarkChanged`. A shop with no saved remark gets null, which clears the field.
        etRemark.setText(remarks.get(bean.getSupplier_id()));
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The map stores the raw text so that re-binding shows exactly what was typed,
                // while the listener receives the trimmed value.
                remarks.put(bean.getSupplier_id(), etRemark.getText().toString());
                if (listener != null) {
                    listener.onRemarkChanged(bean.getSupplier_id(),
                            etRemark.getText().toString().trim());
                }
            }
        };
        // The new watcher is attached last, after the text is restored, so that it sees only edits
        // the user makes.
        TextWatcherUtils.setWatcher(etRemark, remarkWatcher);

        return convertView;
    }

    private void setGoodsImages(CustomGridView gridView, List<String> list) {
        // A new `SquareImageAdapter2` is created on every bind, replacing whatever adapter the
        // recycled grid held.
        SquareImageAdapter2 adapter = new SquareImageAdapter2(context);
        gridView.setAdapter(adapter);
        adapter.addAll(list);
    }
    
    public interface OrderConfirmListener {
        void onGoodsInfoClick(ConfirmOrderModel.ShopListBean.GoodsInfoBean bean);

        void onDeliveryTimeChanged(String id, String time);

        void onRemarkChanged(String id, String remark);
    }

    public void setOnOrderConfirmListener(OrderConfirmListener l) {
        listener = l;
    }
}
