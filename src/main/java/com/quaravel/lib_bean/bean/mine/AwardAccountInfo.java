/*
 * Serializable reward-account record made only of string fields with matching getters and setters.
 * No method checks or converts any value, so callers read the codes such as zt exactly as they
 * were stored.
 */
package com.quaravel.lib_bean.bean.mine;

import java.io.Serializable;

/**
 * 奖励账户
 */
public class AwardAccountInfo implements Serializable {

    /**
     * Changing this id makes previously serialized AwardAccountInfo objects fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 256064434794574665L;

    /**
     * Every field except dlyxzhkg starts as null, so a getter returns null until its setter runs
     * or deserialization fills the field.
     */
    private String yhbgbs;
    private String khhkx;
    private String khzhm;
    private String zhsx;
    private String khmc;
    private String khh;
    private String khlhh;
    private String khzjh;
    private String yhkh;
    private String zt;//0 默认 1白3黑  审核状态
    private String ztsjid;
    private String bs;
    /**
     * Starts as an empty string rather than null. A caller can therefore compare or display
     * getDlyxzhkg() on a fresh object without a null check.
     */
    private String dlyxzhkg = "";
    private String khzj;   //开户证件

    public String getZhsx() {
        return zhsx;
    }

    public void setZhsx(String zhsx) {
        this.zhsx = zhsx;
    }

    public String getYhkh() {
        return yhkh;
    }

    public void setYhkh(String yhkh) {
        this.yhkh = yhkh;
    }

    public String getKhzjh() {
        return khzjh;
    }

    public void setKhzjh(String khzjh) {
        this.khzjh = khzjh;
    }

    public String getKhlhh() {
        return khlhh;
    }

    public void setKhlhh(String khlhh) {
        this.khlhh = khlhh;
    }

    public String getKhh() {
        return khh;
    }

    public void setKhh(String khh) {
        this.khh = khh;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public String getKhzhm() {
        return khzhm;
    }

    public void setKhzhm(String khzhm) {
        this.khzhm = khzhm;
    }

    public String getZt() {
        return zt;
    }

    /**
     * The value is stored as given, with no check against the 0/1/3 codes listed on the field, so
     * any string or null is kept.
     */
    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getKhhkx() {
        return khhkx;
    }

    public void setKhhkx(String khhkx) {
        this.khhkx = khhkx;
    }

    public String getYhbgbs() {
        return yhbgbs;
    }

    public void setYhbgbs(String yhbgbs) {
        this.yhbgbs = yhbgbs;
    }

    public String getZtsjid() {
        return ztsjid;
    }

    public void setZtsjid(String ztsjid) {
        this.ztsjid = ztsjid;
    }

    public String getBs() {
        return bs;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public String getDlyxzhkg() {
        return dlyxzhkg;
    }

    public void setDlyxzhkg(String dlyxzhkg) {
        this.dlyxzhkg = dlyxzhkg;
    }

    public String getKhzj() {
        return khzj;
    }

    public void setKhzj(String khzj) {
        this.khzj = khzj;
    }

}
