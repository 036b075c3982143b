/*
 * Mutable, Serializable holder for the rule name, description, image and scope returned by
 * queryQyjInOutDetail.
 */
package com.rensarix.lanzhi_bonus.bean;

import java.io.Serializable;

public final class QyjInOutDetail implements Serializable{

        private String pfmc;//规则名称
        private String pfgz;//规则描述
        private String pftp;//规则图片
        private String pfyy;//适用范围

    /**
     * The constructor stores the four strings exactly as given, with no checks. Any of them may be
     * null, and the setters can replace each one later.
     */
    public QyjInOutDetail(String pfmc, String pfgz, String pftp, String pfyy) {
        this.pfmc = pfmc;
        this.pfgz = pfgz;
        this.pftp = pftp;
        this.pfyy = pfyy;
    }

    public final String getPfmc() {
        return pfmc;
    }

    public final void setPfmc(String pfmc) {
        this.pfmc = pfmc;
    }

    public final String getPfgz() {
        return pfgz;
    }

    public final void setPfgz(String pfgz) {
        this.pfgz = pfgz;
    }

    public final String getPftp() {
        return pftp;
    }

    public final void setPftp(String pftp) {
        this.pftp = pftp;
    }

    public final String getPfyy() {
        return pfyy;
    }

    public final void setPfyy(String pfyy) {
        this.pfyy = pfyy;
    }
}
