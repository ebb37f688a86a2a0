/*
 * Lays out a list's whole window before reading its rows, so counts and children reflect the
 * adapter's data rather than an unmeasured view.
 */
package com.garreria.zjrnewapp.shop.wallet;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

/** The rows a list shows, once it has been laid out. */
final class Rows {

    private Rows() {
    }

    static int count(AbsListView list) {
        layout(list);
        // Footers are children of a ListView, so they are subtracted; a grid has none to subtract.
        return list.getChildCount() - (list instanceof android.widget.ListView
                ? ((android.widget.ListView) list).getFooterViewsCount() : 0);
    }

    static View at(AbsListView list, int position) {
        layout(list);
        return list.getChildAt(position);
    }

    static String text(AbsListView list, int position, int id) {
        return ((TextView) at(list, position).findViewById(id)).getText().toString();
    }

    private static void layout(AbsListView list) {
        // Pending main-looper work runs first, so adapter updates are in before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getRootView();
        // The window is measured at exactly 1080 by 1920, so only rows that fit that height become
        // children.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
