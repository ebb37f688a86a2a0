/*
 * Shared helpers for supplier tests: the application context, a string resource read from that
 * context, and a row lookup.
 */
package com.garreria.zjrnewapp.supplier.main;

import android.content.Context;
import android.view.ViewGroup;

import com.garreria.zjrnewapp.AppTest;

import org.robolectric.RuntimeEnvironment;

/**
 * Base of the supplier-side tests: a supplier signs in as the login screen does it.
 */
public abstract class SupplierTest extends AppTest {

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static String getString(int id) {
        return context().getString(id);
    }

    /** The row of a list or grid at the given position. */
    protected static ViewGroup row(ViewGroup list, int position) {
        // getChildAt counts only rows currently laid out, so position is an index among visible
        // children. The cast fails if the row is not a ViewGroup.
        return (ViewGroup) list.getChildAt(position);
    }
}
