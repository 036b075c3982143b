/*
 * TextView that animates a number from 0 up to the value passed to setContent and ends on the
 * formatted value. textType picks the path in updateText. Type 0 runs a BigDecimal animation
 * formatted by decimalFormat and optionally grouped with commas, type 1 runs an Int animation
 * shown as plain digits, and type 2 sets the text at once. lastContent and runWhenChange decide
 * whether a new value runs at all. Values below minMoney or minNumber, and values that fail to
 * parse, are shown as given.
 */
package com.rensarix.commonui.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.rensarix.commonui.R
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 数字跑动文本
 */
class NumberRunningTextView(context: Context, set: AttributeSet?) : AppCompatTextView(context, set) {

    // 文本类型,0:小数,1:整数,2:不跑直接显示
    private var textType = 0

    //跑动时间
    private val duration: Int

    private val useCommaFormat: Boolean
    private var runWhenChange: Boolean
    private var lastContent: String? = null
    private var animator: ValueAnimator? = null
    private val minNumber: Int
    private val minMoney: Float
    /**
     * Chosen in init from the XML textType; only setIntFormat and setDecimalFormat change it
     * later, not setTextType.
     */
    private var decimalFormat: DecimalFormat

    init {
        val ta = context.obtainStyledAttributes(set, R.styleable.NumberRunningTextView)
        duration = ta.getInt(R.styleable.NumberRunningTextView_duration, 1000)
        textType = ta.getInt(R.styleable.NumberRunningTextView_textType, 0)
        useCommaFormat = ta.getBoolean(R.styleable.NumberRunningTextView_useCommaFormat, true)
        runWhenChange = ta.getBoolean(R.styleable.NumberRunningTextView_runWhenChange, true)
        minNumber = ta.getInt(R.styleable.NumberRunningTextView_minNumer, 3)
        minMoney = ta.getFloat(R.styleable.NumberRunningTextView_minMoney, 0.1f)
        decimalFormat = if (textType == 1) DecimalFormat("#0") else DecimalFormat("#0.00")
        ta.recycle()
    }

    fun setTextType(textType: Int) {
        // Switches only the path in updateText; decimalFormat stays as it was.
        this.textType = textType
    }

    /**
     * Shows whole numbers from now on ("#0"), whatever the XML textType gave.
     */
    fun setIntFormat() {
        decimalFormat = DecimalFormat("#0")
    }

    /**
     * Shows two decimals from now on ("#0.00").
     */
    fun setDecimalFormat() {
        decimalFormat = DecimalFormat("#0.00")
    }

    fun setRunWhenChange(runWhenChange: Boolean) {
        this.runWhenChange = runWhenChange
    }

    /**
     * Shows str at once, with no running, and remembers it as the last content.
     */
    fun setContentNoAnime(str: String?) {
        lastContent = str
        text = str
    }

    fun setContent(content: String?) {
        // With runWhenChange false, every call redraws and lastContent is not updated. Otherwise
        // the first value (lastContent null or empty) always runs, and afterwards an identical
        // string is ignored, so repeating a value does not replay the animation.
        val str = content.orEmpty()
        if (!runWhenChange) {
            updateText(str)
            return
        }
        if (TextUtils.isEmpty(lastContent)) {
            lastContent = str
            updateText(str)
            return
        }
        if (lastContent == str) {
            return
        }
        lastContent = str
        updateText(str)
    }

    private fun updateText(str: String) {
        // Cancelling first keeps two animators from writing the text at once; a textType other
        // than 0, 1 or 2 leaves the text unchanged.
        animator?.cancel()
        when (textType) {
            0 -> animateDecimal(str)
            1 -> animateInteger(str)
            2 -> text = str
        }
    }

    private fun animateDecimal(txt: String) {
        // Commas and minus signs are stripped before parsing, so "-1,234.50" runs from 0 to
        // 1234.50 and the running text carries no sign.
        val content = txt.replace(",", "").replace("-", "")
        try {
            val newNumber = BigDecimal(content)
            // With the default minMoney of 0.1, "0.05" is shown as given with no animation.
            if (newNumber.toFloat() < minMoney) {
                text = txt
                return
            }
            animator = ValueAnimator.ofObject(
                BigDecimalEvaluator(),
                BigDecimal(0),
                newNumber
            ).apply {
                duration = this@NumberRunningTextView.duration.toLong()
                addUpdateListener { animation ->
                    val updatedContent = (animation.animatedValue as BigDecimal).toString()
                    // Each frame goes from BigDecimal to string to double and through
                    // decimalFormat, so "#0.00" shows 1234.5 as 1234.50.
                    val str = decimalFormat.format(updatedContent.toDouble())
                    text = if (useCommaFormat)
                        formatThousands(str) else str
                }
                start()
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            text = txt
        }
    }

    private fun animateInteger(txt: String) {
        val content = txt.replace(",", "").replace("-", "")
        try {
            val num = content.toInt()
            // With the default minNumber of 3, "2" is shown as given. Values beyond Int range fail
            // toInt and reach the catch below, and running values show plain digits without
            // commas.
            if (num < minNumber) {
                text = txt
                return
            }
            animator = ValueAnimator.ofInt(0, num).apply {
                duration = this@NumberRunningTextView.duration.toLong()
                addUpdateListener {
                    text = (it.animatedValue as Int).toString()
                }
                start()
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            text = txt
        }
    }

    private fun formatThousands(num: String): String {
        // Groups the integer part by reversing it and cutting three digits at a time: "1234567.89"
        // reverses to "7654321", becomes "765,432,1", reverses back to "1,234,567" and regains
        // ".89" from num.substring(7).
        return StringBuilder(num.substringBefore(".")).reverse().toString().let {
            if (it == "0") return num
            var i = 0
            var r = ""
            while (i < it.length) {
                if (i * 3 + 3 > it.length) {
                    r += it.substring(i * 3, it.length)
                    break
                }
                r += it.substring(i * 3, i * 3 + 3) + ","
                i++
            }
            // Drops the trailing comma left when the digit count is a multiple of three, e.g.
            // "321," becomes "321".
            if (r.endsWith(",")) r = r.substring(0, r.length - 1)
            StringBuilder(r).reverse().toString() + num.substring(it.length)
        }
    }

    companion object
}
