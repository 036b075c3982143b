/*
 * Static helpers that start a Glide load into an ImageView through GlideRequestHelper, bound to
 * the view's context. Each shows the loading resource while pending, the error resource on failure
 * and a 200 ms cross-fade. They differ only in the image source, and loadCircle also crops the
 * result to a circle.
 */
package com.quaravel.libs.common.ljctemp.utils;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quaravel.libs.common.ljctemp.GlideRequestHelper;

public class ImageLoader {

    public static void loadFile(String path, ImageView imageView, int loading, int error) {
        GlideRequestHelper.with(imageView.getContext())
                .load("file://" + path)
                .placeholder(loading)
                .error(error)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageView);
    }

    public static void loadUrl(String url, ImageView imageView, int loading, int error) {
        GlideRequestHelper.with(imageView.getContext())
                .load(url)
                .placeholder(loading)
                .error(error)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageView);
    }

    public static void loadResId(int resId, ImageView imageView, int loading, int error) {
        GlideRequestHelper.with(imageView.getContext())
                .load(resId)
                .placeholder(loading)
                .error(error)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageView);
    }

    /**
     * circleCropTransform crops the loaded image to a circle on top of the shared placeholder,
     * error and fade settings.
     */
    public static void loadCircle(String url, ImageView imageView, int loading, int error) {
        GlideRequestHelper.with(imageView.getContext())
                .load(url)
                .placeholder(loading)
                .error(error)
                .transition(DrawableTransitionOptions.withCrossFade(200))
               .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
