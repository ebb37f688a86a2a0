/*
 * Binds goods attribute chips from SupplierGoodsCommonModel.GoodsAttrBean, showing each name and
 * mirroring the bean's check flag in the view's selected state.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.SupplierGoodsCommonModel;

/**
 * 描述：商品属性列表适配器
 */

public class GoodsAttrAdapter extends BaseListAdapter<SupplierGoodsCommonModel.GoodsAttrBean> {
    public GoodsAttrAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_text_bg_red;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, final ViewHolder holder) {
        TextView txt_name = (TextView) holder.findView(R.id.txt_name);//名称
        final SupplierGoodsCommonModel.GoodsAttrBean bean = data.get(position);
        txt_name.setText(bean.getName());
        // The layout's state-based drawables decide how a selected chip looks. A change to the
        // bean's flag appears only after the list rebinds.
        txt_name.setSelected(bean.isCheck());
        return convertView;
    }
}
