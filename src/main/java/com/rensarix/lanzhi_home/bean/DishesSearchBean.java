/*
 * Serializable, mutable record of nine strings plus two lists, one of DishesBean.TastesSearchBean
 * and one of DishesGGBean. Prices, flags and codes are all kept as text, so any numeric or flag
 * interpretation happens elsewhere. The lists are held by reference. Each DishesGGBean in ggList
 * keeps its own selection flag and activity check, so state changed on those entries shows through
 * this object.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 菜品搜索数据
 */
public final class DishesSearchBean implements Serializable {

    /**
     * 菜品名称
     */
    private String spmc;
    /**
     * 菜品图片
     */
    private String sptp;
    /**
     * 销售价格
     */
    private String xsjg;

    /**
     * 菜品id
     */
    private String spid;

    /**
     * 时价标识
     */
    private String sjbs;
    /**
     * 所属热度
     */
    private String ssrd;

    /**
     * 分类编码
     */
    private String flbm;
    /**
     * 作法id
     */
    private String zpid;

    /**
     * 推荐标识
     */
    private String tjbs;

    /**
     * 口味List
     */
    private List<DishesBean.TastesSearchBean> kwList;

    /**
     * 规格List
     */
    private List<DishesGGBean> ggList;


    /**
     * Takes eleven arguments in field-declaration order. Nine of them are strings, so a swapped
     * pair compiles silently, and call sites must follow this exact order. A null for either list
     * is accepted and stored.
     */
    public DishesSearchBean(String spmc, String sptp, String xsjg, String spid, String sjbs,
                            String ssrd, String flbm, String zpid, String tjbs,
                            List<DishesBean.TastesSearchBean> kwList,
                            List<DishesGGBean> ggList) {
        this.spmc = spmc;
        this.sptp = sptp;
        this.xsjg = xsjg;
        this.spid = spid;
        this.sjbs = sjbs;
        this.ssrd = ssrd;
        this.flbm = flbm;
        this.zpid = zpid;
        this.tjbs = tjbs;
        this.kwList = kwList;
        this.ggList = ggList;
    }

    public final String getSpmc() {
        return spmc;
    }

    public final void setSpmc(String spmc) {
        this.spmc = spmc;
    }

    public final String getSptp() {
        return sptp;
    }

    public final void setSptp(String sptp) {
        this.sptp = sptp;
    }

    public final String getXsjg() {
        return xsjg;
    }

    public final void setXsjg(String xsjg) {
        this.xsjg = xsjg;
    }

    public final String getSpid() {
        return spid;
    }

    public final void setSpid(String spid) {
        this.spid = spid;
    }

    public final String getSjbs() {
        return sjbs;
    }

    public final void setSjbs(String sjbs) {
        this.sjbs = sjbs;
    }

    public final String getSsrd() {
        return ssrd;
    }

    public final void setSsrd(String ssrd) {
        this.ssrd = ssrd;
    }

    public final String getFlbm() {
        return flbm;
    }

    public final void setFlbm(String flbm) {
        this.flbm = flbm;
    }

    public final String getZpid() {
        return zpid;
    }

    public final void setZpid(String zpid) {
        this.zpid = zpid;
    }

    public final String getTjbs() {
        return tjbs;
    }

    public final void setTjbs(String tjbs) {
        this.tjbs = tjbs;
    }

    /**
     * Returns the live list, so adding or removing items through it changes this bean.
     */
    public final List<DishesBean.TastesSearchBean> getKwList() {
        return kwList;
    }

    public final void setKwList(List<DishesBean.TastesSearchBean> kwList) {
        this.kwList = kwList;
    }

    public final List<DishesGGBean> getGgList() {
        return ggList;
    }

    public final void setGgList(List<DishesGGBean> ggList) {
        this.ggList = ggList;
    }

    @Override
    public String toString() {
        // Expands both lists through their elements' toString, so each DishesGGBean shows only its
        // first three fields, without its selection flag or activity times.
        return "DishesSearchBean(spmc=" + spmc + ", sptp=" + sptp + ", xsjg=" + xsjg + ", spid=" + spid +
                ", sjbs=" + sjbs + ", ssrd=" + ssrd + ", flbm=" + flbm + ", zpid=" + zpid +
                ", tjbs=" + tjbs + ", kwList=" + kwList + ", ggList=" + ggList + ")";
    }
}
