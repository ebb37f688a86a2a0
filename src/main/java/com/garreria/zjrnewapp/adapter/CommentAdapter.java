/*
 * Builds comment rows showing avatar, user name, star rating, date and text, plus an optional
 * image grid. The comma-separated img string is split into URLs that feed a nested
 * ImageListAdapter, and tapping a thumbnail opens ImageBrowseActivity with the full list at the
 * tapped index.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.ImageBrowseActivity;
import com.garreria.zjrnewapp.model.CommendListModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.CircleImageView;
import com.garreria.zjrnewapp.view.CustomGridView;
import com.garreria.zjrnewapp.view.RatingBar;

import java.util.ArrayList;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseListAdapter<CommendListModel.ListBean> {


    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_commend_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        CircleImageView img_portrait = viewHolder.findView(R.id.img_portrait);
        TextView txt_name = viewHolder.findView(R.id.txt_name);
        RatingBar ratingBar = viewHolder.findView(R.id.ratingBar);
        TextView txt_date = viewHolder.findView(R.id.txt_date);
        TextView txt_content = viewHolder.findView(R.id.txt_content);
        CustomGridView gridview = viewHolder.findView(R.id.gridview);

        //数据
        CommendListModel.ListBean model = data.get(position);

        ImageLoader2.displayImage(model.getAvatar(), img_portrait, context);
        txt_name.setText(model.getUser_name());
        ratingBar.setStar(model.getStar());
        txt_date.setText(model.getAdd_time());
        txt_content.setText(model.getComment());

        String img = model.getImg();
        // A null or empty img hides the grid outright.
        if (TextUtils.isEmpty(img)) {
            gridview.setVisibility(View.GONE);
        } else {
            final ArrayList<String> images = new ArrayList<>();
            // split drops trailing empty strings, so "a.jpg,b.jpg" yields two entries but a string
            // made only of commas yields none and falls through to the branch that hides the grid.
            String[] imgs = img.split(",");
            if (imgs.length > 0) {
                gridview.setVisibility(View.VISIBLE);
                for (int i = 0; i < imgs.length; i++) {
                    images.add(imgs[i]);
                }

                // A fresh ImageListAdapter is attached on every bind, so a recycled row never
                // shows the previous comment's images.
                final ImageListAdapter imageAdapter = new ImageListAdapter(context);
                gridview.setAdapter(imageAdapter);
                imageAdapter.addAll(images);
                // Inside the handler, position is the thumbnail's index in the grid and hides the
                // row position, and images is the list captured for this row.
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        ImageBrowseActivity.start(context, images, position);
                    }
                });
            } else {
                gridview.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
