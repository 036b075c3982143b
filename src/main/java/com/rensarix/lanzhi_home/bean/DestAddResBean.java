/*
 * Serializable wrapper around one string, tabid, which the constructor sets and toString prints; a
 * null passed in is stored and printed as it is.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;

/**
 * 菜品新增返回参数数据
 */
public final class DestAddResBean implements Serializable {

    /**
     * 返回的数据ID
     */
    private String tabid;

    public DestAddResBean(String tabid) {
        this.tabid = tabid;
    }

    public final String getTabid() {
        return tabid;
    }

    public final void setTabid(String tabid) {
        this.tabid = tabid;
    }

    @Override
    public String toString() {
        return "DestAddResBean(tabid=" + tabid + ")";
    }
}
