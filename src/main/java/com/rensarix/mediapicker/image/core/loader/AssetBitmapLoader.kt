/*
 * Decodes a bitmap from an app asset named by the uri's path, returning null when there is no path
 * or the asset cannot be opened.
 */
package com.rensarix.mediapicker.image.core.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

/**
 * Loads an "asset:///path" uri from the app's assets.
 */
class AssetBitmapLoader(private val context: Context, private val uri: Uri) : BitmapLoader {

    override fun decode(options: BitmapFactory.Options?): Bitmap? {
        val path = uri.path?.trimStart('/') ?: return null
        return try {
            context.assets.open(path).use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            null
        }
    }
}
