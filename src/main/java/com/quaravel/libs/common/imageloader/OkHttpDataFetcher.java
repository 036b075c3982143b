/*
 * Fetches a Glide image over OkHttp. loadData copies the GlideUrl and its headers into a request
 * and runs it synchronously. It returns the body stream through the callback, and cleanup later
 * closes the stream and the body. cancel only sets a flag that loadData checks before the request
 * starts, so a request already running is not stopped.
 */
package com.quaravel.libs.common.imageloader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttpDataFetcher
 */

public class OkHttpDataFetcher implements DataFetcher<InputStream> {

    private final OkHttpClient client;
    private final GlideUrl glideUrl;

    /**
     * Kept in fields because loadData opens them and cleanup closes them later.
     */
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * Volatile because cancel can be called on a different thread from loadData.
     */
    private volatile boolean cancelled;

    public OkHttpDataFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            builder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = builder.build();

        // The flag is checked once, after the request is built and before it is sent. A cancel
        // after this point does not affect the call already running.
        if (cancelled){
            callback.onDataReady((InputStream) null);
            return;
        }

        try {
            Response response = client.newCall(request).execute();
            // The body is stored before the success check, so cleanup can still close it when the
            // response fails.
            responseBody = response.body();
            // A non-2xx code or a missing body is reported as a failure; for example, a 404 gives
            // "Request failed with code: 404".
            if (!response.isSuccessful() || responseBody == null){
                callback.onLoadFailed(new IOException("Request failed with code: " + response.code()));
                return;
            }
            // Wraps the body stream with the length declared in the response, so Glide can check
            // the bytes it reads against that length.
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());
            callback.onDataReady(stream);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onLoadFailed(e);
        }
    }

    /**
     * Closes the stream first and then the body. Either may be null if loadData failed or never
     * reached them.
     */
    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
            if (responseBody != null) {
                responseBody.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
