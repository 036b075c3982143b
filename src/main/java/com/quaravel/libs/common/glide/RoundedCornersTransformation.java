/*
 * Glide bitmap transformation that redraws the source into a same-sized ARGB_8888 bitmap clipped
 * to a rounded rectangle. The radius is fixed in pixels at construction and applies to all four
 * corners, while the requested output size is ignored.
 */
package com.quaravel.libs.common.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Corner radius in pixels, set once by the constructor.
     */
    private float radius = 0f;

    public RoundedCornersTransformation() {
        // Defaults to a 4 dp radius.
        this(4);
    }

    public RoundedCornersTransformation(int dp) {
        // Compute radius parameter in pixels.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Uses the system display density, not a Context's, e.g. 4 dp at density 2.75 gives 11 px.
        radius = dp * density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Takes a matching bitmap from Glide's pool when one is available, avoiding a new
        // allocation.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // If pool.get returns null, a new bitmap of the same size and config is created.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints source pixels inside the rounded rect; CLAMP only matters at the
        // edges, since the rect matches the source size exactly.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
