/*
 * Covers the address manager list and the new-address form, without ShopTest's sign-in. The list
 * test makes the second address the default and deletes the first through the confirmation dialog.
 * It checks the ids sent and the adapter's data afterwards. The form test first saves without a
 * map place and expects a toast and no request. It then grants location permissions, picks the
 * first nearby place on the map screen and saves again. The request must carry the map's place and
 * city.
 */
package com.garreria.zjrnewapp.shop.orders;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.AddAddressActivity;
import com.garreria.zjrnewapp.activity.AddressManagerActivity;
import com.garreria.zjrnewapp.adapter.AddressListAdapter;
import com.garreria.zjrnewapp.mapview.SelectAddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list and the address form with its map picker. */
public class AddressTest extends AppTest {

    @Test
    public void addressesAreMadeDefaultAndDeleted() {
        AddressManagerActivity activity = open(AddressManagerActivity.class, null);
        ListView addresses = activity.findViewById(R.id.listview);
        assertEquals(2, addresses.getChildCount());
        assertEquals("北京市海淀区中关村大街27号底商5号",
                ((TextView) addresses.getChildAt(1).findViewById(R.id.txt_detail_address)).getText().toString());

        addresses.getChildAt(1).findViewById(R.id.ll_set_default_address).performClick();
        settle();
        // Setting the default sends the id of the tapped row's address.
        assertEquals("302", server.last("user/setDefaultAddress").fields.get("addr_id"));
        // The check reads the adapter's own data, so the default flag must change in the list
        // model and not only on screen.
        assertEquals("1", ((AddressListAdapter) addresses.getAdapter()).getData().get(1).getIs_default());

        addresses.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        // The delete goes through the latest dialog's confirm button before the request is
        // checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        settle();
        assertEquals("301", server.last("user/deleteMyAddress").fields.get("addr_id"));
        // One of the two addresses is left in the adapter after the delete.
        assertEquals(1, addresses.getAdapter().getCount());
    }

    @Test
    public void aNewAddressNeedsAPlaceFromTheMap() throws Exception {
        AddAddressActivity form = open(AddAddressActivity.class, null);
        ((EditText) form.findViewById(R.id.et_accept_man)).setText("赵六");
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("13700000000");
        ((EditText) form.findViewById(R.id.et_shoper_name)).setText("赵六超市");
        click(form, R.id.txt_save);
        assertEquals(form.getString(R.string.please_select_map_address), toast());
        // No save request is sent while the map place is missing, even with the other fields
        // filled in.
        assertNull(server.last("user/addMyAddress"));

        // Location permissions are granted before the map picker opens. Nearby places arrive in
        // the background, so the test polls until at least two are listed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(form, R.id.rl_map_address);
        SelectAddressActivity map = start(SelectAddressActivity.class, next(form));
        RecyclerView nearby = map.findViewById(R.id.defalt_recycle);
        waitFor(() -> nearby.getChildCount() >= 2);
        nearby.getChildAt(0).performClick();
        // Choosing a place finishes the map screen and hands the place back to the form's map
        // address field.
        assertTrue(map.isFinishing());

        String place = ((TextView) form.findViewById(R.id.tv_map_address)).getText().toString();
        Thread.sleep(500);
        click(form, R.id.txt_save);
        settle();
        StubServer.Received added = server.last("user/addMyAddress");
        assertEquals("赵六", added.fields.get("user_name"));
        // The sent address must equal the text the form showed before saving, and the city comes
        // with it.
        assertEquals(place, added.fields.get("address"));
        assertEquals("北京市", added.fields.get("city_name"));
        assertTrue(form.isFinishing());
    }
}
