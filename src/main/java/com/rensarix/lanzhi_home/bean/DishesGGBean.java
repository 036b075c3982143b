/*
 * Serializable, mutable record of six strings plus a selection flag. The flag is not a constructor
 * argument, so it starts false and changes only through setCheck. The constructor and setters
 * store the text unparsed. Only isHdActive interprets any of it, converting the end time with
 * DateUtils2 and comparing the result with the current clock. toString prints only the first three
 * string fields.
 */
package com.rensarix.lanzhi_home.bean;

import com.quaravel.libs.common.utils.DateUtils2;

import java.io.Serializable;

/**
 * 菜品规格数据
 */
public final class DishesGGBean implements Serializable {

    /**
     * 规格ID
     */
    private String ggid;
    /**
     * 规格描述
     */
    private String ggms;
    /**
     * 金额
     */
    private String jg;

    /**
     * 活动价格
     */
    private String hdjg;
    /**
     * 活动开始时间
     */
    private String hdkssj;
    /**
     * 活动结束时间
     */
    private String hdjssj;

    /**
     * 是否选中
     */
    private boolean isCheck;

    public DishesGGBean(String ggid, String ggms, String jg, String hdjg, String hdkssj, String hdjssj) {
        this.ggid = ggid;
        this.ggms = ggms;
        this.jg = jg;
        this.hdjg = hdjg;
        this.hdkssj = hdkssj;
        this.hdjssj = hdjssj;
    }

    public final String getGgid() {
        return ggid;
    }

    public final void setGgid(String ggid) {
        this.ggid = ggid;
    }

    public final String getGgms() {
        return ggms;
    }

    public final void setGgms(String ggms) {
        this.ggms = ggms;
    }

    public final String getJg() {
        return jg;
    }

    public final void setJg(String jg) {
        this.jg = jg;
    }

    public final String getHdjg() {
        return hdjg;
    }

    public final void setHdjg(String hdjg) {
        this.hdjg = hdjg;
    }

    public final String getHdkssj() {
        return hdkssj;
    }

    public final void setHdkssj(String hdkssj) {
        this.hdkssj = hdkssj;
    }

    public final String getHdjssj() {
        return hdjssj;
    }

    public final void setHdjssj(String hdjssj) {
        this.hdjssj = hdjssj;
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    public final void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public String toString() {
        return "GGBean(ggid=" + ggid + ", ggms=" + ggms + ", jg=" + jg + ")";
    }

    /**
     * 活动价格及起止时间都已填写且活动未结束
     */
    public final boolean isHdActive() {
        // A null or empty value in any of the three fields makes the result false before any
        // parsing, so the parser never sees blank input.
        if (this.hdjg == null || this.hdjg.length() == 0
                || this.hdkssj == null || this.hdkssj.length() == 0
                || this.hdjssj == null || this.hdjssj.length() == 0) {
            return false;
        }
        // Only the end time is compared, and it must follow the yyyy/MM/dd HH:mm:ss pattern. The
        // start time only has to be non-empty, so an activity whose start is still in the future
        // counts as active. Example: an end time one hour from now gives true; an end time already
        // passed gives false.
        return DateUtils2.parseToMillis(this.hdjssj, "yyyy/MM/dd HH:mm:ss") > System.currentTimeMillis();
    }
}
