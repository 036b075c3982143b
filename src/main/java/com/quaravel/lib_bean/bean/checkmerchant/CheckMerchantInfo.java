/*
 * Carries only an error code and an error message as public strings, with no logic.
 */
package com.quaravel.lib_bean.bean.checkmerchant;

public class CheckMerchantInfo {
    public String errCode;
    public String errMsg;
}
