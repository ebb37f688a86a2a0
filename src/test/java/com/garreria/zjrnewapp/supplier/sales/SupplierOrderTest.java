/*
 * Checks that the orders tab of the supplier main screen lists two orders. Tapping one must open
 * its detail, which asks the server for that order and shows its number. Nothing in SalesTest
 * signs in, so the test calls login itself.
 */
package com.garreria.zjrnewapp.supplier.sales;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.SupplierMainActivity;
import com.garreria.zjrnewapp.supplier.activity.home.SupplierOrderDetailActivity;
import com.garreria.zjrnewapp.supplier.fragment.order.SupplierOrderFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The orders tab of the supplier main screen, and an order's detail. */
public class SupplierOrderTest extends SalesTest {

    @Test
    public void ordersTabListsOrdersAndOpensTheirDetail() {
        login("2", "supplier01");
        SupplierMainActivity main = open(SupplierMainActivity.class, null);
        main.selectOrderTab();
        settle();
        ListView orders = null;
        // The order fragment is found by type among the activity's fragments. If none is attached,
        // orders stays null and the count below throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupplierOrderFragment) {
                // The first child is the SupplierAllOrderFragment.
                Fragment all = fragment.getChildFragmentManager().getFragments().get(0);
                orders = (ListView) all.getView().findViewById(R.id.listview);
            }
        }
        assertEquals(2, orders.getAdapter().getCount());

        orders.getChildAt(0).findViewById(R.id.ll_item_layout).performClick();
        // The detail's intent is taken from main, since the list's fragment belongs to that
        // activity.
        SupplierOrderDetailActivity detail = open(SupplierOrderDetailActivity.class, next(main));
        assertEquals("8001", server.last("Order/getOrderInfo").fields.get("order_id"));
        assertEquals("订单号:201911200001", ((TextView) detail.findViewById(R.id.tv_order_number)).getText().toString());
    }
}
