/*
 * Covers the main screen's bottom tabs, the cart badge, the version check made by the upgrade
 * service and the reload after a city change. The activity only asks for the upgrade service, so
 * each test builds and runs that service by hand. The version answer then decides whether an
 * upgrade prompt appears. One test swaps in a newer version answer and follows the prompt through
 * the download until the package installer is launched. Another clears the stored uid, so the mine
 * tab sends the user to login and the pager stays on home.
 */
package com.garreria.zjrnewapp.shop;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.LoginActivity;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.service.AppUpgradeService;
import com.garreria.zjrnewapp.utils.EventUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs, the cart badge, the version check and upgrade, and a city change. */
public class MainTabsTest extends ShopTest {

    @Test
    public void tabsBadgeVersionCheckAndCityChange() {
        MainActivity activity = start(MainActivity.class);
        settle();
        assertEquals("3", activity.getCartBadgeView().getText().toString());
        // Under Robolectric a started service is only recorded, so the test reads the recorded
        // intent to see that the activity asked for the upgrade service.
        assertEquals(AppUpgradeService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Building the service and running its start command here is what actually sends the
        // version request.
        Robolectric.buildService(AppUpgradeService.class).create().startCommand(0, 1);
        settle();
        assertEquals("android", server.last("api/index/Versions/getVersionsInfo").fields.get("dev_type"));

        tab(activity, 2);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());

        // Clearing the recorded requests proves that the two cart lookups below come from the city
        // event and not from startup.
        server.clear();
        EventUtils.postEvent(EventUtils.createEvent("change_city_location"));
        settle();
        assertNotNull(server.last("cart/getCartGoodsTotal"));
        assertNotNull(server.last("cart/getCartGoodsLists"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws IOException {
        // The version answer is replaced only for the code inside the lambda. It reports server
        // version 2 with a file, so the prompt shows the upgrade note and a cancel choice.
        answering("api/index/Versions/getVersionsInfo", "{\"code\":1,\"msg\":\"获取成功\",\"data\":{\"serverVersion\":2,"
                + "\"filename\":\"http://localhost:8686/upload\",\"android_upgrade\":\"修复若干问题\",\"forced_upgrade\":0,\"hasfile\":1}}", () -> {
            MainActivity activity = start(MainActivity.class);
            settle();
            Robolectric.buildService(AppUpgradeService.class).create().startCommand(0, 1);
            settle();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals("修复若干问题", ((TextView) prompt.findViewById(R.id.txt_msg)).getText().toString());
            assertEquals("以后再说", ((TextView) prompt.findViewById(R.id.txt_cancel)).getText().toString());

            // Confirming hides the prompt's top part and shows its bottom progress part. The
            // download runs in the background, so the test polls until the status reads done and
            // the progress reads 100%.
            tap(prompt.findViewById(R.id.txt_confirm));
            assertEquals(View.GONE, prompt.findViewById(R.id.ll_top).getVisibility());
            assertEquals(View.VISIBLE, prompt.findViewById(R.id.ll_bottom).getVisibility());
            TextView status = prompt.findViewById(R.id.txt_cancel2);
            waitFor(() -> "完成".equals(status.getText().toString()));
            assertEquals("100%", ((TextView) prompt.findViewById(R.id.txt_title)).getText().toString());
            ShadowApplication app = shadowOf(activity.getApplication());
            // The install screen may start after the download finishes, so the test waits again,
            // then expects the Android package MIME type on the intent.
            waitFor(() -> app.peekNextStartedActivity() != null);
            assertEquals("application/vnd.android.package-archive", app.getNextStartedActivity().getType());
        });
    }

    @Test
    public void tabsSwitchInAnyOrderAndKeepTheirPages() {
        MainActivity activity = start(MainActivity.class);
        settle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        View home = pager.getChildAt(0);

        // The order visits every tab, returns to home and jumps between tabs that are not
        // neighbours, checking the pager's current item after each tap.
        for (int position : new int[] {1, 2, 3, 0, 3, 1}) {
            tab(activity, position);
            assertEquals(position, pager.getCurrentItem());
        }
        tab(activity, 0);
        // The home view saved before switching must be the same object as the view of the
        // adapter's page 0 fragment, which shows the page was kept and not rebuilt.
        assertSame(home, ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView());
    }

    @Test
    public void aGuestIsSentToLoginFromTheMineTab() {
        LocalUserModelDao dao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
        LocalUserModel user = dao.queryBuilder().build().unique();
        // The user row stays in place with a null uid, and the mine tab treats that user as a
        // guest.
        user.setUid(null);
        dao.update(user);
        MainActivity activity = start(MainActivity.class);
        settle();

        tab(activity, 3);
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
