/*
 * Fills each shortcut cell with an icon and a title and reports taps by position to an
 * OnSortClickListener. The icon comes from a drawable resource when the model has one, and
 * otherwise is loaded from the model's icon path.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.HomeSortModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class SortAdapter extends BaseListAdapter<HomeSortModel> {

    /**
     * Called with no null check, so it must be set before any cell can be tapped.
     */
    private OnSortClickListener clickListener;

    public SortAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_home_gridview;
    }

    @Override
    public View bindView(final int position, View root, ViewGroup parent, BaseListAdapter<HomeSortModel>.ViewHolder holder) {
        LinearLayout mLayout = (LinearLayout) holder.findView(R.id.ll_layout);
        ImageView ivIcon = (ImageView) holder.findView(R.id.img);
        TextView txtTitle = (TextView) holder.findView(R.id.txt_title);

        HomeSortModel model = data.get(position);
        // A positive resource id wins. Zero or a negative value means the icon path is loaded
        // through ImageLoader2 instead.
        if (model.getResd() > 0){
            ivIcon.setImageResource(model.getResd());
        }else {
            ImageLoader2.displayImage(model.getIcon(), ivIcon, context);
        }
        txtTitle.setText(model.getText());
        // Set again on each bind, so a reused cell reports the position it is bound to now.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSortClick(position);
            }
        });
        return root;
    }

    public void setOnSortClickListener(OnSortClickListener listener){
        clickListener = listener;
    }

    public interface OnSortClickListener{
        void onSortClick(int position);
    }
}
