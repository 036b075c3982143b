/*
 * Holds a store's marketing flags as string codes and maps each code to a boolean or a label for
 * entry points. A null or unlisted code is read as not opened.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

/**店铺营销信息*/
data class StoreMarketBean(
    /**会员卡开通标识 1：开通   其他：未开通 */
    val hyktbs: String?,
    /**开通状态  1：已开通 */
    val dqqktzt: String?,
    /**会员卡营销账号*/
    val kthywa: String?,
    /**免费券开通状态  1：开通中  2:已开通  其他：未开通*/
    val mdmfqkt: String?,
    /**标识 Y：展示入口  其他：隐藏*/
    var znbs: String?,
): Serializable {
    companion object {
        private const val serialVersionUID = -540906072723L
    }

    /**判断开通状态**/
    fun isBigOpen(): Boolean {
        return "1" == dqqktzt
    }

    /**判断免费券发券开通状态*/
    fun isFaceOpen(): Boolean {
        // Both "1" (in progress) and "2" (opened) count as opened here, while showFaceTip is true
        // only for "2".
        return "1" == mdmfqkt || "2" == mdmfqkt
    }

    fun showFaceTip():Boolean {
        return "2" == mdmfqkt
    }

    fun getFaceText():String {
        // For example, mdmfqkt "1" shows 发券进行中 and null shows 去发券.
        return when (mdmfqkt) {
            "1" -> "发券进行中"
            "2" -> "获得更多客户"
            else -> "去发券"
        }
    }

    fun getVipText(): String {
        return if (hyktbs == "1") "我的会员" else "去了解"
    }

    fun getVipState(): Boolean {
        return hyktbs == "1"
    }

    /**入口展示标识*/
    fun getAssistAgriState(): Boolean {
        // Only an upper-case "Y" shows the entry.
        return znbs == "Y"
    }

    override fun toString(): String {
        return "StoreMarketBean(hyktbs=$hyktbs, dqqktzt=$dqqktzt, kthywa=$kthywa, mdmfqkt=$mdmfqkt, znbs=$znbs)"
    }
}
