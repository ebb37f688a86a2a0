/*
 * Lists StockSupplierListModel entries as swipeable rows showing name, category and phone, with a
 * delete view that the swipe reveals. The adapter keeps a set of the SwipeLayouts that have
 * reported being open, so that starting to open one row closes the others first. Tapping a row's
 * content selects the supplier, and tapping delete asks to remove it. Both actions go to
 * OnSupplierActionListener with the row position and the provider id as a string.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockSupplierListModel;
import com.garreria.zjrnewapp.view.SwipeLayout;

import java.util.HashSet;
import java.util.Iterator;

public class SupplierListAdapter extends BaseListAdapter<StockSupplierListModel> {
    /**
     * Read only when a tap happens, so the listener may be set after the rows are bound, and with
     * none set, taps do nothing.
     */
    OnSupplierActionListener listener;
    /**
     * Holds layouts from onOpen until onClose removes them or the next onStartOpen clears the
     * whole set. Because rows are recycled, a layout in the set may by then be showing another
     * item.
     */
    private HashSet<SwipeLayout> openSwipeLayouts = new HashSet<>();


    public SupplierListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int i, int viewType) {
        return R.layout.item_supplier_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        SwipeLayout swipeLayout = holder.findView(R.id.swipelayour);
        TextView textViewName = holder.findView(R.id.txt_name);
        TextView textViewContent = holder.findView(R.id.txt_sort);
        TextView textViewPhone = holder.findView(R.id.txt_phone);
        TextView textViewDelete = holder.findView(R.id.txt_delete);
        final StockSupplierListModel model = data.get(position);
        textViewName.setText(model.getName());
        textViewContent.setText(model.getCategory_name());
        textViewPhone.setText("电话：" + model.getPhone());
        // Each bind forces the row closed, so a recycled view that was swiped open does not show
        // the delete action for its new item.
        swipeLayout.setOpened(false);
        swipeLayout.setOnSwipeChangeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
//                关闭已经打开的
                Iterator<SwipeLayout> swipeLayoutIterator = openSwipeLayouts.iterator();
                // Each stored layout is told to close. The set is cleared after the loop rather
                // than depending on onClose for each entry, so it is empty before the new row's
                // onOpen adds it.
                while (swipeLayoutIterator.hasNext()) {
                    SwipeLayout swipeLayout = swipeLayoutIterator.next();
                    swipeLayout.close();
                }
                openSwipeLayouts.clear();
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                openSwipeLayouts.add(layout);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
                openSwipeLayouts.remove(layout);
            }

            @Override
            public void onHandRelease(SwipeLayout layout) {
            }

            @Override
            public void onContentClick(SwipeLayout layout) {
                if (listener != null) {
                    // position and model are captured at bind time. Joining with an empty string
                    // turns the provider id into a string, whatever its declared type.
                    listener.onProviderSelected(position, "" + model.getProvider_id());
                }
            }

        });
        textViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the request only; removing the item from the list and refreshing the
                    // rows is left to the listener.
                    listener.onDeleteProvider(position, "" + model.getProvider_id());
                }
            }
        });
        return convertView;
    }

    public void setOnSupplierActionListener(OnSupplierActionListener listener) {
        this.listener = listener;
    }

    public interface OnSupplierActionListener {
        void onProviderSelected(int position, String supplier_id);

        void onDeleteProvider(int position, String supplier_id);
    }
}
