// Stand-in for vivo's PushClient (com.vivo.push, not served): only the members the app calls.
// There is no vivo push server here: initialize registers the device locally, giving it a reg id
// kept in the app's preferences; turnOnPush / turnOffPush report state 0 (success).
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushClient {
    private final SharedPreferences prefs;

    private PushClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public void initialize() {
        if (!prefs.contains("regid")) {
            prefs.edit().putString("regid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        prefs.edit().putBoolean("on", true).apply();
        listener.onStateChanged(0);
    }

    public void turnOffPush(IPushActionListener listener) {
        prefs.edit().putBoolean("on", false).apply();
        listener.onStateChanged(0);
    }

    /** Null until initialize has registered the device. */
    public String getRegId() {
        return prefs.getString("regid", null);
    }
}
