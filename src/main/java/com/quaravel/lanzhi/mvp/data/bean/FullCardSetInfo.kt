package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 满赠会员卡开通状态及充赠设置的响应数据
 *
 * [dbczzdz] 充值标识 S-单笔充值 C-累充
 * [zsbs] 满赠否N-不满赠 Y-满赠
 * [zdyhszsl] 自定义张数 积分总张数
 * [czqrfs] 充值到账开方式 1-手动 2-自动
 * [dbzdczje] 开单笔充值满赠时设置的充值金额
 * [zdspzssl] 开达标商品时设置的商品个数
 * [dataList] 单笔充值满赠时的配置集合
 */
data class FullCardSetInfo(
        val dbczzdz: String?,
        val zdyhszsl: String?,

        var czqrfs: String?,
        var zdspzssl: String,
        var dbzdczje: String,
        var zsbs: String,

        val dataList: List<FullCardConfigReq>?
) : Serializable {

    /**
     * Only Y turns the gift on; N, or any other value, means no gift.
     */
    fun isFullMoney(): Boolean {
        return "Y" == zsbs
    }

    companion object
}
