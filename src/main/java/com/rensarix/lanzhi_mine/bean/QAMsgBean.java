/*
 * Serializable value describing one answered question. It has the same wtid, wtbt and wtgy fields
 * as QABean plus jdlx, wtljan, wtmswa and wtmslj. QAbyKeyInfo carries one of these as its answer
 * next to a list of QABean entries. Every field is a nullable String set by the constructor or its
 * final setter, with no checks.
 */
package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

/**
 * 问题答案信息
 */
@SuppressWarnings("ALL")
public final class QAMsgBean implements Serializable {

    /**
     * 问题ID
     */
    private String wtid;
    /**
     * 问题标题
     */
    private String wtbt;
    /**
     * 问题关键词
     */
    private String wtgy;
    /**
     * 解读类型
     */
    private String jdlx;
    /**
     * 解读链接ANDROID/IOS
     */
    private String wtljan;
    /**
     * 问题描述文案
     */
    private String wtmswa;
    /**
     * 问题描述链接
     */
    private String wtmslj;

    /**
     * Seven String arguments in field order. Because they all share one type, the compiler cannot
     * catch a swapped pair, so call sites must keep exactly this order.
     */
    public QAMsgBean(String wtid, String wtbt, String wtgy, String jdlx, String wtljan, String wtmswa, String wtmslj) {
        this.wtid = wtid;
        this.wtbt = wtbt;
        this.wtgy = wtgy;
        this.jdlx = jdlx;
        this.wtljan = wtljan;
        this.wtmswa = wtmswa;
        this.wtmslj = wtmslj;
    }

    public final String getWtid() {
        return wtid;
    }

    public final void setWtid(String wtid) {
        this.wtid = wtid;
    }

    public final String getWtbt() {
        return wtbt;
    }

    public final void setWtbt(String wtbt) {
        this.wtbt = wtbt;
    }

    public final String getWtgy() {
        return wtgy;
    }

    public final void setWtgy(String wtgy) {
        this.wtgy = wtgy;
    }

    public final String getJdlx() {
        return jdlx;
    }

    public final void setJdlx(String jdlx) {
        this.jdlx = jdlx;
    }

    public final String getWtljan() {
        return wtljan;
    }

    public final void setWtljan(String wtljan) {
        this.wtljan = wtljan;
    }

    public final String getWtmswa() {
        return wtmswa;
    }

    public final void setWtmswa(String wtmswa) {
        this.wtmswa = wtmswa;
    }

    public final String getWtmslj() {
        return wtmslj;
    }

    public final void setWtmslj(String wtmslj) {
        this.wtmslj = wtmslj;
    }

    public String toString() {
        // Prints every field in declaration order, showing a null field as the text null.
        return "QAMsgBean(wtid=" + this.wtid + ", wtbt=" + this.wtbt + ", wtgy=" + this.wtgy + ", jdlx=" + this.jdlx + ", wtljan=" + this.wtljan + ", wtmswa=" + this.wtmswa + ", wtmslj=" + this.wtmslj + ")";
    }
}
