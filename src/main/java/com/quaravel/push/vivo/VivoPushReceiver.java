/*
 * Receives notification taps through the vivo SDK's receiver base class and only logs the tapped
 * message's content under the shared tag.
 */
package com.quaravel.push.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        Log.d("VivoPushReceiver", message.getContent());
    }

}
