/*
 * Shows the goods lines of an outbound order, one per row: image, name, attribute, unit spec and
 * two numbers. Rows are display-only, and bindView attaches no click handlers.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class OrderOutBoundDetailAdapter extends BaseListAdapter<StockGoodsListActModel> {

    public OrderOutBoundDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position,int type) {
        return R.layout.item_order_out_bound_detail;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        TextView tvAttr = (TextView) holder.findView(R.id.tv_attr);
        TextView tvSpec = (TextView) holder.findView(R.id.tv_spec);
        TextView etMoney = (TextView) holder.findView(R.id.et_money);
        TextView etNumber = (TextView) holder.findView(R.id.et_number);
        // Any exception while binding is caught and ignored. The row is then returned with
        // whatever fields were set before the failure, and the rest keep their earlier content.
        try{
            final StockGoodsListActModel model = data.get(position);

            ImageLoader2.displayImage(model.getPreview_img(),img,context);
            tvName.setText(model.getGoods_name());
            // The spec is "1" followed by the unit; for example, unit "件" shows as "1件".
            tvSpec.setText("1" + model.getUnit());
            tvAttr.setText(model.getAttr_name());

            // et_money shows detail_numbers and et_number shows out_numbers, each turned into a
            // string by appending "".
            etMoney.setText(model.getDetail_numbers() + "");

            etNumber.setText(model.getOut_numbers() + "");

        }catch (Exception ex){

        }

        return convertView;
    }

    private DetailActionListener listener;
    public interface DetailActionListener{
        public void onItemSelected(int posoition);
        public void onNumberChanged(View v,int position,int num,String money);
        public void onItemRemoved(int position);
    }

    /**
     * Stores the DetailActionListener, which declares callbacks for selecting a row, changing a
     * number and removing a row.
     */
    public void setListener(DetailActionListener listener) {
        this.listener = listener;
    }
}
