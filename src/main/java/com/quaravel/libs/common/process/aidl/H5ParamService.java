/*
 * Bound service in the main process. It answers each fetch message with the current session's H5
 * parameters as a Bundle, sent back through the caller's reply Messenger.
 */
package com.quaravel.libs.common.process.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.quaravel.libs.common.H5BaseParam;

/**
 * 主进程的服务：把登录信息组成的 H5 参数回给网页进程
 */
public class H5ParamService extends Service {

    /**
     * Shared with H5ProcessClient as both the request code and the reply code.
     */
    static final int MSG_FETCH = 1;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with another code or without a reply Messenger are ignored. The handler
            // runs on the main looper, so the session is read there.
            if (msg.what == MSG_FETCH && msg.replyTo != null) {
                Message reply = Message.obtain(null, MSG_FETCH);
                reply.setData(H5BaseParam.fromSession().toBundle());
                try {
                    msg.replyTo.send(reply);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
