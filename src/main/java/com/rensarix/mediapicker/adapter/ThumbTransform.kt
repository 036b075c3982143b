package com.rensarix.mediapicker.adapter

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.e
import java.security.MessageDigest

internal class ThumbTransform(private val context: Context) : e() {

    /**
     * The digest bytes are identical for every instance, so all instances count as one key.
     */
    override fun a(messageDigest: MessageDigest) {
        try {
            val id = (context.packageName + "RotateTransform").toByteArray(charset("utf-8"))
            messageDigest.update(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun a(pool: com.bumptech.glide.load.engine.a.e, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Returns the input bitmap unchanged; no pixels are altered.
        return toTransform
    }
}
