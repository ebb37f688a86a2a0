/*
 * Clears the app's static singletons before each start of App under Robolectric, reaching them by
 * class and field name through reflection. A missing class or field stops the app from starting
 * with an IllegalStateException rather than leaving stale state behind.
 */
package com.garreria.zjrnewapp;

import com.garreria.zjrnewapp.config.App;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The app under Robolectric: each test gets a new Application, but the classes and their
 * singletons stay loaded, so the singletons are cleared before the app starts again.
 */
public class TestApp extends App {

    /**
     * All of this runs before super.onCreate, so the app's startup builds new instances instead of
     * reusing the previous test's database, request queue and event bus.
     */
    @Override
    public void onCreate() {
        set("com.garreria.zjrnewapp.daogen.DaoManager", "instance", null);
        set("com.garreria.zjrnewapp.http.RequestQueueHolder", "requestQueue", null);
        set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        set("com.garreria.zjrnewapp.utils.ClickUtils", "lastClickTime", 0L);
        ((List<?>) get("com.garreria.zjrnewapp.manager.AppManager", "instance", "activities")).clear();
        super.onCreate();
    }

    private static Field field(String className, String name) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        // setAccessible lets the private fields be read and written.
        field.setAccessible(true);
        return field;
    }

    private static void set(String className, String name, Object value) {
        try {
            field(className, name).set(null, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the static field holder, then the instance field name on that object.
     */
    private static Object get(String className, String holder, String name) {
        try {
            Object instance = field(className, holder).get(null);
            return field(className, name).get(instance);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
