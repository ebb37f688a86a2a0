/*
 * Lists supplier categories in swipeable rows that have a delete view. One HashSet of opened
 * SwipeLayouts is shared by all rows, so a row that starts opening closes every row already open.
 * Tapping the content reports an edit and tapping the delete view reports a delete, both with the
 * row position and the category id as a string.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockSupplierSortListModel;
import com.garreria.zjrnewapp.view.SwipeLayout;

import java.util.HashSet;

public class SupplierSortListAdapter extends BaseListAdapter<StockSupplierSortListModel> {
    SupplierSortListener listener;

    /**
     * Holds layouts that have fully opened. It is filled in onOpen, emptied in onStartOpen, and
     * trimmed in onClose. Because rows are recycled, each entry is a view, not a data item.
     */
    private HashSet<SwipeLayout> openLayouts = new HashSet<>();

    public SupplierSortListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_supplier_sort_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        SwipeLayout swipeLayout = (SwipeLayout) holder.findView(R.id.swipelayour);
        TextView txt_name = (TextView) holder.findView(R.id.txt_name);
        TextView txt_delete = (TextView) holder.findView(R.id.txt_delete);

        final StockSupplierSortListModel model = data.get(position);
        txt_name.setText(model.getName());
        // Swiping is enabled again on each bind, whatever state the recycled view had.
        swipeLayout.setSwipeEnabled(true);
        swipeLayout.setOnSwipeChangeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Only one item may stay swiped open at a time
                for (SwipeLayout sl : openLayouts) {
                    sl.close();
                }
                openLayouts.clear();
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // A layout is added only once it is fully open, so a row in mid-swipe is not
                // closed by another row starting to open.
                openLayouts.add(layout);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
                // Closing removes the layout so the next onStartOpen does not close it again.
                openLayouts.remove(layout);
            }
            @Override
            public void onContentClick(SwipeLayout swipeLayout) {
                // Edit is reported from onContentClick, not from a button. The category id is passed as
                // text, e.g. 12 becomes "12".
                if (listener != null) {
                    listener.onEditClick(position,model.getProvider_category_id()+"",model.getName());
                }
            }

            @Override
            public void onHandRelease(SwipeLayout layout) {
            }
        });
        // Delete reports the position and id only; the adapter neither closes the row nor removes
        // data itself.
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(position,model.getProvider_category_id()+"");
                }
            }
        });

        return convertView;
    }

    /**
     * With no listener set, edit and delete taps are ignored.
     */
    public void setListener(SupplierSortListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from category rows; the id is the model's provider category id turned into text.
     */
    public interface SupplierSortListener {
        void onDeleteClick(int position, String providerCategoryId);
        void onEditClick(int position, String providerCategoryId, String name);
    }
}
