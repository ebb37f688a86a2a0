/*
 * Renders profit report rows with four columns: category name, sale, cost and profit. Each amount
 * is formatted through PriceUtils.formatAmount, and no click handling is attached.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.ProfitsReportModel;
import com.garreria.zjrnewapp.utils.PriceUtils;

public class ProfitsReportAdapter extends BaseListAdapter<ProfitsReportModel.ListBean> {

    public ProfitsReportAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_profits_report_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // The views tv1 to tv4 are filled in that order with category, sale, cost and profit, so
        // the column order follows the layout's view ids.
        TextView tvCategory = (TextView) holder.findView(R.id.tv1);
        TextView tvSale = (TextView) holder.findView(R.id.tv2);
        TextView tvCost = (TextView) holder.findView(R.id.tv3);
        TextView tvProfits = (TextView) holder.findView(R.id.tv4);

        ProfitsReportModel.ListBean item = data.get(position);

        tvCategory.setText(item.getCategory_name());
        // All three amounts use formatAmount, unlike the formatPrice used in the customer and
        // finance lists.
        tvSale.setText(PriceUtils.formatAmount(item.getSale()));
        tvCost.setText(PriceUtils.formatAmount(item.getCost()));
        tvProfits.setText(PriceUtils.formatAmount(item.getProfits()));

        return convertView;
    }
}
