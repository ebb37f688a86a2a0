/*
 * Helpers shared by the sales tests: the screen's list, tapping a view inside a laid-out row,
 * confirming the latest dialog, and the order picker round trip that forms use to fill their goods
 * from an order.
 */
package com.garreria.zjrnewapp.supplier.sales;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.SelectOrdersActivity;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of custom goods, recommendations, orders, outbound and returns share. */
abstract class SalesTest extends AppTest {

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listview);
    }

    /** Taps the given view of a row. */
    static void tapRow(Activity activity, int row, int id) {
        // getChildAt counts only laid-out children, so row is a position on screen, and a row that
        // is not laid out throws a NullPointerException.
        list(activity).getChildAt(row).findViewById(id).performClick();
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
    }

    /** Opens the order picker the form started, picks its first order and hands it back. */
    void pickFirstOrder(Activity form) {
        Intent request = next(form);
        SelectOrdersActivity picker = open(SelectOrdersActivity.class, request);
        tapRow(picker, 0, R.id.tv_select);
        // The form gets the picker's result by hand. The main looper is then idled so that work
        // posted while the result is handled runs before the test reads the form.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
