/*
 * Shows up to three images in square cells, each taken from a string in the data and displayed
 * through ImageLoader2.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class SquareImageAdapter2 extends BaseListAdapter<String>{

    public SquareImageAdapter2(Context context) {
        super(context);
    }

    // shows at most three images
    @Override
    public int getCount() {
        // Example: 5 strings give 3 cells, and 2 strings give 2 cells. Images past the third are
        // never bound.
        return super.getCount() <= 3 ? super.getCount() : 3;
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_image_square;
    }

    @Override
    public View bindView(int position, View root, ViewGroup parent, BaseListAdapter<String>.ViewHolder holder) {
        ImageView icon = (ImageView) holder.findView(R.id.img);
        // The string at this position is handed straight to ImageLoader2 as the image to display.
        ImageLoader2.displayImage(data.get(position), icon,context);
        return root;
    }
}
