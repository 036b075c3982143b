/*
 * Serializable, mutable record of three strings, with a matching constructor, accessors, and a
 * toString that prints all three.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;

/**
 * 分类排序数据类
 */
public final class FoodTypeSortBean implements Serializable {

    /**
     * 分类代码
     */
    private String fldm;
    /**
     * 排序
     */
    private String flpx;

    /**
     * 分类名称
     */
    private String mlms;

    public FoodTypeSortBean(String fldm, String flpx, String mlms) {
        this.fldm = fldm;
        this.flpx = flpx;
        this.mlms = mlms;
    }


    public final String getFldm() {
        return fldm;
    }

    public final void setFldm(String fldm) {
        this.fldm = fldm;
    }

    /**
     * Returned as stored text with no numeric conversion, so any ordering by this value depends on
     * how the caller parses it.
     */
    public final String getFlpx() {
        return flpx;
    }

    public final void setFlpx(String flpx) {
        this.flpx = flpx;
    }

    public final String getMlms() {
        return mlms;
    }

    public final void setMlms(String mlms) {
        this.mlms = mlms;
    }

    @Override
    public String toString() {
        return "FoodTypeSortBean(fldm=" + fldm + ", flpx=" + flpx + ", mlms=" + mlms + ")";
    }


}
