/*
 * Compound view for one order-status entry. The constructor inflates view_order into this vertical
 * LinearLayout, fills the icon and name from the layout's XML attributes, and routes taps on the
 * whole view to an OrderViewClickListener. setNum drives the count badge, which is hidden for
 * empty or zero counts.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;

/**
 * 订单状态入口：图标、名称和数量角标
 */
public class OrderView extends LinearLayout {

    private ImageView iconImage;
    private TextView nameText;
    private TextView numText;
    private OrderViewClickListener listener;

    public OrderView(Context context) {
        this(context, null);
    }

    public OrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The icon comes from android:src and the name from android:text in the layout.
     */
    public OrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_order, this);
        iconImage = (ImageView) findViewById(R.id.img_order_icon);
        nameText = (TextView) findViewById(R.id.txt_order_name);
        numText = (TextView) findViewById(R.id.txt_order_num);
        if (attrs != null) {
            // Values come back in the order of this array, so index 0 is src and index 1 is text.
            // The array is recycled before the drawable and string are applied.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
            Drawable icon = a.getDrawable(0);
            String name = a.getString(1);
            a.recycle();
            if (icon != null) {
                iconImage.setImageDrawable(icon);
            }
            // A layout without android:text passes a null name here, leaving the name empty.
            nameText.setText(name);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The view passed on is this OrderView, since the click listener is set on it.
                    listener.onOrderViewClick(v);
                }
            }
        });
    }

    public void setOrderViewClickListner(OrderViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the count on the badge; an empty count or "0" hides it.
     */
    public void setNum(String num) {
        // Only the exact string "0" hides the badge: "00" or " 0" would still be shown.
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            numText.setVisibility(GONE);
        } else {
            numText.setText(num);
            numText.setVisibility(VISIBLE);
        }
    }

    public interface OrderViewClickListener {
        void onOrderViewClick(View view);
    }
}
