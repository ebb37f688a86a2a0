/*
 * Binds stock goods rows in an outbound order: image, name, unit spec, attribute, detail count and
 * an editable out quantity. Each bind swaps the quantity field's watcher through TextWatcherUtils
 * before writing the model's out numbers, so loading a recycled row fires no stale callback. The
 * watcher caps decimals, fixes a leading "." or extra zeros, stores the parsed value as the
 * model's out numbers, and reports changes to the OutNumberListener by position.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.StockGoodsListActModel;
import com.garreria.zjrnewapp.utils.TextWatcherUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

public class StockGoodsOutAdapter extends BaseListAdapter<StockGoodsListActModel> {
    private OutNumberListener listener;
    /**
     * Most digits kept after the decimal point; for example, "3.14159" becomes "3.141".
     */
    private static final int MAX_DECIMAL_PLACES = 3;

    public StockGoodsOutAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int type) {
        return R.layout.item_add_order_out_bound;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_attr = (TextView) holder.findView(R.id.tv_attr);
        TextView tv_spec = (TextView) holder.findView(R.id.tv_spec);
        TextView et_money = (TextView) holder.findView(R.id.et_money);
        EditText et_number = (EditText) holder.findView(R.id.et_number);
        // Any exception during binding is caught and ignored, leaving the row partly filled.
        try {
            final StockGoodsListActModel model = data.get(position);
            ImageLoader2.displayImage(model.getPreview_img(), img, context);
            tv_name.setText(model.getGoods_name());
            tv_spec.setText("1" + model.getUnit());
            tv_attr.setText(model.getAttr_name());
            // The count shown here is the model's detail numbers, not its inventory.
            et_money.setText(model.getDetail_numbers() + "");
            // The old watcher is detached before setText, so loading the out numbers does not
            // trigger it with another row's model.
            TextWatcherUtils.removeWatcher(et_number);
            et_number.setText(model.getOut_numbers() + "");
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // Limit decimal places, prefix a lone "." with "0" and drop leading zeros
                    if (sequence.toString().contains(".")) {
                        // For "10.1234" the length is 7 and the dot is at index 2, so 7-1-2 = 4 >
                        // 3, and the text becomes subSequence(0, 6), which is "10.123".
                        if (sequence.length() - 1 - sequence.toString().indexOf(".") > MAX_DECIMAL_PLACES) {
                            sequence = sequence.toString().subSequence(0,
                                    sequence.toString().indexOf(".") + MAX_DECIMAL_PLACES + 1);
                            et_number.setText(sequence);
                            et_number.setSelection(sequence.length());
                        }
                    }
                    // A lone "." becomes "0.", with the cursor after the dot.
                    if (sequence.toString().trim().substring(0).equals(".")) {
                        sequence = "0" + sequence;
                        et_number.setText(sequence);
                        et_number.setSelection(2);
                    }
                    // "00" is reduced to "0", while "0.5" is kept because its second character is
                    // ".".
                    if (sequence.toString().startsWith("0")
                            && sequence.toString().trim().length() > 1) {
                        if (!sequence.toString().substring(1, 2).equals(".")) {
                            et_number.setText(sequence.subSequence(0, 1));
                            et_number.setSelection(1);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String numberStr = et_number.toString().trim();
                    if (!TextUtils.isEmpty(numberStr) && numberStr.length() > 0) {
                        // A trailing "." is dropped and the shortened string is written back into
                        // the field.
                        if (".".equals(numberStr.substring(numberStr.length() - 1, numberStr.length()))) {
                            numberStr = numberStr.substring(0, numberStr.length() - 1);
                            et_number.setText(numberStr);
                        }
                        // The out numbers are stored only after a successful parse, so text that
                        // Float.parseFloat rejects never reaches the model. The listener is still
                        // told about that text when one is set.
                        try {
                            float num = Float.parseFloat(et_number.getText().toString().trim());
                            if (model.getLoss_numbers() != num) {
                                listener.onNumberChanged(position);
                            }
                            model.setOut_numbers(et_number.getText().toString().trim());
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onNumberChanged(position);
                            }
                        }
                    }
                }
            };
            TextWatcherUtils.setWatcher(et_number, watcher);

        } catch (Exception e) {

        }

        return convertView;
    }

    /**
     * Until this is called the listener is null, and only the parse-failure path checks for that.
     */
    public void setListener(OutNumberListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from outbound rows; each position indexes this adapter's data list.
     */
    public interface OutNumberListener {
        void onNumberChanged(int position);

        void onItemEdited(View view, int position, int delNum, String localDb_id);

        void onSelectChanged(int position);
    }
}
