/*
 * Bundles two nullable strings with a nullable list of StaticQrcodeBean items; because it is
 * Serializable, those beans must be Serializable too.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.lib_bean.bean.StaticQrcodeInfo

import java.io.Serializable

//门店设备订货列表
data class StoreDeviceOrderConfig(
    val qrcodeimgpath: String?,
    val ewmid: String?,
    val dataList: List<StaticQrcodeInfo.StaticQrcodeBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -26272L
    }
}
