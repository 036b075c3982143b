/*
 * Serializable wrapper pairing zjksrq with a nullable list of BigQuanLocationItem, so callers must
 * null-check the list.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 位置列表数据类
 */
data class BigQuanLocationInfo(
    val zjksrq: String?,
    val dataList: List<BigQuanLocationItem>? // 位置列表
) : Serializable {
    companion object {
        private const val serialVersionUID = -53L
    }
}
