/*
 * Data class for one area: two nullable strings and a non-null entry list, with a fixed
 * serialVersionUID that keeps serialized copies compatible.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

//门店设备订货列表（区域信息）
data class StoreDeviceOrderArea(
    val qymc: String?, // 区域名称
    val qylx: String?, // 区域类型
    val qyList: List<StoreDeviceOrderCode>, // 区域设备列表
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -6889L
    }
}
