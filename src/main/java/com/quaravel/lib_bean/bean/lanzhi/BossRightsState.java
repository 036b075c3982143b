/*
 * Serializable state of a boss-rights record, with four single-letter status codes that are
 * checked against qyzt. Fields are private and read through accessors. getQyze and getFfzs return
 * "--" in place of a null or empty value. The status checks use TextUtils.equals, so a null qyzt
 * matches none of the codes.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 老板权益的状态
 */
public class BossRightsState implements Serializable {

    /**
     * 状态：未开通
     */
    public static final String NO_OPEN = "N";
    /**
     * 状态：已启用
     */
    public static final String HAS_OPEN = "Y";
    /**
     * 状态：已关闭
     */
    public static final String HAS_CLOSE = "C";
    /**
     * 状态：不满额
     */
    public static final String NO_ACTIVE = "E";

    private static final long serialVersionUID = -9034303787689889994L;

    private String qydm;
    private String qyzt;
    private String qyze;
    private String sjid;
    private String ztid;
    private String zsbs;
    private String qme;
    private String ffzs;
    private String gbyy;

    public String getQydm() {
        return qydm;
    }

    public void setQydm(String qydm) {
        this.qydm = qydm;
    }

    public String getQyzt() {
        return qyzt;
    }

    public void setQyzt(String qyzt) {
        this.qyzt = qyzt;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both show as "--"; any other value, even
     * whitespace, is returned unchanged.
     */
    public String getQyze() {
        if (TextUtils.isEmpty(qyze)) {
            return "--";
        } else {
            return qyze;
        }
    }

    public void setQyze(String qyze) {
        this.qyze = qyze;
    }

    public String getSjid() {
        return sjid;
    }

    public void setSjid(String sjid) {
        this.sjid = sjid;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    /**
     * Only the exact code "Y" counts as opened; "E", "C", "N" and null all return false.
     */
    public boolean isOpened() {
        return TextUtils.equals(HAS_OPEN, qyzt);
    }

    /**
     * Same test as notOpened below: true only when qyzt equals "N".
     */
    public boolean isNotOpen(){
        return TextUtils.equals(NO_OPEN, qyzt);
    }

    public boolean notOpened() {
        return TextUtils.equals(NO_OPEN, qyzt);
    }

    public boolean isClosed() {
        return TextUtils.equals(HAS_CLOSE, qyzt);
    }

    public String getZsbs() {
        return zsbs;
    }

    public void setZsbs(String zsbs) {
        this.zsbs = zsbs;
    }

    public String getQme() {
        return qme;
    }

    public void setQme(String qme) {
        this.qme = qme;
    }

    public String getFfzs() {
        if (TextUtils.isEmpty(ffzs)) {
            return "--";
        } else {
            return ffzs;
        }
    }

    public void setFfzs(String ffzs) {
        this.ffzs = ffzs;
    }

    public String getGbyy() {
        return gbyy;
    }

    public void setGbyy(String gbyy) {
        this.gbyy = gbyy;
    }

}
