// Stand-in for Huawei HMS's HmsInstanceId (com.huawei.hms, not served): there is no HMS core on
// this host, so getToken fails with ApiException as it does on a device without HMS.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /** HMS core is not installed. */
    public static final int HMS_NOT_INSTALLED = 907135000;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_NOT_INSTALLED, "HMS core is not available");
    }
}
