/*
 * Builds a vertical header from three stacked rows: a status-bar spacer, an inflated row holding a
 * back area, a SlidingTabLayout and a share area, and a one-pixel divider. It starts fully
 * transparent with the divider hidden. Callers then either fade it in by passing an alpha to
 * setViewAlpha while a page scrolls, or switch it to fixed colors with applyStatusStyle. Click
 * handlers for the back and share areas come from outside, and getTabLayout hands out the tab
 * strip for the caller to bind pages and titles.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.garreria.zjrnewapp.R;

/**
 *
 * 自定义标题
 *
 */
public class TabTitle extends LinearLayout {


    Context context;
    private RelativeLayout statusBarLayout;
    private View titleContainer;
    private RelativeLayout leftBackLayout;
    private RelativeLayout rightShareLayout;
    private View dividerLine;
    private SlidingTabLayout tabLayout;

    public TabTitle(Context context) {
        this(context, null);
    }

    public TabTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initViews runs, because every child view and resource lookup there uses
        // this field.
        this.context = context;
        initViews();
    }

    private void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        statusBarLayout = new RelativeLayout(context);
        // The spacer height is the fixed title_view_padding_top dimension, read in pixels.
        int statusBarHeight = getResources().getDimensionPixelSize(R.dimen.title_view_padding_top);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        addView(statusBarLayout, layoutParams);

        titleContainer = View.inflate(context, R.layout.view_tab_title, null);
        addView(titleContainer);
        // Looked up inside the inflated row, so these ids must exist in view_tab_title.
        leftBackLayout = (RelativeLayout) titleContainer.findViewById(R.id.fl_back);
        tabLayout = (SlidingTabLayout) titleContainer.findViewById(R.id.tab_layout);
        rightShareLayout = (RelativeLayout) titleContainer.findViewById(R.id.fl_share);

        dividerLine = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerLine.setBackgroundColor(getResources().getColor(R.color.color_d8d8d8));
        // Added last, so the divider sits under the tab row; it is hidden at once and is shown by
        // setViewAlpha above 100, by applyStatusStyle or by setDividerLine.
        addView(dividerLine, dividerParams);
        setDividerLine(GONE);
        titleContainer.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    public SlidingTabLayout getTabLayout() {
        return tabLayout;
    }

    public void setLeftBackListener(OnClickListener clickListener) {
        leftBackLayout.setOnClickListener(clickListener);
    }

    public void setRightShareListener(OnClickListener clickListener) {
        rightShareLayout.setOnClickListener(clickListener);
    }

    /**
     * Alpha is the 0–255 channel value taken by Color.argb, truncated to int. At 150 the divider
     * shows, and the spacer is painted black and the tab row white, both at alpha 150. At 100 or
     * less the divider hides.
     */
    public void setViewAlpha(float alpha) {
        if (alpha > 100) {
            setDividerLine(View.VISIBLE);
        } else {
            setDividerLine(View.GONE);
        }
        statusBarLayout.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
        titleContainer.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
    }


    public void applyStatusStyle() {
        setDividerLine(View.VISIBLE);
        statusBarLayout.setBackgroundColor(context.getResources().getColor(R.color.status_color));
        titleContainer.setBackgroundColor(context.getResources().getColor(R.color.bg_title_color));
    }

    public void setDividerLine(int visibility) {
        dividerLine.setVisibility(visibility);
    }
}
