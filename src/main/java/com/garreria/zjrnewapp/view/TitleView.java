/*
 * Builds the standard page header: a status-bar spacer, an inflated row from view_title with left,
 * title and right slots, and a one-pixel divider underneath. Each slot holds several optional
 * children: left image, circle image and text, a second left image, main, new and second right
 * areas, and a cart badge. Most setters make a child visible, fill it, and attach a listener to
 * the area around it. Several left-side setters install a back action that hides the keyboard and
 * finishes the Activity, so the view must be created with an Activity context. Style and scroll
 * setters recolor the spacer and the row.
 */
package com.garreria.zjrnewapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.utils.AlphaForegroundColorSpan;
import com.garreria.zjrnewapp.utils.DensityUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.GlideCircleTransform;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;

/**
 * 自定义标题
 */
public class TitleView extends LinearLayout {

    /**
     * Used for resource lookups, image loading, and the casts to Activity in the back actions and
     * keyboard helper.
     */
    private Context context;
    private View titleContainer;
    private RelativeLayout statusBarLayout;
    //布局
    private View leftLayout, leftNewLayout, rightNewLayout, rightTwoLayout, cartLayout;
    /**
     * Public so callers can reach the right click area directly; the right text and right image
     * setters attach their listeners here, so a later call replaces an earlier listener.
     */
    public View rightView;
    private CircleImageView leftCircleImage;
    private ImageView leftImage, leftNewImage, rightImage;
    public ImageView rightNewImage;
    private TextView leftText;
    public TextView rightText;
    /**
     * Public title view; the setters below change its text, color, compound drawable and click
     * listener.
     */
    public TextView titleText;
    private TextView secondTitleText;
    public TextView rightNewText, rightTwoText;
    private TextView cartNumText;

    /**
     * Visible by default; only setDividerLine changes it in this class.
     */
    private View dividerLine;


    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        statusBarLayout = new RelativeLayout(context);
        // Spacer height is the title_view_padding_top dimension in pixels.
        int statusBarHeight = getResources().getDimensionPixelSize(R.dimen.title_view_padding_top);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        // The header begins opaque: status_color on the spacer and, below, bg_title_color on the
        // row.
        statusBarLayout.setBackgroundColor(context.getResources().getColor(R.color.status_color));
        addView(statusBarLayout, layoutParams);

        titleContainer = View.inflate(context, R.layout.view_title, null);
        addView(titleContainer);
        // findViewById is called on this view, which finds the row's children only because the row
        // was added on the line above; doing the lookups before addView would leave every field
        // null.
        leftLayout = findViewById(R.id.view_left);
        leftNewLayout = findViewById(R.id.view_left_new);
        rightView = findViewById(R.id.view_right);
        rightNewLayout = findViewById(R.id.view_right_new);
        rightTwoLayout = findViewById(R.id.view_right_two);
        leftCircleImage = (CircleImageView) findViewById(R.id.img_left_circle);
        leftImage = (ImageView) findViewById(R.id.img_left);
        leftNewImage = (ImageView) findViewById(R.id.img_left_new);
        rightImage = (ImageView) findViewById(R.id.img_right);
        rightNewImage = (ImageView) findViewById(R.id.img_right_new);
        rightNewText = (TextView) findViewById(R.id.txt_right_new);
        rightTwoText = (TextView) findViewById(R.id.txt_right_two);
        leftText = (TextView) findViewById(R.id.txt_left);
        rightText = (TextView) findViewById(R.id.txt_right);
        titleText = (TextView) findViewById(R.id.txt_title);
        secondTitleText = (TextView) findViewById(R.id.txt_title2);
        cartLayout = findViewById(R.id.rl_cart);
        cartNumText = (TextView) findViewById(R.id.txt_cart_nums);
        titleContainer.setBackgroundColor(context.getResources().getColor(R.color.bg_title_color));

