/*
 * Serializable coupon creation form with thirteen private string fields and plain getters and
 * setters that store and return values unchanged. Nothing here converts amounts, percentages or
 * the yy-MM-dd H:mm:ss times described in the field comments. Type codes such as qlx, mblx and
 * lqfs are held as raw letters, so any check against those letters is up to the caller.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;

public class CouponAddInfo implements Serializable {

    private static final long serialVersionUID = 3051503585906811321L;

    private String qlx;// qlx: 券类型：C减按代金券D折扣券R定金返还券
    private String hdbt;// hdbt: 标题
    private String qzk;// qzk: 赠送折扣(百分比赠送)
    private String qje;// qje: 金额大赠小
    private String zdxfje;// 最低消费金额
    private String kssj;// kssj: 开始时间yy-MM-dd H:mm:ss
    private String jssj;// jssj: 结束时间yy-MM-dd H:mm:ss
    private String hdgz;// hdgz: 规则
    private String ffzs;// 分发数量
    private String mblx;// 母单领取类型I串码索取/C循环索取W会员福利（原微信生特权）
    private String xcby;// 小程序地址
    /**
     * Kept as a string, so code that needs a day count must parse it and handle non-numeric text.
     */
    private String sysjts;// 使用时间天数
    private String lqfs;// 类型：B仅限粉丝领取，A全部

    public String getLqfs() {
        return lqfs;
    }

    public void setLqfs(String lqfs) {
        this.lqfs = lqfs;
    }

    public String getQlx() {
        return qlx;
    }

    public void setQlx(String qlx) {
        this.qlx = qlx;
    }

    public String getHdbt() {
        return hdbt;
    }

    public void setHdbt(String hdbt) {
        this.hdbt = hdbt;
    }

    public String getQzk() {
        return qzk;
    }

    public void setQzk(String qzk) {
        this.qzk = qzk;
    }

    public String getQje() {
        return qje;
    }

    public void setQje(String qje) {
        this.qje = qje;
    }

    public String getZdxfje() {
        return zdxfje;
    }

    public void setZdxfje(String zdxfje) {
        this.zdxfje = zdxfje;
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

    public String getHdgz() {
        return hdgz;
    }

    public void setHdgz(String hdgz) {
        this.hdgz = hdgz;
    }

    public String getFfzs() {
        return ffzs;
    }

    public void setFfzs(String ffzs) {
        this.ffzs = ffzs;
    }

    public String getMblx() {
        return mblx;
    }

    public void setMblx(String mblx) {
        this.mblx = mblx;
    }

    public String getXcby() {
        return xcby;
    }

    public void setXcby(String xcby) {
        this.xcby = xcby;
    }

    public String getSysjts() {
        return sysjts;
    }

    public void setSysjts(String sysjts) {
        this.sysjts = sysjts;
    }

    @Override
    public String toString() {
        // Builds a debug string from the first nine fields in declaration order, quoting each
        // value; a null field prints as null inside the quotes.
        return "CouponAddInfo{" +
                "qlx='" + qlx + '\'' +
                ", hdbt='" + hdbt + '\'' +
                ", qzk='" + qzk + '\'' +
                ", qje='" + qje + '\'' +
                ", zdxfje='" + zdxfje + '\'' +
                ", kssj='" + kssj + '\'' +
                ", jssj='" + jssj + '\'' +
                ", hdgz='" + hdgz + '\'' +
                ", qffzs='" + ffzs + '\'' +
                '}';
    }
}
