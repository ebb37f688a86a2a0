/*
 * The cart's bottom bar. A select-all box stays in both modes, beside either the total and settle
 * button or the delete and clear buttons. The hosting screen feeds it the total, the count and the
 * mode, and hands in click listeners; each setter replaces the listener set before it.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;

/**
 * 购物车底部结算栏：全选、合计、结算；编辑模式下为删除和清空
 */
public class CartSettleView extends LinearLayout {

    private CheckBox selectAllBox;
    private View settleLayout;
    private TextView totalMoneyText;
    private TextView settleText;
    private View editLayout;
    private TextView deleteText;
    private TextView clearText;
    /**
     * Kept in a field so the box's click handler forwards to whichever listener is set later, or
     * to none.
     */
    private OnCkClickListener ckClickListener;

    public CartSettleView(Context context) {
        this(context, null);
    }

    public CartSettleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartSettleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(context, R.layout.view_cart_settle, this);
        selectAllBox = (CheckBox) findViewById(R.id.ck_select_all);
        settleLayout = findViewById(R.id.ll_settle);
        totalMoneyText = (TextView) findViewById(R.id.txt_total_money);
        settleText = (TextView) findViewById(R.id.txt_settle);
        editLayout = findViewById(R.id.ll_edit);
        deleteText = (TextView) findViewById(R.id.txt_delete);
        clearText = (TextView) findViewById(R.id.txt_clear);
        // The box has already toggled when the click arrives, so the listener gets the new state.
        selectAllBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ckClickListener != null) {
                    ckClickListener.onCkClick(selectAllBox.isChecked());
                }
            }
        });
        // The bar starts with a zero total, a count of 0 and the settle layout showing.
        setTotalMoney("0");
        setSettleNum(0);
        setIsEdit(false);
    }

    public boolean getCkSelectAll() {
        return selectAllBox.isChecked();
    }

    public void setCkSelectAll(boolean checked) {
        // setChecked does not fire the click listener, so a change made here is not reported to
        // ckClickListener.
        selectAllBox.setChecked(checked);
    }

    /**
     * The amount as text, shown after "合计：¥", e.g. "12.5" shows "合计：¥12.5".
     */
    public void setTotalMoney(String money) {
        // The amount is shown exactly as given, with no rounding, so callers format it first.
        totalMoneyText.setText("合计：¥" + money);
    }

    /**
     * The number of goods chosen, shown on the settle button as "结算(3)".
     */
    public void setSettleNum(int num) {
        settleText.setText("结算(" + num + ")");
    }

    /**
     * Edit mode swaps the total and settle button for the delete and clear buttons; select-all
     * stays in both.
     */
    public void setIsEdit(boolean isEdit) {
        // GONE rather than INVISIBLE lets the layout that is shown take the freed space.
        settleLayout.setVisibility(isEdit ? GONE : VISIBLE);
        editLayout.setVisibility(isEdit ? VISIBLE : GONE);
    }

    public void setOnSettleListenner(OnClickListener listener) {
        // The listener goes straight to the button and replaces any earlier one.
        settleText.setOnClickListener(listener);
    }

    public void setOnDeleteCartListenner(OnClickListener listener) {
        deleteText.setOnClickListener(listener);
    }

    public void setOnClearCartListenner(OnClickListener listener) {
        clearText.setOnClickListener(listener);
    }

    public void setOnCkClickListenner(OnCkClickListener listener) {
        this.ckClickListener = listener;
    }

    public interface OnCkClickListener {
        void onCkClick(boolean ck);
    }
}
