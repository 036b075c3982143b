package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

/**
 * 账户签约状态信息
 */
public class AliSignInfo implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4714780570754594650L;
    /**
     * States are string codes compared by value, not ordered numbers. Codes 3, 4 and 5 are the
     * pending-activation variants, with the same values as WeiXinSignInfo.
     */
    public static final String STATE_DONE = "1";// 审核通过
    public static final String STATE_DOING = "2";// 审核中
    public static final String STATE_REJECT = "9";//审核未通过,
    public static final String STATE_UNDO = "0";// 待签约
    public static final String STATE_ACTIVATE_LEGAL = "4";// 待激活 --法人
    public static final String STATE_ACTIVATE_INFO = "3";// 待激活 --其他信息
    public static final String STATE_ACTIVATE_MERCHANT = "5";// 待激活--商户

    public String zfberwtp;// 二维码图片
    public String zfboffUrl;// 签约地址
    public String zfbsmsj;// 状态描述
    public String zfbrzzt;// 认证状态
    public String tcwa;// 提示文案
    public String tcbs;// 弹出标识
    public String zfbbhyy;// 驳回原因
    public String alipayMerchantCode;// 支付宝商家编号
}
