/*
 * Serializable entry of BigQuanLocationInfo.dataList whose coordinates stay nullable text, so
 * callers parse and null-check them.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 位置项数据类
 */
data class BigQuanLocationItem(
    val jd: String?, // 经度
    val wd: String?, // 纬度
    val dpid:String?//门店Id
) : Serializable {
    companion object {
        private const val serialVersionUID = -826335L
    }
}
