/*
 * Wraps a member's card list with two summary strings, and dataList may be null.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 储值会员对应的储值卡数据结构
 */
data class MemberChargeDetailInfo(
    val czye: String?,
    val zsl: String?,
    val dataList: List<MemberChargeDetailCardBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -5752032L
    }
}
