/*
 * Starts the launcher screen with its startup requests answered, then prints its visible view tree
 * to standard output. print walks the views depth first, one line per view with its class,
 * resource name, and text and hint for text views, indenting two spaces per level.
 */
package com.garreria.zjrnewapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreria.zjrnewapp.activity.SelectiveIDActivity;

import org.junit.Test;

/**
 * The start (README): the launcher screen against the server stand-in, printed as its view tree.
 * Not one of the tests; run it with -Dtest=StartScreen.
 */
public class StartScreen extends AppTest {

    @Test
    public void start() {
        SelectiveIDActivity activity = open(SelectiveIDActivity.class, null);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * A view that is not VISIBLE is skipped together with all its children, so GONE and INVISIBLE
     * parts do not show.
     */
    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only positive ids are looked up; NO_ID is -1.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Covers every TextView subclass, such as buttons and edit fields; the text is printed
            // in quotes even when empty.
            line.append(" \"").append(text).append('"');
            if (hint != null) {
                line.append(" hint \"").append(hint).append('"');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
