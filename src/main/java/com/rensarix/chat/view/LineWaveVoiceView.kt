/*
 * A voice-level meter that draws rounded bars mirrored around the view's centre. startWave starts
 * a background loop that polls getVolume, maps the value to an amplitude between 1 and 8, and
 * pushes it onto the front of samples while dropping the oldest entry; each pass then posts a
 * redraw. onDraw reads the same list, so sample updates, drawing and the start/stop flags all lock
 * on the view. stopWave clears the flag and refills samples with zeros sized by the current
 * waveHeights.
 */
package com.rensarix.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.rensarix.chat.R
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LineWaveVoiceView(context: Context, attr: AttributeSet) : View(context, attr) {
    private val defaultLineWidth = 9

    private val paint: Paint = Paint()

    private val executor: ExecutorService =
        Executors.newCachedThreadPool()

    private val barRect: RectF = RectF()

    private val mirrorBarRect: RectF = RectF()

    private val minAmplitude = 1

    private val maxAmplitude = 8

    /**
     * Only the length matters: it sets how many bar pairs onDraw draws and, through fillList, how
     * many samples exist.
     */
    private var waveHeights = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0)

    private val defaultUpdateSpeed = 100

    /**
     * The newest amplitude is at index 0, and the size stays fixed between refills because each
     * push adds one entry and removes one. onDraw reads samples[i] for every index of waveHeights,
     * so this list must hold at least that many entries.
     */
    private val samples: LinkedList<Float> = LinkedList()

    private val updateTask = UpdateTask()

    var getVolume: (() -> Float)? = null

    private var lineColor: Int = 0

    private var lineWidth = 0f

    private var updateSpeed = 0

    init {
        readAttributes(attr, context)
        fillList(samples, waveHeights)
    }

    private fun readAttributes(set: AttributeSet, context: Context) {
        val array = context.obtainStyledAttributes(set, R.styleable.LineWaveVoiceView)
        lineColor = array.getColor(R.styleable.LineWaveVoiceView_voiceLineColor, Color.WHITE)
        lineWidth =
            array.getDimension(R.styleable.LineWaveVoiceView_voiceLineWidth, defaultLineWidth.toFloat())
        // updateSpeed is the loop's sleep in milliseconds; the default of 100 gives about ten
        // samples a second.
        updateSpeed =
            array.getColor(R.styleable.LineWaveVoiceView_updateSpeed, defaultUpdateSpeed)
        array.recycle()
    }

    fun setLongWave() {
        waveHeights = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0)
    }

    fun setShortWave() {
        waveHeights = intArrayOf(0, 0, 0, 0)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val center = width / 2
        val centerY = height / 2 - 5
        paint.color = lineColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        // Each sample is drawn as a pair of bars mirrored around the horizontal centre.
        for (i in waveHeights.indices) {
            // With lineWidth 9, bar 0 spans centre+9 to centre+18 and its mirror spans centre-18
            // to centre-9, leaving one line width empty in the middle; an amplitude of 8 gives a
            // bar 72 px tall.
            barRect.left = center + lineWidth * (i * 2 + 1)
            barRect.top = centerY - samples[i] * lineWidth / 2
            barRect.right = center + lineWidth * (i * 2 + 2)
            barRect.bottom = centerY + samples[i] * lineWidth / 2
            mirrorBarRect.left = center - lineWidth * (i * 2 + 2)
            mirrorBarRect.top = centerY - samples[i] * lineWidth / 2
            mirrorBarRect.right = center - lineWidth * (i * 2 + 1)
            mirrorBarRect.bottom = centerY + samples[i] * lineWidth / 2
            canvas.drawRoundRect(barRect, 6f, 6f, paint)
            canvas.drawRoundRect(mirrorBarRect, 6f, 6f, paint)
        }
    }

    private fun fillList(list: MutableList<Float>, ints: IntArray) {
        list.clear()
        for (i in ints) {
            list.add(i.toFloat())
        }
    }

    // Maps the current volume (capped at 1) to a bar height and shifts it in as the newest sample.
    @Synchronized
    private fun pushVolumeSample() {
        val volume = getVolume?.invoke() ?: 0f
        val bounded = if (volume > 1) 1f else volume
        // For example, a volume of 0.5 gives 1 + 0.5 × 7 = 4.5, and any volume of 1 or more gives
        // 8.
        val amplitude = minAmplitude + bounded * (maxAmplitude - minAmplitude)
        samples.add(0, amplitude)
        samples.removeLast()
    }

    var isStart = false

    private var loopRunning = false

    /**
     * Clears loopRunning under the same lock as startWave, so a restart racing with the loop's
     * exit either keeps the old loop going or submits a new one, never neither and never both.
     */
    @Synchronized
    private fun keepRunning(): Boolean {
        if (!isStart) loopRunning = false
        return isStart
    }

    @Synchronized
    fun startWave() {
        isStart = true
        // A call submits the UpdateTask only when no loop is running.
        if (!loopRunning) {
            loopRunning = true
            executor.execute(updateTask)
        }
    }

    @Synchronized
    fun stopWave() {
        isStart = false
        samples.clear()
        // This refill is how a setLongWave or setShortWave call reaches the samples after init.
        fillList(samples, waveHeights)
        postInvalidate()
    }

    fun setUpdateSpeed(speed: Int) {
        updateSpeed = speed
    }

    internal inner class UpdateTask : Runnable {
        override fun run() {
            // Each pass pushes a sample, sleeps, then posts a redraw; a stop takes effect only at
            // the next check, after the current sleep.
            while (keepRunning()) {
                pushVolumeSample()
                try {
                    Thread.sleep(updateSpeed.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                postInvalidate()
            }
        }
    }
}
