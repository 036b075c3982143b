/*
 * One flow-direction filter option, whose TYPE_IN "I" matches the crbs value BonusItem treats as
 * incoming.
 */
package com.rensarix.lanzhi_bonus.bean

import android.text.TextUtils

/**
 *  流转类型
 */
class SelectTypeBean (val crbs: String?, val mc: String?) {
    companion object {
        const val TYPE_ALL = ""
        const val TYPE_IN = "I"
        const val TYPE_OUT = "O"
    }
    /**
     * True for null or empty crbs.
     */
    val isAll
        get() = TextUtils.isEmpty(crbs) || TextUtils.equals(crbs, "")
}
