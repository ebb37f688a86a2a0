/*
 * Shows a list of image URL strings, loading each into the img view of item_image through
 * ImageLoader2; CommentAdapter uses it for comment thumbnails.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

/*
 * 列表图片适配器
 */
public class ImageListAdapter extends BaseListAdapter<String>{

    public ImageListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_image;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {

        ImageView img = viewHolder.findView(R.id.img);
        String url=data.get(position);
        ImageLoader2.displayImage(url,img,context);

        return convertView;
    }
}
