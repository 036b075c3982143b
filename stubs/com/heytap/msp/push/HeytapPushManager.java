// Stand-in for OPPO's HeytapPushManager (com.heytap.msp.push, not served): only the members the
// app calls. There is no OPPO push server here: a device counts as supported only when init ran;
// register answers through the callback with code 0 and a local register id, or -1 before init.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static boolean initialized;
    private static String registerId;
    private static ICallBackResultService callback;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService service) {
        callback = service;
        if (!initialized) {
            service.onRegister(-1, "push not initialized");
            return;
        }
        if (registerId == null) registerId = UUID.randomUUID().toString().replace("-", "");
        service.onRegister(0, registerId);
    }

    public static void unRegister() {
        registerId = null;
        if (callback != null) callback.onUnRegister(0);
    }

    public static String getRegisterID() {
        return registerId;
    }
}