        dividerLine = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerLine.setBackgroundColor(getResources().getColor(R.color.color_d8d8d8));
        // Added after the row, so it sits at the bottom of the vertical stack.
        addView(dividerLine, dividerParams);
        if (null != attrs) {
            // Reads the standard android:text attribute from the XML tag, so a layout can set the
            // initial title. The array is recycled once the value is read. A missing or empty
            // value leaves the title view untouched.
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            String title = a.getString(0);
            a.recycle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
    }


    /**
     * Shows the cart area and routes its clicks; the number badge inside it is handled separately
     * by setCartNum.
     */
    public void setCartListener(OnClickListener listener) {
        cartLayout.setVisibility(View.VISIBLE);
        cartLayout.setOnClickListener(listener);
    }

    /**
     * Returns the badge text view, not the clickable cart area.
     */
    public View getCartView() {
        return cartNumText;
    }

    /**
     * Values above 999 are capped: 1000 shows 999+, 42 shows 42, and 0 or any negative number
     * hides the badge.
     */
    public void setCartNum(int num) {
        if (num > 999) {
            cartNumText.setText("999+");
            cartNumText.setVisibility(View.VISIBLE);
        } else if (num > 0) {
            cartNumText.setText(num + "");
            cartNumText.setVisibility(View.VISIBLE);
        } else {
            cartNumText.setVisibility(View.GONE);
        }
    }

    public void setLeftImgWithListener(int resId, OnClickListener listener) {
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(resId);
        leftLayout.setOnClickListener(listener);
    }

    /**
     * Here the listener goes on the circle image itself rather than on the left area.
     */
    public void setLeftCircleImgWithListener(int resId, OnClickListener listener) {
        leftCircleImage.setVisibility(View.VISIBLE);
        leftCircleImage.setImageResource(resId);
        leftCircleImage.setOnClickListener(listener);
    }

    /**
     * The circle image is made visible and then filled by ImageLoader2 from the url; the click
     * goes to the image.
     */
    public void setLeftCircleUrl(String url, OnClickListener listener) {
        leftCircleImage.setVisibility(View.VISIBLE);
        ImageLoader2.displayImage(url, leftCircleImage, context);
        leftCircleImage.setOnClickListener(listener);
    }

    public void setLeftCircle(String url) {
        leftCircleImage.setVisibility(View.VISIBLE);
        ImageLoader2.displayImage(url, leftCircleImage, context);
    }


