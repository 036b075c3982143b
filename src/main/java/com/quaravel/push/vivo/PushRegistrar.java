/*
 * Wraps the vivo PushClient singleton: initPush initializes it, and both turn-on methods enable
 * push and log the state code the SDK passes to their callback, one also logging the registration
 * id.
 */
package com.quaravel.push.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.PushClient;

public class PushRegistrar {

    public static void initPush(Context context) {
        try {
            PushClient.getInstance(context).initialize();
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so an exception without a
            // message still yields a log line.
            Log.e("VivoPushReceiver", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * The id is read inside the callback, after the state arrives, not when the call is made.
     */
    public static void turnOnPushAndLogId(Context context) {
        PushClient.getInstance(context).turnOnPush(state -> logStateAndId(context, state));
    }

    private static void logStateAndId(Context context, int state) {
        Log.d("VivoPushReceiver", "state = " + state);
        Log.d("VivoPushReceiver", "id = " + PushClient.getInstance(context).getRegId());
    }

    public static void turnOnPushAndLogState(Context context) {
        PushClient.getInstance(context).turnOnPush(state -> logState(state));
    }

    private static void logState(int state) {
        Log.d("VivoPushReceiver", "state = " + state);
    }

}
