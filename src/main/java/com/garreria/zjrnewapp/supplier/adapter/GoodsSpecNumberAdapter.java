/*
 * Binds selectable number chips from SupplierGoodsCommonModel.GoodsSpecNumberBean, swapping the
 * background image and text color according to the bean's check flag.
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
 * 描述：发布商品列表选择适配器
 */

public class GoodsSpecNumberAdapter extends BaseListAdapter<SupplierGoodsCommonModel.GoodsSpecNumberBean> {
    public GoodsSpecNumberAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_text_bg_red_select;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, final ViewHolder holder) {
        TextView txt_name = (TextView) holder.findView(R.id.txt_name);//名称
        SupplierGoodsCommonModel.GoodsSpecNumberBean bean = data.get(position);
        txt_name.setText(bean.getNumber());
        // Background and color are both set in each branch, so a recycled chip cannot keep another
        // row's look. A flag change appears only after the list rebinds.
        if (bean.isCheck()) {
            txt_name.setBackgroundResource(R.mipmap.icon_red_select);
            txt_name.setTextColor(context.getResources().getColor(R.color.color_e62e2e));
        } else {
            txt_name.setBackgroundResource(R.mipmap.icon_gray_normal);
            txt_name.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        return convertView;
    }


}