    /**
     * Shows the drawable in leftImage, not in the circle view, loaded by Glide with
     * GlideCircleTransform applied; no listener is set.
     */
    public void setLeftCircleImg(int res) {
        leftImage.setVisibility(View.VISIBLE);
        Glide.with(context).load(Integer.valueOf(res))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideCircleTransform(context)}).into(leftImage);
    }

    /**
     * Sets the left icon and the back action. The keyboard is hidden first, while the focused view
     * still has its window token, and the Activity is then finished. The cast requires an Activity
     * context.
     */
    public void setLeftBtnImg(int resId) {
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(resId);
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSoftInputVisible(false);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Same back action as setLeftBtnImg(int), keeping whatever icon the left image already has.
     */
    public void setLeftBackAction() {
        leftImage.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSoftInputVisible(false);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Same back action, shown with the left text instead of an icon; the text itself is not set
     * here.
     */
    public void setLeftTextBackAction() {
        leftText.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSoftInputVisible(false);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Keeps the current left icon but uses the caller's listener instead of the back action.
     */
    public void setLeftBtnImg(OnClickListener listener) {
        leftImage.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(listener);
    }

    /**
     * Text form of the back action: sets the label, then the hide-keyboard-and-finish handler.
     */
    public void setLeftBtnTxt(String text) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(text);
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSoftInputVisible(false);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Changes only the label; any listener on the left area stays.
     */
    public void setLeftTxt(String text) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(text);
    }


    public void setLeftTxtWithListener(String text, OnClickListener listener) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(text);
        leftLayout.setOnClickListener(listener);
    }

    /**
     * Places the icon after the text at its intrinsic size; a resId of 0 leaves that drawable slot
     * empty.
     */
    public void setLeftTextWithIcon(String text, int resId, OnClickListener listener) {
        leftText.setVisibility(VISIBLE);
        leftText.setText(text);
        leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        leftLayout.setOnClickListener(listener);
    }

    /**
     * Also makes the whole left area visible.
     */
    public void setLeftBtnTxtColor(int color) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setTextColor(color);
        leftLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The second left image takes clicks on its own area, leftNewLayout, separate from the main
     * left area.
     */
    public void setLeftNewImg(int resId, OnClickListener listener) {
        leftNewImage.setVisibility(View.VISIBLE);
        leftNewImage.setImageResource(resId);
        leftNewLayout.setOnClickListener(listener);
    }

    /**
     * The listener goes on rightView rather than on the image, the same area the right text
     * setters use.
     */
    public void setRightImg(int resId, OnClickListener listener) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
        rightView.setOnClickListener(listener);
    }

    /**
     * Only toggles the icon; the listener on rightView stays.
     */
    public void setRightBtnImg(boolean isShow) {
        if (isShow) {
            rightImage.setVisibility(View.VISIBLE);
        } else {
            rightImage.setVisibility(View.GONE);
        }
    }

    public void setRightBtnImg(int resId) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
    }

    /**
     * Long presses, not clicks, are routed to rightView; an existing click listener stays
     * attached.
     */
    public void setRightImgLongClick(int resId, OnLongClickListener listener) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
        rightView.setOnLongClickListener(listener);
    }

    /**
     * setCompoundDrawables needs bounds set on the drawable, so they are set to its minimum size
     * first; the gap between text and icon is 15 pixels.
     */
    public void setRightTxtWithRightDrawable(String txt, int imgResId, OnClickListener listener) {
        rightText.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(imgResId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(null, null, drawable, null);
        rightText.setCompoundDrawablePadding(15);
        rightText.setText(txt);
        rightView.setOnClickListener(listener);
    }

    /**
     * Same as the previous method, but the icon is placed before the text.
     */
    public void setRightTxtWithLeftDrawable(String txt, int imgResId, OnClickListener listener) {
        rightText.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(imgResId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
        rightText.setCompoundDrawablePadding(15);
        rightText.setText(txt);
        rightView.setOnClickListener(listener);
    }

    public void setRightTxtWithListener(String txt, OnClickListener listener) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(txt);
        rightView.setOnClickListener(listener);
    }

    /**
     * Toggles only the right text; the right area and its listener stay as they are.
     */
    public void setRightBtnTxt(boolean isShow) {
        if (isShow) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    /**
     * Also makes rightView visible.
     */
    public void setRightBtnTxtColor(int color) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(color);
        rightView.setVisibility(View.VISIBLE);
    }

    /**
     * TextView resolves the resource id to a string; rightView is made visible too.
     */
    public void setRightBtnTxt(int resId) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(resId);
        rightView.setVisibility(View.VISIBLE);
    }

    public void setRightBtnTxt(String string) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(string);
        rightView.setVisibility(View.VISIBLE);
    }

    /**
     * Second right slot: both its text and its area are made visible.
     */
    public void setRightBtnTxtTwo(String string) {
        rightTwoText.setVisibility(View.VISIBLE);
        rightTwoText.setText(string);
        rightTwoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A disabled view delivers no clicks, so this turns the second right slot's listener off
     * without removing it.
     */
    public void setRightBtnTwoEnable(boolean isEnable) {
        rightTwoLayout.setEnabled(isEnable);
    }

    public void setRightBtnEnable(boolean isEnable) {
        rightView.setEnabled(isEnable);
    }


    public void setRightBtnVisibility(int visibility) {
        rightView.setVisibility(visibility);

    }

    public void setRightBtnNewVisibility(int visibility) {
        rightNewLayout.setVisibility(visibility);
    }

    /**
     * The new right slot takes clicks on its area; setRightBtnNewVisibility shows or hides that
     * whole area.
     */
    public void setRightImgNewWithListener(int resId, OnClickListener listener) {
        rightNewImage.setVisibility(View.VISIBLE);
        rightNewImage.setImageResource(resId);
        rightNewLayout.setOnClickListener(listener);
    }

    public void setRightBtnImgNew(int resId) {
        rightNewImage.setVisibility(View.VISIBLE);
        rightNewImage.setImageResource(resId);
    }

    public void setRightNewTxtWithListener(String text, OnClickListener listener) {
        rightNewText.setVisibility(View.VISIBLE);
        rightNewText.setText(text);
        rightNewLayout.setOnClickListener(listener);
    }

    public void setRightTwoTxtWithListener(String text, OnClickListener listener) {
        rightTwoText.setVisibility(View.VISIBLE);
        rightTwoText.setText(text);
        rightTwoLayout.setOnClickListener(listener);
    }

    /**
     * 设置标题
     */
    public void setTitle(@StringRes int resid) {
        // The string id is resolved through the stored context before being set.
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(context.getString(resid));
    }

    public void setTitle(CharSequence title) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    /**
     * Adds the arrow_left_red icon after the title, with bounds set to its minimum size; no
     * padding and no listener.
     */
    public void setTitleArrow(CharSequence title) {
        titleText.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_left_red);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleText.setCompoundDrawables(null, null, drawable, null);
        titleText.setText(title);
    }

    /**
     * Same icon as setTitleArrow, plus a 10-pixel gap and a click listener on the title text.
     */
    public void setTitleWithArrowListener(CharSequence title, OnClickListener clickListener) {
        titleText.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_left_red);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleText.setCompoundDrawables(null, null, drawable, null);
        titleText.setCompoundDrawablePadding(10);
        titleText.setText(title);
        titleText.setOnClickListener(clickListener);

    }


    /**
     * alpha is a 0–1 fraction; for example 0.4 gives 255 × 0.4 = 102 on the span. The span covers
     * the whole current title, which is copied into a SpannableString and set back, so a later
     * setTitle call discards the effect.
     */
    public void setTitleAlphaColor(float alpha, @ColorRes int colorId) {
        int color = getResources().getColor(colorId);
        SpannableString spannableString = new SpannableString(titleText.getText());
        AlphaForegroundColorSpan foregroundColorSpan = new AlphaForegroundColorSpan(color);
        foregroundColorSpan.setAlpha((int) (255 * alpha));
        spannableString.setSpan(foregroundColorSpan, 0, titleText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(spannableString);
    }

    /**
     * Fades the title in white.
     */
    public void setTitleAlpha(float alpha) {
        setTitleAlphaColor(alpha, R.color.white);
    }

    /**
     * Uses the intrinsic-bounds form, so no setBounds call is needed; the 5 dp gap is converted to
     * pixels by DensityUtils.
     */
    public void setTitleRightIconWithListener(@DrawableRes int drawableId, OnClickListener clickListener) {
        Drawable drawable = getResources().getDrawable(drawableId);
        titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        titleText.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5.0F));
        titleText.setOnClickListener(clickListener);
    }

    public void setOnTitleRightImg(int res) {
        Drawable drawable = getResources().getDrawable(res);
        titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        titleText.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5.0F));
    }

    /**
     * Shows the second title line with the given text.
     */
    public void setSecondTitle(String title) {
        secondTitleText.setVisibility(View.VISIBLE);
        secondTitleText.setText(title);
    }

    /**
     * Sets one background for the spacer and the row, and one text color for five text views;
     * rightNewText and the cart badge keep their colors.
     */
    public void setBgAndTextColor(int bgColor, int titleColor) {
        statusBarLayout.setBackgroundColor(bgColor);
        titleContainer.setBackgroundColor(bgColor);
        titleText.setTextColor(titleColor);
        secondTitleText.setTextColor(titleColor);
        rightText.setTextColor(titleColor);
        rightTwoText.setTextColor(titleColor);
        leftText.setTextColor(titleColor);
    }

    /**
     * Changes the alpha of the row's current background drawable, which initView always sets.
     * alpha is a 0–1 fraction, so 0.5 becomes 127. The spacer is not faded.
     */
    public void setViewAlpha(float alpha) {
        Drawable drawable = titleContainer.getBackground();
        drawable.setAlpha((int) (alpha * 255));
    }

    public void setImgLeftResource(int res) {
        leftImage.setImageResource(res);
    }

    /**
     * Switches the left icon to icon_left_back and the title and right text to white.
     */
    public void setLightTextStyle() {
        leftImage.setImageResource(R.mipmap.icon_left_back);
        titleText.setTextColor(getResources().getColor(R.color.white));
        rightText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Clears both backgrounds; the divider is not touched.
     */
    public void setTransparentStyle() {
        statusBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        titleContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * scrollY is compared with a fixed 20. At 21 the spacer turns black_11, the gray back icon
     * shows and the title appears. At 20 or less the spacer takes bgColor, the title hides and
     * tab_fanhui returns. The row always takes bgColor.
     */
    public void setScrollBgStyle(int bgColor, int scrollY) {
        titleContainer.setBackgroundColor(bgColor);
        if (scrollY > 20) {
            statusBarLayout.setBackgroundColor(getResources().getColor(R.color.black_11));
            leftNewImage.setImageResource(R.mipmap.icon_left_gray);
            titleText.setVisibility(View.VISIBLE);
        } else {
            statusBarLayout.setBackgroundColor(bgColor);
            titleText.setVisibility(View.GONE);
            leftNewImage.setImageResource(R.mipmap.tab_fanhui);
        }
    }

    /**
     * Same 20 threshold as setScrollBgStyle, but the title stays visible and only its color
     * changes, while leftNewImage and rightImage swap resources.
     */
    public void setScrollIconStyle(int bgColor, int scrollY) {
        titleContainer.setBackgroundColor(bgColor);
        if (scrollY > 20) {
            statusBarLayout.setBackgroundColor(getResources().getColor(R.color.black_11));
            leftNewImage.setImageResource(R.mipmap.icon_left_gray);
            rightImage.setImageResource(R.mipmap.nav_guize_hei);
            titleText.setTextColor(getResources().getColor(R.color.black_11));
        } else {
            statusBarLayout.setBackgroundColor(bgColor);
            titleText.setTextColor(getResources().getColor(R.color.white));
            leftNewImage.setImageResource(R.mipmap.icon_left_back);
            rightImage.setImageResource(R.mipmap.nav_guize);
        }
    }

    public void setWhiteStyle() {
        statusBarLayout.setBackgroundColor(getResources().getColor(R.color.status_color));
        titleContainer.setBackgroundColor(getResources().getColor(R.color.white));
    }


    public void setLightStatusStyle() {
        statusBarLayout.setBackgroundColor(getResources().getColor(R.color.status_color));
        titleContainer.setBackgroundColor(getResources().getColor(R.color.bg_status_color));
    }

    /**
     * Acts on the Activity's focused view: it shows the keyboard for that view, or hides it using
     * the view's window token. It does nothing when there is no focus or no token. Any exception,
     * including a failed cast for a non-Activity context, is caught and printed.
     */
    public void setSoftInputVisible(boolean isVisible) {
        try {
            if (isVisible) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getApplicationWindowToken() != null) {
                    imm.showSoftInput(((Activity) context).getCurrentFocus(), 0);
                }
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getApplicationWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                            .getApplicationWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDividerLine(int visibility) {
        dividerLine.setVisibility(visibility);
    }

    public void setTitleIsGone(int gone) {
        titleText.setVisibility(gone);
    }
}
