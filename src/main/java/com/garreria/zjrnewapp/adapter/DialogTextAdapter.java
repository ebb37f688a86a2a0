/*
 * Plain string list for dialogs: each row from dialog_item_text shows one string from data as is.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;

/**
 * dialog 文本列表
 */
public class DialogTextAdapter extends BaseListAdapter<String> {

    public DialogTextAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {

        return R.layout.dialog_item_text;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        TextView textView=(TextView)viewHolder.findView(R.id.txt_item);
        String text=data.get(position);
        textView.setText(text);
        return convertView;
    }
}
