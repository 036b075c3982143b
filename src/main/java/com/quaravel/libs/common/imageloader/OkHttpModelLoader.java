/*
 * Plugs OkHttp into Glide as the loader for GlideUrl models. The factory builds loaders that share
 * one OkHttpClient, and each load gets a new OkHttpDataFetcher that uses that client.
 */
package com.quaravel.libs.common.imageloader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * OkHttpModelLoader
 */


public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {

    private OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl glideUrl, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(glideUrl, new OkHttpDataFetcher(client, glideUrl));
    }

    /**
     * Claims every GlideUrl, so when this loader is registered Glide sends all such URLs through
     * OkHttp.
     */
    @Override
    public boolean handles(GlideUrl glideUrl) {
        return true;
    }

    public static class OkHttpModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private OkHttpClient client;

        public OkHttpModelLoaderFactory() {
        }

        public OkHttpModelLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        /**
         * Creates a default OkHttpClient only when none was given. It is synchronized so that
         * concurrent build calls share a single client.
         */
        private
        synchronized OkHttpClient getClient() {
            if (null == client) {
                client = new OkHttpClient();
            }
            return client;
        }

        /**
         * Each built loader gets the same client instance from getClient.
         */
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpModelLoader(getClient());
        }

        @Override
        public void teardown() {
        }
    }
}
