/*
 * Serializable pair of a nullable code and its name.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class CardNameInfo(
    val bm: String?,// 编码,
    val mc: String?//名称
) : Serializable {
    companion object {
        private const val serialVersionUID = -7080L
    }
}
