/*
 * Glide library module that swaps Glide's network fetcher, so every GlideUrl-to-InputStream load
 * runs through OkHttpModelLoader using the HTTP client that HttpClientProvider.getClient()
 * supplies.
 */
package com.quaravel.libs.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.rensarix.lib_net.HttpClientProvider;
import com.quaravel.libs.common.imageloader.OkHttpModelLoader;

import java.io.InputStream;

public class LzLibGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // 替换网络图片的加载组件
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpModelLoader.OkHttpModelLoaderFactory(HttpClientProvider.getClient()));
        super.registerComponents(context, glide, registry);
    }
}
