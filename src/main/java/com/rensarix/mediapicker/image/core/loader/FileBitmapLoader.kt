/*
 * Decodes a bitmap from the file at the uri's path with the given decode options, or returns null
 * when the path is missing or no file exists there.
 */
package com.rensarix.mediapicker.image.core.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/**
 * Loads a "file://" uri from storage.
 */
class FileBitmapLoader(private val context: Context, private val uri: Uri) : BitmapLoader {

    override fun decode(options: BitmapFactory.Options?): Bitmap? {
        val path = uri.path ?: return null
        if (!File(path).exists()) return null
        return BitmapFactory.decodeFile(path, options)
    }
}
