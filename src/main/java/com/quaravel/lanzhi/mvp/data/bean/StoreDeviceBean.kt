/*
 * Serializable device entry where only type must be given, because every other field defaults to
 * null.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StoreDeviceBean(
	val type: Int?,
	val sbmc: String? = null,//设备名称
	val sbbm: String? = null,//设备编码
	val sbtp: String? = null,//设备图片
	val gsmd: String? = null,
	val sbxh: String? = null,//设备型号
	val bbh: String? = null // 版本号
) : Serializable{
	companion object {
		private const val serialVersionUID = -540906072724L
	}
}
