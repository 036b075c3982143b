/*
 * Serializable holder for one public string, yxzhsm, with a fixed serialVersionUID.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

//收款账户列表
public class MarketingAccountInfo implements Serializable {

    private static final long serialVersionUID = -6959161451942790528L;
    public String yxzhsm;
}
