package com.garreria.zjrnewapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestQueueHolder;
import com.garreria.zjrnewapp.utils.SpUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the server stand-in answers from stubs/server/data on the port the app's
 * settings name, and the app's requests are awaited on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    private final AtomicInteger pending = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StubServer(8686, new File("stubs/server/data"));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void countRequests() {
        server.clear();
        RequestQueueHolder.getRequestQueue(RuntimeEnvironment.getApplication()).addRequestEventListener(
                (request, event) -> {
                    if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED) {
                        pending.incrementAndGet();
                    } else if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_FINISHED) {
                        pending.decrementAndGet();
                    }
                });
    }

    /** Signs in through the login call, as the login screen does: type "1" a shop, "2" a supplier. */
    protected void login(String loginType, String account) {
        SpUtils.putString("logintype", loginType);
        RequestApi.loginUser(RuntimeEnvironment.getApplication(), account, "secret", null);
        settle();
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until every request sent has been answered and handled. */
    protected void settle() {
        waitFor(() -> pending.get() == 0);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = start(type, intent);
        settle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one started last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
