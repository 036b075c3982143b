/*
 * Serializable street detail with nullable fields; its tpList of StreetImageBean serializes too,
 * since that class also implements Serializable.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StreetDetailBean(
    val lzjid: String?, // 街道ID
    val lzjmc: String?,  // 街道名字
    val lzjms: String?,  // 街道简介
    val dpsl: String?,   // 街道商铺数量
    val lzjfmtlj: String?,  // 街道形象图
    val tpList: MutableList<StreetImageBean>?,    // 街道的图片列表
    val lzjbq: String?, // 街道标签
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -21L
    }
}
