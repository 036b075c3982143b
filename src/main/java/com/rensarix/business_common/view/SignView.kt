/*
 * Records a handwritten signature while enable is true: finger strokes are appended to one Path,
 * which onDraw paints over an optional bitmap. loadImage fetches that bitmap with Glide, and
 * clearSign drops both the strokes and the bitmap. signListener fires after each finger lift, so
 * callers learn when a stroke is finished.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class SignView(context: Context, attr: AttributeSet) : View(context, attr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeWidth = 10f
        color = Color.parseColor("#323232")
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val mBitmapPaint by lazy {
        Paint()
    }
    private var path = Path()

    private var bitmap: Bitmap? = null

    /**
     * When false, touches fall through to View's default handling and no stroke is recorded.
     */
    var enable = false
    var signListener: (() -> Unit)? = null
    var mPreX = 0f
    var mPreY = 0f

    /**
     * The bitmap is drawn unscaled at the top-left corner, beneath the strokes.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        bitmap?.let {
            canvas?.drawBitmap(it, 0f, 0f, mBitmapPaint)
        }
        canvas?.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.d("SignView", "event = " + event?.action)
        // Returning true for every event while enabled keeps the moves and the up of the gesture
        // coming to this view.
        if (enable) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    mPreX = event.x
                    mPreY = event.y
                    path.moveTo(mPreX, mPreY)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Each move adds a segment that uses the previous point as its control point
                    // and ends at the new point, which then becomes the previous point.
                    path.quadTo(mPreX, mPreY, event.x, event.y)
                    mPreX = event.x
                    mPreY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    path.lineTo(event.x, event.y)
                    signListener?.invoke()
                }
            }
            invalidate()
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    fun clearSign() {
        path.reset()
        bitmap = null
        invalidate()
    }

    /**
     * The path parameter shadows the stroke field, so here it is the image source.
     */
    fun loadImage(path: String) {
        com.bumptech.glide.Glide
            .with(this)
            .asBitmap().load(path)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Posting moves the assignment and the redraw onto the view's thread;
                    // returning false leaves Glide's own handling of the result in place.
                    post {
                        bitmap = resource
                        invalidate()
                    }
                    return false
                }

                // A failed load leaves the current bitmap as it is.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    return false
                }
            })
            .submit()

    }
}
