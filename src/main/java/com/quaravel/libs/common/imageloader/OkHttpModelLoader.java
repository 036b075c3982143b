package com.quaravel.libs.common.imageloader;

import com.bumptech.glide.load.b.g;
import com.bumptech.glide.load.b.n;
import com.bumptech.glide.load.b.o;
import com.bumptech.glide.load.b.r;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * OkHttpModelLoader
 */


public class OkHttpModelLoader implements n<g, InputStream> {

    private OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Every URL gets a new fetcher sharing this loader's client. Width, height and options are
     * ignored.
     */
    @Override
    public n.a<InputStream> a(g glideUrl, int width, int height, com.bumptech.glide.load.e options) {
        return new n.a<>(glideUrl, new OkHttpDataFetcher(client, glideUrl));
    }

    @Override
    public boolean a(g glideUrl) {
        // Accepts every URL, so this loader handles all of them.
        return true;
    }

    public static class OkHttpModelLoaderFactory implements o<g, InputStream> {

        private OkHttpClient client;

        /**
         * The client is created lazily by getClient on first use.
         */
        public OkHttpModelLoaderFactory() {
        }

        public OkHttpModelLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        /**
         * Synchronized so concurrent builds create only one client.
         */
        private
        synchronized OkHttpClient getClient() {
            if (null == client) {
                client = new OkHttpClient();
            }
            return client;
        }

        @Override
        public n<g, InputStream> a(r multiFactory) {
            return new OkHttpModelLoader(getClient());
        }

        /**
         * Nothing is torn down here, and the shared client stays open.
         */
        @Override
        public void a() {
        }
    }
}
