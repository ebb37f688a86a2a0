/*
 * Drives the supplier's customer screens from the customers hub. Each test opens the hub, taps one
 * entry, and opens the screen that tap started. It then acts on list rows and dialogs, and reads
 * the fields of the last request sent to a path to check what the screen submitted. The helpers
 * list, confirm and fromHub hold the shared steps. confirm always acts on the newest dialog, so it
 * must come right after the action that opened it. Every submit is followed by settle() before
 * server.last is read.
 */
package com.garreria.zjrnewapp.supplier.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.CustomerAttributionListActivity;
import com.garreria.zjrnewapp.supplier.activity.home.CustomerAttributionSettingActivity;
import com.garreria.zjrnewapp.supplier.activity.home.CustomerAuditActivity;
import com.garreria.zjrnewapp.supplier.activity.home.CustomerDataActivity;
import com.garreria.zjrnewapp.supplier.activity.home.CustomerGradeActivity;
import com.garreria.zjrnewapp.supplier.activity.home.CustomerListActivity;
import com.garreria.zjrnewapp.supplier.activity.home.MyCustomerActivity;
import com.garreria.zjrnewapp.supplier.activity.home.MyCustomerListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers, their grades, data and status, audit and attribution. */
public class CustomerTest extends AppTest {

    /**
     * Every screen reached here keeps its rows in a ListView under the id listview, and the cast
     * fails if a screen puts another view type under that id.
     */
    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listview);
    }

    /**
     * Clicks the confirm button of the most recently shown dialog, so it must run after the tap
     * that opened that dialog and before any other dialog appears.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
    }

    /** Opens the customers hub, taps a row and opens the screen it started. */
    private <T extends Activity> T fromHub(int row, Class<T> type) throws InterruptedException {
        MyCustomerActivity hub = open(MyCustomerActivity.class, null);
        // Every route through the hub first checks that the badge shows 2, so every test in this
        // file also pins that count.
        assertEquals("2", ((com.flyco.tablayout.widget.MsgView) hub.findViewById(R.id.txt_msg)).getText().toString());
        click(hub, row);
        // The intent the hub started is read only after a 500 ms pause following the tap, and open
        // receives it so the target screen gets the extras the hub put in.
        Thread.sleep(500);
        return open(type, next(hub));
    }

    @Test
    public void myCustomerOpensItsDataAndDisablingItReachesTheServer() throws InterruptedException {
        // The rl3 entry leads to the customer list, whose two rows are the ones the click below
        // picks from.
        MyCustomerListActivity customers = fromHub(R.id.rl3, MyCustomerListActivity.class);
        assertEquals(2, list(customers).getAdapter().getCount());

        // Tapping the first row starts the data screen for that customer, identified below by
        // relevance_id 401 and buyer_id 3001.
        list(customers).performItemClick(list(customers).getChildAt(0), 0, 0);
        CustomerDataActivity data = open(CustomerDataActivity.class, next(customers));
        // Choosing rb3 gives status 4 in the request, and nothing is sent until the dialog is
        // confirmed.
        data.findViewById(R.id.rb3).performClick();
        confirm();
        settle();

        // Besides the new status, the save carries is_paylater 0 and credit_line 500, values the
        // test never edits, so a status change must keep sending them.
        Map<String, String> sent = server.last("Suppliers_Customer/editCustomer").fields;
        assertEquals("401", sent.get("relevance_id"));
        assertEquals("4", sent.get("status"));
        assertEquals("0", sent.get("is_paylater"));
        assertEquals("500", sent.get("credit_line"));
        // The remark is sent back under "nickname", so the save keeps it.
        assertEquals("鲜果便利店", sent.get("nickname"));
        // The data screen also requests the customer's orders, keyed by buyer_id 3001.
        assertEquals("3001", server.last("Order/getOrderList").fields.get("buyer_id"));
    }

    @Test
    public void emptySearchIsRefused() throws InterruptedException {
        MyCustomerListActivity customers = fromHub(R.id.rl4, MyCustomerListActivity.class);
        // The request log is cleared after the list has loaded, so the null check below sees only
        // requests caused by the search tap.
        server.clear();
        click(customers, R.id.img);
        settle();

        assertEquals("请输入手机号或昵称", toast());
        assertNull(server.last("Suppliers_Customer/getList"));
    }

    @Test
    public void gradeChangeGoesToTheCustomerLastTapped() throws InterruptedException {
        CustomerGradeActivity grades = fromHub(R.id.rl_grade, CustomerGradeActivity.class);
        // Tapping the first grade opens the customers of that grade, whose list is requested with
        // rank_id 1.
        list(grades).performItemClick(list(grades).getChildAt(0), 0, 0);
        CustomerListActivity customers = open(CustomerListActivity.class, next(grades));
        assertEquals("1", server.last("Suppliers_Customer/getList").fields.get("rank_id"));

        // The popup is captured after the first row's move tap and dismissed, and the second row's
        // tap shows it again. The saved relevance_id 402 proves the change goes to the row tapped
        // last, not the first.
        list(customers).getChildAt(0).findViewById(R.id.rl_move).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.dismiss();
        list(customers).getChildAt(1).findViewById(R.id.rl_move).performClick();
        ListView ranks = (ListView) popup.getContentView().findViewById(R.id.listview);
        // performItemClick receives no view, only position 1 and id 1, and that choice is sent as
        // rank_id 2.
        ranks.performItemClick(null, 1, 1);
        confirm();
        settle();

        Map<String, String> sent = server.last("User/saveRelevanceRank").fields;
        assertEquals("402", sent.get("relevance_id"));
        assertEquals("2", sent.get("rank_id"));
    }

    @Test
    public void attributionMovesTheTappedCustomerToTheChosenAdmin() throws InterruptedException {
        CustomerAttributionListActivity customers = fromHub(R.id.rl5, CustomerAttributionListActivity.class);
        assertEquals(2, list(customers).getAdapter().getCount());
        // The second row's move button starts the admin list for customer 402.
        list(customers).getChildAt(1).findViewById(R.id.rl_move).performClick();
        CustomerAttributionSettingActivity setting = open(CustomerAttributionSettingActivity.class, next(customers));

        // Picking the second admin and confirming sends that admin's invite code A002 and closes
        // the setting screen.
        list(setting).performItemClick(list(setting).getChildAt(1), 1, 1);
        confirm();
        settle();

        Map<String, String> sent = server.last("Suppliers_Customer/modifyAffiliation").fields;
        assertEquals("402", sent.get("relevance_id"));
        assertEquals("A002", sent.get("invite_code"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void auditAgreesAndRejectsWithTheirStatus() throws InterruptedException {
        CustomerAuditActivity audit = fromHub(R.id.rl_layout, CustomerAuditActivity.class);
        assertEquals(2, list(audit).getAdapter().getCount());

        // Agree on the first row sends status 1 for relevance 411, and reject on the second row
        // sends status 2. Each is a separate audit request, read right after its own settle.
        list(audit).getChildAt(0).findViewById(R.id.tv_agreed).performClick();
        settle();
        assertEquals("1", server.last("Suppliers_Customer/audit").fields.get("status"));
        assertEquals("411", server.last("Suppliers_Customer/audit").fields.get("relevance_id"));

        list(audit).getChildAt(1).findViewById(R.id.tv_reject).performClick();
        settle();
        assertEquals("2", server.last("Suppliers_Customer/audit").fields.get("status"));
    }
}
