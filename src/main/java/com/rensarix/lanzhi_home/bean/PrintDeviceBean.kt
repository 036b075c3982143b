/*
 * Serializable data holder for a device bound to a print template through mbid. Its fixed
 * serialVersionUID replaces one computed from the class layout.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 *  打印模板对应设备信息
 */
data class PrintDeviceBean(
    var sbmc: String?,// 设备名称
    var mblx: String?,// 模板类型
    var zt: String?,// 设备状态
    var sbxh: String?,// 设备序号
    var mbid: String? // 模板id
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -92L
    }
}
