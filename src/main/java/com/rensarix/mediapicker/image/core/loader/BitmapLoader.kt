package com.rensarix.mediapicker.image.core.loader

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes the image that the clip screen edits from where its uri points.
 */
interface BitmapLoader {

    fun decode(options: BitmapFactory.Options?): Bitmap?
}
