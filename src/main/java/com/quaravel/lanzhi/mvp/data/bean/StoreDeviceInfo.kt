/*
 * Serializable store summary that groups a banner list, a device list and an optional
 * StaticQrcodeInfo; only the two lists are non-null.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.lib_bean.bean.StaticQrcodeInfo
import java.io.Serializable

data class StoreDeviceInfo(
    val dcmsl: String?,
    val bbsblbList: List<StoreDeviceBannerBean>,
    val sbList: List<StoreDeviceBean>,
    val jtewm: StaticQrcodeInfo?
) : Serializable{
    companion object {
        private const val serialVersionUID = -540906072725L
    }
}
