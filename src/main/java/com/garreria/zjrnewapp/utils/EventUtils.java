/*
 * Wraps the default EventBus so that events travel as Bundles tagged with a type string. A
 * subscriber registers, receives every posted Bundle through its Bundle-typed @Subscribe methods,
 * and unregisters when done.
 */
package com.garreria.zjrnewapp.utils;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * Events are Bundles on the default EventBus. The event's name is under "intent_key_event_type",
 * the key that every subscriber reads.
 */
public class EventUtils {

    public static Bundle createEvent(String eventType) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_event_type", eventType);
        return bundle;
    }

    public static void postEvent(Bundle event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // EventBus throws for an object with no @Subscribe methods and for one registered twice,
        // so pair each register with one unregister.
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
