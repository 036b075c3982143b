/*
 * Builds HyxEventBean records for page, H5, custom and crash events, each stamped with the current
 * second, and passes them to a pluggable Helper that stores and uploads them. Every method
 * computes the timestamp first, then does nothing more while helper is null.
 */
package com.rensarix.analytics

import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object HyxAnalytics {
    /**
     * Must be set before events are recorded, because events sent while it is null are dropped,
     * not queued.
     */
    var helper: Helper? = null

    @JvmStatic
    fun onResume(pageName: String) {
        val time = timeFormat.format(Date())
        helper?.write(
            HyxEventBean(
                time,
                HyxEventBean.NAME_RESUME_ACTIVITY,
                HyxExtraPageBean(time, pageName, ""),
                null
            )
        )
    }

    @JvmStatic
    fun onPause(pageName: String) {}

    @JvmStatic
    fun onH5Start(url: String) {
        val time = timeFormat.format(Date())
        helper?.write(
            HyxEventBean(
                time,
                HyxEventBean.NAME_RESUME_ACTIVITY,
                HyxExtraPageBean(time, "", url),
                null
            )
        )
    }

    @JvmStatic
    fun onH5End(url: String) {
        val time = timeFormat.format(Date())
        helper?.write(
            HyxEventBean(
                time,
                HyxEventBean.NAME_PAUSE_ACTIVITY,
                HyxExtraPageBean(time, "", url),
                null
            )
        )
    }

    @JvmStatic
    fun onH5Error(url: String?, error: String?) {
        val time = timeFormat.format(Date())
        // A null url or error becomes an empty string, and the event is logged under the page-end
        // name.
        val errorBean = HyxExtraH5ErrorBean(url.orEmpty(), error.orEmpty())
        helper?.write(
            HyxEventBean(
                time,
                HyxEventBean.NAME_PAUSE_ACTIVITY,
                errorBean,
                null
            )
        )
    }

    @JvmStatic
    fun onEvent(event: HyxEventBean) {
        helper?.write(event)
    }

    @JvmStatic
    fun onEvent(eventName: String) {
        val time = timeFormat.format(Date())
        helper?.write(HyxEventBean(time, eventName, null, null))
    }

    @JvmStatic
    fun onEvent(eventName: String, extraInfo: Any?) {
        val time = timeFormat.format(Date())
        helper?.write(HyxEventBean(time, eventName, extraInfo, null))
    }

    /**
     * extraInfo holds the throwable's toString summary, and callStackInfo holds the full printed
     * stack trace, including causes.
     */
    @JvmStatic
    fun reportCrash(t: Throwable) {
        val stringWriter = StringWriter()
        t.printStackTrace(PrintWriter(stringWriter))
        val time = timeFormat.format(Date())
        helper?.write(
            HyxEventBean(
                time,
                HyxEventBean.NAME_CRASH,
                t.toString(),
                stringWriter.toString()
            )
        )
    }

    @JvmStatic
    fun upload() {
        helper?.upload()
    }

    /**
     * Time is kept only to the second, so events within the same second get equal eventTime
     * strings.
     */
    private val timeFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE) }

    /**
     * Receives every event through write, and HyxAnalytics.upload forwards to upload.
     */
    interface Helper {
        fun upload()
        fun write(event: HyxEventBean)
    }
}
