/*
 * Binds each stock item of an inventory-loss list to a row where the user edits a purchase price
 * and a loss quantity, with a selection checkbox that appears only in edit mode. On each bind the
 * item is read from data and the views are filled. Two text watchers are then attached: they cut
 * input to three decimals, repair a leading "." or "0", and write the parsed values back into the
 * bean, calling onAmountEdited. Checkbox taps flip the bean's checked flag and call onItemChecked.
 * The beans' checked flags and edited values are the shared state the owner reads back.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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

public class AddInventoryLossAdapter extends BaseListAdapter<StockGoodsListActModel> {
    /**
     * Most digits kept after the decimal point in both editable fields; onTextChanged cuts off
     * anything beyond it.
     */
    private static final int PRECISION = 3;//小数位精度
    private AddInventoryLossListener listener;
    /**
     * A value of 1 shows the selection checkbox on every row, and any other value, including the
     * default 0, hides it. It is read only in bindView, so a change shows only once rows are bound
     * again.
     */
    private int editMode;

    public AddInventoryLossAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_add_inventory_loss;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent, BaseListAdapter<StockGoodsListActModel>.ViewHolder holder) {
        CheckBox ckSelect = holder.findView(R.id.ck_select_all);
        ImageView imageView = holder.findView(R.id.img);
        TextView nameView = holder.findView(R.id.tv_name);
        TextView numView = holder.findView(R.id.tv_num);
        TextView specView = holder.findView(R.id.tv_spec);
        final EditText moneyEdit = holder.findView(R.id.et_money);
        final EditText numberEdit = holder.findView(R.id.et_number);
        try {
            final StockGoodsListActModel bean = data.get(position);

            if (editMode == 1) {
                ckSelect.setVisibility(View.VISIBLE);
            } else {
                ckSelect.setVisibility(View.GONE);
            }
            ckSelect.setChecked(bean.isChecked());

            ImageLoader2.displayImage(bean.getPreview_img(), imageView, context);
            nameView.setText(bean.getGoods_name());
            specView.setText("1" + bean.getUnit());
            // Both branches build the same span and differ only in color. The span starts at index
            // 5, the length of the label "库存数量：", so only the formatted number is colored; for
            // example, inventory -2 colors just the "-2" part.
            String numTxt = "库存数量：" + NumberFormatter.formatNumber(bean.getInventory_numbers() + "");
            //库存为负数时数字显示为红色
            if (bean.getInventory_numbers() < 0) {
                SpannableString sps = new SpannableString(numTxt);
                sps.setSpan(new ForegroundColorSpan(Color.rgb(230, 46, 46)), 5, numTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                numView.setText(sps);
            } else {
                SpannableString sps = new SpannableString(numTxt);
                sps.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)), 5, numTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                numView.setText(sps);
            }

            // Watchers are detached before the fields are filled and attached only afterwards, so
            // putting the bean's stored values into the fields does not count as a user edit.
            TextWatcherUtils.removeWatcher(moneyEdit);
            TextWatcherUtils.removeWatcher(numberEdit);
            moneyEdit.setText("" + bean.getPurchase_price());//采购价格
            numberEdit.setText("" + bean.getLoss_numbers());//报损数量

            // Watches the price field: onTextChanged normalizes the typed text, and
            // afterTextChanged stores the parsed price in the bean.
            TextWatcher moneyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.toString().contains(".")) {
                        // Counts the digits after the point. For example, "1.23456" has 5, which
                        // is more than 3, so it keeps subSequence(0, 1 + 3 + 1) = "1.234" and
                        // moves the cursor to the end.
                        if (s.length() - 1 - s.toString().indexOf(".") > PRECISION) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + PRECISION + 1);
                            moneyEdit.setText(s);
                            moneyEdit.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0.", with the cursor placed after the point at index 2.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        moneyEdit.setText(s);
                        moneyEdit.setSelection(2);
                    }

                    // A leading zero followed by anything other than "." is cut back to "0", so
                    // "05" becomes "0" while "0.5" is left alone.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            moneyEdit.setText(s.subSequence(0, 1));
                            moneyEdit.setSelection(1);
                            return;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int index = 0;
                    String moneyContent = moneyEdit.toString().trim();
                    if (!TextUtils.isEmpty(moneyContent)) {
                        String moneyStr = moneyContent.substring(index, moneyContent.length());
                        if (moneyStr != null && moneyStr.length() > 0) {
                            if (".".equals(moneyStr.substring(moneyStr.length() - 1, moneyStr.length()))) {
                                moneyStr = moneyStr.substring(0, moneyStr.length() - 1);
                                moneyEdit.setText(moneyStr);
                            }
                        }
                        float money = 0;
                        // The loss quantity is parsed first. A blank or non-numeric quantity
                        // therefore throws before the price is read, and the price is not stored;
                        // the catch then only notifies the listener, if one is set.
                        try {
                            float number = Float.parseFloat(numberEdit.getText().toString().trim());
                            money = Float.parseFloat(moneyEdit.getText().toString().trim());
                            float totalMoney = number * money;
                            // Compares before storing, so onAmountEdited fires only when the
                            // parsed value changes. For example, a stored 2.5 and a typed "2.50"
                            // parse equal and fire nothing.
                            if (bean.getPurchase_price() != money) {
                                listener.onAmountEdited(position);
                            }
                            bean.setPurchase_price(money);

                        } catch (Exception e) {
                            if(listener != null){
                                listener.onAmountEdited(position);
                            }
                        }
                    }
                }
            };
            TextWatcherUtils.setWatcher(moneyEdit, moneyWatcher);
            // Same normalization as the price field, applied to the loss quantity. Its
            // afterTextChanged stores the quantity on its own, without needing the price to parse.
            TextWatcher numberWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > PRECISION) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + PRECISION + 1);
                            numberEdit.setText(s);
                            numberEdit.setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        numberEdit.setText(s);
                        numberEdit.setSelection(2);
                    }

                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            numberEdit.setText(s.subSequence(0, 1));
                            numberEdit.setSelection(1);
                            return;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int index = 0;
                    String superContent = numberEdit.toString().trim();
                    if (!TextUtils.isEmpty(superContent)) {
                        String superStr = superContent.substring(index, superContent.length());
                        if (superStr != null && superStr.length() > 0) {
                            if (".".equals(superStr.substring(superStr.length() - 1, superStr.length()))) {
                                superStr = superStr.substring(0, superStr.length() - 1);
                                numberEdit.setText(superStr);
                            }
                        }
                        float number = 0;
                        try {
                            // A blank or non-numeric quantity throws here, which leaves the stored
                            // loss quantity unchanged and only notifies the listener.
                            number = Float.parseFloat(numberEdit.getText().toString().trim());
                            if (bean.getLoss_numbers() != number) {
                                listener.onAmountEdited(position);
                            }
                            bean.setLoss_numbers(number);
                        } catch (Exception e) {
                            if(listener != null){
                                listener.onAmountEdited(position);
                            }
                        }
                    }
                }
            };
            TextWatcherUtils.setWatcher(numberEdit, numberWatcher);

            // Toggles the bean's flag instead of reading the checkbox, so the selection survives
            // row recycling; the owner then receives the position.
            ckSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setChecked(!bean.isChecked());
                    if (listener != null) {
                        listener.onItemChecked(position);
                    }
                }
            });
        }catch (Exception e){
        }

        return convertView;
    }

    /**
     * Receives the row callbacks. The catch paths skip notifying when no listener is set.
     */
    public void setListener(AddInventoryLossListener listener) {
        this.listener = listener;
    }

    /**
     * 切换编辑状态
     *
     * @param editMode
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    /**
     * Callbacks to the owner, each identifying its row by adapter position.
     */
    public interface AddInventoryLossListener {
        void onItemChecked(int position);
        void onItemEdited(View view, int position, int what, String text);
        void onAmountEdited(int position);
    }
}
