/*
 * Base for ListView and GridView adapters that keeps the items in a public list, inflates a row
 * layout chosen by subclasses through getLayoutRes, and hands each row to bindView together with a
 * ViewHolder that caches child lookups. getView creates and tags a holder only when no reusable
 * view is supplied, so bindView has to reset everything it shows. The add, remove and clear
 * helpers change data and then call notifyDataSetChanged, and a lazily built AppDialog shows and
 * hides a loading indicator.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garreria.zjrnewapp.view.AppDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Shared with subclasses, which index it directly in bindView; it is null only if the
     * two-argument constructor was given null and nothing has been added since.
     */
    public List<T> data;
    public Context context;
    private AppDialog loadingDialog;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * The given list is kept by reference, so later changes made through the caller's reference
     * show up in the adapter.
     */
    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated without a parent and its holder stored as the tag; a reused row
        // gets back that same holder, so lookups done for an earlier position are not repeated.
        if (convertView == null) {
            convertView = View.inflate(context, getLayoutRes(position, getItemViewType(position)), null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return bindView(position, convertView, parent, viewHolder);
    }

    public abstract int getLayoutRes(int position, int viewType);

    public abstract View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder);

    /**
     * Per-row cache of child views keyed by view id, so findViewById runs once per id for each
     * inflated row.
     */
    public class ViewHolder {
        private SparseArray<View> views;
        private View itemView;

        public ViewHolder(View itemView) {
            views = new SparseArray<>();
            this.itemView = itemView;
        }

        /**
         * The generic cast is unchecked, so asking for the wrong view type surfaces as a
         * ClassCastException at the caller's assignment, not here.
         */
        public <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }
    }

    /**
     * 添加数据
     */
    public void addAll(List<T> list) {
        // A null list is ignored and triggers no refresh; when data is null, the passed list
        // itself becomes the backing list.
        if (list != null) {
            if (data == null) {
                data = list;
            } else {
                data.addAll(list);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * 添加单条数据
     */
    public void add(T t) {
        if (t != null) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.add(t);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        try {
            // Positions past the end are skipped but still cause a refresh; a negative position
            // makes remove throw, which is caught and printed.
            if (data != null && data.size() > position) {
                data.remove(position);

            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取列表数据
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        // The dialog is created on first use with the adapter's context and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new AppDialog(context);
        }
        loadingDialog.showLoading();
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this before showLoading
        // does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
