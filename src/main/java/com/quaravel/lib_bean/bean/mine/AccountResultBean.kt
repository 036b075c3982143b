/*
 * Serializable pair of a branch name and failure reason, read by AccountInfo's text helpers.
 */
package com.quaravel.lib_bean.bean.mine

import java.io.Serializable

data class AccountResultBean(
        //	分支名称
        val dpmc: String?,
        // 失败原因
        val sbyy: String?
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -31376
    }
}
