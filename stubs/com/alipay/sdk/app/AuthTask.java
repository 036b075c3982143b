// Stand-in for Alipay's AuthTask (com.alipay.sdk, not served): a sign-in service, not rebuilt.
// It refuses (resultStatus 4000, authorisation failed) unless a test's own call to setResult
// gives the answer the next authV2 returns.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static Map<String, String> nextResult;

    public AuthTask(Activity activity) {
    }

    /** For tests only: the result the next authV2 returns. */
    public static void setResult(Map<String, String> result) {
        nextResult = result;
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = nextResult;
        nextResult = null;
        if (result != null) return result;
        Map<String, String> refused = new HashMap<>();
        refused.put("resultStatus", "4000");
        refused.put("memo", "Alipay sign-in is not available");
        refused.put("result", "");
        return refused;
    }
}
