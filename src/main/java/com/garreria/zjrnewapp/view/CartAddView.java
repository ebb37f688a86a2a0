/*
 * Minus and plus buttons around the cart quantity of one goods entry. setGoodsInfo and setNums
 * should come before the first tap, since the count otherwise starts at 0. Each tap is first
 * checked locally against the promotion limit and the floor of one, then sent to the server as a
 * change of one unit. Only the server's success moves the count and notifies the listener.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.CartNumModel;
import com.garreria.zjrnewapp.utils.ToastUtils;

/**
 * 购物车数量加减：每次加减一件并提交到购物车
 */
public class CartAddView extends LinearLayout implements View.OnClickListener {

    private TextView subtractText;
    private TextView numText;
    private TextView addText;

    private Context context;
    private String promId;
    private String goodsId;
    private String specificationId;
    private String promNum;
    /**
     * The count last set by the caller or confirmed by the server.
     */
    private int nums;
    private OnAddOrSubtractListener listener;

    public CartAddView(Context context) {
        this(context, null);
    }

    public CartAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(context, R.layout.view_cart_add, this);
        subtractText = (TextView) findViewById(R.id.txt_subtract);
        numText = (TextView) findViewById(R.id.txt_num);
        addText = (TextView) findViewById(R.id.txt_add);
        subtractText.setOnClickListener(this);
        addText.setOnClickListener(this);
    }

    /**
     * The goods that a tap adds to or takes from the cart.
     */
    public void setGoodsInfo(Context context, String promId, String goodsId, String specificationId) {
        this.context = context;
        this.promId = promId;
        this.goodsId = goodsId;
        this.specificationId = specificationId;
    }

    public void setNums(int nums) {
        this.nums = nums;
        numText.setText(String.valueOf(nums));
    }

    /**
     * The most a promotion lets one buy. It only counts while a promotion is set (prom_id neither
     * empty nor "0") and it is a number above 0.
     */
    public void setPromNum(String promNum) {
        this.promNum = promNum;
    }

    public void setOnAddOrSubtractListenner(OnAddOrSubtractListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_add) {
            int limit = getPromLimit();
            // With a limit of 3 and 3 in the cart, a tap shows the toast and sends nothing; a
            // limit of 0 means there is no limit.
            if (limit > 0 && nums >= limit) {
                ToastUtils.showToast("该商品限购" + limit + "件");
                return;
            }
            changeNums(1);
        } else if (v.getId() == R.id.txt_subtract) {
            // One is the least; removing the goods is the row's delete action.
            if (nums > 1) {
                changeNums(-1);
            }
        }
    }

    private int getPromLimit() {
        // An empty id or "0" means there is no promotion, so there is no limit.
        if (TextUtils.isEmpty(promId) || "0".equals(promId)) {
            return 0;
        }
        try {
            // A null or non-numeric promNum also reads as no limit, because parseInt throws
            // NumberFormatException for both. A negative number fails the limit > 0 test in
            // onClick.
            return Integer.parseInt(promNum);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends the change ("1" or "-1") as the number to add to the cart. Only on success does the
     * count change and the listener hear of it; a failure shows the server's message and keeps
     * the count.
     */
    private void changeNums(final int change) {
        // The change goes to the server as a quantity string. At success it is added to whatever
        // nums holds at that moment.
        RequestApi.addCartGoods(context, promId, goodsId, String.valueOf(change), specificationId, false, 1, new RequestCallback<CartNumModel>() {
            @Override
            public void onStart() {
                // Both buttons stay disabled until the request ends, so a second tap cannot be
                // sent while the first is pending.
                subtractText.setEnabled(false);
                addText.setEnabled(false);
            }

            @Override
            public void onFinish() {
                subtractText.setEnabled(true);
                addText.setEnabled(true);
            }

            @Override
            public void onSuccess(CartNumModel response) {
                subtractText.setEnabled(true);
                addText.setEnabled(true);
                // Updates the field and the text before notifying, so the listener reads the new
                // count.
                setNums(nums + change);
                if (listener != null) {
                    listener.onNumberChanged(nums);
                    if (change > 0) {
                        listener.onAddClick();
                    }
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable CartNumModel response) {
                subtractText.setEnabled(true);
                addText.setEnabled(true);
            }
        });
    }

    public interface OnAddOrSubtractListener {
        /**
         * The count after a change the server accepted.
         */
        void onNumberChanged(int number);

        /**
         * A unit was added, after onNumberChanged.
         */
        void onAddClick();
    }
}
