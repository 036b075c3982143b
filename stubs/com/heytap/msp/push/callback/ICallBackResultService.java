// Stand-in for OPPO push's ICallBackResultService (not served).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);
    void onUnRegister(int code);
    void onSetPushTime(int code, String result);
    void onGetPushStatus(int code, int status);
    void onGetNotificationStatus(int code, int status);
}
