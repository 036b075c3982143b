/*
 * Extends BaseReq with five private web-specific fields and their accessors. The inherited
 * fillBaseFields fills only BaseReq's public fields and leaves these five untouched, so callers
 * must set them through the setters.
 */
package com.quaravel.libs.common.bean;

import java.io.Serializable;

/**
 * @Desc:web传参基础对象
 */
public class WebBaseParam extends BaseReq implements Serializable {
    /**
     * Declared separately from BaseReq's serialVersionUID, so this subclass's serialized form
     * stays stable on its own.
     */
    private static final long serialVersionUID = 3325909555148035502L;

    //组织代码
    private String zzdm;
    // 用户角色
    private String yhjs;
    /**
     * Set and read only through the accessors below.
     */
    private String ydlx;
    // 门店名称
    private String dpmc;
    // 门店地址
    private String dpdz;

    public String getZzdm() {
        return zzdm;
    }

    public void setZzdm(String zzdm) {
        this.zzdm = zzdm;
    }

    public String getYhjs() {
        return yhjs;
    }

    public void setYhjs(String yhjs) {
        this.yhjs = yhjs;
    }

    public String getYdlx() {
        return ydlx;
    }

    public void setYdlx(String ydlx) {
        this.ydlx = ydlx;
    }

    public String getDpmc() {
        return dpmc;
    }

    public void setDpmc(String dpmc) {
        this.dpmc = dpmc;
    }

    public String getDpdz() {
        return dpdz;
    }

    public void setDpdz(String dpdz) {
        this.dpdz = dpdz;
    }
}
