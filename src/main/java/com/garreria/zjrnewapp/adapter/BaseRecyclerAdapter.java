/*
 * Base for RecyclerView adapters: subclasses supply a layout per view type and fill a
 * RecyclerViewHolder for each position, while this class inflates rows, counts items and keeps the
 * item list. Changes go through addAll, add, insert, removeAt and clear, which edit data and send
 * the matching fine-grained notifications so RecyclerView can animate them. Item clicks go from
 * each holder to one OnItemClickListener that is handed to the holder when it is created, so
 * setListener has to be called before rows are first built for those rows to respond.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerAdapter
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }


    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.data = list;
    }

    public abstract int getLayoutRes(int viewType);

    public abstract void fillHolder(RecyclerViewHolder recyclerViewHolder, int position);

    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the view, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        // The listener current at this moment is captured; a holder built while it is null never
        // registers a click handler.
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(onItemClickListener, view);
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(RecyclerViewHolder holder, int position) {
        fillHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecyclerViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            // The start index is read before the list grows, so adding 3 items to 5 reports an
            // insertion of range (5, 3).
            int start = getItemCount();
            if (data == null) {
                data = list;
            } else {
                data.addAll(list);
            }
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void add(T t) {
        insert(t, getItemCount());
    }

    public void insert(T t, int position) {
        // Positions from 0 up to the current count are accepted, the count itself meaning append;
        // null items and other positions are ignored without notification.
        if (t != null && position >= 0 && position <= getItemCount()) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.add(position, t);
            notifyItemInserted(position);
        }
    }

    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        // Out-of-range positions are ignored and nothing is notified.
        if (position >= 0 && position < getItemCount() && data != null) {
            data.remove(position);
            // The removal is reported, and everything from the removed slot to the end is
            // refreshed. For example, removing index 3 from 10 items refreshes (3, 6).
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Static, so it holds no reference to the adapter; it caches child views per id like
     * BaseListAdapter.ViewHolder and forwards clicks on the whole item view.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SparseArray<View> views;
        private OnItemClickListener listener;

        public RecyclerViewHolder(OnItemClickListener onItemClick, View itemView) {
            super(itemView);
            views = new SparseArray<>();
            if (onItemClick != null) {
                itemView.setOnClickListener(this);
            }
            listener = onItemClick;
        }

        public <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition reflects pending changes and can be RecyclerView.NO_POSITION
                // (-1) while a removal is in progress, so listeners need to check it before
                // indexing data.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public OnItemClickListener getListener() {
        return onItemClickListener;
    }

    public void setListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
