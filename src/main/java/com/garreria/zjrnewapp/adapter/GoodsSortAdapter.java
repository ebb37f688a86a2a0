/*
 * Fills a grid of product categories, each cell from item_sort_tab_gridview loading the category
 * icon through ImageLoader2 and showing the category name.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.GoodsSortModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

/*
 * 产品分类列表适配器
 */
public class GoodsSortAdapter extends BaseListAdapter<GoodsSortModel.ListBean>{

    public GoodsSortAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_sort_tab_gridview;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {

        ImageView img=(ImageView)viewHolder.findView(R.id.img);
        TextView txt_title=(TextView)viewHolder.findView(R.id.txt_title);

        GoodsSortModel.ListBean goodsModel=data.get(position);

        // The URL, target view and the adapter's context all go to ImageLoader2.
        ImageLoader2.displayImage(goodsModel.getIcon(),img,context);
        txt_title.setText(goodsModel.getName());

        return convertView;
    }
}
