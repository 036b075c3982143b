/*
 * Chat message bean whose wtlx field picks the message kind. The static factories fill each kind,
 * and the fifteen-argument constructor restores a message with every field supplied. Each factory
 * stamps id and time from the current clock and sets the fields it does not use to "" and dztype
 * to "0". The generic creatBean is the exception: it copies the caller's values.
 */
package com.quaravel.lib_bean.bean.mine;

import java.io.Serializable;

public class XiaoErMsgInfo implements Serializable {
    /**
     * Unlike the other beans here, this class declares no serialVersionUID, so the JVM computes
     * one from the class shape.
     */
    public String id;
    public String wtlx;
    public String wt;
    public String wtbt;
    public String wtgy;
    public String wtmsfwb;
    public String wtmswa;
    public String wtmslj;
    public String wtlxid;
    public String wtlxms;
    public String time;//戳
    public String wtid;
    public String wtList;
    public String dztype;//点赞标识 0未点赞 1点赞 2踩
    public String wtTypeList;//类型列表


    public XiaoErMsgInfo() {

    }

    /**
     * The parameter order differs from the field order: time is second and wtlx third. Callers
     * must match this order exactly.
     */
    public XiaoErMsgInfo(String id, String time, String wtlx, String wtlxid, String wtlxms, String wt, String wtbt, String wtid, String wtgy, String wtmsfwb, String wtmswa,
                         String wtmslj, String wtList, String wtTypeList, String dztype) {
        this.id = id;
        this.time = time;
        this.wtlx = wtlx;
        this.wtlxid = wtlxid;
        this.wtlxms = wtlxms;
        this.wt = wt;
        this.wtbt = wtbt;
        this.wtid = wtid;
        this.wtgy = wtgy;
        this.wtmsfwb = wtmsfwb;
        this.wtmswa = wtmswa;
        this.wtmslj = wtmslj;
        this.wtList = wtList;
        this.wtTypeList = wtTypeList;
        this.dztype = dztype;
    }

    /**
     * id and time come from two separate System.currentTimeMillis calls, so they can differ by one
     * millisecond. Messages created within the same millisecond get equal ids. The other fields
     * are copied as given and may be null.
     */
    public static XiaoErMsgInfo creatBean(String wtlx, String wtlxid, String wtlxms, String wt, String wtbt, String wtid, String wtgy,
                                          String wtmsfwb, String wtmswa, String wtmslj, String wtList, String wtTypeList, String dztype) {
        XiaoErMsgInfo info = new XiaoErMsgInfo();
        info.id = "" + System.currentTimeMillis();
        info.time = "" + System.currentTimeMillis();
        info.wtlx = wtlx;
        info.wtlxid = wtlxid;
        info.wtlxms = wtlxms;
        info.wt = wt;
        info.wtbt = wtbt;
        info.wtid = wtid;
        info.wtgy = wtgy;
        info.wtmsfwb = wtmsfwb;
        info.wtmswa = wtmswa;
        info.wtmslj = wtmslj;
        info.wtList = wtList;
        info.wtTypeList = wtTypeList;
        info.dztype = dztype;
        return info;
    }

    /**
     * Builds a kind "1" message that carries only its timestamp. Every text field is "" and not
     * null.
     */
    public static XiaoErMsgInfo creatTimeBean() {
        XiaoErMsgInfo info = new XiaoErMsgInfo();
        info.id = "" + System.currentTimeMillis();
        info.time = "" + System.currentTimeMillis();
        info.wtlx = "1";
        info.wtlxid = "";
        info.wtlxms = "";
        info.wt = "";
        info.wtbt = "";
        info.wtid = "";
        info.wtgy = "";
        info.wtmsfwb = "";
        info.wtmswa = "";
        info.wtmslj = "";
        info.wtList = "";
        info.wtTypeList = "";
        info.dztype = "0";
        return info;
    }

    /**
     * Builds a kind "4" message. The same text gy is written to both wtgy and wtmswa, so readers
     * of either field see it.
     */
    public static XiaoErMsgInfo creatTextBean(String gy) {
        XiaoErMsgInfo info = new XiaoErMsgInfo();
        info.id = "" + System.currentTimeMillis();
        info.time = "" + System.currentTimeMillis();
        info.wtlx = "4";
        info.wtlxid = "";
        info.wtlxms = "";
        info.wt = "";
        info.wtbt = "";
        info.wtid = "";
        info.wtgy = gy;
        info.wtmsfwb = "";
        info.wtmswa = gy;
        info.wtmslj = "";
        info.wtList = "";
        info.wtTypeList = "";
        info.dztype = "0";
        return info;
    }


    /**
     * Builds a kind "2" message from the question text and its two ids. All other text fields are
     * left as "".
     */
    public static XiaoErMsgInfo creatQBean(String wt, String wtlxid, String wtid) {
        XiaoErMsgInfo info = new XiaoErMsgInfo();
        info.id = "" + System.currentTimeMillis();
        info.time = "" + System.currentTimeMillis();
        info.wtlx = "2";
        info.wtlxid = wtlxid;
        info.wtlxms = "";
        info.wt = wt;
        info.wtbt = "";
        info.wtid = wtid;
        info.wtgy = "";
        info.wtmsfwb = "";
        info.wtmswa = "";
        info.wtmslj = "";
        info.wtList = "";
        info.wtTypeList = "";
        info.dztype = "0";
        return info;
    }

    /**
     * Builds a kind "3" message with no content beyond id, time and the "0" like state.
     */
    public static XiaoErMsgInfo creatHiBean() {
        XiaoErMsgInfo info = new XiaoErMsgInfo();
        info.id = "" + System.currentTimeMillis();
        info.time = "" + System.currentTimeMillis();
        info.wtlx = "3";
        info.wtlxid = "";
        info.wtlxms = "";
        info.wt = "";
        info.wtbt = "";
        info.wtid = "";
        info.wtgy = "";
        info.wtmsfwb = "";
        info.wtmswa = "";
        info.wtmslj = "";
        info.wtList = "";
        info.wtTypeList = "";
        info.dztype = "0";
        return info;
    }


    /**
     * Lists all fifteen fields for logging. time is printed without quotes, unlike the other
     * string fields.
     */
    @Override
    public String toString() {
        return "XiaoErMsgInfo{" +
                "id='" + id + '\'' +
                ", time=" + time +
                ", wtlx='" + wtlx + '\'' +
                ", wtlxid='" + wtlxid + '\'' +
                ", wtlxms='" + wtlxms + '\'' +
                ", wt='" + wt + '\'' +
                ", wtbt='" + wtbt + '\'' +
                ", wtid='" + wtid + '\'' +
                ", wtgy='" + wtgy + '\'' +
                ", wtmsfwb='" + wtmsfwb + '\'' +
                ", wtmswa='" + wtmswa + '\'' +
                ", wtmslj='" + wtmslj + '\'' +
                ", wtList='" + wtList + '\'' +
                ", wtTypeList='" + wtTypeList + '\'' +
                ", dztype='" + dztype + '\'' +
                '}';
    }
}
