/*
 * An overlay for press-and-hold voice recording. The host calls startRecording and forwards touch
 * events to handleTouch. Moving over the cancel image switches to the cancel look, and lifting the
 * finger ends recording, telling the listener whether the release landed on that image. A
 * 60-second countdown ends recording on its own and shows the remaining seconds during the last
 * ten. Hit areas come from onLayout, whose completion isLayoutReady reports and resetState clears.
 */
package com.rensarix.chat.view

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.rensarix.chat.R
import com.rensarix.chat.databinding.VoiceRecordBaseBinding
import com.noober.background.drawable.DrawableCreator

class VoiceRecordView(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    private val binding: VoiceRecordBaseBinding =
        VoiceRecordBaseBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Ticks once a second. For example, 10500 ms left gives second 10, which shows the text; above
     * 10 the text still updates but stays invisible.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val second = millisUntilFinished / 1000
            binding.tvRecordTime.text = "${second}秒后将停止录音"
            if (second <= 10) {
                binding.tvRecordTime.visibility = View.VISIBLE
            } else {
                binding.tvRecordTime.visibility = View.INVISIBLE
            }
        }

        override fun onFinish() {
            // There is no touch position here, so the end reports the cancel state from the last
            // move event.
            listener?.onRecordEnd(cancelSelected)
            visibility = View.GONE
            binding.normalVoiceTip.stopWave()
            binding.cancelVoiceTip.stopWave()
            binding.normalVoiceTip.visibility = View.VISIBLE
            binding.cancelVoiceTip.visibility = View.GONE
            resetState()
        }
    }

    init {
        binding.also {
            it.normalVoiceTip.setLongWave()
            // Dividing by 2500 means 1250 gives 0.5, and 2500 or more is capped at full height by
            // the wave view; with no listener, both views show minimal bars.
            it.normalVoiceTip.getVolume = { (listener?.getVolume() ?: 0) / 2500f }
            it.cancelVoiceTip.setShortWave()
            it.cancelVoiceTip.getVolume = { (listener?.getVolume() ?: 0) / 2500f }
        }
    }

    private var listener: RecordListener? = null

    fun startRecording() {
        // Cleared so that a cancel choice from an earlier session is not reported if the timer
        // ends this one.
        cancelSelected = false
        listener?.onRecordStart()
        binding.normalVoiceTip.startWave()
        binding.cancelVoiceTip.startWave()
        countDownTimer.start()
    }

    private val cancelRect = RectF()

    private var cancelSelected = false

    private var laidOut: Boolean? = false

    fun handleTouch(event: MotionEvent?) {
        if (event == null) return
        when (event.action) {
            MotionEvent.ACTION_DOWN -> Unit
            MotionEvent.ACTION_UP -> {
                // Cancelling the timer first stops onFinish from reporting the end a second time.
                countDownTimer.cancel()
                listener?.onRecordEnd(isInside(event.x, event.y, cancelRect))
                visibility = View.GONE
                binding.normalVoiceTip.stopWave()
                binding.cancelVoiceTip.stopWave()
                binding.normalVoiceTip.visibility = View.VISIBLE
                binding.cancelVoiceTip.visibility = View.GONE
            }
            MotionEvent.ACTION_MOVE -> {
                // cancelRect uses the image's x and y, which are relative to its parent, so the
                // hit test only matches when event coordinates share that space.
                cancelSelected = isInside(event.x, event.y, cancelRect)
                setCancelSelect(cancelSelected)
            }
        }
    }

    private val voiceRect = RectF()

    /**
     * Rebuilds both hit rectangles after every layout pass. Until this runs they are empty, and
     * isInside treats every point except (-1, -1) as outside them.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        cancelRect.also {
            it.top = binding.cancelVoiceImage.y
            it.left = binding.cancelVoiceImage.x
            it.bottom = binding.cancelVoiceImage.y + binding.cancelVoiceImage.height
            it.right = binding.cancelVoiceImage.x + binding.cancelVoiceImage.width
        }

        voiceRect.also {
            it.top = binding.layoutVoice.y
            it.left = binding.layoutVoice.x
            it.bottom = binding.layoutVoice.y + binding.layoutVoice.height
            it.right = binding.layoutVoice.x + binding.layoutVoice.width
        }
        laidOut = true
    }

    // A point of (-1, -1) always counts as inside.
    private fun isInside(x: Float, y: Float, rect: RectF): Boolean {
        if (x == -1f && y == -1f) {
            return true
        }
        if (rect.bottom - rect.top <= 0 || rect.right - rect.left <= 0) {
            return false
        }
        return x > rect.left && x < rect.right && y > rect.top && y < rect.bottom
    }

    private fun setCancelSelect(selected: Boolean) {
        binding.cancelVoiceImage.setImageResource(
            if (selected) R.mipmap.chat_selected_close_icon else R.mipmap.chat_unselected_close_icon
        )
        // The corner radius is 35 dp, converted to pixels with the screen density.
        val drawable = DrawableCreator.Builder()
            .setSolidColor(if (selected) Color.WHITE else Color.argb(80, 0, 0, 0))
            .setCornersRadius(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    35f,
                    context.resources.displayMetrics
                )
            )
            .build()
        binding.cancelVoiceImage.background = drawable
        binding.layoutVoice.setBackgroundResource(if (selected) R.mipmap.chat_voice_cancel_bg else R.mipmap.chat_voicing_bg)
        binding.voiceImage.setImageResource(if (selected) R.mipmap.chat_voice_cancel_icon else R.mipmap.chat_voicing_icon)
        // Only one of the two wave views is visible at a time, matching the selected look.
        if (selected) {
            binding.tvReleaseCancel.visibility = View.VISIBLE
            binding.tvReleaseSend.visibility = View.INVISIBLE
            binding.normalVoiceTip.visibility = View.GONE
            binding.cancelVoiceTip.visibility = View.VISIBLE
        } else {
            binding.tvReleaseCancel.visibility = View.INVISIBLE
            binding.tvReleaseSend.visibility = View.VISIBLE
            binding.normalVoiceTip.visibility = View.VISIBLE
            binding.cancelVoiceTip.visibility = View.GONE
        }
    }

    fun resetState() {
        // isLayoutReady returns false until the next onLayout sets the flag again.
        laidOut = false
        binding.tvRecordTime.text = "60秒后将停止录音"
    }

    fun isLayoutReady(): Boolean? = laidOut

    fun setListener(listener: RecordListener) {
        this.listener = listener
    }

    interface RecordListener {
        fun onRecordStart()
        fun onRecordEnd(cancel: Boolean)
        fun getVolume(): Int
    }
}
