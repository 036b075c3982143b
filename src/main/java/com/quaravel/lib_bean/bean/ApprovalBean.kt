/*
 * Holds two nullable strings and is Serializable with a fixed serialVersionUID.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

data class ApprovalBean(
    val status: String?,
    val shyy: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -35L
    }
}
