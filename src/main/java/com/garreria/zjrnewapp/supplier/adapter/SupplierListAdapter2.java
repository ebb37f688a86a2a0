/*
 * Lists suppliers as one text row each. A tap is passed to SupplierClickListener with the row
 * position, the provider id as a string, and the name.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockSupplierListModel;

public class SupplierListAdapter2 extends BaseListAdapter<StockSupplierListModel> {
    SupplierClickListener listener;

    public SupplierListAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_text;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_text = (TextView) holder.findView(R.id.tv_text);
        StockSupplierListModel model = data.get(position);
        tv_text.setText(model.getName());
        // The click handler is set again on every bind so a recycled view reports its current
        // model. The provider id is turned into text by concatenation; for example, 7 becomes "7".
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSupplierClick(position,model.getProvider_id()+"",model.getName());
                }
            }
        });
        return convertView;
    }

    /**
     * With no listener set, taps are ignored.
     */
    public void setListener(SupplierClickListener listener) {
        this.listener = listener;
    }

    public interface SupplierClickListener {
        void onSupplierClick(int position, String providerId, String name);
    }
}
