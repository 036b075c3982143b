/*
 * Carries one JPush event to EventBus subscribers: a type string from the constants below, the
 * related notification message and a connection flag.
 */
package com.quaravel.push.jpush;

import cn.jpush.android.api.NotificationMessage;

import java.io.Serializable;

public class JPushMsgDataEvent implements Serializable {

    private static final long serialVersionUID = -8169131137857784264L;

    public static final String NotifyMessageOpened = "NotifyMessageOpened";                     //用户点击打开了通知

    public static final String NotifyMessageArrived = "NotifyMessageArrived";                   //收到了通知

    public static final String NotifyMessageDismiss = "NotifyMessageDismiss";                   //用户清除了通知

    public static final String PassMessageArrived = "PassMessageArrived";                       //收到了自定义消息

    /**
     * Type for connection-state changes; for this type the message is null and isConnected holds
     * the state.
     */
    public static final String NotifyMessageConnect = "NotifyMessageConnect";

    public static final String MyShanxunArrived = "MyShanxunArrived";

    public static final String KEY_NOTIFY_MESSAGE_DATA = "NOTIFY_MESSAGE_DATA";

    public String type;

    /**
     * Only meaningful for NotifyMessageConnect events, because the receiver posts false for every
     * other type.
     */
    public boolean isConnected;

    public NotificationMessage notificationMessage;

    public JPushMsgDataEvent(String type, NotificationMessage notificationMessage, boolean isConnected) {
        this.type = type;
        this.notificationMessage = notificationMessage;
        this.isConnected = isConnected;
    }

    /**
     * Leaves out isConnected, so connection events print only their type and a null message.
     */
    @Override
    public String toString() {
        return "JPushMsgDataEvent{" +
                "type='" + type + '\'' +
                ", notificationMessage=" + notificationMessage +
                '}';
    }
}
