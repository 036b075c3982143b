package com.quaravel.libs.common.ljctemp.utils;

import android.widget.ImageView;

import com.bumptech.glide.d.h;
import com.bumptech.glide.load.resource.b.c;
import com.quaravel.libs.common.ljctemp.GlideRequestHelper;

public class ImageLoader {

    public static void loadFile(String path, ImageView imageView, int loading, int error) {
        GlideRequestHelper.with(imageView.getContext())
                .b("file://" + path)
                .d(loading)
                .e(error)
                .b(c.a(200))
                .a(imageView);
    }

    public static void loadUrl(String url, ImageView imageView, int loading, int error) {
        GlideRequestHelper.with(imageView.getContext())
                .b(url)
                .d(loading)
                .e(error)
                .b(c.a(200))
                .a(imageView);
    }

    public static void loadResId(int resId, ImageView imageView, int loading, int error) {
        GlideRequestHelper.with(imageView.getContext())
                .b(resId)
                .d(loading)
                .e(error)
                .b(c.a(200))
                .a(imageView);
    }

    /**
     * This is the same chain as loadUrl, plus one extra step before the target is applied.
     */
    public static void loadCircle(String url, ImageView imageView, int loading, int error) {
        GlideRequestHelper.with(imageView.getContext())
                .b(url)
                .d(loading)
                .e(error)
                .b(c.a(200))
               .c(h.a())
                .a(imageView);
    }
}
