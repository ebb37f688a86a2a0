/*
 * Keeps one process-wide list of open activities in the order they were added, through a single
 * instance built when the class loads. finishActivity and exitApp loop over a copy of the list, so
 * the list can change during the loop without breaking it.
 */
package com.garreria.zjrnewapp.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities. BaseActivity adds each activity in onCreate and removes it in
 * onDestroy; the last one added is the current one.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    /**
     * Used without locks; the activity callbacks that change it run on the main thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public Activity getCurrentActivity() {
        // With A and then B added, B is current until it is removed, after which A is current
        // again.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes and removes every open activity of that class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only, so an activity of a subclass of cls is not finished.
            if (activity.getClass().equals(cls)) {
                // Removed here instead of waiting for onDestroy, so getCurrentActivity stops
                // returning it straight away.
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once, so the list is empty even before the finished activities reach
        // onDestroy.
        activities.clear();
    }
}
