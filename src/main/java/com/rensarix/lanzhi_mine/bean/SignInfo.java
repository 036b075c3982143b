package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

/**
 * 商户签约信息
 */
@SuppressWarnings("ALL")
public class SignInfo implements Serializable {

    /**
     * 微信账户信息
     */
    public WeiXinSignInfo wxAuth;

    /**
     * 支付宝账户信息
     */
    public AliSignInfo zfbAuth;


    /**
     * 二维码
     */
    public String erwtp;

    /**
     * 签约地址
     */
    public String offUrl;
    /**
     * 认证状态
     */
    public String rzzt;
    /**
     * 驳回原因
     */
    public String bhyy;

    /**
     * 微信说明文案
     */
    public String wxsmsj;
}
