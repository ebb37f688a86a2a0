package com.flyco.tablayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FlycoTabLayout (the library is not served here): the row of tabs that
 * SlidingTabLayout, SegmentTabLayout and CommonTabLayout show. Each tab is a title (with an icon
 * above it when icons are given) and a message badge, hidden until a number or dot is shown.
 */
class TabStrip {

    interface TabClickListener {
        void onTabClick(int position);
    }

    final LinearLayout row;
    private final Context context;
    private final List<View> tabs = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<ImageView> iconViews = new ArrayList<>();
    private final List<MsgView> msgViews = new ArrayList<>();
    private List<int[]> icons;
    private final boolean equalWidth;
    int textSelectColor = 0xFF333333;
    int textUnselectColor = 0xFF999999;
    int tabPadding;

    TabStrip(Context context, boolean equalWidth) {
        this.context = context;
        this.equalWidth = equalWidth;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        tabPadding = dp(15);
    }

    /**
     * Replaces the tabs. icons holds {selected, unselected} per tab, or is null for title-only tabs.
     */
    void setTabs(List<String> titles, List<int[]> icons, final TabClickListener clickListener) {
        row.removeAllViews();
        tabs.clear();
        titleViews.clear();
        iconViews.clear();
        msgViews.clear();
        this.icons = icons;
        for (int i = 0; i < titles.size(); i++) {
            FrameLayout tab = new FrameLayout(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            if (icons != null) {
                ImageView iconView = new ImageView(context);
                content.addView(iconView, new LinearLayout.LayoutParams(dp(24), dp(24)));
                iconViews.add(iconView);
            }
            TextView titleView = new TextView(context);
            titleView.setText(titles.get(i));
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            MsgView msgView = new MsgView(context);
            msgView.setVisibility(View.GONE);
            FrameLayout.LayoutParams msgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            msgParams.leftMargin = dp(12);
            msgParams.topMargin = dp(4);
            tab.addView(msgView, msgParams);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onTabClick(position);
                }
            });
            LinearLayout.LayoutParams tabParams = equalWidth
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            row.addView(tab, tabParams);
            tabs.add(tab);
            titleViews.add(titleView);
            msgViews.add(msgView);
        }
    }

    int count() {
        return tabs.size();
    }

    View tab(int position) {
        return tabs.get(position);
    }

    /**
     * Shows the tab at position as selected and the others as not.
     */
    void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == position;
            titleViews.get(i).setTextColor(selected ? textSelectColor : textUnselectColor);
            if (icons != null) {
                iconViews.get(i).setImageResource(selected ? icons.get(i)[0] : icons.get(i)[1]);
            }
            tabs.get(i).setSelected(selected);
        }
    }

    void setTabPadding(int padding) {
        tabPadding = padding;
        for (View tab : tabs) {
            tab.setPadding(padding, 0, padding, 0);
        }
    }

    MsgView msgView(int position) {
        return msgViews.get(position);
    }

    /**
     * A number of 0 or less shows a dot, above 99 shows "99+".
     */
    void showMsg(int position, int num) {
        MsgView msgView = msgViews.get(position);
        msgView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = msgView.getLayoutParams();
        if (num <= 0) {
            msgView.setText("");
            params.width = dp(6);
            params.height = dp(6);
        } else {
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
            msgView.setPadding(dp(4), 0, dp(4), 0);
            msgView.setMinWidth(dp(16));
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = dp(16);
        }
        msgView.setLayoutParams(params);
    }

    /**
     * Moves the badge: leftPadding dp to the right, bottomPadding dp up, from its place by the title.
     */
    void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msgView = msgViews.get(position);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) msgView.getLayoutParams();
        // The badge moves by a fixed offset from the tab's centre here: 12 dp plus leftPadding to
        // the right, and 4 dp minus bottomPadding down. The top margin is clamped at 0, so a
        // bottomPadding above 4 lifts it no further. FlycoTabLayout instead measures the title
        // text and places the badge past its end.
        params.leftMargin = dp(12 + leftPadding);
        params.topMargin = Math.max(0, dp(4 - bottomPadding));
        msgView.setLayoutParams(params);
    }

    int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
