/*
 * Shows the goods images of one order, one per row, with each image loaded from its URL into the
 * row's image view through ImageLoader2.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

/**
 * Shows at most three goods images of an order.
 */
public class GoodsImageAdapter extends BaseListAdapter<OrderModel.ListBean.GoodsListBean>{

    public GoodsImageAdapter(Context context){
        super(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. A list of 5 goods gives 3, so bindView only sees
        // positions 0 to 2 and the remaining images are never drawn.
        int count = 0;
        if (data != null){
            count = data.size() <= 3 ? data.size() : 3;
        }
        return count;
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_image;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {

        ImageView img = (ImageView) holder.findView(R.id.img);
        ImageLoader2.displayImage(data.get(position).getGoods_img(), img, context);

        return convertView;
    }
}
