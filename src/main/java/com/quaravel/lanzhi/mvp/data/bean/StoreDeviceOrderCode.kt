/*
 * Holds one area entry as three nullable strings; it is Serializable so it can travel inside
 * StoreDeviceOrderArea's list.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

//门店设备订货列表（区域内条目信息）
data class StoreDeviceOrderCode(
    val ztid: String?,
    val zth: String?,
    val bdsl: String?, // 绑定数量
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -6888L
    }
}
