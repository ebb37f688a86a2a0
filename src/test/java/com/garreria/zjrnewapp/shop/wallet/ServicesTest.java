/*
 * Runs the two background services directly and checks what they show. The location service is
 * started after the main screen, so its city dialog appears over it; confirming switches the
 * stored city, and later requests carry the new public_city. The hijack check is fed a process
 * list in which another package is in the foreground and this app in the background.
 */
package com.garreria.zjrnewapp.shop.wallet;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.service.LocationService;
import com.garreria.zjrnewapp.shop.ShopTest;
import com.garreria.zjrnewapp.service.PreventHijackActivityService;
import com.garreria.zjrnewapp.utils.EventUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The city from the location, and the warning when another app covers this one. */
public class ServicesTest extends ShopTest {

    @Test
    public void locatedCityIsOfferedAndSwitchedTo() {
        start(MainActivity.class);
        settle();

        // startCommand with flags 0 and start id 1 runs the service as if started once.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        LocalUserModel user = App.getLocalUserModel();
        // Before confirming, only the city holds the located name, while the id and name still
        // hold the previous city.
        assertEquals("北京 330100 杭州市", user.getCity() + " " + user.getCityId() + " " + user.getCityName());

        // Clearing makes the cart total request found below the one sent after the switch.
        server.clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        settle();
        user = App.getLocalUserModel();
        // Confirming fills the city id 110100, its name and the province id 110000.
        assertEquals("110100 北京市 110000", user.getCityId() + " " + user.getCityName() + " " + user.getProviceId());
        assertEquals("110100", server.last("cart/getCartGoodsTotal").fields.get("public_city"));
        // The refresh_home event reloads the home, so its recommend request shows the new city
        // too.
        EventUtils.postEvent(EventUtils.createEvent("refresh_home"));
        settle();
        assertEquals("110100", server.last("index/getTodayRecommendList").fields.get("public_city"));
    }

    @Test
    public void warnsWhenAnotherAppIsInFront() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.example.other", 2, null);
        other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager.RunningAppProcessInfo ours = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        ours.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // The importances decide the check: ours is background, the other package foreground.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(other, ours));

        // The extras name the activity and the package being watched.
        Intent intent = new Intent().putExtra("className", MainActivity.class.getName()).putExtra("pageName", app.getPackageName());
        Robolectric.buildService(PreventHijackActivityService.class, intent).create().startCommand(0, 1);
        // The toast must end with the fixed suffix; its start is left unchecked.
        waitFor(() -> toast() != null && toast().endsWith("已经被切到后台运行"));
    }
}
