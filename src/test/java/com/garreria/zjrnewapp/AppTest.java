package com.garreria.zjrnewapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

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

    /** The sample data's answer to the given API path. */
    protected static String sample(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/server/data", path + ".json")), StandardCharsets.UTF_8);
    }

    /**
     * Runs the steps against a copy of the sample data in which the given API path answers the
     * given text; the sample answers again afterwards.
     */
    protected static void answering(String path, String answer, Runnable steps) throws IOException {
        Path data = Files.createTempDirectory("data");
        Path sample = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(sample.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.write(data.resolve(path + ".json"), answer.getBytes(StandardCharsets.UTF_8));
        StubServer sampleServer = server;
        sampleServer.stop();
        server = new StubServer(8686, data.toFile());
        server.start();
        try {
            steps.run();
        } finally {
            server.stop();
            server = sampleServer;
            server.start();
        }
    }

    /** Taps the middle of the view as a finger does: the touch goes to its window's root. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out ClickUtils' guard, which drops a second guarded tap within 500 ms. */
    protected static void pause() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
