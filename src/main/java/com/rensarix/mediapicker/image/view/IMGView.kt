package com.rensarix.mediapicker.image.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.rensarix.mediapicker.image.core.IMGMode

/**
 * The image of the clip screen: it turns the image by quarter turns, mirrors it, and in clip
 * mode cuts the centred part of the given ratio (height / width, 0 for the whole image) out of it.
 */
class IMGView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var source: Bitmap? = null
    private var degrees = 0
    private var mirrored = false
    private var clipRatio = 0f

    var mode: IMGMode = IMGMode.NONE
        private set

    override fun setImageBitmap(bm: Bitmap?) {
        source = bm
        degrees = 0
        mirrored = false
        show()
    }

    fun setMode(mode: IMGMode) {
        this.mode = mode
        show()
    }

    fun setClipRatio(ratio: Float) {
        clipRatio = if (ratio.isNaN() || ratio.isInfinite()) 0f else ratio
        show()
    }

    fun rotate() {
        degrees = (degrees + 90) % 360
        show()
    }

    fun mirror() {
        mirrored = !mirrored
        show()
    }

    /** The edited image: turned, mirrored and, in clip mode, cut to the ratio. */
    fun saveBitmap(): Bitmap? {
        val bitmap = source ?: return null
        val matrix = Matrix()
        if (mirrored) matrix.postScale(-1f, 1f)
        matrix.postRotate(degrees.toFloat())
        val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (mode != IMGMode.CLIP || clipRatio <= 0f) return turned
        var w = turned.width
        var h = (w * clipRatio).toInt()
        if (h > turned.height) {
            h = turned.height
            w = (h / clipRatio).toInt()
        }
        if (w <= 0 || h <= 0) return turned
        return Bitmap.createBitmap(turned, (turned.width - w) / 2, (turned.height - h) / 2, w, h)
    }

    private fun show() {
        super.setImageBitmap(if (source == null) null else saveBitmap())
    }
}
