/*
 * Lists supplier goods categories, each row showing the category name and the number of goods
 * counted under it.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.CategoryModel;

/**
 * 供应商商品分类
 */
public class GoodsSortAdapter extends BaseListAdapter<CategoryModel> {

    public GoodsSortAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_goods_sort;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, final ViewHolder holder) {
        TextView tv_name = holder.findView(R.id.tv_name);
        TextView tv_count = holder.findView(R.id.tv_count);

        CategoryModel model = this.data.get(position);
        tv_name.setText(model.getName());
        // String concatenation turns the count into text before it is shown, so setText receives a
        // string rather than a number.
        tv_count.setText(model.getCount() + "");
        return convertView;
    }
}
