/*
 * Serializable banner entry of two nullable strings, listed by StoreDeviceInfo and
 * StoreDeviceInfoNew.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StoreDeviceBannerBean(
	val bbsbtzlj: String?,//背板设备跳转路径
	val bbsbtztp: String?//背板设备跳转图片
): Serializable{
	companion object {
		private const val serialVersionUID = -540906072727L
	}
}
