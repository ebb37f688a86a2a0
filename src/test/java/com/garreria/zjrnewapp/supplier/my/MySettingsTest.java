/*
 * Checks the supplier's own pages. The third main tab shows the service phone, staff count and
 * freight, and saves a phone edited in a dialog while also updating the shown text. The password
 * form sends nothing until both new entries match, then sends the old and new passwords and
 * closes. The address form sends the region ids it loaded together with the typed street.
 */
package com.garreria.zjrnewapp.supplier.my;

import android.view.ViewGroup;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.SupplierMainActivity;
import com.garreria.zjrnewapp.supplier.activity.my.SupplierAddressActivity;
import com.garreria.zjrnewapp.supplier.activity.my.SupplierSettingActivity;
import com.garreria.zjrnewapp.supplier.activity.my.SupplierUpdatePwdActivity;
import com.garreria.zjrnewapp.view.CustomViewPager4Lock;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The supplier's "my" page, settings, password and address. */
public class MySettingsTest extends SupplierSignedInTest {

    @Test
    public void myPageShowsTheCountsAndSavesTheServicePhone() {
        SupplierMainActivity main = open(SupplierMainActivity.class, null);
        CustomViewPager4Lock pager = main.findViewById(R.id.viewpager);
        // The bottom tabs sit beside the pager as its parent's second child, and the third tab
        // view is clicked through their first child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        settle();
        assertEquals("0571-88886666", text(main, R.id.tv_kf));
        assertEquals("2", text(main, R.id.tv_admin));
        // Staff count shows as 2, and freight shows with a currency sign and two decimals.
        assertEquals("¥10.00", text(main, R.id.tv_freight));

        click(main, R.id.rl_kf);
        type(dialog(), R.id.et_text, "0571-12345678");
        tapDialog(R.id.tv_confirm);
        settle();
        assertEquals("0571-12345678", server.last("user/updateServiceTel").fields.get("phone"));
        // After the save, the page also shows the new phone.
        assertEquals("0571-12345678", text(main, R.id.tv_kf));
    }

    @Test
    public void passwordIsChangedOnlyWhenBothNewEntriesMatch() {
        SupplierSettingActivity settings = open(SupplierSettingActivity.class, null);
        assertEquals("鲜丰果蔬供应", text(settings, R.id.txt_shoper_name));
        click(settings, R.id.rl_updata_pwd);
        SupplierUpdatePwdActivity form = follow(settings, SupplierUpdatePwdActivity.class);
        type(form, R.id.et_old_pwd, "old");
        type(form, R.id.et_pwd, "new1");
        type(form, R.id.et_pwd_again, "new2");
        click(form, R.id.txt_submit);
        assertEquals(form.getString(R.string.input_password_diff), toast());
        // Mismatched new entries give a toast and no request.
        assertNull(server.last("user/updatePassword"));

        // Only the second entry is retyped; the old password and the first entry stay as they
        // were.
        type(form, R.id.et_pwd_again, "new1");
        click(form, R.id.txt_submit);
        settle();
        Map<String, String> sent = server.last("user/updatePassword").fields;
        assertEquals("old", sent.get("original_password"));
        assertEquals("new1", sent.get("new_password"));
        // A successful change closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void addressIsSavedWithTheLoadedRegion() {
        SupplierAddressActivity address = open(SupplierAddressActivity.class, null);
        assertEquals("浙江省 杭州市 西湖区", text(address, R.id.txt_locate_position));
        // Only the street is typed; city_id and area_id come from the region shown on load.
        type(address, R.id.et_address, "文一西路200号");
        click(address, R.id.txt_save);
        settle();
        Map<String, String> sent = server.last("suppliers_address/add").fields;
        assertEquals("330100", sent.get("city_id"));
        assertEquals("330106", sent.get("area_id"));
        assertEquals("文一西路200号", sent.get("address"));
    }
}
