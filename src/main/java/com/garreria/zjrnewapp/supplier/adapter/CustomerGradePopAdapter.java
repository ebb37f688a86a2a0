/*
 * Binds customer grades to pop-up list rows, each showing its rank name. The row whose rank_id
 * equals the id given to setSelectedRankId is painted color_2ca4f0 and every other row
 * color_cccccc, and the stored id is read again on each bind.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.CustomerGradeModel;

/**
 * 客户等级下拉列表
 */
public class CustomerGradePopAdapter extends BaseListAdapter<CustomerGradeModel> {

    /**
     * Compared by equals against each row's rank_id; while it is null, no row is highlighted.
     */
    private String selectedRankId;

    public CustomerGradePopAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_customer_pop_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, final ViewHolder holder) {
        TextView tv_grade_name = holder.findView(R.id.tv_grade_name);

        final CustomerGradeModel model = this.data.get(position);
        // A null model skips both the text and the colour, so the row's views are not set on this
        // bind.
        if (model != null) {
            tv_grade_name.setText(model.getRank_name());

            if (selectedRankId != null && selectedRankId.equals(model.getRank_id())) {
                tv_grade_name.setBackgroundColor(context.getResources().getColor(R.color.color_2ca4f0));
            } else {
                tv_grade_name.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
            }
        }


        return convertView;
    }

    /**
     * Only stores the id; rows show the new selection the next time they are bound.
     */
    public void setSelectedRankId(String selectedRankId) {
        this.selectedRankId = selectedRankId;
    }
}
