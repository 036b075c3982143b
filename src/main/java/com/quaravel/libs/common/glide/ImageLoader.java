/*
 * Static helpers that start Glide requests into ImageView targets or fetch Bitmaps, each with a
 * different mix of placeholder, error drawable, cache policy and the local
 * RoundedCornersTransformation. Most helpers wrap the request in try/catch and only print the
 * stack trace. A request that cannot start, such as one Glide rejects for a destroyed Activity
 * context, then leaves the view unchanged instead of crashing. Display requests run
 * asynchronously; only the loadBitmap overloads block and return a result. getImageUrl builds full
 * addresses from stored relative paths for use with these helpers.
 */
package com.quaravel.libs.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaravel.libs.common.R;
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper;
import com.quaravel.libs.common.utils.StringUtils;

import java.io.File;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class ImageLoader {
    
    /**
     * 加载网络图片
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView, int placeholder) {
        try {
            // Rounded corners use the transformation's 4 dp default, and the same drawable id
            // serves as placeholder while loading and as the error image.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transform(new RoundedCornersTransformation());
            Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 加载网络图片
     */
    public static void loadImageNoAnimate(Context context, String imageUrl, ImageView imageView, int placeholder) {
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transform(new RoundedCornersTransformation());
            // Same request as loadImage; skipMemoryCache(false) keeps the memory cache in use, and
            // dontAnimate is set here just as in loadImage.
            Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .placeholder(placeholder)
                    .skipMemoryCache(false)
                    .error(placeholder)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like loadImage, but the Glide scope comes from the view's own Context, so the request
     * follows the lifecycle of whatever hosts that view.
     */
    public static void loadImageWithResource(String url, ImageView imageView, int placeholderId) {
        try {
            RequestOptions options = new RequestOptions().centerCrop().transform(new RoundedCornersTransformation());
            Glide.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 加载图片，可选择是否追加变换
     */
    public static void loadImageWithOptionalTransform(String url, ImageView imageView,
                                                      int placeholderId, Boolean withTransform) {
        // Unlike the other helpers there is no try/catch here, so an exception thrown while
        // building or starting the request reaches the caller.
        RequestOptions options = new RequestOptions().centerCrop().transform(new RoundedCornersTransformation());
        // When withTransform is true, GrayscaleTransformation is set on the options after the
        // rounded-corner one; when false the options are used as built.
        if (withTransform) {
            options = options.transform(new GrayscaleTransformation());
        }
        Glide.with(imageView.getContext())
                .load(url)
                .dontAnimate()
                .placeholder(placeholderId)
                .error(placeholderId)
                .apply(options)
                .into(imageView);
    }

    public static void loadImageWithOptionalTransform(String url, ImageView imageView, int placeholderId) {
        // Defaults to no grayscale, giving the plain rounded-corner request.
        loadImageWithOptionalTransform(url, imageView, placeholderId, false);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().centerCrop().transform(new RoundedCornersTransformation());
            // No placeholder is set, so nothing is drawn while loading; the gray rounded shape
            // appears only if the load fails.
            Glide.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .error(R.drawable.common_shape_gray_round4)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFileImage(String filePath, ImageView imageView, int placeholderId, int errorId) {
        try {
            Glide.with(imageView.getContext())
                    .load("file://" + filePath)
                    .placeholder(placeholderId)
                    .error(errorId)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithListener(String url, ImageView imageView, int width, int height,
                                             int placeholderId, int errorId,
                                             RequestListener<Drawable> listener) {
        try {
            // The image is decoded at width x height pixels, and the listener receives Glide's
            // success and failure callbacks, where returning true stops Glide from setting the
            // drawable itself. The transformed resource is cached on disk only when
            // StringUtils.containsUrl(url) is true.
            Glide.with(imageView.getContext())
                    .load(url)
                    .override(width, height)
                    .diskCacheStrategy(StringUtils.containsUrl(url) ? DiskCacheStrategy.RESOURCE : DiskCacheStrategy.NONE)
                    .error(errorId)
                    .placeholder(placeholderId)
                    .listener(listener)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void loadImageWithListenerSkipCache(String url, ImageView imageView, int width, int height,
                                             int placeholderId, int errorId,
                                             RequestListener<Drawable> listener) {
        try {
            // Same as loadImageWithListener, except that when StringUtils.containsUrl(url) is
            // false the memory cache is bypassed too, so such images are decoded from source on
            // every call.
            Glide.with(imageView.getContext())
                    .load(url)
                    .override(width, height)
                    .diskCacheStrategy(StringUtils.containsUrl(url) ? DiskCacheStrategy.RESOURCE : DiskCacheStrategy.NONE)
                    .skipMemoryCache(!StringUtils.containsUrl(url))
                    .error(errorId)
                    .placeholder(placeholderId)
                    .listener(listener)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageSimple(Context context, String url, ImageView imageView, int placeholderId) {
        try {
            // Plain request with no transformation: only placeholder, error image and no
            // animation.
            Glide.with(context)
                    .load(url)
                    .dontAnimate()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRoundedImage(String url, ImageView imageView, int placeholderId) {
        try {
            // Only the 4 dp rounded-corner transformation is applied and no placeholder is set, so
            // the view shows no drawable until the load completes or fails.
            RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation());
            Glide.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .error(placeholderId)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatar(String url, ImageView imageView, int radiusDp) {
        try {
            // The transformation converts radiusDp to pixels, e.g. 20 dp at density 2.0 gives 40
            // px.
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCornersTransformation(radiusDp));
            // Disk and memory caches are both bypassed, so each call downloads and decodes the
            // avatar again and a changed image at the same URL shows at once; the default avatar
            // covers loading and errors.
            Glide.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.common_default_avatar)
                    .error(R.drawable.common_default_avatar)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithGrayPlaceholder(String url, ImageView imageView) {
        try {
            // The gray rounded shape serves as both placeholder and error image, with centerCrop
            // scaling and no rounded-corner transformation.
            Glide.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.drawable.common_shape_gray_round4)
                    .centerCrop()
                    .error(R.drawable.common_shape_gray_round4)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap loadBitmap(Context context, String url) {
        try {
            // Blocks until decoded. Integer.MIN_VALUE for both sizes is Glide's
            // Target.SIZE_ORIGINAL, so full dimensions are kept, and get() must run off the main
            // thread, where Glide throws. Any failure prints and yields null.
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap loadBitmap(Context context, File url) {
        try {
            // Same blocking full-size load as the String overload, reading from a local File; null
            // on any failure.
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadImageOriginal(Context context, String url, ImageView imageView) {
        try {
            // Caches both the original data and the decoded resource on disk, with no
            // transformation or placeholder.
            RequestBuilder<Drawable> load = Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
            load.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getImageUrl(String imageUrl) {
        // Null or empty input yields "" instead of an address.
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        // Any value starting with "http", which includes "https", is treated as absolute and
        // returned unchanged.
        if (imageUrl.startsWith("http")) {
            return imageUrl;
        }
        // A relative path is appended as given to the showImage endpoint, e.g. "img/a.png" becomes
        // the base URL followed by "showImage?path=img/a.png".
        return LjcUrlHelper.getBaseUrl() + "showImage?path=" + imageUrl;
    }

    public static void loadResourceImage(ImageView imageView, int drawableId) {
        try {
            // Loads a drawable resource id through Glide, scoped to the view itself.
            Glide.with(imageView).load(drawableId).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
