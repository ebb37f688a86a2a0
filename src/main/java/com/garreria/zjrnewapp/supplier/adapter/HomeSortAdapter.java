/*
 * Fills the home shortcut grid by turning each HomeSortModel into a cell with an icon and a label.
 * A tap on a cell passes its position to the OnSortClickListener that HomeAdapter sets, and
 * HomeAdapter uses that position to look the entry up again in its own list.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.HomeSortModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class HomeSortAdapter extends BaseListAdapter<HomeSortModel> {

    private OnSortClickListener listener;

    public HomeSortAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int i, int viewType) {
        return R.layout.item_supplier_home_gridview;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        LinearLayout layout = holder.findView(R.id.ll_layout);
        ImageView imageView = holder.findView(R.id.img);
        TextView textView = holder.findView(R.id.txt_title);
        HomeSortModel model = data.get(position);
        ImageLoader2.displayImageWithRes(model.getIcon(), imageView, model.getResd());
        textView.setText(model.getText());
        // A new click listener is attached on every bind, so a recycled cell reports the position
        // it shows now. The listener field is read only when a tap happens, so
        // setOnSortClickListener must be called before the first tap.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSortClick(position);
            }
        });
        return convertView;
    }

    public void setOnSortClickListener(OnSortClickListener listener) {
        this.listener = listener;
    }

    public interface OnSortClickListener {
        void onSortClick(int position);
    }
}
