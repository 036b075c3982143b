/*
 * Coupon usage data with the same eight leading string fields as the creation form, plus two
 * type-code constants, M and D, for comparing against qlx. Since it declares no serialVersionUID,
 * its serialized form id is computed from the class shape, so adding or removing members changes
 * that id.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;

public class CouponUseInfo implements Serializable {

    /**
     * Compare these with qlx using string equality; the codes are single uppercase letters, so "m"
     * does not match.
     */
    public static final String COUPON_TYPE_CASH = "M";    // 代金券：M
    public static final String COUPON_TYPE_DISCOUNT = "D";// 折扣券：D

    private String qlx;// qlx: 券类型：C减按代金券D折扣券R定金返还券
    private String hdbt;// hdbt: 标题
    private String qzk;// qzk: 赠送折扣(百分比赠送)
    private String qje;// 减免金额
    private String zdxfje;// 最低消费金额(元)
    private String kssj;// kssj: 开始时间yy-MM-dd H:mm:ss
    private String jssj;// jssj: 结束时间yy-MM-dd H:mm:ss
    private String hdgz;// hdgz: 规则

    public String getHdbt() {
        return hdbt;
    }

    public void setHdbt(String hdbt) {
        this.hdbt = hdbt;
    }

    public String getQlx() {
        return qlx;
    }

    public void setQlx(String qlx) {
        this.qlx = qlx;
    }

    public String getQje() {
        return qje;
    }

    public void setQje(String qje) {
        this.qje = qje;
    }

    public String getQzk() {
        return qzk;
    }

    public void setQzk(String qzk) {
        this.qzk = qzk;
    }

    public String getZdxfje() {
        return zdxfje;
    }

    public void setZdxfje(String zdxfje) {
        this.zdxfje = zdxfje;
    }

    public String getHdgz() {
        return hdgz;
    }

    public void setHdgz(String hdgz) {
        this.hdgz = hdgz;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }
}
