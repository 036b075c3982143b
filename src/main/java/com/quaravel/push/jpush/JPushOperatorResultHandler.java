/*
 * Logs the outcome of JPush tag, alias, tag check and mobile number operations through one shared
 * instance. Each callback turns the message into a short description, and log picks the level from
 * the error code.
 */
package com.quaravel.push.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPush tag, alias and mobile operations that MyJPushMessageReceiver hands
 * on; each request carries the next value of the shared sequence counter.
 */
public class JPushOperatorResultHandler {
    private static final String TAG = "JPushOperatorResult";
    private static final JPushOperatorResultHandler INSTANCE = new JPushOperatorResultHandler();

    /**
     * Nothing here changes the counter. log prints the sequence each message carries, so a result
     * can be matched to the request sent with that value.
     */
    public static int sequence = 0;

    public static JPushOperatorResultHandler getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tags " + message.getTags(), message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tag " + message.getCheckTag() + "=" + message.getTagCheckStateResult(), message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias " + message.getAlias(), message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile " + message.getMobileNumber(), message);
    }

    private void log(String what, JPushMessage message) {
        // Error code 0 marks success and is logged at info level; any other code is logged as an
        // error together with the code.
        if (message.getErrorCode() == 0) {
            Log.i(TAG, "sequence " + message.getSequence() + ": " + what + " done");
        } else {
            Log.e(TAG, "sequence " + message.getSequence() + ": " + what + " failed, errorCode=" + message.getErrorCode());
        }
    }
}
