/*
 * Stand-in for okhttputils (com.zhy:okhttputils, not served), handing on to OkHttp 3: a GET request: url,
 * tag (to cancel it by), headers.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder {

    private String url;
    private Object tag;
    private final Request.Builder builder = new Request.Builder();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetBuilder addHeader(String key, String value) {
        builder.addHeader(key, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(builder.url(url).tag(tag).get().build());
    }
}
