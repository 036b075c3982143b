/*
 * Serializable holder for three public strings, the two merchant codes and offUrl, with no logic
 * of its own.
 */
package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

public class WeiXinOffUrlInfo implements Serializable {

    private static final long serialVersionUID = 5212895858088233711L;

    public String wechatMerchantCode;// 微信商家编号
    public String alipayMerchantCode;// 支付宝商家编号
    public String offUrl;// 签约地址
}
