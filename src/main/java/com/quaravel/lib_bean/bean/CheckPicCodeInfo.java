/*
 * Serializable holder for one aqm string.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class CheckPicCodeInfo implements Serializable {

    private static final long serialVersionUID = -3878812772026875138L;

    public String aqm;

}
