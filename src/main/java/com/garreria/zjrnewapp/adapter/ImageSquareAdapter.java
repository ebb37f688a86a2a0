/*
 * Shows a grid or list of images from a list of URL strings, one square item per entry, loaded
 * through `ImageLoader2`.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

import java.util.List;

public class ImageSquareAdapter extends BaseRecyclerAdapter<String> {

    public ImageSquareAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_image_square;
    }

    @Override
    public void fillHolder(RecyclerViewHolder holder, int position) {
        ImageView img = (ImageView) holder.findView(R.id.img);
        // A null or empty URL hides the image instead of loading it, so blank entries take up the
        // item without showing anything.
        if (!TextUtils.isEmpty(data.get(position))) {
            img.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(data.get(position), img, context);
        } else {
            img.setVisibility(View.GONE);
        }
    }

}
