/*
 * Holds one logged-in user's account fields as public strings. It implements Serializable with a
 * fixed serialVersionUID, so it can be written out and read back as a single object. Two helpers
 * read flag fields by comparing them with "1".
 */
package com.quaravel.libs.common.api.user.bean.resp;

import java.io.Serializable;

public class LoginUserInfo implements Serializable {
    private static final long serialVersionUID = -9209912526822222698L;

    public String userId;
    public String mobile;
    public String mark;//付款防治欺诈，记录ip或者设备id一类
    public String yhlx;//1为企业资金账户，2为微信（不是企业资金账户），3为支付宝（不是企业资金账户）

    public String authorization;
    public String codeTk;
    public String pjid;//凭据id


    public String yhzt;//1 已开户  2 未开户
    public String sqys;//是否可以申请 1能申请可以申请钱包 0 不可申请钱包
    public String smbs;//实名标识 1 做过实名认证 ；0 未做实名认证
    public String mmbz;//密码标识 1 有设置过密码; 0 没有设置密码
    public String sjlx;//设置密码类型
    public String errorCount;//输错密码字符

    public String mmtc;

    /**
     * Returns true only when mmbz is exactly "1"; null, "0" or any other text gives false.
     */
    public boolean hasPwd(){return "1".equals(mmbz);}
    /**
     * Returns true only when mmtc equals "1", and false for null. It only reads the field and
     * changes nothing.
     */
    public boolean setPwd(){return "1".equals(mmtc);}

    @Override
    public String toString() {
        // Leaves out codeTk, mmbz, errorCount and mmtc, so those never appear in this text.
        return "LoginUserInfo{" +
                "userId='" + userId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mark='" + mark + '\'' +
                ", yhlx='" + yhlx + '\'' +
                ", authorization='" + authorization + '\'' +
                ", pjid='" + pjid + '\'' +
                ", yhzt='" + yhzt + '\'' +
                ", sqys='" + sqys + '\'' +
                ", smbs='" + smbs + '\'' +
                ", sjlx='" + sjlx + '\'' +
                '}';
    }
}
