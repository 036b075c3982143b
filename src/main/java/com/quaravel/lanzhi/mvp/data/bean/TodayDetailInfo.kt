package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.utils.StringUtils
import java.io.Serializable

class TodayDetailInfo : Serializable {

    /**
     * Setters are private and nothing here assigns them, so both stay null unless filled by
     * deserialization.
     */
    var czze: String? = null
        private set

    var xfze: String? = null
        private set

    // czze as a formatted money string
    val cz: String
        get() = StringUtils.formatTwoDecimals(czze)

    // xfze as a formatted money string
    val xf: String
        get() = StringUtils.formatTwoDecimals(xfze)

    companion object {
        private const val serialVersionUID: Long = -6282138
    }
}
