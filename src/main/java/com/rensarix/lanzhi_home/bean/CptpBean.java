/*
 * Mutable holder of a single string, set by the constructor and replaceable through the setter,
 * with no null or format check.
 */
package com.rensarix.lanzhi_home.bean;

/**
 * 展示门迎广告数据
 */

public final class CptpBean {
    private String tpUrl;

    public CptpBean(String tpUrl) {
        this.tpUrl = tpUrl;
    }

    public final String getTpUrl() {
        return tpUrl;
    }

    public final void setTpUrl(String tpUrl) {
        this.tpUrl = tpUrl;
    }
}
