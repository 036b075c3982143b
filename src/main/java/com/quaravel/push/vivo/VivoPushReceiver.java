package com.quaravel.push.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.g.c;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * Overrides the SDK receiver only to log; the message is not otherwise used here.
 */
public class VivoPushReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void a(Context context, c message) {
        Log.d("VivoPushReceiver", message.a());
    }

}
