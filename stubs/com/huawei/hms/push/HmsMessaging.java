// Stand-in for Huawei HMS's HmsMessaging (not served): keeps the auto-init setting.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public void setAutoInitEnabled(boolean enabled) {
        // Only stores the flag; HMS also requests a push token when this is enabled.
        context.getSharedPreferences("hms_standin", Context.MODE_PRIVATE).edit().putBoolean("auto_init", enabled).apply();
    }

    public boolean isAutoInitEnabled() {
        return context.getSharedPreferences("hms_standin", Context.MODE_PRIVATE).getBoolean("auto_init", false);
    }
}
