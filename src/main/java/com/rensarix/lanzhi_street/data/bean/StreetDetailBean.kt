/*
 * Holds one activity's details, with a nullable mutable list of image beans; that list can
 * serialize only because those beans are also Serializable.
 */
package com.rensarix.lanzhi_street.data.bean

import java.io.Serializable

/**
活动详情
*/

data class StreetDetailBean(
    val lzjid: String?,//id
    val lzjmc: String?,//活动标题
    val lzjms: String?,//活动描述
    val dpsl: String?,//店铺数量
    val lzjfmtlj: String?,//图片
    val tpList: MutableList<StreetImageBean>?,//图片集合
    val lzjbq: String?,//标签
) : Serializable {
    companion object {

        private const val serialVersionUID: Long = -21
    }
}
