/*
 * Static helpers that ask the system InputMethodManager to show or hide the soft keyboard for a
 * given EditText.
 */
package com.garreria.zjrnewapp.mapview.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * 显示键盘
     * @param mEditText
     */
    public static void showKeyboard(EditText mEditText,Context context){

        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If showSoftInput reports that the request was not taken, the code falls back to
        // toggleSoftInput with SHOW_FORCED.
        if (!inputManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 隐藏键盘
     * @param et
     */
    public static void hideKeyboard(EditText et,Context context){

        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et.getWindowToken(), 0);

    }
}
