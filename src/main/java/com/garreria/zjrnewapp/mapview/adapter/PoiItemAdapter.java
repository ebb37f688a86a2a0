/*
 * Shows AMap PoiItem search results in a RecyclerView, one item_showaddress row per item, with the
 * item's title and snippet. onCreateViewHolder and onBindViewHolder hand off to inflateHolder and
 * bindHolder, and the AddressHolder caches the row views. Only the row at position 0 shows the
 * header label. Row taps go to the ItemClickListener in clickListener, which can be set through
 * setItemClickListener or by assigning the public field.
 */
package com.garreria.zjrnewapp.mapview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.garreria.zjrnewapp.R;

import java.util.List;

public class PoiItemAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored as given, not copied, and a null list makes getItemCount return zero.
     */
    public PoiItemAdapter(Context context, List<PoiItem> items) {
        this.context = context;
        this.items = items;
    }

    public interface ItemClickListener{
        void onItemClick(View v , int pos);
    }

    private Context context;
    private List<PoiItem> items;

    public ItemClickListener clickListener;
    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class AddressHolder extends RecyclerView.ViewHolder{
        /** 标题*/
        public TextView titleView;
        /** 地址*/
        public TextView addressView;
        /** 最上边的标签*/
        public TextView headerLabel;

        /** item布局*/
        public LinearLayout itemLayout;

        public AddressHolder(View itemView) {
            super(itemView);
           headerLabel =  (TextView)itemView.findViewById(R.id.tv1);
           titleView =  (TextView)itemView.findViewById(R.id.tv_title);
           addressView = (TextView)itemView.findViewById(R.id.tv_address);
           itemLayout= (LinearLayout) itemView.findViewById(R.id.ll_item);


        }
    }

    public AddressHolder inflateHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context, so the stored context field plays no part here.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_showaddress, parent, false);
        return new AddressHolder(view);
    }

    public void bindHolder(final AddressHolder holder, int position) {

        // Both branches set visibility because holders are recycled. A holder that showed position
        // 0 with the label VISIBLE and is then rebound to position 5 must be switched back to
        // GONE.
        if(position==0){
            holder.headerLabel.setVisibility(View.VISIBLE);
        }else
            holder.headerLabel.setVisibility(View.GONE);

        holder.titleView.setText(items.get(position).getTitle());
        holder.addressView.setText(items.get(position).getSnippet());
        holder.itemView.setTag(position);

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
        // The cast holds because onCreateViewHolder only returns AddressHolder.
        bindHolder((AddressHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItemClickListener(ItemClickListener l)
    {
        this.clickListener = l;
    }
}
