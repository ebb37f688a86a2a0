/*
 * Shows each string in data as an image, loaded by ImageLoader2 into the single ImageView of an
 * item_square row. The adapter has no click handling and no state beyond the inherited data list.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class SquareImageAdapter extends BaseListAdapter<String> {
    public SquareImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_square;
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup, ViewHolder holder) {
        ImageView img = (ImageView) holder.findView(R.id.img);
        ImageLoader2.displayImage(data.get(position), img, context);
        return view;
    }
}
