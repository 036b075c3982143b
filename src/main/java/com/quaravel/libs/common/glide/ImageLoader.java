package com.quaravel.libs.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.d.h;
import com.bumptech.glide.g;
import com.bumptech.glide.load.engine.j;
import com.quaravel.libs.common.R;
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper;
import com.quaravel.libs.common.utils.StringUtils;

import java.io.File;

import jp.wasabeef.glide.transformations.c;

/**
 * Every loader except loadImageWithOptionalTransform catches and logs exceptions, so callers never
 * receive one from them.
 */
public class ImageLoader {
    
    /**
     * 加载网络图片
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView, int placeholder) {
        try {
            h options = new h()
                    .g()
                    .a(new RoundedCornersTransformation());
            Glide.b(context)
                    .a(imageUrl)
                    .l()
                    .a(placeholder)
                    .b(placeholder)
                    .a(options)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 加载网络图片
     */
    public static void loadImageNoAnimate(Context context, String imageUrl, ImageView imageView, int placeholder) {
        try {
            h options = new h()
                    .g()
                    .a(new RoundedCornersTransformation());
            Glide.b(context)
                    .a(imageUrl)
                    .l()
                    .a(placeholder)
                    .b(false)
                    .b(placeholder)
                    .a(options)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithResource(String url, ImageView imageView, int placeholderId) {
        try {
            h options = new h().g().a(new RoundedCornersTransformation());
            Glide.b(imageView.getContext())
                    .a(url)
                    .l()
                    .a(placeholderId)
                    .b(placeholderId)
                    .a(options)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 加载图片，可选择是否追加变换
     */
    public static void loadImageWithOptionalTransform(String url, ImageView imageView,
                                                      int placeholderId, Boolean withTransform) {
        // withTransform is unboxed, so passing null throws NullPointerException. This method has
        // no try/catch, so that and any other exception reach the caller.
        h options = new h().g().a(new RoundedCornersTransformation());
        if (withTransform) {
            options = options.a(new c());
        }
        Glide.b(imageView.getContext())
                .a(url)
                .l()
                .a(placeholderId)
                .b(placeholderId)
                .a(options)
                .a(imageView);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView) {
        try {
            h options = new h().g().a(new RoundedCornersTransformation());
            Glide.b(imageView.getContext())
                    .a(url)
                    .l()
                    .b(R.drawable.common_shape_gray_round4)
                    .a(options)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFileImage(String filePath, ImageView imageView, int placeholderId, int errorId) {
        try {
            Glide.b(imageView.getContext())
                    .a("file://" + filePath)
                    .a(placeholderId)
                    .b(errorId)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithListener(String url, ImageView imageView, int width, int height,
                                             int placeholderId, int errorId,
                                             com.bumptech.glide.d.g<Drawable> listener) {
        try {
            Glide.b(imageView.getContext())
                    .a(url)
                    .c(width, height)
                    .a(StringUtils.containsUrl(url) ? j.d : j.b)
                    .b(errorId)
                    .a(placeholderId)
                    .a(listener)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void loadImageWithListenerSkipCache(String url, ImageView imageView, int width, int height,
                                             int placeholderId, int errorId,
                                             com.bumptech.glide.d.g<Drawable> listener) {
        try {
            Glide.b(imageView.getContext())
                    .a(url)
                    .c(width, height)
                    .a(StringUtils.containsUrl(url) ? j.d : j.b)
                    .b(!StringUtils.containsUrl(url))
                    .b(errorId)
                    .a(placeholderId)
                    .a(listener)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageSimple(Context context, String url, ImageView imageView, int placeholderId) {
        try {
            Glide.b(context)
                    .a(url)
                    .l()
                    .a(placeholderId)
                    .b(placeholderId)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRoundedImage(String url, ImageView imageView, int placeholderId) {
        try {
            // Unlike the loaders above, the options here start without g().
            h options = new h().a(new RoundedCornersTransformation());
            Glide.b(imageView.getContext())
                    .a(url)
                    .l()
                    .b(placeholderId)
                    .a(options)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * radiusDp is in dp. RoundedCornersTransformation scales it by the system display density.
     */
    public static void loadAvatar(String url, ImageView imageView, int radiusDp) {
        try {
            h options = new h()
                    .a(new RoundedCornersTransformation(radiusDp));
            Glide.b(imageView.getContext())
                    .a(url)
                    .l()
                    .a(j.b)
                    .b(true)
                    .a(R.drawable.common_default_avatar)
                    .b(R.drawable.common_default_avatar)
                    .a(options)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithGrayPlaceholder(String url, ImageView imageView) {
        try {
            Glide.b(imageView.getContext())
                    .a(url)
                    .l()
                    .a(R.drawable.common_shape_gray_round4)
                    .g()
                    .b(R.drawable.common_shape_gray_round4)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any failure. get() waits for the load to finish, so do not call this on the
     * main thread.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        try {
            return Glide.b(context)
                    .f()
                    .a(url)
                    .a(j.a)
                    .a(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as the String overload: it returns null on failure and waits in get().
     */
    public static Bitmap loadBitmap(Context context, File url) {
        try {
            return Glide.b(context)
                    .f()
                    .a(url)
                    .a(j.a)
                    .a(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadImageOriginal(Context context, String url, ImageView imageView) {
        try {
            g<Drawable> load = Glide.b(context).a(url).a(j.a);
            load.a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or "" gives "" rather than null.
     */
    public static String getImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        // Any value starting with "http", including https, is returned unchanged.
        if (imageUrl.startsWith("http")) {
            return imageUrl;
        }
        // Any other value is treated as a server path and appended without escaping: "img/a.png"
        // gives getBaseUrl() + "showImage?path=img/a.png". An & or a space in the path is not
        // encoded.
        return LjcUrlHelper.getBaseUrl() + "showImage?path=" + imageUrl;
    }

    public static void loadResourceImage(ImageView imageView, int drawableId) {
        try {
            Glide.a(imageView).a(drawableId).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
