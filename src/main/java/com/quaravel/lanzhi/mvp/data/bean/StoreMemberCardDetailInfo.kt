/*
 * Serializable wrapper around a nullable list of StoreMemberCardDetailBean rows, which may mix
 * date headers and normal entries.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StoreMemberCardDetailInfo(val dataList: List<StoreMemberCardDetailBean>?) : Serializable {

    //列表为null或为空时返回true
    fun hasData(): Boolean {
        return dataList == null || dataList.isEmpty()
    }

    companion object {
        private const val serialVersionUID = -72L
    }
}
