/*
 * Builds a three-row header: a status-bar spacer, an inflated row from view_tab_title_two, and a
 * one-pixel divider. The middle row holds a SegmentTabLayout between a left slot (text and back
 * area) and a right slot (text, plus an area with an image). All rows start transparent with the
 * divider hidden. Callers restyle the segment control through pass-through setters and switch each
 * slot between its text and image forms. The background comes from setViewAlpha, setBgColor or
 * applyStatusStyle; each of these overwrites both backgrounds, so the last call wins.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.garreria.zjrnewapp.R;

/**
 *
 * 自定义标题
 *
 */
public class TabTitleView extends LinearLayout {


    Context context;
    private RelativeLayout statusBarLayout;
    private View titleContainer;
    private RelativeLayout leftBackLayout;
    private RelativeLayout rightLayout;
    private ImageView rightImage;
    private View dividerLine;
    private TextView leftTextView;
    private TextView rightTextView;
    private SegmentTabLayout segmentTabLayout;

    public TabTitleView(Context context) {
        this(context, null);
    }

    public TabTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initViews, which uses it for every child view and resource lookup.
        this.context = context;
        initViews();
    }

    private void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        statusBarLayout = new RelativeLayout(context);
        // Spacer height is the title_view_padding_top dimension in pixels.
        int statusBarHeight = getResources().getDimensionPixelSize(R.dimen.title_view_padding_top);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        addView(statusBarLayout, layoutParams);

        titleContainer = View.inflate(context, R.layout.view_tab_title_two, null);
        addView(titleContainer);
        // Lookups run on the inflated row after it is added, so these ids must exist in
        // view_tab_title_two.
        leftTextView = (TextView) titleContainer.findViewById(R.id.tv_left_one);
        leftBackLayout = (RelativeLayout) titleContainer.findViewById(R.id.rl_back);
        segmentTabLayout = (SegmentTabLayout) titleContainer.findViewById(R.id.tab_layout);
        rightTextView = (TextView) titleContainer.findViewById(R.id.tv_right_one);
        rightLayout = (RelativeLayout) titleContainer.findViewById(R.id.rl_right);
        rightImage = (ImageView) titleContainer.findViewById(R.id.img_right);

        dividerLine = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerLine.setBackgroundColor(getResources().getColor(R.color.color_d8d8d8));
        addView(dividerLine, dividerParams);
        // Hidden at creation; setViewAlpha above 100, applyStatusStyle or a direct setDividerLine
        // call show it.
        setDividerLine(GONE);
        titleContainer.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    public SegmentTabLayout getTabLayout() {
        return segmentTabLayout;
    }

    public void setTabBarColor(int color){
        segmentTabLayout.setBarColor(color);
    }

    public void setIndicatorCornerRadius(int radius){
        segmentTabLayout.setIndicatorCornerRadius(radius);
    }

    public void setTextSelectColor(int color){
        segmentTabLayout.setTextSelectColor(color);
    }

    /**
     * Acts on the same right text view as setRightOneVisibility; the right image area keeps its
     * state.
     */
    public void setRightVisibility(int visiblity) {
        rightTextView.setVisibility(visiblity);
    }

    /**
     * The left text is hidden whatever visibility is passed, so the left slot then shows either
     * the back area or nothing.
     */
    public void setLeftImgBack(int visibility) {
        leftBackLayout.setVisibility(visibility);
        leftTextView.setVisibility(View.GONE);
    }

    /**
     * Switches the right slot to its image form: the text is hidden, and the click goes to the
     * surrounding right area rather than to the image.
     */
    public void setRightOneImage(int resId, OnClickListener listener) {
        rightTextView.setVisibility(View.GONE);
        rightLayout.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
        rightLayout.setOnClickListener(listener);
    }

    /**
     * One listener serves both left forms, so the left slot reacts the same way whether the text
     * or the back area is showing.
     */
    public void setLeftOneListener(OnClickListener listener) {
        leftTextView.setOnClickListener(listener);
        leftBackLayout.setOnClickListener(listener);
    }

    /**
     * Only the right text gets this listener; the image area's listener comes from
     * setRightOneImage.
     */
    public void setRightOneListener(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    public void setLeftOneText(String text) {
        leftTextView.setText(text);
    }

    public void setRightOneText(String text) {
        rightTextView.setText(text);
    }

    public void setLeftOneVisibility(int visibility) {
        leftTextView.setVisibility(visibility);
    }

    public void setRightOneVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    /**
     * Alpha is a 0–255 channel value truncated to int. For example, 180 shows the divider and
     * paints the spacer black and the title row white at alpha 180. At 100 or less the divider
     * hides.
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

    /**
     * Paints the spacer and the title row in the same color; the divider keeps its visibility.
     */
    public void setBgColor(int color) {
        statusBarLayout.setBackgroundColor(color);
        titleContainer.setBackgroundColor(color);
    }

    /**
     * Fixed opaque look: divider shown, spacer in status_color, title row in bg_title_color.
     */
    public void applyStatusStyle() {
        setDividerLine(View.VISIBLE);
        statusBarLayout.setBackgroundColor(context.getResources().getColor(R.color.status_color));
        titleContainer.setBackgroundColor(context.getResources().getColor(R.color.bg_title_color));
    }

    public void setDividerLine(int visibility) {
        dividerLine.setVisibility(visibility);
    }
}
