/*
 * Static wrappers start the Heytap (OPPO) push SDK, register the app with a callback that only
 * writes debug logs, and unregister it. Each call catches any Exception from the SDK; init and
 * register failures are also sent to HyxAnalytics with the exception message, while unRegister
 * failures are only logged.
 */
package com.quaravel.push.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.rensarix.analytics.HyxAnalytics;

public class OppoPushManager {
    public static void init(Context appContext) {
        try {
            HeytapPushManager.init(appContext, true);
        } catch (Exception exception) {
            HyxAnalytics.onEvent("OPPO push init exception", exception.getMessage());
            // String.valueOf turns a null exception message into "null", because Log.e rejects a
            // null message.
            Log.e(OppoPushManager.class.getSimpleName(), String.valueOf(exception.getMessage()));
        }
    }

    public static void register(Context appContext){
        try {
            HeytapPushManager.register(appContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET",
                    new ICallBackResultService() {
                        @Override
                        public void onRegister(int code, String registerId) {
                            // Only code 0 counts as success; otherwise the registerId argument is
                            // logged as the failure message.
                            if (code == 0) {
                                log("注册成功", "registerId:" + registerId);
                            } else {
                                log("注册失败", "code=" + code + ",msg=" + registerId);
                            }
                        }

                        @Override
                        public void onUnRegister(int code) {
                            if (code == 0) {
                                log("注销成功", "code=" + code);
                            } else {
                                log("注销失败", "code=" + code);
                            }
                        }

                        @Override
                        public void onGetPushStatus(int code, int status) {
                            // Both values must be 0 to be logged as normal, so code=0 with
                            // status=1 goes to the error branch.
                            if (code == 0 && status == 0) {
                                log("Push状态正常", "code=" + code + ",status=" + status);
                            } else {
                                log("Push状态错误", "code=" + code + ",status=" + status);
                            }
                        }

                        @Override
                        public void onGetNotificationStatus(int code, int status) {
                            if (code == 0 && status == 0) {
                                log("通知状态正常", "code=" + code + ",status=" + status);
                            } else {
                                log("通知状态错误", "code=" + code + ",status=" + status);
                            }
                        }

                        @Override
                        public void onSetPushTime(int code, String s) {
                            // The result is logged whatever the code, with no success or failure
                            // split.
                            log("SetPushTime", "code=" + code + ",result:" + s);
                        }
                    });
        } catch(Exception exception) {
            HyxAnalytics.onEvent("OPPO push register exception", exception.getMessage());
            Log.e(OppoPushManager.class.getSimpleName(), String.valueOf(exception.getMessage()));
        }
    }

    /**
     * Needs no context and sends no analytics event on failure, unlike init and register.
     */
    public static void unRegister(){
        try {
            HeytapPushManager.unRegister();
        } catch(Exception exception) {
            Log.e(OppoPushManager.class.getSimpleName(), String.valueOf(exception.getMessage()));
        }
    }

    /**
     * Every callback message goes out at debug level under the class's simple name, joined as
     * tag:msg, for example "注册成功:registerId:abc".
     */
    private static void log(String tag, String msg) {
        Log.d(OppoPushManager.class.getSimpleName(), tag + ":" + msg);
    }

}
