/*
 * Shows PoiAddressBean entries in a RecyclerView, one item_poi_keyword_search row each, with a
 * detail address and a text line. RecyclerView's onCreateViewHolder and onBindViewHolder hand off
 * to inflateHolder and bindHolder. The holder caches the row views, so binding only sets text, a
 * position tag and a click handler. The KeywordClickListener is read when a row is tapped, so it
 * may be set before or after binding.
 */
package com.garreria.zjrnewapp.mapview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.mapview.bean.PoiAddressBean;

import java.util.List;

public class PoiAddressAdapter extends RecyclerView.Adapter {

    Context context;
    // data is passed into the constructor
    List<PoiAddressBean> addresses;

    /**
     * The list is kept by reference, not copied, and a null list gives zero rows.
     */
    public PoiAddressAdapter(Context context, List<PoiAddressBean> addresses) {
        this.addresses = addresses;
        this.context=context;
    }


    /**
     * Looks up the row views once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    class KeywordHolder extends RecyclerView.ViewHolder {
        TextView detailView;
        TextView contentView;
        LinearLayout itemLayout;
        public KeywordHolder(View itemView) {
            super(itemView);
            detailView = (TextView) itemView.findViewById(R.id.tv_detailAddress);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_layout);
        }
    }

    public KeywordHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_poi_keyword_search, parent, false);
        return new KeywordHolder(view);
    }

    public void bindHolder(final KeywordHolder holder, int position) {

        PoiAddressBean bean = addresses.get(position);
        holder.detailView.setText(bean.getDetailAddress());
        holder.contentView.setText(bean.getText());
        // Rebinding a recycled holder overwrites this tag with the new position.
        holder.itemView.setTag(position);

        // Each bind installs a fresh listener, which replaces the one from the row's previous
        // position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null)
                {
                    clickListener.onItemClick(v, (Integer) v.getTag());
                }

            }
        });
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns KeywordHolder.
        bindHolder((KeywordHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return addresses != null ? addresses.size() : 0;
    }


    // allows clicks events to be caught
    public KeywordClickListener clickListener;

    // receives item click events
    public interface KeywordClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(KeywordClickListener l)
    {
        this.clickListener = l;
    }

}
