package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xrichtext's RichTextEditor (the library is not served here): a column of text
 * blocks (EditText) and image blocks (ImageView, tagged with the image's path). It starts with one
 * empty text block, inserts blocks at an index, inserts an image at the cursor of the text block
 * last focused, and gives its content back in order.
 */
public class RichTextEditor extends LinearLayout {

    /**
     * One block of the content: inputStr for a text block, imagePath for an image block.
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    private EditText lastFocusEdit;

    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addEditTextAtIndex(0, "");
    }

    /**
     * Removes every block.
     */
    public void clearAllLayout() {
        removeAllViews();
        lastFocusEdit = null;
    }

    /**
     * The index just after the last block.
     */
    public int getLastIndex() {
        return getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence editStr) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setText(editStr);
        editText.setOnFocusChangeListener(focusListener);
        addView(editText, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocusEdit = editText;
    }

    /**
     * Adds an image block for imagePath, a local file or a web address; a local file is shown.
     */
    public void addImageViewAtIndex(int index, String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setTag(imagePath);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        addView(imageView, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inserts an image block at the cursor of the text block last focused: the text after the
     * cursor moves into a new text block below the image. With no text block, the image goes last.
     * width is the width the image is shown at, in pixels.
     */
    public void insertImage(String imagePath, int width) {
        if (lastFocusEdit == null || indexOfChild(lastFocusEdit) < 0) {
            addImageViewAtIndex(getLastIndex(), imagePath);
            return;
        }
        String text = lastFocusEdit.getText().toString();
        int cursor = Math.max(0, lastFocusEdit.getSelectionStart());
        int index = indexOfChild(lastFocusEdit) + 1;
        lastFocusEdit.setText(text.substring(0, cursor));
        addImageViewAtIndex(index, imagePath);
        getChildAt(index).getLayoutParams().width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        if (cursor < text.length()) {
            addEditTextAtIndex(index + 1, text.substring(cursor));
        }
    }

    /**
     * The blocks in order, one EditData each.
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                data.imagePath = (String) child.getTag();
            }
            dataList.add(data);
        }
        return dataList;
    }
}
