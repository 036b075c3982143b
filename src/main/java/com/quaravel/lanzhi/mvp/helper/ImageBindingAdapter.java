/*
 * Data-binding adapter that loads the URL given in android:imageUrl into an ImageView through
 * ImageLoader's gray-placeholder loader.
 */
package com.quaravel.lanzhi.mvp.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.quaravel.libs.common.glide.ImageLoader;

public final class ImageBindingAdapter {
    public static final ImageBindingAdapter instance = new ImageBindingAdapter();

    private ImageBindingAdapter() {}

    @BindingAdapter("android:imageUrl")
    public static final void loadImageUrl(ImageView view, String url) {
        // A null or empty URL returns early and leaves the view's current image unchanged.
        if (TextUtils.isEmpty(url)) return;
        ImageLoader.loadImageWithGrayPlaceholder(ImageLoader.getImageUrl(url), view);
    }
}
