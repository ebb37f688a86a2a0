/*
 * Gives the supplier's wallet and other tests a signed-in supplier before each test, plus small
 * helpers over views. The helpers read and type text by id, count and fetch list rows with headers
 * skipped, and reach the latest dialog. The Activity overloads pass the window's decor view to the
 * View overloads, so they search the whole screen.
 */
package com.garreria.zjrnewapp.supplier.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * Base of the tests of the supplier's finance, reports, settings, staff, discounts, delivery and
 * wallet: a supplier is signed in as the login screen does it.
 */
public abstract class SupplierSignedInTest extends AppTest {

    @Before
    public void signIn() {
        // JUnit runs this before every test of a subclass, so no test here signs in by itself.
        login("2", "supplier01");
    }

    /** Opens the screen that the given one started last, checking that it is of the given type. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = next(from);
        // Comparing class names makes a tap that started a different screen fail here, before open
        // is asked to build the wrong type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The rows of the screen's list, headers left out. */
    protected static int rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listview);
        // The adapter's count includes header rows, so they are taken off: with one header and
        // three items the count is 4 and this returns 3.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** The view of a row of the screen's list, headers left out. */
    protected static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        // getChildAt indexes only the rows on screen, so the position is moved past the headers
        // and back by the first visible one. With one header and no scrolling, row 1 is child 2,
        // and a row off screen gives null.
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    /** The dialog shown last. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Taps a view of the dialog shown last. */
    protected static void tapDialog(int id) {
        dialog().findViewById(id).performClick();
    }
}
