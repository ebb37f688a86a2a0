/*
 * Lists stock goods for picking. Each row shows a thumbnail, the name, a shelf-status label, an
 * inventory line when mode is 3, and one of two select views chosen by the bean's is_select flag.
 * Tapping tv_select sets is_select to 1 on the bean and then calls onSelect with the position and
 * the bean. The handler changes no views itself, so the swap to tv_select2 shows only when the row
 * is bound again.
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
import com.garreria.zjrnewapp.utils.NumberFormatter;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class SelectGoodsListAdapter extends BaseListAdapter<StockGoodsListActModel> {
    OnGoodsSelectListener listener;
    /**
     * Only the value 3 has an effect, showing inventory. The default of 0 hides it.
     */
    int mode;
    public SelectGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_select_goods_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent, final ViewHolder holder) {

        final ImageView img=(ImageView)holder.findView(R.id.img);
        final TextView tv_name=(TextView)holder.findView(R.id.tv_name);
        final TextView tv_status=(TextView)holder.findView(R.id.tv_status);
        final TextView tv_num=(TextView)holder.findView(R.id.tv_num);
        final TextView tv_select=(TextView)holder.findView(R.id.tv_select);
        final TextView tv_select2=(TextView)holder.findView(R.id.tv_select2);

        final StockGoodsListActModel bean = data.get(position);

        ImageLoader2.displayThumbnail(bean.getPreview_img(), img, context);
        tv_name.setText(bean.getGoods_name());

        // Status 0 and 2 use red and status 1 uses blue. Any other value sets neither text nor
        // colour, leaving whatever the view already held.
        if (bean.getStatus()==0){//待上架
            tv_status.setText("待上架");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        }else if (bean.getStatus()==1){//已上架
            tv_status.setText("已上架");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_27a2ef));
        }else if (bean.getStatus()==2){//已下架
            tv_status.setText("已下架");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        }

        // is_select 1 hides tv_select and shows tv_select2; any other value shows tv_select
        // instead.
        if (bean.getIs_select()==1){//是否被选
            tv_select.setVisibility(View.GONE);
            tv_select2.setVisibility(View.VISIBLE);
        }else{
            tv_select.setVisibility(View.VISIBLE);
            tv_select2.setVisibility(View.GONE);
        }

        if (mode==3){//展示库存
            tv_num.setVisibility(View.VISIBLE);
            // The inventory value is turned into a string before NumberFormatter receives it.
            tv_num.setText("库存："+ NumberFormatter.formatNumber(""+bean.getInventory_numbers()));
        }else {
            tv_num.setVisibility(View.GONE);
        }

        // A handler is attached only to tv_select, so tapping tv_select2 triggers nothing from
        // this adapter.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the callback, so the listener receives a bean already
                // marked as selected.
                bean.setIs_select(1);
                if (listener!=null){
                    listener.onSelect(position,bean);
                }
            }
        });
        return view;
    }

    public void setListener(OnGoodsSelectListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface OnGoodsSelectListener{
        void onSelect(int position, StockGoodsListActModel bean);

    }
}
