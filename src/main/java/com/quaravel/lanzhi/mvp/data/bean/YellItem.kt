/*
 * Serializable data record for one item, where lx "1" marks text, that derives display values:
 * remaining seconds, a minutes/hours label built from them, and a "0:ss" string from sc.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class YellItem(
    var yhid: String?,
    var lx: String?,
    var bt: String?,
    var sc: String?,
    var zt: String?,
    var nr: String?,
    var wjid: String?,
    var wjurl: String?,
    var yhkssj: String?,
    var yhcxsc: String?,
    var isPlaying: Boolean = false
) : Serializable {

    val isText: Boolean
        get() = "1" == lx

    val countDown: Long
        get() {
            try {
                // A null yhcxsc gives 0; a non-numeric value throws into the outer catch, which
                // returns 0.
                var countDown = yhcxsc?.toLong() ?: 0
                // Elapsed time since yhkssj is subtracted only when zt is "2"; other states return
                // the raw value.
                if ("2" != zt) {
                    return countDown
                }
                try {
                    val start = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINESE)
                        .parse(yhkssj)
                    countDown -= (System.currentTimeMillis() - start.time) / 1000
                } catch (ignored: Exception) {
                }
                if (countDown > 0) {
                    return countDown
                }
            } catch (ignored: Exception) {
            }
            return 0
        }

    val showText: String
        get() {
            // Adds one minute to the whole minutes: 150 s gives 3 minutes, and 3600 s gives 61,
            // shown as 1小时1分钟.
            val c = countDown / 60 + 1
            return if (c <= 60) (c.toString() + "分钟") else (c / 60).toString() + "小时" + (c % 60).toString() + "分钟"
        }

    /**
     * 格式化0:23秒的样式
     */
    val showTime: String
        get() {
            try {
                val c = sc?.toLong() ?: 0
                // Pads to two digits, so sc 5 gives "0:05"; values above 59 are not carried into
                // minutes.
                return "0:" + DecimalFormat("00").format((c))
            } catch (ignored: Exception) {
            }
            return ""
        }

    companion object {
        private const val serialVersionUID = -29903L
    }

}
