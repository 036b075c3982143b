/*
 * Serializable holder pairing a nullable list of EquityValidItem rows with dpzqyze.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

class EquityValidInfo (
        val dataList: List<EquityValidItem>?,
        val dpzqyze: String?
): Serializable {

    companion object {
        private const val serialVersionUID = -13L
    }
}
