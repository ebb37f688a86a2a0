/*
 * Base class for shop tests that fills the single stored local user with shop login values before
 * each test. It also gives helpers that tap a bottom tab or confirm the latest dialog, both of
 * which settle afterwards so the requests they cause have finished. Subclasses rely on these
 * values, for example the supplier id that goods requests send and the phone number the profile
 * shows.
 */
package com.garreria.zjrnewapp.shop;

import android.app.Dialog;
import android.view.ViewGroup;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.utils.SpUtils;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shop screens with a shop user signed in: the user row holds what a login stores. The screen is
 * tall enough for every row of the sample lists.
 */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class ShopTest extends AppTest {

    @Before
    public void signIn() {
        SpUtils.putString("logintype", "1");
        LocalUserModelDao dao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
        // The user row must already exist: unique() returns it and update writes the changed
        // fields back, so with no row the setter call would fail.
        LocalUserModel user = dao.queryBuilder().build().unique();
        user.setUid("1001");
        user.setUserId("1001");
        user.setSupplier_id("2001");
        user.setToken("stub-token-1001");
        user.setPhone("13800000000");
        user.setCityId(330100);
        user.setCityName("杭州市");
        dao.update(user);
    }

    /** Taps a tab of the main screen's bottom bar and waits for what it loads. */
    protected void tab(MainActivity activity, int position) {
        // The bar follows the pager; the categories tab holds another view named tab_layout.
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewpager).getParent()).getChildAt(1);
        // The row's children are the tab buttons in pager order, so position is both the button
        // index and the pager page.
        ViewGroup row = (ViewGroup) bar.getChildAt(0);
        row.getChildAt(position).performClick();
        settle();
    }

    /** Confirms the dialog shown last. */
    protected void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's confirm button is tapped and then settled, so whatever request the confirm
        // sends has finished when the helper returns.
        dialog.findViewById(R.id.txt_confirm).performClick();
        settle();
    }
}
