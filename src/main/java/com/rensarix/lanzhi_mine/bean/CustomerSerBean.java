/*
 * Serializable holder for the four customer service strings that
 * AccountPresenter.loadCustomerService passes to AccountView.showCustomerService. Every field is
 * set through the constructor or a final setter, may be null, and is not validated.
 */
package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

/**
 * 客服信息
 */
@SuppressWarnings("ALL")
public final class CustomerSerBean implements Serializable {

    /**
     * 姓名
     */
    private String xemc;
    /**
     * 联系方式
     */
    private String lxfs;
    /**
     * 图片地址（H5地址）
     */
    private String xetx;
    /**
     * 是否有客户经理
     */
    private String yxzhxebs;


    /**
     * The arguments are positional in the order xemc, lxfs, xetx, yxzhxebs. Because all four are
     * Strings, swapping two still compiles.
     */
    public CustomerSerBean(String xemc, String lxfs, String xetx, String yxzhxebs) {
        this.xemc = xemc;
        this.lxfs = lxfs;
        this.xetx = xetx;
        this.yxzhxebs = yxzhxebs;
    }

    public final String getXemc() {
        return xemc;
    }

    public final void setXemc(String xemc) {
        this.xemc = xemc;
    }

    public final String getLxfs() {
        return lxfs;
    }

    public final void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public final String getXetx() {
        return xetx;
    }

    public final void setXetx(String xetx) {
        this.xetx = xetx;
    }

    public final String getYxzhxebs() {
        return yxzhxebs;
    }

    public final void setYxzhxebs(String yxzhxebs) {
        this.yxzhxebs = yxzhxebs;
    }

}
