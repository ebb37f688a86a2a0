/*
 * Covers two sign-up paths. A supplier whose audit screen shows the resubmit link is taken to a
 * pre-filled info form, which submits the saved info and returns to the audit screen. The same
 * form asks for fine location before it opens the map picker, and it starts nothing when the
 * request is refused. A shop choosing suppliers gets a toast until at least one row is checked,
 * and then sends the checked ids joined by commas. Each test writes logintype first: 2 for the
 * supplier paths, 1 for the shop path.
 */
package com.garreria.zjrnewapp.supplier.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.login.AuditActivity;
import com.garreria.zjrnewapp.supplier.activity.login.PerfectInfoActivity;
import com.garreria.zjrnewapp.supplier.activity.login.SelectSupplierActivity;
import com.garreria.zjrnewapp.mapview.SelectAddressActivity;
import com.garreria.zjrnewapp.utils.SpUtils;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A refused supplier completes its info again; a new shop chooses its suppliers. */
public class OnboardingTest extends SupplierTest {

    @Test
    public void refusedSupplierResubmitsItsSavedInfo() {
        // logintype is written before the screen starts. The intent carries the account and the
        // type under keys read from the app's string resources.
        SpUtils.putString("logintype", "2");
        Intent intent = new Intent()
                .putExtra(getString(R.string.intent_key_data), "supplier01")
                .putExtra(getString(R.string.intent_key_type), "2");
        AuditActivity audit = start(AuditActivity.class, intent.setClass(context(), AuditActivity.class));
        // For this account the txt link is visible, and tapping it starts the info form.
        assertEquals(View.VISIBLE, audit.findViewById(R.id.txt).getVisibility());
        click(audit, R.id.txt);

        PerfectInfoActivity info = open(PerfectInfoActivity.class, next(audit));
        // The form opens filled with the saved shop name, and submitting it without edits sends
        // the saved scope, shop type, house number and delivery start.
        assertEquals("鲜丰蔬菜配送", ((TextView) info.findViewById(R.id.tv_shop_name)).getText().toString());
        click(info, R.id.tv_submit);
        settle();

        Map<String, String> sent = server.last("User/saveCompleteInfo").fields;
        assertEquals("supplier01", sent.get("mobile"));
        // business_scope is a comma-joined list of ids.
        assertEquals("1,3", sent.get("business_scope"));
        assertEquals("1", sent.get("shop_type"));
        assertEquals("3号楼101", sent.get("house_number"));
        assertEquals("08:00", sent.get("delivery_start_time"));
        // After the save, the form starts the audit screen again.
        assertEquals(AuditActivity.class.getName(), next(info).getComponent().getClassName());
    }

    @Test
    public void mapAddressAsksForTheLocationPermission() {
        SpUtils.putString("logintype", "2");
        Intent intent = new Intent(context(), PerfectInfoActivity.class)
                .putExtra(getString(R.string.intent_key_data), "supplier01");
        PerfectInfoActivity info = open(PerfectInfoActivity.class, intent);

        click(info, R.id.rl_map_address);
        // The first tap only asks for the permission. When the answer is denied no screen is
        // started, so next(info) is null.
        answerLocation(info, PackageManager.PERMISSION_DENIED);
        assertNull(next(info));

        // pause() separates the two taps on the same map row.
        pause();
        click(info, R.id.rl_map_address);
        // The permission is granted on the application shadow before the answer is delivered, so a
        // later check of the granted state agrees with the delivered result.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answerLocation(info, PackageManager.PERMISSION_GRANTED);
        assertEquals(SelectAddressActivity.class.getName(), next(info).getComponent().getClassName());
    }

    /** Answers the location request that the screen made, as the system's permission dialog does. */
    private static void answerLocation(Activity activity, int result) {
        // The permission request appears as the started intent. Its names are checked to be
        // exactly fine location, then the same names are sent back with one result code per name
        // through the activity's shadow.
        Intent request = next(activity);
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, asked);
        // RESULT_OK is only the outer result; the grant or denial is in the results array, matched
        // by index to the names.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
    }

    @Test
    public void newShopSubmitsOnlyCheckedSuppliers() throws InterruptedException {
        SpUtils.putString("logintype", "1");
        Intent intent = new Intent(context(), SelectSupplierActivity.class)
                .putExtra(getString(R.string.intent_key_id), "13800000000")
                .putExtra(getString(R.string.intent_key_type), "0");
        SelectSupplierActivity activity = open(SelectSupplierActivity.class, intent);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getCount());

        // Submitting with no row checked shows a toast and sends nothing.
        click(activity, R.id.tv_submit);
        assertEquals("请选择供应商", toast());
        assertNull(server.last("user/saveSelectSupplier"));

        // Checking both rows gives suppliers_id 2001,2002, in list order.
        row(list, 0).findViewById(R.id.ck_select_all).performClick();
        row(list, 1).findViewById(R.id.ck_select_all).performClick();
        Thread.sleep(500);
        click(activity, R.id.tv_submit);
        settle();

        Map<String, String> sent = server.last("user/saveSelectSupplier").fields;
        assertEquals("2001,2002", sent.get("suppliers_id"));
        assertEquals("13800000000", sent.get("mobile"));
        // After the save, the shop is taken to the audit screen.
        assertEquals(AuditActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
