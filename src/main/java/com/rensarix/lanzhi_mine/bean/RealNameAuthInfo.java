/*
 * Serializable holder for two public strings, tcbs and tcwa, which are null until assigned.
 */
package com.rensarix.lanzhi_mine.bean;

import java.io.Serializable;

/**
 * 实名认证信息
 */
public class RealNameAuthInfo implements Serializable {

    private static final long serialVersionUID = 2803241152765381578L;

    public String tcbs;// 弹出标识
    public String tcwa;// 提示文案
}
