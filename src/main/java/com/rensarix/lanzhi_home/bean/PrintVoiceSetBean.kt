package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 *   语音和打印机设备配置信息
 */
data class PrintVoiceSetBean(
    val sbid: String?,// 设备id
    val ktms: String?,// 开通模式，K 为语音呼号模式
    val zfyy: String?,// 支付语音(是否配置)
    val xdyy: String?,// 下单语音（是否配置）
    val kydy: String?,// 空余打印（是否配置）
    val kydymb: String?,// 空余打印模版
    val kydymbmc: String?,// 空余打印模版名称
    val cfdy: String?,// 厨房打印（是否配置）
    val cfdymb: String?,// 厨房模版
    val cfdymbmc: String?,// 厨房模版名称
    val yjd: String?,// 压机打印 （是否配置）
    val yjdmb: String?,// 压机单模版
    val yjdmbmc: String?,// 压机单模版名称
    val jzd: String?,// 加杂打印（是否配置）
    val jzdmb: String?,// 加杂单模版
    val jzdmbmc: String?// 加杂单模版名称
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -121L
    }

    /**
     * Case-sensitive: only exactly "K" counts, and null gives false.
     */
    fun openMode(): Boolean = ktms == "K"
    /**
     * Configured if either voice flag is exactly "Y"; null counts as not set.
     */
    fun voiceSetText(): String = if (zfyy == "Y" || xdyy == "Y") "已配置" else "未配置"
    /**
     * Any one of the four print flags set to "Y" is enough.
     */
    fun printSetText(): String =
        if (kydy == "Y" || cfdy == "Y" || yjd == "Y" || jzd == "Y") "已配置" else "未配置"
}
