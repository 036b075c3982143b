/*
 * Wraps an OkHttp response body so that reading it reports download percentage to the
 * ProgressListener registered in ProgressManager.LISTENERS under the request URL.
 */
package com.quaravel.libs.common.imageloader;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody body;
    private ProgressListener progressListener;
    private BufferedSource source;

    public ProgressResponseBody(String url, ResponseBody body) {
        this.body = body;
        // Null when no listener is registered for the URL; reading still works but reports
        // nothing.
        this.progressListener = ProgressManager.LISTENERS.get(url);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Wrapped once and cached, so every caller shares one counting source and the running
        // total is never reset.
        if (null == source) {
            source = Okio.buffer(new ProgressSource(body.source()));
        }
        return source;
    }

    private class ProgressSource extends ForwardingSource {
        long totalRead = 0;
        int lastPercent;

        ProgressSource(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long read = super.read(sink, byteCount);
            long len = body.contentLength();
            if (len < 0 && read != -1) {
                // Length unknown, so no percentage can be reported until the end, which reports 100.
                return read;
            }
            if (read == -1) {
                // At end of stream the total is forced to the length, so the last report is 100;
                // with an unknown length of -1 this gives 100 * -1 / -1 = 100.
                totalRead = len;
            } else {
                totalRead += read;
            }
            // For example, 500 of 2000 bytes gives 25.
            int percent = (int) ((100.0f * totalRead) / len);
            Log.e("ProgressResponseBody", "download progress is " + percent);
            // Reports only when the percentage changes, so a reading of 0 is never sent because
            // lastPercent starts at 0; the listener is dropped once the total reaches the length.
            if (progressListener != null && percent != lastPercent) {
                progressListener.onProgress(percent);
            }
            if (progressListener != null && totalRead == len) {
                progressListener = null;
            }
            lastPercent = percent;
            return read;
        }
    }
}
