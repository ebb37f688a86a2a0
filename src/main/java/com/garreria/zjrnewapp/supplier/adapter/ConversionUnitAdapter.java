/*
 * Binds unit-conversion rows from StockGoodsListActModel. Each row sits inside a SwipeLayout with
 * a delete button and shows image, goods name, unit, conversion unit and a ratio label. A set of
 * open layouts shared by all rows lets the adapter close any open row when another row starts
 * opening. Content taps and delete taps go out through OnConversionUnitListener with the row
 * position: the content tap also passes the model, and the delete tap passes its conversion id.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.SwipeLayout;

import java.util.HashSet;

/**
 * 描述：单位换算列表适配器
 */

public class ConversionUnitAdapter extends BaseListAdapter<StockGoodsListActModel> {
    /**
     * Holds the open SwipeLayouts across all rows. The swipe callbacks add and remove entries, and
     * it keeps view references until they close or are cleared.
     */
    private HashSet<SwipeLayout> openLayouts = new HashSet<>();
    OnConversionUnitListener listener;

    public ConversionUnitAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_conversion_unit_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        SwipeLayout swipelayour = (SwipeLayout) holder.findView(R.id.swipelayour);//侧滑删除布局
        ImageView img = (ImageView) holder.findView(R.id.img);//图标
        TextView tv_goods_name = (TextView) holder.findView(R.id.tv_goods_name);//名字
        TextView tv1 = (TextView) holder.findView(R.id.tv1);//单位
        TextView tv2 = (TextView) holder.findView(R.id.tv2);//换算单位
        TextView tv3 = (TextView) holder.findView(R.id.tv3);//比例
        TextView txt_delete = (TextView) holder.findView(R.id.txt_delete);//删除
        final StockGoodsListActModel model = data.get(position);
        //填充数据
        ImageLoader2.displayImage(model.getPreview_img(),img,context);
        tv_goods_name.setText(model.getGoods_name());
        tv1.setText(model.getUnit());
        tv2.setText(model.getConversion_unit());
        // Ratio label; for example, proportion 12 shows as "12   :1".
        tv3.setText(model.getProportion()+"   :1");
        //初始化为禁止侧滑
        swipelayour.setSwipeEnabled(false);
        //给item的布局加了一个侧滑的监听
        swipelayour.setOnSwipeChangeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                openLayouts.add(swipeLayout);
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                openLayouts.remove(swipeLayout);
            }

            @Override
            public void onDragging(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                //关闭已经打开的item
                for (SwipeLayout openLayout : openLayouts) {
                    openLayout.close();
                }
                openLayouts.clear();
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onContentClick(SwipeLayout swipeLayout) {
                //回调给外部处理
                if (listener != null) {
                    listener.onItemSelected(position, model);
                }
            }
        });

        //删除单位换算
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteConversion(position, model.getConversion_id());
                }
            }
        });


        return convertView;
    }

    public void setListener(OnConversionUnitListener listener) {
        this.listener = listener;
    }

    /**
     * onItemSelected receives the tapped row's model. onDeleteConversion receives only the
     * conversion id, and the deletion itself is left to the implementer.
     */
    public interface OnConversionUnitListener {
        void onItemSelected(int position, StockGoodsListActModel model);

        void onDeleteConversion(int position, String conversion_id);
    }
}
