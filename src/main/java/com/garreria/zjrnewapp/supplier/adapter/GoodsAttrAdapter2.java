/*
 * Shows goods attributes as selectable text items and marks one with setSelected, which the item
 * layout can use to change its look. The item whose attr_id equals selectedAttrId is selected, and
 * while no id is set, the first item is selected instead.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.GoodsAttrModel;

public class GoodsAttrAdapter2 extends BaseListAdapter<GoodsAttrModel> {
    private String selectedAttrId;


    public GoodsAttrAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_text_bg_red;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, final ViewHolder holder) {
        TextView txt_name = holder.findView(R.id.txt_name);

        GoodsAttrModel model = this.data.get(position);
        txt_name.setText(model.getName());

        // Example: with selectedAttrId null, position 0 is selected and positions 1 and up are
        // not. Once an id is set, only the matching item is selected, and if none matches, no item
        // is.
        if (!TextUtils.isEmpty(selectedAttrId) && selectedAttrId.equals(model.getAttr_id())) {
            txt_name.setSelected(true);
        } else {
            //未选择时默认选中第一项
            if(position == 0  && TextUtils.isEmpty(selectedAttrId)){
                txt_name.setSelected(true);
            }else{
                txt_name.setSelected(false);
            }
        }


        return convertView;
    }


    public void setSelectedAttrId(String selectedAttrId) {
        this.selectedAttrId = selectedAttrId;
    }
}
