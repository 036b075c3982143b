/*
 * Serializable holder of a user id, a codeTk string and an error count kept as a string.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class VerifyValidCodeInfo implements Serializable {

    private static final long serialVersionUID = -3878812772026875137L;

    public String userId;
    public String codeTk;
    public String errorCount;
}
