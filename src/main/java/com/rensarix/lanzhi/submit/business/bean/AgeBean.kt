/*
 * Serializable pair of status fields whose check passes on the status code alone.
 */
package com.rensarix.lanzhi.submit.business.bean

import java.io.Serializable

data class AgeBean(
    val jyzt: String?,//经营状态
    val yhjgwa: String?//互联网情况 历史企业  互联网特殊行业
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -111111L
    }

    /**
     * 验证合法
     */
    fun isPass(): Boolean {
        // Only the exact string "1" passes; a null or any other value fails.
        return if ("1" == jyzt) {
            //企业正常
            true
        } else {
            //企业不正常
            false
        }
    }

}
