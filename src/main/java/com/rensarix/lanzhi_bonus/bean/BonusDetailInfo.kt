package com.rensarix.lanzhi_bonus.bean

/**
 * 类说明：兰智通详情
 *
 */
data class BonusDetailInfo(
    val dataList: MutableList<BonusItem>? = null,
    val totalList: MutableList<BonusMonthBean>? = null
)
