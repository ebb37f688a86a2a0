/*
 * Starts activities by class in several ways: plain, with a Bundle copied into the intent extras,
 * with a slide animation, in a new task, clearing the screens above an existing instance, or for a
 * result. The animated and for-result variants cast the context to Activity, so any other context
 * fails there with ClassCastException.
 */
package com.garreria.zjrnewapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities. The bundle goes into the intent's extras. The for-result starters need an
 * activity as the context.
 */
public class IntentUtils {

    /**
     * From a non-activity context, the platform expects FLAG_ACTIVITY_NEW_TASK for this kind of
     * start, as startActivityNewTask adds it.
     */
    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Slides the new screen in from the left.
     */
    public static void startActivityWithAnim(Context context, Class<?> cls, Bundle bundle) {
        // overridePendingTransition only takes effect right after startActivity, so these two
        // calls must stay in this order.
        startActivityWithBundle(context, cls, bundle);
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * In a new task, so the context need not be an activity.
     */
    public static void startActivityNewTask(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityNewTask(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Closes the screens above an open instance of cls and brings that one to the front.
     */
    public static void startActivityClearTop(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // If cls is not already in the task, the flag adds nothing and a new instance starts as
        // usual.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The result comes back to the calling activity's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Context context, Class<?> cls, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, cls), requestCode);
    }

    public static void startActivityForResultWithBundle(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
