/*
 * Shows a bottom sheet dialog with a single wheel over a fixed list of reasons and reports either
 * the chosen reason or a cancel to the listener given at construction. The wheel stores positions
 * 0 to REASONS.length - 1 and shows the matching text through setDisplayedValues. Confirm goes
 * through dismiss, which does not fire the cancel listener, so a confirm never also reports a
 * cancel.
 */
package com.garreria.zjrnewapp.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.garreria.zjrnewapp.R;

/**
 * 底部弹出的原因选择滚轮，确定后回调所选原因
 */
public class WheelDialog extends Dialog {

    /**
     * The reasons on the wheel, first one preselected.
     */
    private static final String[] REASONS = {"我不想买了", "信息填写错误，重新下单", "卖家缺货", "其他原因"};

    /**
     * Its value is an index into REASONS, never the text itself.
     */
    private NumberPicker wheel;
    private OnWheelSelectListener listener;

    public WheelDialog(Context context, OnWheelSelectListener listener) {
        super(context, R.style.dialog_default);
        this.listener = listener;
        View view = View.inflate(context, R.layout.view_wheel_dialog, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_down_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        wheel = (NumberPicker) view.findViewById(R.id.picker_wheel);
        wheel.setMinValue(0);
        // The range must match the array length, since setDisplayedValues needs one label per
        // value.
        wheel.setMaxValue(REASONS.length - 1);
        wheel.setDisplayedValues(REASONS);
        // Scrolling stops at the first and last reason instead of wrapping around.
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(0);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so this button goes through the same cancel listener
                // as the back key and an outside tap.
                cancel();
            }
        });
        view.findViewById(R.id.txt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read after the dialog closes; all four callback arguments come
                // from that one position.
                dismiss();
                if (WheelDialog.this.listener != null) {
                    int position = wheel.getValue();
                    WheelDialog.this.listener.onSelected(position, REASONS[position], position, String.valueOf(position));
                }
            }
        });
        // The cancel button, the back key and a tap outside all end in onCancel.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (WheelDialog.this.listener != null) {
                    WheelDialog.this.listener.onCancel();
                }
            }
        });
    }

    /**
     * Exactly one of the two methods is called for a shown dialog that is then closed, provided a
     * listener was given.
     */
    public interface OnWheelSelectListener {
        /**
         * The chosen reason's position and text; id is the position again and index the position
         * as text, e.g. the third reason gives (2, text, 2, "2").
         */
        void onSelected(int position, String content, int id, String index);

        void onCancel();
    }
}
