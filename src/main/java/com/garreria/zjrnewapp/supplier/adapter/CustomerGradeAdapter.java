/*
 * Binds customer grade rows from CustomerGradeModel, showing the grade icon, rank name and member
 * total. An empty icon URL falls back to a bundled default image.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.CustomerGradeModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

/**
 * 描述：等级列表
 */

public class CustomerGradeAdapter extends BaseListAdapter<CustomerGradeModel> {
    public CustomerGradeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_customer_grade;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView img_grade = (ImageView) holder.findView(R.id.img_grade);//等级图标
        TextView tv_grade_name = (TextView) holder.findView(R.id.tv_grade_name);//等级名称
        TextView tv_num = (TextView) holder.findView(R.id.tv_num);//人数
        CustomerGradeModel model = data.get(position);
        // A null entry skips every setter, so the row shows whatever its recycled view last held.
        if (model!=null){
            // The fallback image is set explicitly, so a recycled ImageView does not keep the
            // previous grade's icon.
            if (!TextUtils.isEmpty(model.getIcon())){
                ImageLoader2.displayImage(model.getIcon(),img_grade,context);
            }else{
                img_grade.setImageResource(R.mipmap.membership_grade);
            }
            tv_grade_name.setText(model.getRank_name());
            tv_num.setText(model.getTotal());
        }
        return convertView;
    }


}
