/*
 * Recharge and bonus amount pair, checked for blanks and compared as integers.
 */
package com.quaravel.lanzhi.mvp.data.bean

import android.text.TextUtils
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.log.LogUtil
import java.io.Serializable

data class FullCardConfigReq(
    var czje: String,
    var zsje: String
) : Serializable {
    fun isInValid(): Boolean {
        return TextUtils.isEmpty(czje) || TextUtils.isEmpty(zsje)
    }

    /**
     * Returns -1 only when this recharge is larger and its bonus no larger than req's, e.g. 200/20
     * against 100/30; otherwise 1, including for null.
     */
    fun compareTo(req: FullCardConfigReq?): Int {
        if (null == req) return 1
        val cz = req.czje.toIntOrZero()
        val zs = req.zsje.toIntOrZero()
        LogUtil.error("main", "czje: $czje, zsje: $zsje, cz: $cz, zs: $zs")
        if (czje.toIntOrZero() > cz && zsje.toIntOrZero() <= zs) return -1
        return 1
    }

    companion object
}
