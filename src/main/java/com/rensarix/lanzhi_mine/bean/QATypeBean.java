/*
 * Serializable pair of Strings, wtlxid and wtlxms, set through the constructor or the final
 * setters with no validation. Unlike QABean, it does not override toString.
 */
package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

/**
 * 问题类别信息
 */
@SuppressWarnings("ALL")
public final class QATypeBean implements Serializable {

    /**
     * 问题分类ID
     */
    private String wtlxid;

    /**
     * 问题分类描述
     */
    private String wtlxms;

    /**
     * The arguments are positional: wtlxid first, wtlxms second.
     */
    public QATypeBean(String wtlxid, String wtlxms) {
        this.wtlxid = wtlxid;
        this.wtlxms = wtlxms;
    }

    public final String getWtlxid() {
        return wtlxid;
    }

    public final void setWtlxid(String wtlxid) {
        this.wtlxid = wtlxid;
    }

    public final String getWtlxms() {
        return wtlxms;
    }

    public final void setWtlxms(String wtlxms) {
        this.wtlxms = wtlxms;
    }

}
