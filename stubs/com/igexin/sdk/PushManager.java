// Stand-in for GeTui's PushManager (com.igexin.sdk, not served): only the members the app calls.
// There is no push server here: initialize registers the device locally, giving it a client id
// kept in the app's preferences; turning push on and off is kept there too.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends Service> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        SharedPreferences p = prefs(context);
        if (!p.contains("cid")) {
            p.edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public void registerPushIntentService(Context context, Class<? extends Service> service) {
        intentService = service;
    }

    /** Empty until initialize has registered the device. */
    public String getClientid(Context context) {
        return prefs(context).getString("cid", "");
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("on", true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("on", false).apply();
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("on", true);
    }
}
