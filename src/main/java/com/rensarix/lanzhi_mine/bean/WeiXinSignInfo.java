package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

/**
 * 账户签约状态信息
 */
public class WeiXinSignInfo implements Serializable {
    /**
     * Changing this value breaks deserialization of previously stored instances.
     */
    private static final long serialVersionUID = -4714780570754594650L;
    /**
     * String state codes compared by value, the same codes as AliSignInfo. Codes 3, 4 and 5 are
     * the pending-activation variants.
     */
    public static final String STATE_DONE = "1";// 审核通过
    public static final String STATE_DOING = "2";// 审核中
    public static final String STATE_REJECT = "9";//审核未通过,
    public static final String STATE_UNDO = "0";// 待签约
    public static final String STATE_ACTIVATE_LEGAL = "4";// 微信待激活 --法人
    public static final String STATE_ACTIVATE_INFO = "3";// 微信待激活 --其他信息
    public static final String STATE_ACTIVATE_MERCHANT = "5";// 微信商户待激活

    public String wxerwtp;// 二维码图片
    public String wxerwtpUrl;// 海报
    public String wxoffUrl;// 签约地址
    public String wxsmsj;// 状态描述
    public String wxrzzt;// 认证状态
    public String tcwa;// 提示文案
    public String tcbs;// 弹出标识
    public String wxbhyy;// 驳回原因
    public String wechatMerchantCode;// 微信商家编号
}
