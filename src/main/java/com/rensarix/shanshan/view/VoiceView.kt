/*
 * A press-and-hold voice recording control: a touch-down inside the button area arms a 200 ms
 * timer, and if the press is still held when it fires, recording starts on the UI thread. The
 * control then switches to its recording look, and an Rx interval drives the progress bar until
 * maxTime runs out. Dragging over the cancel icon highlights it. Lifting the finger, or a
 * cancelled gesture, stops recording and tells the VoiceListener whether it was cancelled.
 * isReleased and disposable are the state shared by the touch path and the timer path, so that
 * only one of them reports onRecordEnd for a recording.
 */
package com.rensarix.shanshan.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.widget.LineWaveVoiceView
import com.quaravel.libs.common.log.LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class VoiceView(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {

    /**
     * Both rectangles are filled in onLayout from the child views' position and size. Until the
     * first layout they are empty, so isInside returns false for them.
     */
    private val cancelRect = RectF()
    private val layoutRect = RectF()
    private var listener: VoiceListener? = null

    private var timer: Timer? = null
    private var disposable: Disposable? = null
    /**
     * True while no recording runs. onLongPress sets it to false, and it goes back to true on
     * release or when the interval completes.
     */
    private var isReleased = true
    /**
     * Counted in seconds. A value of 15 gives 150 progress ticks of 100 ms each. A new value only
     * affects recordings started after it is set.
     */
    private var maxTime = 15L

    init {
        LayoutInflater.from(context).inflate(R.layout.view_shan_shan_voice, this)
        // The wave view pulls its level from the listener, scaled by 1/2500. For example, a volume
        // of 1250 reads as 0.5, and with no listener the level is 0.
        findViewById<LineWaveVoiceView>(R.id.voiceTip).getVolume = setGetVolume@{
            return@setGetVolume (listener?.getVolume() ?: 0) / 2500F
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            LogUtil.debug("VoiceView", "action = ${event.action}")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning false for a press outside the button means this view gets no
                    // further events of that gesture.
                    if (isInside(event.x, event.y, layoutRect)) {
                        startLongPressTimer()
                        return true
                    }
                    return false
                }
                MotionEvent.ACTION_MOVE -> {
                    // This only changes the icon and the label; the final cancel decision is made
                    // on release.
                    setCancelSelect(isInside(event.x, event.y, cancelRect))
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A release within 200 ms cancels the timer before recording starts;
                    // isReleased is still true then, so no onRecordEnd is sent.
                    cancelTimer()
                    if (!isReleased) {
                        isReleased = true
                        // Disposing ends the interval before its doOnComplete runs, so the
                        // auto-end path cannot report a second onRecordEnd.
                        disposable?.dispose()
                        disposable = null
                        setVoicing(false)
                        // Cancel is decided by where the finger is lifted, not by the last MOVE
                        // highlight. A cancelled gesture always cancels.
                        listener?.onRecordEnd(event.action == MotionEvent.ACTION_CANCEL || isInside(event.x, event.y, cancelRect))
                    }
                }
            }
        }
        return true
    }

    @SuppressLint("CheckResult")
    private fun startLongPressTimer() {
        // cancelTimer sets the field to null, so each gesture gets a fresh Timer; a cancelled
        // Timer cannot schedule again.
        if (timer == null) {
            timer = Timer()
        }
        // The TimerTask runs on the Timer's background thread, and post moves onLongPress onto the
        // UI thread where the views and state are touched.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                post { onLongPress() }
            }

            private fun onLongPress() {
                listener?.onRecordStart()
                isReleased = false
                setVoicing(true)
                // Any earlier interval is dropped so only one progress stream updates the bar.
                disposable?.dispose()
                // 每 100ms 推进一次进度，共计 maxTime 秒
                disposable =
                        Observable.intervalRange(0L, maxTime * 10L, 100L, 100L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext { setProgress(it.toInt()) }
                                .doOnComplete {
                                    // Reached only when every tick was emitted without disposal.
                                    // For maxTime 15, ticks 0 to 149 arrive, so the bar stops at
                                    // 149 and the recording ends as not cancelled.
                                    setVoicing(false)
                                    isReleased = true
                                    listener?.onRecordEnd(false)
                                }
                                .subscribe()
            }
        }, 200)
    }

    private fun cancelTimer() {
        // Timer.cancel drops tasks that have not run yet.
        timer?.cancel()
        timer = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The rectangles are read after super has laid out the children, so x, y, width and height
        // are current.
        super.onLayout(changed, left, top, right, bottom)
        cancelRect.top = findViewById<ImageView>(R.id.voiceCancel).y
        cancelRect.left = findViewById<ImageView>(R.id.voiceCancel).x
        cancelRect.bottom =
                findViewById<ImageView>(R.id.voiceCancel).y + findViewById<ImageView>(R.id.voiceCancel).height
        cancelRect.right =
                findViewById<ImageView>(R.id.voiceCancel).x + findViewById<ImageView>(R.id.voiceCancel).width

        layoutRect.top = findViewById<RelativeLayout>(R.id.voiceLayout).y
        layoutRect.left = findViewById<RelativeLayout>(R.id.voiceLayout).x
        layoutRect.bottom =
                findViewById<RelativeLayout>(R.id.voiceLayout).y + findViewById<RelativeLayout>(R.id.voiceLayout).height
        layoutRect.right =
                findViewById<RelativeLayout>(R.id.voiceLayout).x + findViewById<RelativeLayout>(R.id.voiceLayout).width
    }

    override fun onDetachedFromWindow() {
        // Disposing here stops progress updates and the completion callback once the view has left
        // the window.
        disposable?.dispose()
        disposable = null
        super.onDetachedFromWindow()
    }

    private fun isInside(x: Float, y: Float, rect: RectF): Boolean {
        // A rectangle with zero or negative size, for example before layout, never contains a
        // point.
        if (rect.bottom - rect.top <= 0) {
            return false
        }
        if (rect.right - rect.left <= 0) {
            return false
        }
        // The comparisons are strict, so a point exactly on an edge counts as outside.
        return x > rect.left && x < rect.right && y > rect.top && y < rect.bottom
    }

    private fun setProgress(progress: Int) {
        findViewById<VoiceProgressView>(R.id.progressView).setProgress(progress)
    }

    /**
     * The idle branch also resets the cancel icon and sets the progress to 0, so the next
     * recording starts from a cleared state.
     */
    private fun setVoicing(voicing: Boolean) {
        if (voicing) {
            setBackgroundColor(Color.parseColor("#7D000000"))
            findViewById<RelativeLayout>(R.id.voiceLayout).setBackgroundResource(R.drawable.ss_voice_btn_bg_select)
            findViewById<TextView>(R.id.voiceText).text = "松开结束"
            findViewById<TextView>(R.id.voiceText).setTextColor(Color.parseColor("#2B2B2B"))
            findViewById<TextView>(R.id.voiceText).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            findViewById<VoiceProgressView>(R.id.progressView).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.voiceCancel).visibility = View.VISIBLE
            findViewById<LineWaveVoiceView>(R.id.voiceTip).visibility = View.VISIBLE
            findViewById<LineWaveVoiceView>(R.id.voiceTip).start()
        } else {
            setBackgroundColor(Color.TRANSPARENT)
            findViewById<RelativeLayout>(R.id.voiceLayout).setBackgroundResource(R.drawable.ss_voice_btn_bg_normal)
            findViewById<TextView>(R.id.voiceText).text = "按住录音"
            findViewById<TextView>(R.id.voiceText).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<TextView>(R.id.voiceText).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ss_voice_icon, 0, 0)
            findViewById<VoiceProgressView>(R.id.progressView).visibility = View.GONE
            findViewById<ImageView>(R.id.voiceCancel).visibility = View.GONE
            findViewById<ImageView>(R.id.voiceCancel).setImageResource(R.drawable.ss_voice_cancel_normal)
            findViewById<LineWaveVoiceView>(R.id.voiceTip).visibility = View.GONE
            findViewById<LineWaveVoiceView>(R.id.voiceTip).stop()
            findViewById<VoiceProgressView>(R.id.progressView).setProgress(0)
        }
    }

    private fun setCancelSelect(select: Boolean) {
        findViewById<ImageView>(R.id.voiceCancel).setImageResource(
            if (select) {
                R.drawable.ss_voice_cancel_select
            } else {
                R.drawable.ss_voice_cancel_normal
            }
        )
        // The label only changes while the cancel icon is visible, that is while recording; moves
        // before the long press leave the idle label as it is.
        if (findViewById<ImageView>(R.id.voiceCancel).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.voiceText).text = if (select) "松开取消" else "松开结束"
        }
    }

    /**
     * Takes seconds, as used by the interval count of maxTime * 10.
     */
    fun setMaxTime(max: Long) {
        maxTime = max
    }

    /**
     * Also routes clicks on the text-input view to the listener; calling this again replaces both.
     */
    fun setListener(listener: VoiceListener) {
        this.listener = listener
        findViewById<TextView>(R.id.voiceTextInput).setOnClickListener { listener.onInputClick() }
    }

    /**
     * onRecordStart and onRecordEnd are called on the UI thread, from the touch handler, the
     * posted task or the main-thread observer.
     */
    interface VoiceListener {

        fun onRecordStart()

        /**
         * @param cancel 是否取消录音
         */
        fun onRecordEnd(cancel: Boolean)

        fun onInputClick()

        /**
         * Raw level that the wave view divides by 2500.
         */
        fun getVolume() :Int

    }

}
