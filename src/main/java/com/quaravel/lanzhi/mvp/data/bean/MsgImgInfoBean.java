/*
 * Holds one image entry for a message, located either by tpid plus tpurl or by imgPath, with code
 * choosing between them. code starts as "0", so a new instance takes the tpid/tpurl branch in
 * isValid and getUrlOrPath until code changes.
 */
package com.quaravel.lanzhi.mvp.data.bean;

import kotlin.text.StringsKt;

public final class MsgImgInfoBean {

    private String tpid;
    private String tpurl;
    private String code = "0";
    private String imgPath = "";
    private String xxnr = "";

    public final String getTpid() {
        return tpid;
    }

    public final void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public final String getTpurl() {
        return tpurl;
    }

    public final void setTpurl(String tpurl) {
        this.tpurl = tpurl;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getImgPath() {
        return imgPath;
    }

    public final void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public final String getXxnr() {
        return xxnr;
    }

    public final void setXxnr(String xxnr) {
        this.xxnr = xxnr;
    }

    /**
     * A code of exactly "0" requires non-empty tpid and tpurl. Any other code, null included,
     * requires only a non-empty imgPath, so code "1" with imgPath "" gives false.
     */
    public final boolean isValid() {
        if (StringsKt.equals(this.code, "0", false)) {
            return (this.tpurl == null || this.tpurl.length() == 0 || this.tpid == null || this.tpid.length() == 0) ? false : true;
        }
        return (this.imgPath == null || this.imgPath.length() == 0) ? false : true;
    }

    /**
     * This uses the same code test as isValid, so for "0" it returns tpurl even when tpid is
     * empty.
     */
    public final String getUrlOrPath() {
        return StringsKt.equals(this.code, "0", false) ? this.tpurl : this.imgPath;
    }

    @Override
    public String toString() {
        return "MsgImgInfoBean(tpid=" + this.tpid + ", tpurl=" + this.tpurl + ", code=" + this.code + ", imgPath=" + this.imgPath + ", xxnr=" + this.xxnr + ")";
    }
}
