package com.quaravel.lib_bean.bean;

import java.io.Serializable;

/**
 * The answer to sending a coupon to a user: qyzt is the send state the dialog branches on.
 */
public class FaquanResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String qyzt;
}
