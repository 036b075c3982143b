/*
 * Serializable value holding a question's wtid, wtbt and wtgy, built through the three-argument
 * constructor and listed by QAbyKeyInfo. toString prints all three fields, showing a null field as
 * the text null.
 */
package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

/**
 * 问题答案
 */
@SuppressWarnings("ALL")
public final class QABean implements Serializable {

    /**
     * 问题ID
     */
    private String wtid;
    /**
     * 问题标题
     */
    private String wtbt;
    /**
     * 引导词
     */
    private String wtgy;

    /**
     * The arguments are positional Strings: wtid, then wtbt, then wtgy.
     */
    public QABean(String wtid, String wtbt, String wtgy) {
        this.wtid = wtid;
        this.wtbt = wtbt;
        this.wtgy = wtgy;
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

    public String toString() {
        return "QABean(wtid=" + this.wtid + ", wtbt=" + this.wtbt + ", wtgy=" + this.wtgy + ")";
    }
}
