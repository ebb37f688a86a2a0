/*
 * Displays inventory search results as list rows with an image, name, portion size and formatted
 * price, and forwards two kinds of tap to an optional OnItemActionListener. bindView fills the row
 * from the item at the given position and rebinds both click handlers on every bind, so each
 * handler holds that bind's position and item. The caller registers the listener through
 * setListener.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.InventoryListModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class SearchResultAdapter extends BaseListAdapter<InventoryListModel.ListBean> {

    /**
     * This may be null, and both click handlers skip the callback while it is unset.
     */
    OnItemActionListener listener;

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int vType) {
        return R.layout.item_search_result;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView img = (ImageView)holder.findView(R.id.img);
        TextView txt_name = (TextView)holder.findView(R.id.txt_name);
        TextView txt_standard = (TextView)holder.findView(R.id.txt_standard);
        TextView txt_active = (TextView)holder.findView(R.id.txt_active);
        TextView txt_price = (TextView)holder.findView(R.id.txt_price);
        TextView txt_sale_price = (TextView)holder.findView(R.id.txt_sale_price);
        TextView txt_type = (TextView)holder.findView(R.id.txt_type);
        RelativeLayout rl_type = (RelativeLayout)holder.findView(R.id.rl_type);
        ImageView img_add = (ImageView)holder.findView(R.id.img_add);

        final InventoryListModel.ListBean item = data.get(position);

        ImageLoader2.displayImage(item.getPreview_img(),img,context);
        txt_name.setText(item.getName());
        // Number and unit are joined and given a per-portion suffix, so numbers 500 with unit "g"
        // shows "500g/份".
        txt_standard.setText(item.getNumbers()+item.getUnit()+"/份");
        // This list always hides the promotion text, the sale price and the type badge, whatever
        // the item holds.
        txt_active.setVisibility(View.GONE);
        txt_price.setText(PriceUtils.formatPrice(item.getPrice()));
        txt_sale_price.setVisibility(View.GONE);
        rl_type.setVisibility(View.GONE);

        // The add icon reports only the goods and specification ids. A tap anywhere else on the
        // row also passes the name and attr_id.
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onAddClick(position,item.getGoods_id(),item.getSpecification_id());
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(position,item.getGoods_id(),item.getName()
                            ,item.getSpecification_id(),item.getAttr_id());
                }
            }
        });
        return convertView;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener{
        /**
         * Both callbacks receive the position captured at bind time together with the ids of the
         * tapped item.
         */
        void onItemClick(int position,String goods_id,String goods_name,String specification_id,int attr_id);
        void onAddClick(int position,String goods_id,String specification_id);
    }
}
