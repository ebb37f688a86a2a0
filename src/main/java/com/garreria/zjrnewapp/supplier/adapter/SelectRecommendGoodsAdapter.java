/*
 * Lists recommendable goods, each with a thumbnail, name, spec, and a "售价：" line whose price is
 * coloured red. The bean's is_exist flag chooses whether tv_select or tv_select2 is visible.
 * Tapping tv_select sets is_exist to 1 on the bean and then calls onSelect with the position and
 * the bean. The visible swap happens when the row is next bound.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.RecommendListActModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class SelectRecommendGoodsAdapter extends BaseListAdapter<RecommendListActModel.ListBean> {
    OnRecommendSelectListener listener;
    int mode;
    public SelectRecommendGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_select_recommend_goods_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent, final ViewHolder holder) {

        final ImageView img=(ImageView)holder.findView(R.id.img);
        final TextView tv_name=(TextView)holder.findView(R.id.tv_name);
        final TextView tv_spec=(TextView)holder.findView(R.id.tv_spec);
        final TextView tv_money=(TextView)holder.findView(R.id.tv_money);
        final TextView tv_select=(TextView)holder.findView(R.id.tv_select);
        final TextView tv_select2=(TextView)holder.findView(R.id.tv_select2);

        final RecommendListActModel.ListBean bean = data.get(position);

        ImageLoader2.displayThumbnail(bean.getGoods_img(), img, context);
        tv_name.setText(bean.getGoods_name());
        // Count and unit are joined with no space, so for example 6 and "瓶" give "6瓶".
        tv_spec.setText(bean.getUnit_numbers()+bean.getUnit());
        String content="售价："+PriceUtils.formatPrice(bean.getPrice());
        SpannableString spannableString=new SpannableString(content);
        // The span starts after the three characters of "售价：", so only the formatted price is red.
        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(255,0,0)),3,content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_money.setText(spannableString);

        // is_exist 1 shows tv_select2 and hides tv_select; any other value does the reverse.
        if (bean.getIs_exist()==1){
            tv_select.setVisibility(View.GONE);
            tv_select2.setVisibility(View.VISIBLE);
        }else{
            tv_select.setVisibility(View.VISIBLE);
            tv_select2.setVisibility(View.GONE);
        }

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the callback, so the listener sees the bean already
                // marked.
                bean.setIs_exist(1);
                if (listener!=null){
                    listener.onSelect(position,bean);
                }
            }
        });
        return view;
    }

    public void setListener(OnRecommendSelectListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface OnRecommendSelectListener {
        void onSelect(int position, RecommendListActModel.ListBean bean);
    }
}
