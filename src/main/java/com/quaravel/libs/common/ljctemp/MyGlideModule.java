package com.quaravel.libs.common.ljctemp;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.quaravel.libs.common.imageloader.OkHttpModelLoader;
import com.rensarix.lib_net.HttpClientProvider;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

public class MyGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Registered before super.registerComponents, with the client from HttpClientProvider.getClient(),
        // so image loads for this model go through that client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpModelLoader.OkHttpModelLoaderFactory(HttpClientProvider.getClient()));
        super.registerComponents(context, glide, registry);
    }
}
