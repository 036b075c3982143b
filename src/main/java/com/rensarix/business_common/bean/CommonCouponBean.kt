package com.rensarix.business_common.bean

import android.text.TextUtils
import com.quaravel.libs.common.kotlin.util.ifEmpty
import com.quaravel.libs.common.utils.AmountFormatter
import com.rensarix.business_common.bean.drainage.PackItemBean
import java.io.Serializable
import java.math.BigDecimal

data class CommonCouponBean(
    val qme: String,
    val title: String,
    val type: String,
    val limitText: String,
    val validText: String,
    val showChoose: Boolean = false,
    var valid: Boolean = true, //TRUE:有效 ,FALSE:失效/已领取
    var selected: Boolean = false,  // 标识当前是否选中
    var showType: Boolean = true,//是否显示分类标签
    var retrieving: Boolean = false, // 标识当前是否正在领取
    var showMark: Boolean = true, // 当valid为false时，显示已失效还是已领取
    var yhbs: String = "", // 单笔单日优惠信息
    var lbList: List<PackItemBean>? = null, //打包券 lbList
    var isShowCurrentOrder: Boolean = false,
    var showLingqu: Boolean = false,
    var quanYhsf: String = ""
) : Serializable {

    fun getCommonQme(): String {
        if (type != TYPE_PACKAGE) return this.qme
        var sumMinMoney = BigDecimal("0")
        lbList?.forEach { lbListDTO ->
            try {
                sumMinMoney = sumMinMoney.add(BigDecimal(lbListDTO.qme.ifEmpty("")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return AmountFormatter.formatAmount(sumMinMoney.toString())
    }

    val isPack: Boolean
        get() = TYPE_PACKAGE == type

    /**
     * 带 f 频 的次数
     */
    fun getValidTextWithFFrq(): String {
        if (!TextUtils.isEmpty(yhbs)) {
            return "$validText($yhbs)"
        }
        return validText
    }

    companion object {
        private const val serialVersionUID = -58L
        var TYPE_CUSTOM = "0"  // 现金
        var TYPE_AWARD = "1"   // 奖品
        var TYPE_DISCOUNT = "2"  //折扣
        var TYPE_PACKAGE = "3"  //商品

        const val TYPE_CZ_VIP = "0001"    // 充值会员
        const val TYPE_HTK = "0100"   // 会通卡
        const val TYPE_VIP = "0010"     // 会员
        const val TYPE_NEW = "1000"     // 新用户
        const val TYPE_ALL = "1111"     // 所有
    }
}
