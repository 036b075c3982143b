/*
 * Serializable bean with six private strings for title, content, image, display position, logo and
 * a URL. Each is exposed through a plain getter and setter pair with no defaults or checks, so any
 * field that was not set reads as null.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class RightBean implements Serializable {

    /**
     * Keeps stored serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = -7299452000665571181L;
    /**
     * hdbt : 测试
     * hdnr : 测试
     * hdtp : 02-20180403-152282465704161412997371214001.png
     */

    private String hdtp;
    private String hdbt;
    private String hdnr;
    private String hdnrms;//显示位置 0 首页 1 商家 2不显示
    private String logourl;
    private String mburl;


    /**
     * Returns the stored value as it is, with no defaulting.
     */
    public String getMburl() {
        return mburl;
    }

    public void setMburl(String mburl) {
        this.mburl = mburl;
    }

    public String getHdtp() {
        return hdtp;
    }

    public void setHdtp(String hdtp) {
        this.hdtp = hdtp;
    }

    public String getHdbt() {
        return hdbt;
    }

    public void setHdbt(String hdbt) {
        this.hdbt = hdbt;
    }

    public String getHdnr() {
        return hdnr;
    }

    public void setHdnr(String hdnr) {
        this.hdnr = hdnr;
    }

    public String getHdnrms() {
        return hdnrms;
    }

    public void setHdnrms(String hdnrms) {
        this.hdnrms = hdnrms;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }
}
