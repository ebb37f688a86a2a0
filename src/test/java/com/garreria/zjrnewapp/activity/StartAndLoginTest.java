/*
 * Drives the entry flow through Robolectric against a stub server, checking both which screens
 * start and what is sent or stored. The launcher test checks that the popup service starts and
 * that the login type is saved. Each login test presets that type in SpUtils, fills the two fields
 * and taps login; presets 1 and 2 lead to different next screens. After settle() a test reads the
 * last request the stub received for an endpoint. The shop login also reads the stored user and
 * cities back from the database.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Intent;
import android.widget.EditText;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.model.LocalUserCityModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.service.ShowWebPopService;
import com.garreria.zjrnewapp.supplier.activity.SupplierMainActivity;
import com.garreria.zjrnewapp.supplier.activity.login.SelectSupplierActivity;
import com.garreria.zjrnewapp.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, the shop popup, choosing who signs in, and the login. */
public class StartAndLoginTest extends AppTest {

    @Test
    public void launcherSavesTheChoiceAndOpensLogin() {
        SelectiveIDActivity activity = start(SelectiveIDActivity.class);
        // The popup service starts as soon as the launcher is created, before any tap.
        assertEquals(ShowWebPopService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        click(activity, R.id.iv_circle2);
        // The second circle stores "2", the same value the supplier login test presets before
        // opening LoginActivity.
        assertEquals("2", SpUtils.getString("logintype"));
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void popupServiceAsksForTheShopPopup() {
        Robolectric.buildService(ShowWebPopService.class).create().startCommand(0, 1);
        settle();
        assertNotNull(server.last("api/buyer/v1.index/getShopPop"));
    }

    @Test
    public void shopLoginStoresTheSessionAndOpensSupplierChoice() {
        // "1" selects the shop login, whose success leads to the supplier choice below; the
        // supplier test uses "2".
        SpUtils.putString("logintype", "1");
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("secret");
        click(activity, R.id.txt_login);
        settle();

        StubServer.Received login = server.last("User/login");
        assertEquals("13800000000", login.fields.get("mobile"));
        assertEquals("secret", login.fields.get("password"));
        // the password itself is not kept on the device
        assertEquals("", SpUtils.getString("pwd"));
        // read back from the database, not the session's cache
        DaoManager.getInstance().resetDaoSession();
        LocalUserModel user = App.getLocalUserModel();
        assertNotNull(user.getToken());
        assertEquals("13800000000", user.getPhone());
        // the user's cities are stored beside it, the first one current
        assertEquals(330100, user.getCityId());
        List<LocalUserCityModel> cities = DaoManager.getInstance().getDaoSession().getLocalUserCityModelDao().loadAll();
        assertEquals(2, cities.size());
        // Index 1 checks a city beyond the current one, so every city in the answer is stored, not
        // only the first.
        assertEquals("1001", cities.get(1).getUserid());
        assertEquals("宁波市", cities.get(1).getName());
        Intent next = next(activity);
        assertEquals(SelectSupplierActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void supplierLoginOpensSupplierMain() {
        SpUtils.putString("logintype", "2");
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("supplier01");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("secret");
        click(activity, R.id.txt_login);
        settle();

        // A supplier account is kept in the accounts field, not the phone field the shop login
        // fills.
        assertEquals("supplier01", App.getLocalUserModel().getAccounts());
        assertEquals(SupplierMainActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void emptyPasswordIsRefused() {
        SpUtils.putString("logintype", "1");
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        // The login button is forced clickable although no password was typed, so the tap reaches
        // the check that raises the toast below.
        activity.findViewById(R.id.txt_login).setClickable(true);
        click(activity, R.id.txt_login);
        settle();

        assertEquals(activity.getString(R.string.input_password), toast());
        // No request is sent, so the empty password is refused on the device itself.
        assertNull(server.last("User/login"));
    }
}
