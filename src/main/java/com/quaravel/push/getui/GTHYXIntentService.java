/*
 * Receives callbacks from the Getui push SDK. Transparent message payloads are decoded into text
 * and broadcast on the default EventBus as a GetuiMessageEvent, and online-state changes are
 * reported to analytics. Client-id receipt is only logged, and the process-id, command-result and
 * notification callbacks do nothing.
 */
package com.quaravel.push.getui;

import android.content.Context;
import android.util.Log;

import com.quaravel.push.PushConnectException;
import com.rensarix.analytics.HyxAnalytics;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

public class GTHYXIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A null or zero-length payload is logged and dropped, so this method posts no event
        // without content.
        if (payload != null && payload.length > 0) {
            // Decoded with the platform default charset.
            final String recv = new String(payload);
            if (recv.isEmpty()) {
                Log.e(TAG, "Received empty message.");
            } else {
                Log.e(TAG, "Received getui message.");
                // The code is left null and connected is set to true, and the source label marks
                // the event as coming from Getui.
                EventBus.getDefault().post(new GetuiMessageEvent(recv, null, true, "Getui"));
            }
        } else {
            Log.e(TAG, "No payload.");
        }
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e(TAG, "onReceiveClientId -> clientid = " + s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        // Reported for both connected and disconnected states, with the state carried inside the
        // PushConnectException string.
        HyxAnalytics.onEvent("PushConnectException", new PushConnectException("getui", b).toString());
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
