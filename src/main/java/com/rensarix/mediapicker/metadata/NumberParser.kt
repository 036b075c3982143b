package com.rensarix.mediapicker.metadata

import android.content.Context

/**
 * dp to pixel conversion and lenient number parsing for the picker and its callers.
 */
object NumberParser {

    /** Rounds to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun toPx(context: Context, dp: Float): Int = dpToPx(context, dp)

    /** 0 for null or text that is not a number. */
    @JvmStatic
    fun parseFloat(value: String?): Float = value?.trim()?.toFloatOrNull() ?: 0f
}
