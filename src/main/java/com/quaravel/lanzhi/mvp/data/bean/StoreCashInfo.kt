/*
 * Serializable data holder of five nullable strings, so any of them may be absent.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StoreCashInfo(
	val syhtktbs: String?,
	val sysbktbs: String?,
	val ckdm: String?,//存款代码
	val spptyhid: String?,//上片平台用户id
	val csszqx: String?,
): Serializable {
	companion object {
		private const val serialVersionUID = -22234L
	}
}
