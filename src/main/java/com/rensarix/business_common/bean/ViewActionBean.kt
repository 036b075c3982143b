/*
 * Serializable holder; viewAble and actionAble are true only when kk or kcz is exactly empty, so
 * null gives false.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class ViewActionBean(
    val bm: String?,
    val kk: String?,
    val kcz: String?
) : Serializable {
    fun viewAble(): Boolean {
        return kk == ""
    }

    fun actionAble(): Boolean {
        return kcz == ""
    }

    companion object {
        private const val serialVersionUID = -1L
    }
}
