/*
 * Serializable holder of a member total string plus a mutable list of HytxBean entries, defaulting
 * to an empty ArrayList.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

//会员体系
data class MemberTxInfo(
    val hyzs: String?,
    val dataList: MutableList<HytxBean> = ArrayList()
) : Serializable {

    /**
     * Falls back to "0" when hyzs is null or empty, so callers never get null text.
     */
    fun getZs(): String {
        return if (hyzs.isNullOrEmpty()) "0" else hyzs!!
    }

    companion object {
        private const val serialVersionUID = 5444626282930477049L
    }
}
