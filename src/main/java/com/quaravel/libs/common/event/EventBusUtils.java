/*
 * Wraps the default EventBus so callers can register, unregister and post integer-coded
 * EventMessage objects without handling its exceptions; failures are logged or printed and never
 * rethrown.
 */
package com.quaravel.libs.common.event;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBusUtils
 */
public class EventBusUtils {
    public static void register(Object subscriber) {
        try {
            // Checking isRegistered first turns a repeated register or unregister into a no-op
            // instead of an EventBus error.
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        } catch (Exception e) {
            Log.d("EventBusUtils", "register: " + e.toString());
        }
    }

    public static void unregister(Object subscriber) {
        try {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (Exception e) {
            Log.d("EventBusUtils", "unregister: " + e.toString());
        }
    }

    public static void postEvent(int code) {
        // Posts with a null payload.
        postEvent(code, null);
    }

    public static void postEvent(int code, Object obj) {
        try {
            EventBus.getDefault().post(new EventMessage<>(code, obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
