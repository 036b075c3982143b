package com.quaravel.push.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.c_2;

public class PushRegistrar {

    /**
     * Any exception is logged and swallowed, so callers never learn that the call failed.
     */
    public static void initPush(Context context) {
        try {
            c_2.a(context).a();
        } catch (Exception e) {
            Log.e("VivoPushReceiver", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The id is read inside the callback, after the state arrives, not when the query is issued.
     */
    public static void queryStateAndId(Context context) {
        c_2.a(context).a(state -> logStateAndId(context, state));
    }

    /**
     * Uses the same log tag as the receiver, so all push output can be found under one filter.
     */
    private static void logStateAndId(Context context, int state) {
        Log.d("VivoPushReceiver", "state = " + state);
        Log.d("VivoPushReceiver", "id = " + c_2.a(context).c());
    }

    public static void queryState(Context context) {
        c_2.a(context).b(state -> logState(state));
    }

    private static void logState(int state) {
        Log.d("VivoPushReceiver", "state = " + state);
    }

}
