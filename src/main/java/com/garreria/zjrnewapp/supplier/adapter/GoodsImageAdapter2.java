/*
 * Shows up to three goods thumbnails from an order's goods list, loading each image through
 * ImageLoader2 into the item layout.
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
 * 缩略图适配器
 */
public class GoodsImageAdapter2 extends BaseListAdapter<OrderModel.ListBean.GoodsListBean> {

    public GoodsImageAdapter2(Context context) {
        super(context);

    }


    /**
     * Caps the count at three, so only the first three items ever bind. Null data gives 0; for
     * example, five goods show three images and two goods show two.
     */
    @Override
    public int getCount() {
        int count = 0;

        count = data != null ? (data.size() <= 3 ? data.size() : 3) : 0;

        return count;
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_image2;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView image = (ImageView) holder.findView(R.id.img);
        // Position is always below three here, so items past the third are never read.
        OrderModel.ListBean.GoodsListBean model = data.get(position);
        ImageLoader2.displayImage(model.getGoods_img(),image,context);

        return convertView;
    }
}
