/*
 * A Glide bitmap transformation that hands each bitmap back unchanged; its disk cache key part is
 * built from the app package name plus a fixed suffix.
 */
package com.rensarix.mediapicker.adapter

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

internal class ThumbTransform(private val context: Context) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        try {
            val id = (context.packageName + "RotateTransform").toByteArray(charset("utf-8"))
            messageDigest.update(id)
        } catch (e: Exception) {
            // On failure the digest gets no key bytes from this transform.
            e.printStackTrace()
        }

    }

    /**
     * No pixels change; the input bitmap is returned as is.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return toTransform
    }
}
