/*
 * Serializable data class holding three nullable strings, plus one check derived from kfqsl.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.kotlin.util.toIntOrZero
import java.io.Serializable

/**
 * 权益金额
 */
data class RightAmountBean(
    val qyzje: String?,
    val dpzje: String?,
    val kfqsl: String?,
) : Serializable {

    /**
     * True only when kfqsl, read through toIntOrZero, is above zero.
     */
    fun canFaquan(): Boolean {
        return kfqsl.toIntOrZero() > 0
    }

    companion object {
        private const val serialVersionUID: Long = -7332051L
    }
}
