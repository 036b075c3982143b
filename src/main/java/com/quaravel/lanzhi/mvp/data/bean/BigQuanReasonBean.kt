/*
 * Serializable option with a required bm code and its ms text, neither nullable.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 激励门店开通拉黑原因选项实体
 */
data class BigQuanReasonBean(
    val bm: String,
    val ms: String
) : Serializable {
    companion object {
        private const val serialVersionUID = -31121L
    }
}
