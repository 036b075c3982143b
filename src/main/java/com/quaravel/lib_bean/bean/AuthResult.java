/*
 * Parses the map returned by Alipay's sign-in into its three top-level values and the fields
 * carried inside result. A null map leaves every field null. An empty result stops after the three
 * top-level values. The getters only read what the constructor set.
 */
package com.quaravel.lib_bean.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of Alipay's sign-in: resultStatus, memo and result, where result is a
 * key=value&... string carrying result_code, auth_code and user_id.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) return;
        // Each pair splits at its first =, so "auth_code=a=b" gives key auth_code and value a=b.
        // Pairs without = are skipped.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // With removeBrackets, one pair of surrounding double quotes is stripped, so "\"123\""
            // becomes 123. A lone quote of length 1 is kept as it is.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            // Unknown keys are dropped, and a repeated key keeps its last value.
            switch (key) {
                case "result_code": resultCode = value; break;
                case "auth_code": authCode = value; break;
                case "alipay_open_id": alipayOpenId = value; break;
                case "user_id": userId = value; break;
                default: break;
            }
        }
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
    public String getMemo() { return memo; }
    public String getResultCode() { return resultCode; }
    public String getAuthCode() { return authCode; }
    public String getAlipayOpenId() { return alipayOpenId; }
    public String getUserId() { return userId; }
}
