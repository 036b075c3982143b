/*
 * A serializable industry category with read-write code, name, level and image address. The match
 * flag has a getter but no setter, so this class never changes it itself, and a new instance
 * reports false.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

/**
 * 行业分类：flbm 分类编码，flmc 分类名称（二、三级名称带上级路径，如 "A/B"），level 级别 "1"-"3"，
 * tpUrl 分类图地址
 */
public class IndustryType implements Serializable {
    /**
     * A fixed serialVersionUID, so compatible changes to the class do not by themselves stop
     * earlier serialized instances from being read.
     */
    private static final long serialVersionUID = 4431958125670227741L;

    private String flbm;
    private String flmc;
    private String level;
    private String tpUrl;
    /** Whether the industry fits the category it was checked against. */
    private boolean match;

    public String getFlbm() {
        return flbm;
    }

    public void setFlbm(String flbm) {
        this.flbm = flbm;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTpUrl() {
        return tpUrl;
    }

    public void setTpUrl(String tpUrl) {
        this.tpUrl = tpUrl;
    }

    public boolean isMatch() {
        return match;
    }
}
