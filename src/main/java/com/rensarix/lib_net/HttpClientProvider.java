/*
 * Hands out one lazily built OkHttpClient with 30-second connect, read and write timeouts.
 */
package com.rensarix.lib_net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 共用的 OkHttpClient（图片加载等直接发起的请求）
 */
public class HttpClientProvider {

    private static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        // The volatile field lets the unlocked check see a finished client, and the second check
        // inside the lock stops threads that race here from building two clients.
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
