/*
 * Carries an external push message as a type string fixed at construction plus an optional
 * PushMessageInfo payload, which is attached afterwards through the setter.
 */
package com.quaravel.wallet.laijc.event;

import com.quaravel.lib_bean.bean.PushMessageInfo;

import java.io.Serializable;

/**
 * 外部消息
 */

public class MessageEvent implements Serializable {
    private static final long serialVersionUID = -4592540326690330847L;
    private final String type;

    /**
     * Stays null until setPushMessageInfo is called, so readers must allow for a missing payload.
     */
    private PushMessageInfo mPushMessageInfo;

    public MessageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public PushMessageInfo getPushMessageInfo() {
        return mPushMessageInfo;
    }

    public void setPushMessageInfo(PushMessageInfo mPushMessageInfo) {
        this.mPushMessageInfo = mPushMessageInfo;
    }
}
