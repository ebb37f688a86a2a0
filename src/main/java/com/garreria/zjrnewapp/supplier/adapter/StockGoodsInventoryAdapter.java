/*
 * Binds editable purchase rows for stock entry. Each row has a selection checkbox, an image, a
 * name, a unit picker grid, and price and quantity fields whose product is shown as the amount.
 * Edits are written back to the StockGoodsListActModel at that position and reported through
 * OnStockActionListener, as are unit picks and checkbox taps. On each bind the old text watchers
 * are removed, the fields are refilled, and only then are new watchers attached for this item.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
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
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.TextWatcherUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.CustomGridView;

public class StockGoodsInventoryAdapter extends BaseListAdapter<StockGoodsListActModel> {

    private static  final int GRID_SPAN_COUNT = 3;
    /**
     * Only 1 shows the checkboxes; any other value hides them.
     */
    private int editMode;
    /**
     * Set through setListener. The bind code calls it from the checkbox, the unit grid and both
     * text watchers.
     */
    private OnStockActionListener listener;

    public StockGoodsInventoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int itemType) {
        return R.layout.item_add_beginning_inventory;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, ViewHolder h) {

        final CheckBox ckSelectAll = (CheckBox) h.findView(R.id.ck_select_all);
        ImageView img = (ImageView) h.findView(R.id.img);
        TextView tvName = (TextView) h.findView(R.id.tv_name);
        final CustomGridView gridview = (CustomGridView) h.findView(R.id.gridview);
        final TextView tv_money = (TextView) h.findView(R.id.tv_money);
        final EditText et_money = (EditText) h.findView(R.id.et_money);
        final EditText et_number = (EditText) h.findView(R.id.et_number);
        try {
            final StockGoodsListActModel goods = data.get(position);
            if (editMode == 1) {
                ckSelectAll.setVisibility(View.VISIBLE);
            } else {
                ckSelectAll.setVisibility(View.GONE);
            }
            ckSelectAll.setChecked(goods.isChecked());
            ImageLoader2.displayImage(goods.getPreview_img(), img, context);
            tvName.setText(goods.getGoods_name());

            // removeWatcher runs before the setText calls and setWatcher runs after them. This way
            // the fields are refilled with no watcher attached, and loading a model value is not
            // treated as a user edit.
            TextWatcherUtils.removeWatcher(et_money);
            TextWatcherUtils.removeWatcher(et_number);
            et_money.setText(""+goods.getPurchase_price());
            et_number.setText(""+goods.getPurchase_numbers());
            // The first amount is computed from the text just set, e.g. quantity 2 and price 3.5
            // give 7 before formatting. If either value fails to parse, control jumps to the outer
            // catch and the watchers, unit grid and checkbox handler below are never set up.
            tv_money.setText("金额："+ PriceUtils.formatPrice(Float.parseFloat(et_number.getText().toString().trim()) * Float.parseFloat(et_money.getText().toString().trim())));

            TextWatcher moneyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // at most three decimals, a leading "." becomes "0." and a leading zero keeps no further digits
                    if (s.toString().contains(".")) {
                        // Digits after the point are length - 1 - index of '.'. For example,
                        // "1.23456" has 5, so it is cut to index + 4 characters, which is "1.234",
                        // and the caret moves to the end.
                        if (s.length() - 1 - s.toString().indexOf(".") > 3) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3 + 1);
                            et_money.setText(s);
                            et_money.setSelection(s.length());
                        }
                    }
                    // A lone "." is replaced by "0." and the caret is placed after the point, at
                    // index 2.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        et_money.setText(s);
                        et_money.setSelection(2);
                    }

                    // A leading 0 not followed by '.' is reset to just "0". For example, typing 5
                    // after 0 gives "05", which becomes "0" with the caret at 1.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            et_money.setText(s.subSequence(0, 1));
                            et_money.setSelection(1);
                            return;
                        }
                    }



                }

                @Override
                public void afterTextChanged(Editable et_money1) {

                    String et_price_temp = et_money.toString().trim();
                    if (TextUtils.isEmpty(et_price_temp) || et_price_temp.length() <= 0) {
                        return;
                    }
                    if (".".equals(et_price_temp.substring(et_price_temp.length() - 1, et_price_temp.length()))) {
                        String num = et_price_temp.substring(0, et_price_temp.length() - 1);
                        et_money.setText(num);
                    }
                    // Recomputes the amount from both fields, so it changes when either the price
                    // or the quantity is edited. A price that parses is kept in the model, so the
                    // row shows it again when it is bound again.
                    try {
                        goods.setPurchase_price(Float.parseFloat(et_money.getText().toString().trim()));
                        float totalMoney = Float.parseFloat(et_number.getText().toString().trim()) * Float.parseFloat(et_money.getText().toString().trim());
                        tv_money.setText("金额：" + PriceUtils.formatPrice(totalMoney));
                        // The listener is called only when the new amount differs from the money
                        // stored on the model, e.g. stored 7 against 3 × 2.5 = 7.5. A field that
                        // fails to parse, such as an empty one, is reported from the catch
                        // instead.
                        if (goods.getMoney() != totalMoney) {
                            listener.onItemCheckChanged(position);
                        }
                    }catch (Exception e){
                        if (listener != null) {
                            listener.onItemCheckChanged(position);
                        }
                    }
                }
            };
            TextWatcherUtils.setWatcher(et_money, moneyWatcher);

            TextWatcher numberWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The same three input rules as the price field, applied to the quantity
                    // field.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 3) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3 + 1);
                            et_number.setText(s);
                            et_number.setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        et_number.setText(s);
                        et_number.setSelection(2);
                    }

                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            et_number.setText(s.subSequence(0, 1));
                            et_number.setSelection(1);
                            return;
                        }
                    }



                }

                @Override
                public void afterTextChanged(Editable et_number1) {

                    String et_price_temp = et_number.toString().trim();
                    if (TextUtils.isEmpty(et_price_temp) || et_price_temp.length() <= 0) {
                        return;
                    }
                    if (".".equals(et_price_temp.substring(et_price_temp.length() - 1, et_price_temp.length()))) {
                        String num = et_price_temp.substring(0, et_price_temp.length() - 1);
                        et_number.setText(num);
                    }
                    try {
                        // This mirrors the price path: the parsed quantity is stored on the model,
                        // and the same money comparison decides whether onItemCheckChanged runs.
                        goods.setPurchase_numbers(Float.parseFloat(et_number.getText().toString().trim()));
                        float totalMoney = Float.parseFloat(et_number.getText().toString().trim()) * Float.parseFloat(et_money.getText().toString().trim());
                        tv_money.setText("金额：" + PriceUtils.formatPrice(totalMoney));
                        if (goods.getMoney() != totalMoney) {
                            listener.onItemCheckChanged(position);
                        }
                    }catch (Exception e){
                        if (listener != null) {
                            listener.onItemCheckChanged(position);
                        }
                    }
                }
            };
            TextWatcherUtils.setWatcher(et_number, numberWatcher);


            // The unit grid gets an adapter and click handler only when unit_arr is non-null and
            // holds at least one unit.
            if (goods.getUnit_arr() != null && goods.getUnit_arr().size() > 0) {
                // A new StockUnitAdapter is built on each bind and given the goods' current
                // unit_id before its units are added.
                StockUnitAdapter adapter = new StockUnitAdapter(context);
                adapter.setUnitId(goods.getUnit_id());
                adapter.clear();
                adapter.addAll(goods.getUnit_arr());
                gridview.setAdapter(adapter);

                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        if (listener != null) {
                            // The callback receives the goods row position, the tapped unit index
                            // position1, and that unit's id, so the caller can tell both which
                            // goods and which unit were picked.
                            listener.onUnitSelected(view, position, position1,
                                    goods.getUnit_arr().get(position1).getUnit_id());
                        }
                    }
                });
            }

            ckSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is toggled before onItemClicked, so the listener reads the new
                    // checked state.
                    goods.setChecked(!goods.isChecked());
                    if (listener != null) {
                        listener.onItemClicked(position);
                    }
                }
            });
        } catch (Exception e) {

        }
        return convertView;
    }

    public void setListener(OnStockActionListener listener) {
        this.listener = listener;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public interface OnStockActionListener {
        void onUnitSelected(View view, int position, int pos, String unitId);
        void onItemCheckChanged(int pos);
        void onItemClicked(int pos);
    }
}
