package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.FragmentChangeManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for FlycoTabLayout's SegmentTabLayout (the library is not served here): a rounded bar
 * of equal segments. Given fragments, it shows the selected tab's fragment in the container and
 * hides the others.
 */
public class SegmentTabLayout extends FrameLayout {

    private final TabStrip strip;
    private int currentTab;
    private OnTabSelectListener listener;
    private int barColor = Color.TRANSPARENT;
    private int indicatorColor = Color.WHITE;
    private float indicatorCornerRadius = -1;
    private FragmentChangeManager changeManager;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context, true);
        strip.textUnselectColor = Color.WHITE;
        addView(strip.row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        updateBar();
    }

    /**
     * One segment per title; fragments[i] goes with titles[i] and is shown in containerViewId.
     */
    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        changeManager = new FragmentChangeManager(fa.getSupportFragmentManager(), containerViewId, fragments);
        setTabData(titles);
    }

    /**
     * One segment per title, with no fragments of its own.
     */
    public void setTabData(String[] titles) {
        // An empty array just leaves no segments in this stub, unlike FlycoTabLayout, which throws
        // IllegalStateException for it.
        strip.setTabs(Arrays.asList(titles), null, new TabStrip.TabClickListener() {
            @Override
            public void onTabClick(int position) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        setCurrentTab(currentTab);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        strip.select(currentTab);
        for (int i = 0; i < strip.count(); i++) {
            // The selected segment only gets a rounded background at once here, while
            // FlycoTabLayout draws an indicator that slides to the new segment.
            strip.tab(i).setBackground(i == currentTab ? rounded(indicatorColor, 0) : null);
        }
        if (changeManager != null) {
            changeManager.setFragments(currentTab);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return strip.count();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Left and right padding of each segment, in dp.
     */
    public void setTabPadding(float tabPadding) {
        strip.setTabPadding(strip.dp(tabPadding));
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        updateBar();
    }

    /**
     * Corner radius of the bar and of the selected segment, in dp.
     */
    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = indicatorCornerRadius;
        updateBar();
        setCurrentTab(currentTab);
    }

    public void setTextSelectColor(int textSelectColor) {
        strip.textSelectColor = textSelectColor;
        strip.select(currentTab);
    }

    private void updateBar() {
        strip.row.setBackground(rounded(barColor, strip.dp(1)));
    }

    private GradientDrawable rounded(int color, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(indicatorCornerRadius < 0 ? strip.dp(4) : strip.dp(indicatorCornerRadius));
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, Color.WHITE);
        }
        return drawable;
    }
}
