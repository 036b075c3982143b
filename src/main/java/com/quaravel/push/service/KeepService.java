package com.quaravel.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app's process running while the voice announcement of payments is on: started when
 * the announcement is switched on or the main screen opens, stopped when it is switched off or
 * the user signs out.
 */
public class KeepService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, KeepService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, KeepService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
