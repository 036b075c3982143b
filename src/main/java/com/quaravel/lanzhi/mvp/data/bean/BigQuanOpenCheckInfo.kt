/*
 * Serializable result of an opening check, holding two nullable strings.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class BigQuanOpenCheckInfo(
    val jg: String?,// 是否开通,
    val ms: String?//描述
) : Serializable {
    companion object {
        private const val serialVersionUID = -5879990L
    }
}
