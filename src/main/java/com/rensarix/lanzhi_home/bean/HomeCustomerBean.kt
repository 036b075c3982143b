/*
 * Serializable customer summary for the home screen, with display helpers for a fallback nickname
 * and for star and member flags read from string codes.
 */
package com.rensarix.lanzhi_home.bean

import android.text.TextUtils
import java.io.Serializable

data class HomeCustomerBean(
    //用户编码
    val gkuid: String?,
    //贵客积分
    val gkpjid: String?,
    //用户头像
    val tx: String?,
    //用户昵称
    val nc: String?,
    //首要消费菜品
    val xfnl: String?,
    //贵客标签
    val tjzs: String?,
    //是否会员（0 非会员 1 会员）
    val hykbs: String?,
    //1有效周期1-12
    val yxzj: String?,
    //最近到店时间1为未到店
    val zjddsj: String?,
    //1为星标用户
    val xb: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -70L
    }


    /**
     * Null or empty nc yields the fixed default name; text made only of spaces is returned
     * unchanged.
     */
    fun getName(): String? {
        return if (nc == null || nc.isEmpty()) "蓝知用户" else nc
    }

    /**
     * TextUtils.equals accepts null, so a missing xb simply gives false.
     */
    val isStar: Boolean
        get() = TextUtils.equals(xb, "1")

    val isVip: Boolean
        get() = TextUtils.equals(hykbs, "1")
}
