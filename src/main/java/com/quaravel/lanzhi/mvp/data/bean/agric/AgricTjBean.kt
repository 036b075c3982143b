/*
 * Serializable record of tpUrl, zbt, fbt and znxmxh, plus mutable jljToB and goodsName strings
 * that default to empty.
 */
package com.quaravel.lanzhi.mvp.data.bean.agric

import java.io.Serializable

data class AgricTjBean(
    val tpUrl: String?,

    val zbt: String?,

    val fbt: String?,

    val znxmxh: String?
) : Serializable {
    var jljToB: String = ""

    var goodsName: String = "" // 商品名称
}
