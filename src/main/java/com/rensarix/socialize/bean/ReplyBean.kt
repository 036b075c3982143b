/*
 * Holds one reply as nullable mutable fields and turns plSj into display text: a fixed label when
 * the parsed time is under a minute old, otherwise the slash-format timestamp reformatted for
 * display.
 */
package com.rensarix.socialize.bean

import android.text.TextUtils
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.DateUtils2

data class ReplyBean(
    var plId: String?,
    var plDpId: String?,
    var plDpTx: String?,
    var plDpMc: String?,
    var plSj: String?,
    var plNr: String?,
    var plhfDpMc: String?
) {
    fun getDisplayTime(): String {
        if (!TextUtils.isEmpty(plSj)) {
            val time = DateUtils.parseSlashDate(plSj)
            if (time != null) {
                // Example: a time parsed as 30,000 ms before now gives 30,000 < 60,000, so the
                // label is returned; a future time gives a negative difference and takes the same
                // branch.
                return if ((System.currentTimeMillis() - time.time) < 60 * 1000) {
                    "刚刚"
                } else {
                    DateUtils2.convertDateString(
                        plSj,
                        "yyyy/MM/dd HH:mm:ss",
                        "yyyy年MM月dd日HH:mm"
                    )
                }
            }
        }
        // Reached for null or empty plSj, or when parseSlashDate returns null.
        return ""
    }
}
