/*
 * Draws a voice level indicator as ten pairs of rounded bars mirrored about the horizontal center,
 * with heights taken from a rolling history of volume samples. start() runs a sampler on a thread
 * pool that polls getVolume, pushes a scaled height to the front of the history, sleeps
 * updateSpeed milliseconds and requests a redraw. The history is shared between the sampler thread
 * and onDraw, so both lock on the view. stop() or a later start() ends a running sampler, and
 * stop() also flattens every bar to zero height.
 */
package com.quaravel.lanzhi.mvp.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.log.LogUtil
import java.util.LinkedList
import java.util.concurrent.Executors

/**
 * 语音波纹视图
 * 用于根据语音振幅展示语音波动
 *
 */
@SuppressLint("CustomViewStyleable")
class LineWaveVoiceView constructor(
    context: Context, attr: AttributeSet
) : View(context, attr) {
    /**
     * Called on the sampler thread, not the UI thread; when null each sample counts as volume 0.
     */
    var getVolume: (() -> Float)? = null
    private val defaultLineWidth = 9
    private var lineColor = 0
    private var updateSpeed = 0
    private val paint: Paint = Paint()
    private var lineWidth = 0f
    @Volatile
    private var started = false
    @Volatile
    private var generation = 0
    private val executor = Executors.newCachedThreadPool()
    private val rightBar = RectF()
    private val leftBar = RectF()
    private val minHeight = 1
    private val maxHeight = 8
    private val initialVolumes = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    private val defaultUpdateSpeed = 100
    /**
     * Always holds ten entries; index 0 is the newest sample and is drawn nearest the center.
     */
    private val volumeHistory = LinkedList<Float>()

    init {
        readAttributes(attr, context)
        this.fillHistory(volumeHistory, initialVolumes)
    }

    private var sampler: Runnable = VolumeSampler()

    //读取xml属性
    private fun readAttributes(attrs: AttributeSet, context: Context) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LineWaveVoiceView)
        lineColor = ta.getColor(
            R.styleable.LineWaveVoiceView_voiceLineColor, context.resources.getColor(R.color.white)
        )
        lineWidth =ta.getDimension(R.styleable.LineWaveVoiceView_voiceLineWidth,
            defaultLineWidth.toFloat()
        )
        // Interval in milliseconds between samples, 100 by default.
        updateSpeed = ta.getColor(R.styleable.LineWaveVoiceView_updateSpeed, defaultUpdateSpeed)
        ta.recycle()
    }
    //绘制波形
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middleX = width / 2
        val middleY = height / 2 - 5
        paint.color = lineColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        synchronized(this) {
        for (i in 0..9) {
            rightBar.left = middleX + (2 * i + 1) * lineWidth
            // Bar height is the history value times lineWidth, centered on middleY; a value of 4.5
            // with lineWidth 9 gives a bar 40.5 pixels tall.
            rightBar.top = middleY - volumeHistory[i] * lineWidth / 2
            rightBar.right = middleX + (2 * i + 2) * lineWidth
            rightBar.bottom = middleY + volumeHistory[i] * lineWidth / 2
            // The left bar mirrors the right one, so bar i spans one lineWidth with a
            // one-lineWidth gap before it, for example 9 to 18 pixels from the center when i is 0.
            leftBar.left = middleX - (2 * i + 2) * lineWidth
            leftBar.top = middleY - volumeHistory[i] * lineWidth / 2
            leftBar.right = middleX - (2 * i + 1) * lineWidth
            leftBar.bottom = middleY + volumeHistory[i] * lineWidth / 2
            canvas.drawRoundRect(rightBar, 6.0F, 6.0F, paint)
            canvas.drawRoundRect(leftBar, 6.0F, 6.0F, paint)
        }
        }
    }
    //一些初始化
    private fun fillHistory(history: MutableList<Float>, sourceData: IntArray) {
        history.clear()
        for (data in sourceData) {
            history.add(data.toFloat())
        }
    }
    //放入缓冲区
    @Synchronized
    private fun pushSample() {
        var volume = getVolume?.invoke() ?: 0f
        if (volume > 1f) {
            volume = 1f
        }
        // Maps volume 0..1 onto 1..8, so 0.5 gives 1 + 7 × 0.5 = 4.5.
        var waveH = minHeight + (maxHeight - minHeight) * volume
        LogUtil.debug(TAG, "waveH = $waveH")
        volumeHistory.add(0, waveH)
        // Dropping the oldest entry keeps the history at ten values, which onDraw indexes up to 9.
        volumeHistory.removeLast()
    }

    fun isStarted(): Boolean {
        return started
    }

    /**
     * Sets only the flag and starts no sampler; false makes a running sampler exit after its
     * current sleep.
     */
    fun setStart(started: Boolean) {
        this.started = started
    }

    @Synchronized
    fun start() {
        started = true
        generation++
        sampler = VolumeSampler()
        //启动线程
        executor.execute(sampler)
    }

    @Synchronized
    fun stop() {
        started = false
        volumeHistory.clear()
        fillHistory(volumeHistory, initialVolumes)
        // postInvalidate lets stop() be called from any thread.
        postInvalidate()
    }

    fun setUpdateSpeed(speed: Int) {
        updateSpeed = speed
    }

    inner class VolumeSampler : Runnable {
        private val ownGeneration = generation

        override fun run() {
            // Exits once stop() clears started or a later start() replaces it, checked after each sleep.
            while (isStarted() && ownGeneration == generation) {
                pushSample()
                try {
                    Thread.sleep(updateSpeed.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Redraws once after each sleep, so the screen trails the newest sample by up to
                // one interval.
                postInvalidate()
            }
        }
    }

    companion object {
        private const val TAG = "LineWaveVoiceView"
    }
}
