/*
 * Serializable holder of device entries and banners, whose StoreMsgBean entries are Comparable so
 * sorting orders them by device type.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

class StoreDeviceInfoNew(
	var sbbdbs:String?,//设备绑定标识
	var skmqsl:String?,
	var dcmsl:String?,
	val dataList: List<StoreMsgBean>,
	val bbsblbList: List<StoreDeviceBannerBean>
):Serializable{
	/**
	 * Shows only the two lists and leaves out the three string fields.
	 */
	override fun toString(): String {
		return "StoreDeviceInfoNew(dataList=$dataList, bbsblbList=$bbsblbList)"
	}

	class StoreMsgBean(
		var sbmc:String?,//设备的名称
		var sbtp:String?,//设备图像
		var sbsl:String?,//设备数量
		var sbbm:String?,//设备编码
		var sblx:String?,//设备类型
		var bbh:String?,//版本号
		var sbxh:String?,//设备型号
		var sqbp:String?,
		var llsyts:String?,
		var lltxbs:String?):Serializable,Comparable<StoreMsgBean>{
		override fun toString(): String {
			return "StoreMsgBean(sbmc=$sbmc, sbtp=$sbtp, sbsl=$sbsl, sbbm=$sbbm, sblx=$sblx, bbh=$bbh, sbxh=$sbxh)"
		}

		/**
		 * Ranks sblx as SY 1, PR 2, ZNZD 3, SSMH 4, and any other value or null 5, then returns
		 * the difference; for example, PR against SSMH gives 2-4 = -2, so PR sorts first.
		 */
		override fun compareTo(other: StoreMsgBean): Int {
			return when (sblx) {
				"SY" -> 1
				"PR" -> 2
				"ZNZD" -> 3
				"SSMH" -> 4
				else -> 5
			} - when (other.sblx) {
				"SY" -> 1
				"PR" -> 2
				"ZNZD" -> 3
				"SSMH" -> 4
				else -> 5
			}
		}
	}
}
