/*
 * A serializable account status pair, state and acquiring institution code. Both are plain strings
 * with getters and setters, and no value is checked.
 */
package com.quaravel.lib_bean.bean.mine;

import java.io.Serializable;

/**
 * 账户状态
 */
public class ZtBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 状态
     */
    private String zt;
    /**
     * 收单机构编码
     */
    private String sdjgbm;

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getSdjgbm() {
        return sdjgbm;
    }

    public void setSdjgbm(String sdjgbm) {
        this.sdjgbm = sdjgbm;
    }
}
