/*
 * Carries a rights URL and one other field; showRight is true only when qyhburl is neither null
 * nor empty.
 */
package com.rensarix.lanzhi_liuliang.bean

import java.io.Serializable

data class CustomRightBean(
    val qyhburl: String?,//string 我的权益地址
    val ddknx: String?
) : Serializable {

    /**
     * 是否显示权益
     */
    fun showRight(): Boolean {
        return !qyhburl.isNullOrEmpty()
    }

    companion object {
        private const val serialVersionUID: Long = -32465L
    }
}
