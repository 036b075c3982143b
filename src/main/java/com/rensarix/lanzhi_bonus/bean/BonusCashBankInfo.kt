package com.rensarix.lanzhi_bonus.bean

import java.io.Serializable

/**
 * 兰智通已申请的银行卡
 *
 * @param khh 开户行 -> 招商银行
 * @param yhkh 银行卡号
 * @param zt 状态
 */
data class BonusCashBankInfo(
    val khh: String?,
    val yhkh: String?,
    val zt: String?
) : Serializable {

    // 开户行加卡号后四位，卡号不足五位时显示完整卡号
    val showText: String
        get() {
            // For example, yhkh "6225881234" gives "khh(1234)". Four digits or fewer show in full,
            // and a null yhkh shows as empty.
            val show = if ((yhkh?.length ?: 0) > 4) {
                yhkh?.substring(yhkh.length - 4)
            } else {
                yhkh ?: ""
            }
            return "$khh($show)"
        }

    companion object {
        private const val serialVersionUID: Long = -552251027
    }
}
