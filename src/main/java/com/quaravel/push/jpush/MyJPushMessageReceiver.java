/*
 * Receives JPush SDK callbacks and forwards them to the app. Message and notification callbacks
 * become JPushMsgDataEvent objects posted on the default EventBus, and connection changes are also
 * reported to analytics. Tag, alias and mobile-number results go to the JPushOperatorResultHandler
 * singleton before the base class handles them. Custom messages are converted into
 * NotificationMessage objects so subscribers deal with one message type.
 */
package com.quaravel.push.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.exception.HyxPushException;
import com.quaravel.push.PushConnectException;
import com.rensarix.analytics.HyxAnalytics;

import org.greenrobot.eventbus.EventBus;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "MyJPushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.i(TAG, "[Jpush onMessage] " + customMessage);
        // 自定义消息转换成通知消息后转发
        NotificationMessage notificationMessage = new NotificationMessage();
        // Only the id, extras, content, title and app id are copied; the other notification fields
        // keep their defaults.
        notificationMessage.msgId = customMessage.messageId;
        notificationMessage.notificationExtras = customMessage.extra;
        notificationMessage.notificationContent = customMessage.message;
        notificationMessage.notificationTitle = customMessage.title;
        notificationMessage.appId = customMessage.appId;
        // Custom messages are posted as PassMessageArrived, letting subscribers tell them apart
        // from real notifications.
        postEvent(JPushMsgDataEvent.PassMessageArrived, context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage nMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + nMessage.toString());
        postEvent(JPushMsgDataEvent.NotifyMessageOpened, context, nMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage nMessage) {
        Log.i(TAG, "[Jpush onNotifyMessageArrived] " + nMessage);
        // The arrival, open and dismiss callbacks each map to their own event type and pass the
        // SDK's notification object through unchanged.
        postEvent(JPushMsgDataEvent.NotifyMessageArrived, context, nMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage nMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + nMessage);
        postEvent(JPushMsgDataEvent.NotifyMessageDismiss, context, nMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration id is only logged here; JPushManager.getRegistrationId reads it from
        // the SDK on demand.
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
        // Posted for both true and false, with a null message, so subscribers can track the
        // current link state.
        postConnectEvent(JPushMsgDataEvent.NotifyMessageConnect, context, null, isConnected);
        HyxAnalytics.onEvent("PushConnectException", new PushConnectException("jpush", isConnected).toString());
        if (!isConnected) {
            // On disconnect a second analytics event records a label saying the JPush long
            // connection dropped, then the user's mobile number and the registration id, joined
            // with underscores, as in label_mobile_regId.
            HyxAnalytics.onEvent("HyxPushException", new HyxPushException(new StringBuilder()
                    .append("极光长连接已断开").append("_")
                    .append(UserSession.getMobile()).append("_")
                    .append(JPushInterface.getRegistrationID(BaseCleanApplication.getApplication()))
                    .toString()).toString());
        }
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage.toString());
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The handler gets the result first, and the super call then keeps the SDK's default
        // handling; the three callbacks below use the same order.
        JPushOperatorResultHandler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushOperatorResultHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushOperatorResultHandler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushOperatorResultHandler.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    private void postEvent(String type, Context context, NotificationMessage nMessage) {
        // Non-connection events always carry isConnected false.
        JPushMsgDataEvent jPushMsgDataEvent = new JPushMsgDataEvent(type, nMessage, false);
        EventBus.getDefault().post(jPushMsgDataEvent);
    }

    private void postConnectEvent(String type, Context context, NotificationMessage nMessage, boolean isConnected) {
        // Same as postEvent but carries the caller's connection state.
        JPushMsgDataEvent jPushMsgDataEvent = new JPushMsgDataEvent(type, nMessage, isConnected);
        EventBus.getDefault().post(jPushMsgDataEvent);
    }

}
