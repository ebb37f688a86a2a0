/*
 * Binds one member-rights grid cell by loading the right's picture from its URL into the image and
 * showing its name below it.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.MemberHomeModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class MemberRightsAdapter extends BaseListAdapter<MemberHomeModel.RightsBean> {

    public MemberRightsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int poistion,int viewType) {
        return R.layout.item_member_home_gridview;
    }

    @Override
    public View bindView(int position, View covertView, ViewGroup parent, ViewHolder holder) {

        ImageView image = (ImageView) holder.findView(R.id.img);
        TextView txtTitle = (TextView) holder.findView(R.id.txt_title);
        MemberHomeModel.RightsBean item = data.get(position);

        // The picture is loaded through ImageLoader2.displayImage, not the cover variant the
        // product lists use.
        ImageLoader2.displayImage(item.getPic(),image,context);
        txtTitle.setText(item.getName());

        return covertView;
    }
}
