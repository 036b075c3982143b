/*
 * Serializable list payload: dataList holds the items, while cxsj, zys and tjzdsl are carried
 * unchanged from the response.
 */
package com.quaravel.libs.common.bean

import java.io.Serializable

data class CommonListResult<T>(
        @JvmField val cxsj: String?,
        @JvmField val zys: Int,
        @JvmField val dataList: MutableList<T>?,
        val tjzdsl: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -4718261L
    }
}
