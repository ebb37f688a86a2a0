/*
 * Drives the order screens and checks both what they show and the fields they send, reading the
 * server's record of received requests. Every assertion on a request or a list count follows a
 * settle, since the data arrives through requests. The newer order list nests its pages two levels
 * deep: the activity's fragment manager holds one fragment per top tab, and each of those holds
 * its own child pages.
 */
package com.garreria.zjrnewapp.shop.orders;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.OldOrderDetailActivity;
import com.garreria.zjrnewapp.activity.OldOrderListActivity;
import com.garreria.zjrnewapp.activity.OrderActivity;
import com.garreria.zjrnewapp.activity.OrderDetailActivity;
import com.garreria.zjrnewapp.view.TabTitleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order lists, an order's detail and the old orders. */
public class OrdersTest extends AppTest {

    /**
     * Resolves a string resource through the running application, so the test uses the same intent
     * keys the activities read rather than copying their values.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The list of the page that shows in a pager of fragments. */
    private static ListView shownList(List<Fragment> fragments) {
        // Takes the first fragment whose user-visible hint is set and whose view exists; a pager
        // may keep neighbouring pages created but not shown, so checking the view alone could pick
        // the wrong list.
        for (Fragment fragment : fragments) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.listview);
            }
        }
        // If no page is both marked visible and inflated, the test fails here with a message
        // instead of a null pointer later.
        throw new AssertionError("no page shows");
    }

    /** The order lists asked for with the given field value. */
    private static List<StubServer.Received> listsAskedFor(String field, String value) {
        List<StubServer.Received> found = new ArrayList<>();
        // Scans every request recorded so far, in order, keeping those to the order list path
        // whose named field equals the value; a missing field gives null from the map, which never
        // equals the value, so value itself must not be null.
        for (StubServer.Received received : server.requests()) {
            if (received.path.equals("/Order/getUserOrderList") && value.equals(received.fields.get(field))) {
                found.add(received);
            }
        }
        return found;
    }

    @Test
    public void ordersListByStatusAndRights() {
        // As the mine page's "wait pay" opens it.
        OrderActivity activity = open(OrderActivity.class, new Intent().putExtra(string(R.string.intent_key), 1));
        // With the extra set to 1, the first load must send status 0 exactly once, so a second
        // load on opening would fail the check below.
        settle();
        // Index 0 is the all-orders tab fragment; its child manager holds the status pages.
        Fragment all = activity.getSupportFragmentManager().getFragments().get(0);
        ListView orders = shownList(all.getChildFragmentManager().getFragments());
        assertEquals(3, orders.getAdapter().getCount());
        assertEquals("订单号：201911200001", ((TextView) orders.getChildAt(0).findViewById(R.id.txt_order_number)).getText().toString());
        assertEquals(1, listsAskedFor("status", "0").size());

        // The tab strip's first child holds the tab views, and its second child is the rights tab.
        TabTitleView title = activity.findViewById(R.id.tab_title_view);
        ((ViewGroup) title.getTabLayout().getChildAt(0)).getChildAt(1).performClick();
        settle();
        // Index 1 is the rights fragment, which must now be the visible one.
        Fragment rights = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(rights.isVisible());
        assertEquals(3, shownList(rights.getChildFragmentManager().getFragments()).getAdapter().getCount());
        // The rights list is asked for by wq_status rather than status, and must also carry
        // is_weiquan set to 1.
        assertEquals("1", listsAskedFor("wq_status", "0").get(0).fields.get("is_weiquan"));

        // Clicking the first row of the status list opens its detail, passing the order id 9001 as
        // a string extra under the id key.
        orders.getChildAt(0).performClick();
        Intent detail = next(activity);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra(string(R.string.intent_key_id)));
    }

    @Test
    public void aReceivedOrderIsConfirmed() {
        // The detail is read without settling, so its number, two goods rows and two price lines
        // must be on screen as soon as open returns.
        OrderDetailActivity activity = open(OrderDetailActivity.class, new Intent().putExtra(string(R.string.intent_key_id), "9002"));
        assertEquals("订单编号：201911200001", ((TextView) activity.findViewById(R.id.txt_no)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.listview)).getChildCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_goods_item_prices)).getChildCount());

        // The first action button raises a dialog; the confirm request with order_id 9002 is
        // checked only after its confirm is clicked and the screen settles.
        click(activity, R.id.txt_one);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        settle();
        assertEquals("9002", server.last("Order/affirmUserOrder").fields.get("order_id"));
    }

    @Test
    public void oldOrdersListAndOpen() {
        // Opened with no intent, the old list asks for every state, which reaches the server as an
        // empty status field.
        OldOrderListActivity activity = open(OldOrderListActivity.class, null);
        settle();
        // Here the pages sit directly under the activity's fragment manager, not nested in a tab
        // fragment as in the newer list.
        ListView orders = shownList(activity.getSupportFragmentManager().getFragments());
        assertEquals(2, orders.getAdapter().getCount());
        assertEquals("订单号：50012", ((TextView) orders.getChildAt(0).findViewById(R.id.txt_order_number)).getText().toString());
        assertEquals("", server.last("order/api_get_orderlist").fields.get("status"));

        orders.getChildAt(0).performClick();
        // The intent started by the click is opened as the next activity, which requests the
        // detail by the clicked order's id, 50012.
        OldOrderDetailActivity detail = open(OldOrderDetailActivity.class, next(activity));
        assertEquals("50012", server.last("order/api_get_order_detail").fields.get("order_id"));
        assertEquals(2, ((ListView) detail.findViewById(R.id.listview)).getChildCount());
        // The status is compared with the resource string, so the check follows the resource
        // instead of a copied literal.
        assertEquals(string(R.string.order_over), ((TextView) detail.findViewById(R.id.txt_status)).getText().toString());
    }
}
