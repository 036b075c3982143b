/*
 * Wraps the Getui push SDK singleton: initPush starts it with GTPushService and registers
 * GTHYXIntentService to receive its intents, while the other methods switch push delivery on or
 * off.
 */
package com.quaravel.push.getui;

import android.content.Context;

import com.igexin.sdk.PushManager;

public class GetuiPushManager {

    public static void initPush(Context context) {
        PushManager.getInstance().initialize(context, GTPushService.class);
        PushManager.getInstance().registerPushIntentService(context, GTHYXIntentService.class);
    }

    public static void turnOnPush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    public static void turnOffPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }
}
