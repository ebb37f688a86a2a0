/*
 * Builds a one-line labelled input from view_input_info. The name, the hint and an optional help
 * icon come from layout attributes, and the help tap and every text change are passed to one
 * listener. The text watcher checks the trimmed text with isContentOk, whose rule becomes a
 * four-digit check after setCreditValidity(true). Changes made before a listener is set are not
 * reported.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;

/**
 * 信息输入行：名称、输入框和可选的帮助图标
 */
public class InputInfoView extends LinearLayout {

    private TextView nameText;
    private EditText contentEdit;
    private ImageView helpImage;
    private OnInputViewClickListener listener;
    private boolean isCreditValidity = false;

    public InputInfoView(Context context) {
        this(context, null);
    }

    public InputInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The name comes from android:text and the input hint from android:hint in the layout. The
     * help icon shows only when the layout gives one with android:src.
     */
    public InputInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(context, R.layout.view_input_info, this);
        nameText = (TextView) findViewById(R.id.txt_name);
        contentEdit = (EditText) findViewById(R.id.et_content);
        helpImage = (ImageView) findViewById(R.id.img_help);
        if (attrs != null) {
            // Values are read by their position in this array: 0 is src, 1 is text and 2 is hint.
            // All three are read before the array is recycled.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text, android.R.attr.hint});
            Drawable help = a.getDrawable(0);
            nameText.setText(a.getString(1));
            contentEdit.setHint(a.getString(2));
            a.recycle();
            // Without a help drawable, this code leaves the icon's visibility as the layout file
            // gives it.
            if (help != null) {
                helpImage.setImageDrawable(help);
                helpImage.setVisibility(VISIBLE);
            }
        }
        // The click handler is set even when the icon is hidden; with no listener set, a tap does
        // nothing.
        helpImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHelpClick();
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Trimmed before checking, so text of only spaces counts as empty and is
                    // reported as not ok.
                    String content = s.toString().trim();
                    listener.onInputChanged(isContentOk(content), content);
                }
            }
        });
    }

    public void setOnInputViewClickListener(OnInputViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the input; with editable false it only shows the text.
     */
    public void setContent(String content, boolean editable) {
        // setText also runs the text watcher, so a listener that is already set hears this content
        // as a change.
        contentEdit.setText(content);
        // Disabling the field blocks typing but leaves the text shown.
        contentEdit.setEnabled(editable);
    }

    /**
     * Makes this the credit card validity input: four digits, month then year, e.g. "0826".
     */
    public void setCreditValidity(boolean isCreditValidity) {
        this.isCreditValidity = isCreditValidity;
        if (isCreditValidity) {
            // setFilters replaces any earlier filters with the four-character limit. Turning the
            // mode off only changes the check; the number input type and the limit set earlier
            // stay.
            contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
    }

    /**
     * Any non-empty text is fine; the validity needs all four digits.
     */
    private boolean isContentOk(String content) {
        if (isCreditValidity) {
            // Example: "0826" passes and "082" does not; the digits are not checked as a real
            // month or year.
            return content.length() == 4;
        }
        return content.length() > 0;
    }

    public interface OnInputViewClickListener {
        void onHelpClick();

        /**
         * After every change, with the trimmed text and whether it is complete.
         */
        void onInputChanged(boolean isContentOk, String content);
    }
}
