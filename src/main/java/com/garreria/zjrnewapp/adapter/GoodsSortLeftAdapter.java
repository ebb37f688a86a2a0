/*
 * Lists child categories in a left-hand column and marks the row whose model reports getIsSelect()
 * as activated. While binding, it also records that row's index, so the host can read it back
 * through getSelectedPosition.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.GoodsSortModel;

public class GoodsSortLeftAdapter extends BaseListAdapter<GoodsSortModel.ListBean.ChildBean>{
    /**
     * Updated only inside bindView, so it reflects only rows bound so far. It stays 0 until a
     * selected row is bound, and if several selected rows are bound, the last one wins.
     */
    private int selectedPosition;

    public GoodsSortLeftAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_goods_sort_left;
    }

    @Override
    public View bindView(int position, View root, ViewGroup parent, BaseListAdapter<GoodsSortModel.ListBean.ChildBean>.ViewHolder holder) {
        View iconView = holder.findView(R.id.view_icon);
        TextView txtTitle = (TextView) holder.findView(R.id.txt_name);
        LinearLayout layout = (LinearLayout) holder.findView(R.id.ll_item_layout);
        GoodsSortModel.ListBean.ChildBean goodsSortModel = data.get(position);
        txtTitle.setText(goodsSortModel.getName());
        // Both branches set the activated state because recycled rows may still carry the previous
        // item's state.
        if (goodsSortModel.getIsSelect()){
            selectedPosition = position;
            layout.setActivated(true);
        }else {
            layout.setActivated(false);
        }
        return root;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }
}
