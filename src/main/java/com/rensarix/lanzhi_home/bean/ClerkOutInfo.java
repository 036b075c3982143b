/*
 * Serializable holder of three public string fields that callers read and write directly, with no
 * accessors, checks or parsing of the text.
 */
package com.rensarix.lanzhi_home.bean;

import java.io.Serializable;

/**
 * 营业额统计
 */
public class ClerkOutInfo implements Serializable {
    private static final long serialVersionUID = 2838937623437504620L;
    /**
     * 订单总额
     */
    public String ddze;
    /**
     * 订单笔数
     */
    public String ddbs;
    /**
     * 清台时间
     */
    public String qtsj;
}
