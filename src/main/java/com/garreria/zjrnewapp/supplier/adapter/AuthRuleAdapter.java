/*
 * Shows permission rules as parent rows, each with a select-all checkbox and a wrapping group of
 * child chips, one chip per child rule. The checkbox state and the chip colours are read from each
 * model's is_select value. Clicks only report positions to the PartSettingListener: the checkbox
 * sends the parent position, and a chip sends the parent position and the child index. The adapter
 * never writes is_select, so a click changes how a row looks only after the models are updated and
 * the rows are bound again.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.AuthRuleListModel;
import com.garreria.zjrnewapp.view.ChangeLineView;

import java.util.List;

/**
 * 权限设置
 */
public class AuthRuleAdapter extends BaseListAdapter<AuthRuleListModel> {

    public AuthRuleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_part_setting;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {

        TextView tvPartName = (TextView) holder.findView(R.id.tv_part_name);
        CheckBox box = (CheckBox) holder.findView(R.id.ck_select_all);
        ChangeLineView changeLineView = (ChangeLineView) holder.findView(R.id.changeline_view);

        final AuthRuleListModel model = data.get(position);

        // A null entry skips all binding, so the row keeps the views it had from its previous
        // item.
        if (model != null) {

            // Any value other than 1 unchecks the box, which also clears a check left on a
            // recycled row.
            if (model.getIs_select() == 1)//是否选中 1是
                box.setChecked(true);
            else
                box.setChecked(false);

            // A click listener is used instead of a checked-change listener, so the setChecked
            // calls above do not fire a callback while the row is binding.
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onSelectAllClick(position);
                }
            });

            tvPartName.setText(model.getTitle());
            List<AuthRuleListModel> children = model.getChildren();
            // Old chips are removed first, also for a rule without children. Otherwise a recycled
            // row would keep or add to the chips of the previous parent.
            changeLineView.removeAllViews();
            if (children != null) {

                for (int i = 0; i < children.size(); i++) {

                    // Each chip is inflated fresh on every bind with no parent and then added to
                    // the wrapping view; only its text view gets a click listener.
                    View childView = View.inflate(context, R.layout.view_specs_item, null);
                    changeLineView.addView(childView);

                    TextView childText = (TextView) childView.findViewById(R.id.txt_name);
                    final AuthRuleListModel child = children.get(i);
                    childText.setText(child.getTitle());
                    // A selected chip gets the red filled background with white text; any other
                    // chip gets the white background with grey border and dark text.
                    if (child.getIs_select() == 1){
                        childText.setBackgroundResource(R.drawable.bg_redsolid_conner_selector);
                        childText.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        childText.setBackgroundResource(R.drawable.bg_whitesolid_grayborder_selector);
                        childText.setTextColor(context.getResources().getColor(R.color.color_333333));
                    }

                    // Copied into a final so the anonymous listener keeps this chip's index. For
                    // example, the third chip of row 4 reports onChildClick(4, 2).
                    final int childIndex = i;
                    childText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.onChildClick(position,childIndex);
                        }
                    });
                }
            }
        }

        return convertView;
    }

    private PartSettingListener listener;
    public interface PartSettingListener{
        public void onSelectAllClick(int position);
        public void onChildClick(int parentPosition,int position);
    }

    public void setListener(PartSettingListener listener) {
        this.listener = listener;
    }
}
