/*
 * Builds a title bar in code as a vertical column of a status-colour strip, the inflated search
 * row and a divider. They are added in that order, so they stack top to bottom. The views are kept
 * in fields so that setBgColor, setDividerLine and setMiddleListener can change them after
 * construction.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garreria.zjrnewapp.R;

/**
 * 首页样式标题：中间为搜索框
 */
public class HomeTitle2 extends LinearLayout {

    Context context;
    private RelativeLayout statusBarLayout;
    private View titleContainer;
    private View middleLayout;
    private View dividerLine;

    public HomeTitle2(Context context) {
        this(context, null);
    }

    public HomeTitle2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitle2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Builds a vertical stack like TitleView: a status-bar strip sized by title_view_padding_top,
     * the inflated search row, then a 1 px divider.
     */
    private void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        statusBarLayout = new RelativeLayout(context);
        // The strip's height comes from the title_view_padding_top dimension, converted to whole
        // pixels.
        int statusBarHeight = getResources().getDimensionPixelSize(R.dimen.title_view_padding_top);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarLayout.setBackgroundColor(context.getResources().getColor(R.color.status_color));
        addView(statusBarLayout, layoutParams);

        // Inflated with no parent and then added, so the row gets LinearLayout's default params:
        // full width and wrap-content height.
        titleContainer = View.inflate(context, R.layout.view_home_title2, null);
        addView(titleContainer);
        // txt_middle is the tappable search box; only its click is used.
        middleLayout = titleContainer.findViewById(R.id.txt_middle);
        titleContainer.setBackgroundColor(context.getResources().getColor(R.color.bg_title_color));

        dividerLine = new View(context);
        // The height of 1 is in pixels, not dp, so the line stays one pixel thick at every
        // density.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerLine.setBackgroundColor(getResources().getColor(R.color.color_d8d8d8));
        addView(dividerLine, dividerParams);
    }

    /**
     * Takes a colour resource id, e.g. R.color.color_42a030, for both the status strip and the
     * search row.
     */
    public void setBgColor(int colorRes) {
        // Only the strip and the search row are recoloured; the divider keeps its colour.
        int color = context.getResources().getColor(colorRes);
        statusBarLayout.setBackgroundColor(color);
        titleContainer.setBackgroundColor(color);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; GONE also takes the line's pixel out of the bar's
     * height.
     */
    public void setDividerLine(int visibility) {
        dividerLine.setVisibility(visibility);
    }

    /**
     * The search box only takes the tap; typing happens on the screen the listener opens.
     */
    public void setMiddleListener(OnClickListener listener) {
        middleLayout.setOnClickListener(listener);
    }
}
