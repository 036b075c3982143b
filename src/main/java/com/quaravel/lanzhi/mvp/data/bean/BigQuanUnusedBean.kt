/*
 * Serializable row of three nullable strings, listed in BigQuanUnusedInfo's dataList.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class BigQuanUnusedBean(
    val jczj: String?,// 券或喇叭红包
    val cjsj: String?,// 创建时间
    val hssj: String?// 失效时间
) : Serializable {
    companion object {
        private const val serialVersionUID = -7079L
    }
}
