/*
 * Button whose height, text size, color and background come from two XML attributes: a type (2
 * middle, 3 small, 4 warning, anything else big) and a level (1 to 3, other values treated as 1).
 * It can also run a countdown in seconds. startCountdown disables the button and appends the
 * seconds left to btnText on each tick, and both the timer's end and stopCountdown restore btnText
 * and re-enable it. countdownEnd keeps the absolute end time, so a countdown cancelled by
 * detaching resumes on the next attach.
 */
package com.rensarix.commonui.view

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.rensarix.commonui.R

/**
 * 自定义按钮
 */
class HyxCommonButton(context: Context, set: AttributeSet?) : AppCompatButton(context, set) {

    private var type = 1
    private var timer: CountDownTimer? = null
    private var countdownEnd = 0L
    /**
     * Label without the countdown suffix; only the XML text and setBtnTxt update it, so text set
     * through setText directly is replaced when a countdown ends.
     */
    private var btnText = ""

    init {
        // With no state list animator and zero elevation, the flat backgrounds get no pressed
        // shadow from the platform.
        stateListAnimator = null
        val array = context.obtainStyledAttributes(set, R.styleable.HyxCommonButton)
        type = array.getInt(R.styleable.HyxCommonButton_hyxCommonType, 1)
        val level = array.getInt(R.styleable.HyxCommonButton_hyxCommonLevel, 1)
        btnText = array.getString(R.styleable.HyxCommonButton_android_text) ?: ""
        array.recycle()

        setTextSize(TypedValue.COMPLEX_UNIT_SP, if (type == 3) 14f else 16f)
        setTextColor(
            when {
                // Type 4 is checked before level, so a warning button ignores hyxCommonLevel for
                // both color and background.
                type == 4 -> resources.getColorStateList(R.color.common_ui_color_button_warning)
                level == 2 -> resources.getColorStateList(R.color.common_ui_color_button_level2)
                level == 3 -> resources.getColorStateList(R.color.common_ui_color_button_level3)
                else -> resources.getColorStateList(R.color.common_ui_color_button_level1)
            }
        )
        setBackgroundResource(
            when (type) {
                2 -> when (level) {
                    1 -> R.drawable.common_ui_bg_button_middle_level1
                    2 -> R.drawable.common_ui_bg_button_middle_level2
                    3 -> R.drawable.common_ui_bg_button_middle_level3
                    else -> R.drawable.common_ui_bg_button_middle_level1
                }
                3 -> when (level) {
                    1 -> R.drawable.common_ui_bg_button_small_level1
                    2 -> R.drawable.common_ui_bg_button_small_level2
                    3 -> R.drawable.common_ui_bg_button_small_level3
                    else -> R.drawable.common_ui_bg_button_small_level1
                }
                4 -> R.drawable.common_ui_bg_button_big_warning
                else -> when (level) {
                    1 -> R.drawable.common_ui_bg_button_big_level1
                    2 -> R.drawable.common_ui_bg_button_big_level2
                    3 -> R.drawable.common_ui_bg_button_big_level3
                    else -> R.drawable.common_ui_bg_button_big_level1
                }
            }
        )
        elevation = 0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Overwrites the layout params height on every measure, so any XML height is replaced by
        // 38dp, 26dp or 44dp; layoutParams must already be set, which holds once a parent has
        // added the view.
        layoutParams.apply {
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, when (type) {
                    2 -> 38f
                    3 -> 26f
                    else -> 44f
                }, context.resources.displayMetrics
            ).toInt()
        }
        gravity = Gravity.CENTER
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setBtnTxt(txt: String?) {
        setText(txt)
        btnText = txt ?: ""
    }

    fun setBtnTxt(id: Int) {
        setText(id)
        btnText = resources.getString(id)
    }

    fun startCountdown(time: Int) {
        // Cancels any running timer first, so only one countdown writes the text.
        timer?.cancel()
        // Kept in elapsedRealtime, which keeps counting while the view is detached, so
        // onAttachedToWindow can work out what is left.
        countdownEnd = SystemClock.elapsedRealtime() + time * 1000L
        timer = object : CountDownTimer(time * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up: with 59,400 ms left, 59,400 / 1000 + 1 shows "(60S)".
                text = btnText + "(" + (millisUntilFinished / 1000 + 1) + "S)"
            }

            override fun onFinish() {
                timer = null
                countdownEnd = 0L
                isEnabled = true
                text = btnText
            }
        }
        timer?.start()
        isEnabled = false
    }

    fun stopCountdown() {
        timer?.cancel()
        timer = null
        countdownEnd = 0L
        isEnabled = true
        text = btnText
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countdownEnd > 0L && timer == null) {
            val left = countdownEnd - SystemClock.elapsedRealtime()
            // Remaining time is rounded up to whole seconds, e.g. 2,300 ms gives (2300 + 999) /
            // 1000 = 3; if the end has already passed, stopCountdown restores the label and
            // enables the button.
            if (left > 0L) startCountdown(((left + 999L) / 1000L).toInt()) else stopCountdown()
        }
    }

    override fun onDetachedFromWindow() {
        // countdownEnd is left set, so the next onAttachedToWindow sees an end time with no timer
        // and resumes.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
