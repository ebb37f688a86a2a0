/*
 * Renders goods rows showing an image, a name, a spec built from unit count plus unit, and a "售价："
 * price line whose price part is coloured red. When mode is 1, each row shows a checkbox bound to
 * the bean's checked flag. Tapping the checkbox flips that flag on the bean itself and then
 * reports the position to OnCheckListener. Because the selection lives in the beans, it survives
 * rows being rebound. bindView reads mode each time, so a setMode change appears only on rows
 * bound after the call.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.RecommendListActModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

/**
 * 商品列表adapter
 */
public class RecommendListAdapter extends BaseListAdapter<RecommendListActModel.ListBean> {
    /**
     * Optional and null until setListener; the checkbox handler skips the callback when it is
     * absent.
     */
    OnCheckListener listener;
    /**
     * Defaults to 0, so checkboxes stay hidden until setMode(1).
     */
    private int mode;//0:展示模式,1：编辑模式

    public RecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_recommend_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent, final ViewHolder holder) {

        final ImageView img=(ImageView)holder.findView(R.id.img);
        final TextView tv_name=(TextView)holder.findView(R.id.tv_name);
        final TextView tv_spec=(TextView)holder.findView(R.id.tv_spec);
        final TextView tv_money=(TextView)holder.findView(R.id.tv_money);
        final CheckBox ck_select_all=(CheckBox)holder.findView(R.id.ck_select_all);

        final RecommendListActModel.ListBean bean = data.get(position);

        ImageLoader2.displayImage(bean.getGoods_img(), img, context);
        tv_name.setText(bean.getGoods_name());
        // Count and unit are joined with no space, so for example 500 and "g" give "500g".
        tv_spec.setText(bean.getUnit_numbers()+bean.getUnit());
        String content="售价："+PriceUtils.formatPrice(bean.getPrice());
        SpannableString spannableString=new SpannableString(content);
        // Index 3 skips the three characters of "售价：", so only the formatted price turns red. For
        // example, a price formatted as "12.00" gives an 8-character string whose span covers 3 to
        // 8. With exclusive-exclusive bounds, text inserted at either edge does not take the
        // colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(255,0,0)),3,content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_money.setText(spannableString);

        // Only mode 1 shows the checkbox; any other value hides it and removes it from layout.
        if (mode==1){
            ck_select_all.setVisibility(View.VISIBLE);
        }else{
            ck_select_all.setVisibility(View.GONE);
        }


        // The checkbox state is restored from the bean before the handler is attached. An
        // OnClickListener is used rather than a checked-change listener, so this programmatic
        // setChecked does not fire the callback.
        ck_select_all.setChecked(bean.isChecked());
        ck_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped before notifying, so the listener already sees the new
                // checked value for this position.
                bean.setChecked(!bean.isChecked());
                if (listener!=null){
                    listener.onCheck(position);
                }
            }
        });

        return view;
    }

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface OnCheckListener{
        void onCheck(int position);

    }
}
