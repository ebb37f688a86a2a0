/*
 * Swaps a list row's text watcher through the EditText's tag. When binding a row, call
 * removeWatcher, then setText, then setWatcher.
 */
package com.garreria.zjrnewapp.utils;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A list row's EditText keeps its one TextWatcher in its tag, so that binding the row again can
 * drop the watcher of the item it showed before.
 */
public class TextWatcherUtils {

    /**
     * Removes the watcher that setWatcher kept, so a setText that follows reports to nobody.
     */
    public static void removeWatcher(EditText edit) {
        // A view with no tag, or with a tag of another type, is left alone. The tag itself is not
        // cleared, so the view's tag must not be used for anything else.
        if (edit.getTag() instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) edit.getTag());
        }
    }

    /**
     * Adds the watcher and keeps it for the next removeWatcher.
     */
    public static void setWatcher(EditText edit, TextWatcher watcher) {
        // Adding before tagging means a watcher is always both attached and remembered.
        edit.addTextChangedListener(watcher);
        edit.setTag(watcher);
    }
}
