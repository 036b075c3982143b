/*
 * A serializable push message with read-only id, title, type, send time and amount, plus a public
 * voiceList holding the spoken parts as JSON text. Every type check compares msgType with these
 * constants, so a null or unknown type is neither an income nor a check message.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

/**
 * 推送消息。msgType：t、u 为收款消息（v 为会员收款消息，也算收款消息），c 为语音播报校验消息。
 * voiceList 为 JSON 文本，内容是 VoiceBean 列表。
 */
public class PushMessageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String MSG_TYPE_INCOME = "t";
    public static final String MSG_TYPE_INCOME_U = "u";
    public static final String MSG_TYPE_VIP = "v";
    public static final String MSG_TYPE_CHECK = "c";

    private String id;
    private String title;
    private String msgType;
    /**
     * 发送时间，yyyy-MM-dd HH:mm:ss
     */
    private String sendTime;
    /**
     * 金额
     */
    private String amount;
    /**
     * 播报内容，VoiceBean 列表的 JSON 文本
     */
    public String voiceList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isIncomeMessage() {
        // Calling equals on the constant keeps a null msgType from throwing; it only yields false.
        return MSG_TYPE_INCOME.equals(msgType) || MSG_TYPE_INCOME_U.equals(msgType) || isVipMsg();
    }

    public boolean isVipMsg() {
        return MSG_TYPE_VIP.equals(msgType);
    }

    public boolean isCheckMessage() {
        return MSG_TYPE_CHECK.equals(msgType);
    }

    /**
     * 一段播报：type 为 "1" 时 voice 是金额（读作数字加"元"），"2" 是数字，"0" 是文字
     */
    public static class VoiceBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Both parts are public strings with no accessors, and type selects how voice is read
         * aloud.
         */
        public String type;
        public String voice;
    }
}
