/*
 * Serializable result of a bank-card change, holding the bgjg result code and the bgxx message as
 * raw strings.
 */
package com.quaravel.lib_bean.bean.mine;

import java.io.Serializable;

/**
 * 银行卡变更后的请求结果
 */
public class ChangeBankCardResultInfo implements Serializable {
    private static final long serialVersionUID = -2158939647424178409L;
    private String bgjg;//变更结果 1审核通过（变更成功） 2审核通过（变更审核中）
    //3拒绝 0人工审核中
    private String bgxx;//变更信息
    /**
     * Returns the code exactly as received. Interpreting the 0 to 3 values listed on the field is
     * left to callers.
     */
    public String getBgjg() {
        return bgjg;
    }

    public void setBgjg(String bgjg) {
        this.bgjg = bgjg;
    }

    public String getBgxx() {
        return bgxx;
    }

    public void setBgxx(String bgxx) {
        this.bgxx = bgxx;
    }
}
