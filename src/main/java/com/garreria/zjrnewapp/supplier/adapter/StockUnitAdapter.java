/*
 * Lists a goods item's unit options as yellow tags, each labelled "1<unit>/份", and marks one of
 * them as selected. The id given to setUnitId picks the matching tag, and when no id is set the
 * first tag is selected.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;

public class StockUnitAdapter extends BaseListAdapter<StockGoodsListActModel.UnitArrBean> {
    private String unitId;

    public StockUnitAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_text_bg_yellow;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView txt_name = (TextView) holder.findView(R.id.txt_name);
        StockGoodsListActModel.UnitArrBean model = data.get(position);
        txt_name.setText("1" + model.getUnit() + "/份");

        // A non-empty unitId selects only the row with the same unit id. An empty unitId selects
        // position 0. Every other row is explicitly deselected, which also clears recycled views.
        // If a unitId is set but matches no row, no tag is selected.
        if (!TextUtils.isEmpty(unitId)&&unitId.equals(model.getUnit_id())){
            txt_name.setSelected(true);
        }else if (position==0&&TextUtils.isEmpty(unitId)){
            txt_name.setSelected(true);
        }else {
            txt_name.setSelected(false);
        }
        return convertView;
    }

    /**
     * Applied on the next bind of each row.
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
