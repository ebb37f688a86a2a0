/*
 * Binds each stock-count goods row: image, name, formatted current stock, a grid of units, an
 * editable purchase price and count, and a checkbox shown only in select mode 1. Count edits are
 * parsed into the row's model and reported through StockListener. Unit taps report the goods row,
 * the grid cell and that cell's unit id. Checkbox taps flip the model's checked flag before
 * reporting. The listener and select mode are set from outside, and a mode change takes effect
 * when rows are next bound.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.utils.NumberFormatter;
import com.garreria.zjrnewapp.utils.TextWatcherUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.CustomGridView;

/**
 * Editable rows of a stock count: current stock, unit choice, purchase price and counted quantity,
 * plus a checkbox in select mode 1. Typed values stay in the row views; the screen reads them back.
 */
public class StockCountAdapter2 extends BaseListAdapter<StockGoodsListActModel> {
    private StockListener listener;
    private int selectMode;

    public StockCountAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_add_stock_count;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        CheckBox ckSelect = holder.findView(R.id.ck_select_all);
        ImageView imageView = holder.findView(R.id.img);
        TextView nameView = holder.findView(R.id.tv_name);
        TextView numView = holder.findView(R.id.tv_num);
        CustomGridView gridView = holder.findView(R.id.gridview);
        EditText moneyEdit = holder.findView(R.id.et_money);
        EditText numberEdit = holder.findView(R.id.et_number);
        // The bean is final so that the watcher and click listeners below write to this row's
        // model.
        final StockGoodsListActModel bean = data.get(position);

        if (selectMode == 1) {
            ckSelect.setVisibility(View.VISIBLE);
        } else {
            ckSelect.setVisibility(View.GONE);
        }
        // Checked state is read from the model on every bind, because row views are reused for
        // other positions.
        ckSelect.setChecked(bean.isChecked());

        ImageLoader2.displayImage(bean.getPreview_img(), imageView, context);
        nameView.setText(bean.getGoods_name());
        numView.setText("当前库存：" + NumberFormatter.formatNumber(bean.getInventory_numbers() + ""));

        // The watcher of the row's previous bind is removed first, so setText below does not report
        // for another position.
        TextWatcherUtils.removeWatcher(numberEdit);
        // Only the count field gets a watcher, so price edits are not written back to the model.
        moneyEdit.setText(NumberFormatter.formatNumber(bean.getPurchase_price() + ""));//采购价格
        numberEdit.setText(NumberFormatter.formatNumber(bean.getStock_numbers() + ""));//盘点数量
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A count that parses is kept in the model, so the row shows it again when it is
                // bound again.
                try {
                    bean.setStock_numbers(Float.parseFloat(s.toString().trim()));
                } catch (Exception e) {
                }
                // The listener is told even when the text did not parse, such as an empty field;
                // the model then keeps its previous count.
                if (listener != null) {
                    listener.onNumberChanged(position);
                }
            }
        };
        TextWatcherUtils.setWatcher(numberEdit, watcher);

        // position is the goods row, index the cell in its unit grid.
        StockUnitAdapter unitAdapter = new StockUnitAdapter(context);
        // Each bind builds a fresh unit adapter, marked with the row's current unit id.
        unitAdapter.setUnitId(bean.getUnit_id());
        unitAdapter.addAll(bean.getUnit_arr());
        gridView.setAdapter(unitAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (listener != null) {
                    // The unit id is read from the model's unit list at the tapped cell.
                    listener.onAttrClick(view, position, index, bean.getUnit_arr().get(index).getUnit_id());
                }
            }
        });

        ckSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model's flag is flipped by hand rather than read from the checkbox, and the
                // listener runs afterwards so it sees the new state.
                bean.setChecked(!bean.isChecked());
                if (listener != null) {
                    listener.onCheckClick(position);
                }
            }
        });
        return convertView;
    }

    public void setListener(StockListener listener) {
        this.listener = listener;
    }

    /**
     * 0:默认状态     1:选择模式
     */
    public void setSelectMode(int selectMode) {
        // Only stored; rows show the new mode when they are next bound.
        this.selectMode = selectMode;
    }

    /**
     * Callbacks come from the row's views on the UI thread; onNumberChanged fires on every user
     * edit of a count field.
     */
    public interface StockListener {
        void onNumberChanged(int position);

        void onAttrClick(View view, int index, int goodsIndex, String attrId);

        void onCheckClick(int index);
    }
}
