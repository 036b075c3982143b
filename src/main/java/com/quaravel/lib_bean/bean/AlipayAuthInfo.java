/*
 * Plain holder for one sign value.
 */
package com.quaravel.lib_bean.bean;

public class AlipayAuthInfo {

    public String sign;

}
