/*
 * Builds an empty-list placeholder from view_empty: a vertical, centred column with an icon, a tip
 * and a button, looked up once in the constructor. setIcon and setTip return the view so calls can
 * be chained. setListView attaches it beside a list and registers it as that list's empty view.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;

/**
 * 列表无数据时显示的提示，可带图标和按钮
 */
public class EmptyView extends LinearLayout {

    private ImageView iconImage;
    private TextView tipText;
    private TextView btnText;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        View.inflate(context, R.layout.view_empty, this);
        iconImage = (ImageView) findViewById(R.id.img_empty);
        tipText = (TextView) findViewById(R.id.txt_empty_tip);
        btnText = (TextView) findViewById(R.id.txt_empty_btn);
    }

    /**
     * Also makes the icon visible, so calling this is what shows the icon.
     */
    public EmptyView setIcon(int resId) {
        iconImage.setVisibility(VISIBLE);
        iconImage.setImageResource(resId);
        return this;
    }

    public EmptyView setTip(String tip) {
        tipText.setText(tip);
        return this;
    }

    /**
     * The button shows only once a listener is given.
     */
    public void setOnBtnListenner(OnClickListener listener) {
        // Once made visible here, the button stays visible, even if a later call passes null.
        btnText.setVisibility(VISIBLE);
        btnText.setOnClickListener(listener);
    }

    /**
     * Puts this view into the list's parent right after the list, with the list's own layout
     * params, and makes it the list's empty view: the list hides it while its adapter has items
     * and shows it in the list's place when the adapter is empty. The parent must accept a second
     * child (a LinearLayout, RelativeLayout, FrameLayout or BGARefreshLayout does; a ScrollView
     * does not).
     */
    public void setListView(AbsListView listView) {
        // The list must already have a ViewGroup parent. Call this once: adding this view again
        // while it has a parent makes addView throw.
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(this, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
        listView.setEmptyView(this);
    }
}
