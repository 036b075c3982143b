/*
 * Holds one status record built entirely through its 18-argument constructor. Eleven fields are
 * final and have only getters; status and the six fields after dpid also have setters, so they can
 * be updated on the same instance after construction. The class and all its accessors are final,
 * so no subclass can change how values are read. Every field is a String except xtyxcs, which
 * holds a PayCodeStateInfo.SystemRunInfo.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public final class MerchantEntryStatusBean implements Serializable {
    //商户进行中入驻状态：0:审核前，1：审核不通过，2：待认证id验证，3：审核中，4：物理资料(已审核),5：提交物理资料失败（未提交物理资料）
    //6:提交物理资料失败（已提交物理资料，异常）,7：待审核备件，8:待补充物料信息,9:待打印二维码,10:待认证
    private final String sjlx; //商户类型
    /**
     * The only field before the timing block that is not final; setStatus lets a caller record a
     * new state without rebuilding the object.
     */
    private String status; //数据状态
    private final String sjid; //商家id
    private final String ztid; //主体id
    private final String sfbs; //是否补审，1：补审，0：正常审核
    private final String mark;// 0正常入驻 1分店入驻 2加盟入驻
    private final String shyy; // 审核原因
    private final String zzdm; // 门店id
    private final String bqc; // 必须补齐参，0：不必须，1：必须
    private final String yhjs; // 用户角色：1：管理员，0：普通员工，2：运营
    private final String syrzlid; // 附加材料id
    private final String dpid; // 门店id



    private String shddsj; // 审核到达时间
    private String bjsj; // 补件时间
    private String shts1; // 审核天数(天)
    private String shts2; // 审核天数(小时)
    private String wxsmsj; // 物料寄送时间
    private PayCodeStateInfo.SystemRunInfo xtyxcs; // 系统运行参数
    /**
     * Parameters come in the same order as the field declarations, all strings except the last;
     * because so many adjacent parameters are Strings, swapping two arguments still compiles and
     * stores values in the wrong fields.
     */
    public MerchantEntryStatusBean(String sjlx, String status, String sjid, String ztid, String sfbs, String mark, String shyy, String zzdm, String bqc, String yhjs, String syrzlid, String dpid, String shddsj, String bjsj, String shts1, String shts2, String wxsmsj, PayCodeStateInfo.SystemRunInfo xtyxcs) {
        this.sjlx = sjlx;
        this.status = status;
        this.sjid = sjid;
        this.ztid = ztid;
        this.sfbs = sfbs;
        this.mark = mark;
        this.shyy = shyy;
        this.zzdm = zzdm;
        this.bqc = bqc;
        this.yhjs = yhjs;
        this.syrzlid = syrzlid;
        this.dpid = dpid;
        this.shddsj = shddsj;
        this.bjsj = bjsj;
        this.shts1 = shts1;
        this.shts2 = shts2;
        this.wxsmsj = wxsmsj;
        this.xtyxcs = xtyxcs;
    }

    /**
     * Getters for final fields return what the constructor stored, with no null checks, so a null
     * argument comes back as null.
     */
    public final String getSjlx() {
        return this.sjlx;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getSjid() {
        return this.sjid;
    }

    public final String getZtid() {
        return this.ztid;
    }

    public final String getSfbs() {
        return this.sfbs;
    }

    public final String getMark() {
        return this.mark;
    }

    public final String getShyy() {
        return this.shyy;
    }

    public final String getZzdm() {
        return this.zzdm;
    }

    public final String getBqc() {
        return this.bqc;
    }

    public final String getYhjs() {
        return this.yhjs;
    }

    public final String getSyrzlid() {
        return this.syrzlid;
    }

    public final String getDpid() {
        return this.dpid;
    }

    public final String getShddsj() {
        return this.shddsj;
    }

    /**
     * The setters from here on replace the timing and system values in place; there is no copy
     * step, so every holder of this instance sees the change.
     */
    public final void setShddsj(String shddsj) {
        this.shddsj = shddsj;
    }

    public final String getBjsj() {
        return this.bjsj;
    }

    public final void setBjsj(String bjsj) {
        this.bjsj = bjsj;
    }

    public final String getShts1() {
        return this.shts1;
    }

    public final void setShts1(String shts1) {
        this.shts1 = shts1;
    }

    public final String getShts2() {
        return this.shts2;
    }

    public final void setShts2(String shts2) {
        this.shts2 = shts2;
    }

    public final String getWxsmsj() {
        return this.wxsmsj;
    }

    public final void setWxsmsj(String wxsmsj) {
        this.wxsmsj = wxsmsj;
    }

    public final PayCodeStateInfo.SystemRunInfo getXtyxcs() {
        return this.xtyxcs;
    }

    public final void setXtyxcs(PayCodeStateInfo.SystemRunInfo xtyxcs) {
        this.xtyxcs = xtyxcs;
    }

}
