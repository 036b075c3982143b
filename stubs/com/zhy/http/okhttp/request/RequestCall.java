/*
 * Stand-in for okhttputils (com.zhy:okhttputils, not served), handing on to OkHttp 3: one built request,
 * run by execute.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void execute(Callback<?> callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
