/*
 * Shows each product line of one order on its detail screen: cover, name, price with an enlarged
 * first character, specs, attribute and quantity. A message string is supplied when the adapter is
 * built, and the message view stays hidden in every row.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.ShowGoodsModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class OrderDetailGoodsAdapter extends BaseListAdapter<ShowGoodsModel> {

    /**
     * Set only by the constructor and read only when deciding the message view's visibility.
     */
    String commend;

    public OrderDetailGoodsAdapter(Context context, String commend) {
        super(context);
        this.commend = commend;
    }

    @Override
    public int getLayoutRes(int poistion, int viewType) {
        return R.layout.item_order_detail_list;
    }

    @Override
    public View bindView(final int position, View covertView, ViewGroup parent, ViewHolder holder) {

        ImageView image = (ImageView) holder.findView(R.id.img);
        TextView txtName = (TextView) holder.findView(R.id.txt_name);
        TextView txtCurrentPrice = (TextView) holder.findView(R.id.txt_current_price);
        TextView txtSpec = (TextView) holder.findView(R.id.txt_spec);
        TextView txtNum = (TextView) holder.findView(R.id.txt_num);
        TextView txtCommend = (TextView) holder.findView(R.id.txt_commend);
        TextView txtType = (TextView) holder.findView(R.id.txt_type);
        RelativeLayout rlType = (RelativeLayout) holder.findView(R.id.rl_type);
        ShowGoodsModel item = data.get(position);

        //商品封面
        ImageLoader2.displayCoverImage(item.getCover_img(), image, context);

        //商品名称
        txtName.setText(item.getName());

        //商品价格
        SpannableStringBuilder builder2 = new SpannableStringBuilder(PriceUtils.formatPrice(item.getCurrent_price()));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
        // The span covers index 0 to 1, so only the first character of the formatted price is 15
        // density-independent pixels.
        builder2.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCurrentPrice.setText(builder2);

        //规格
        if (!TextUtils.isEmpty(item.getSpecs())) {
            // Set only when specs are non-empty; an empty value leaves the view's current text in
            // place.
            txtSpec.setText(item.getSpecs());
        }

        //商品规格
        if (TextUtils.isEmpty(item.getAttr_name())) {
            // An empty attribute name hides the attribute tag; otherwise it is shown with the
            // name, so recycled rows don't keep an old tag.
            txtType.setVisibility(View.GONE);
        } else {
            txtType.setVisibility(View.VISIBLE);
            txtType.setText(item.getAttr_name());
        }

        //数量
        txtNum.setText("x" + item.getNumber());

        //留言
        txtCommend.setVisibility(View.GONE);
        // The message view is already hidden above, so it stays hidden whether or not a message
        // was supplied.
        if (TextUtils.isEmpty(commend)) {
            txtCommend.setVisibility(View.GONE);
        }

        return covertView;
    }
}
