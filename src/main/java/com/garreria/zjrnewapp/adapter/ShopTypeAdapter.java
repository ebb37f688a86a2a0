/*
 * Shows shop types as text chips that can be toggled, and caps the number selected at five.
 * Selection is kept in each item's is_selected string, where "1" means selected. A tap flips it
 * through updateSelection, counts the selected items across the whole data list, and flips it back
 * with a toast if the count goes over five. The selected colour depends on the stored logintype
 * preference.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.ShopTypeModel;
import com.garreria.zjrnewapp.utils.SpUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;

public class ShopTypeAdapter extends BaseListAdapter<ShopTypeModel.ListBean> {

    public ShopTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position,int vType) {
        return R.layout.view_text;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final TextView txt_name = (TextView)holder.findView(R.id.txt_name);
        final ShopTypeModel.ListBean item = data.get(position);
        txt_name.setText(item.getType_name());
        // Initial styling follows the same rules as updateSelection: a selected chip gets white
        // text on red when logintype is "2" and on green otherwise, with "1" as the default when
        // nothing is stored.
        if("1".equals(item.getIs_selected())){
            if("2".equals(SpUtils.getString("logintype","1"))){
                txt_name.setBackgroundResource(R.drawable.bg_redsolid_conner_selector);
            }else {
                txt_name.setBackgroundResource(R.drawable.bg_greensolid_conner_selector);
            }
            txt_name.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            txt_name.setBackgroundResource(R.drawable.bg_whitesolid_grayborder_selector);
            txt_name.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelection(item,txt_name);

                // Counting happens after the toggle. With five already selected, tapping a sixth
                // gives a count of six, which is over the limit, so the toggle is undone and the
                // count goes back to five. Deselecting can never trip this check.
                int selectedNum = 0;
                for(int i=0;i<data.size();i++){
                    if("1".equals(data.get(i).getIs_selected())){
                        selectedNum++;
                    }
                }
                if(selectedNum > 5){
                    updateSelection(item,txt_name);
                    ToastUtils.showToast(context,"最多选择5种");
                }
            }
        });
        return convertView;
    }

    /**
     * Flips the item between "0" and "1", treating any value other than "1", including null, as
     * unselected, then restyles the label to match.
     */
    private void updateSelection(ShopTypeModel.ListBean item, TextView txt_name) {
        if("1".equals(item.getIs_selected())){
            item.setIs_selected("0");
        }else {
            item.setIs_selected("1");
        }
        if("1".equals(item.getIs_selected())){
            if("2".equals(SpUtils.getString("logintype","1"))){
                txt_name.setBackgroundResource(R.drawable.bg_redsolid_conner_selector);
            }else {
                txt_name.setBackgroundResource(R.drawable.bg_greensolid_conner_selector);
            }
            txt_name.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            txt_name.setBackgroundResource(R.drawable.bg_whitesolid_grayborder_selector);
            txt_name.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
    }
}
