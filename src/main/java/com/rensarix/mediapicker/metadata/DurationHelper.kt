package com.rensarix.mediapicker.metadata

import android.content.Context
import java.util.Locale

/**
 * Video durations as shown on the picker's thumbnails.
 */
object DurationHelper {

    /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
    @JvmStatic
    fun formatDuration(context: Context, durationMs: Long): String {
        val total = durationMs / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%d:%02d", m, s)
    }
}
