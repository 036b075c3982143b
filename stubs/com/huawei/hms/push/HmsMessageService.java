// Stand-in for Huawei HMS's HmsMessageService (not served): the service whose callbacks the app
// overrides.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {}
    public void onTokenError(Exception e) {}
    public void onMessageReceived(RemoteMessage message) {}
    public void onMessageSent(String msgId) {}
    public void onSendError(String msgId, Exception exception) {}
}
