/*
 * Web-process singleton that binds to H5ParamService, sends it a fetch message and stores the
 * returned Bundle as an H5BaseParam for later reads. connect() must run before fetchParam() can
 * return session data. Until the first reply arrives, fetchParam() returns a parameter built from
 * a null Bundle. release() unbinds the connection made by the latest connect().
 */
package com.quaravel.libs.common.process.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.quaravel.libs.common.H5BaseParam;
import com.quaravel.libs.common.process.callback.Callback2;

/**
 * 网页进程向主进程（H5ParamService）取 H5 参数：connect 连上并取到参数后回调，fetchParam 返回取到的参数
 */
public class H5ProcessClient {

    private static final H5ProcessClient INSTANCE = new H5ProcessClient();

    /**
     * Volatile because the main-thread reply handler replaces it while other threads may read it
     * through fetchParam().
     */
    private volatile H5BaseParam param = new H5BaseParam(null);
    private ServiceConnection connection;

    public static H5ProcessClient getInstance() {
        return INSTANCE;
    }

    public void connect(Context context, Callback2 callback) {
        final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Every reply replaces the stored parameter and then fires the callback. If the
                // service reconnects and the parameters are fetched again, the callback fires
                // again.
                param = new H5BaseParam(msg.getData());
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Message msg = Message.obtain(null, H5ParamService.MSG_FETCH);
                msg.replyTo = replyTo;
                try {
                    new Messenger(service).send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Binds through the application context so the binding is not tied to the calling
        // component; release() unbinds through the application context as well.
        context.getApplicationContext().bindService(new Intent(context, H5ParamService.class), connection,
                Context.BIND_AUTO_CREATE);
    }

    public H5BaseParam fetchParam() {
        return param;
    }

    public void release(Context context) {
        if (connection != null) {
            context.getApplicationContext().unbindService(connection);
            connection = null;
        }
    }
}
