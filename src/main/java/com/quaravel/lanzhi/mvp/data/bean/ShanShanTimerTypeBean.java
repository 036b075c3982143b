/*
 * Holds one default reminder type as listed in ShanShanTimerTypeInfo.dataList, with mrtxid, bt,
 * ms, cjsj and iconurl kept as strings behind plain getters and setters. Nothing is defaulted or
 * checked, so each getter returns null until its field is filled.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import java.io.Serializable;

/**
 *  描述:提醒默认类型
 */

public class ShanShanTimerTypeBean implements Serializable {
    private static final long serialVersionUID = 1883166559846676205L;

    private String mrtxid;
    private String bt;
    private String ms;
    private String cjsj;
    private String iconurl;

    public String getMrtxid() {
        return mrtxid;
    }

    public void setMrtxid(String mrtxid) {
        this.mrtxid = mrtxid;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
