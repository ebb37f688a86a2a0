package com.garreria.zjrnewapp.shop.wallet;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.DaoSession;
import com.garreria.zjrnewapp.model.LocalCityModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.service.LocationService;
import com.garreria.zjrnewapp.service.PreventHijackActivityService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B21: the city from the location, and the warning when another app covers this one. */
public class ServicesTest extends AppTest {

    @Test
    public void locatedCityIsOfferedAndSwitchedTo() {
        DaoSession session = DaoManager.getInstance().getDaoSession();
        session.getLocalCityModelDao().insert(new LocalCityModel("1", 330100, "杭州", 330000, null, null, null, null, null));
        session.getLocalCityModelDao().insert(new LocalCityModel("2", 110100, "北京", 110000, null, null, null, null, null));
        LocalUserModel user = App.getLocalUserModel();
        user.setToken("token-1001");
        user.setCityId(330100);
        session.getLocalUserModelDao().update(user);
        start(MainActivity.class);
        settle();

        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        user = App.getLocalUserModel();
        assertEquals("北京 110100 北京 110000", user.getCity() + " " + user.getCityId() + " "
                + user.getCityName() + " " + user.getProviceId());
    }

    @Test
    public void warnsWhenAnotherAppIsInFront() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.example.other", 2, null);
        other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager.RunningAppProcessInfo ours = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        ours.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(other, ours));

        Intent intent = new Intent().putExtra("className", MainActivity.class.getName()).putExtra("pageName", app.getPackageName());
        Robolectric.buildService(PreventHijackActivityService.class, intent).create().startCommand(0, 1);
        waitFor(() -> toast() != null && toast().endsWith("已经被切到后台运行"));
    }
}
