/*
 * Lists shops with a thumbnail, a name and a service phone number. A tap on a row's item layout is
 * reported to an optional OnShopClickListener with that shop's name and number. The click handler
 * is rebound on each bind, so a recycled row reports the item it currently shows.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.ServiceTelModel;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class ServiceTelAdapter extends BaseListAdapter<ServiceTelModel.ListBean> {

    OnShopClickListener listener;

    public ServiceTelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int vType) {
        return R.layout.item_service_tel_list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        LinearLayout ll_item_layout = (LinearLayout)holder.findView(R.id.ll_item_layout);
        ImageView img = (ImageView)holder.findView(R.id.img);
        TextView tv_name = (TextView)holder.findView(R.id.tv_name);
        TextView tv_tel = (TextView)holder.findView(R.id.tv_tel);

        final ServiceTelModel.ListBean item = data.get(position);

        // The head image is loaded through the thumbnail call rather than as a full image.
        ImageLoader2.displayThumbnail(item.getHead_img(),img,context);
        tv_name.setText(item.getShop_name());
        tv_tel.setText(item.getService_tel());

        // The handler sits on ll_item_layout, not on convertView, so only taps inside that layout
        // are reported. Nothing happens while the listener is null.
        ll_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onShopClick(position,item.getShop_name(),item.getService_tel());
                }
            }
        });

        return convertView;
    }

    public void setListener(OnShopClickListener listener) {
        this.listener = listener;
    }

    public interface OnShopClickListener{
        void onShopClick(int position,String shop_name,String tel);
    }
}
