/*
 * Serializable card data whose four constructor fields are the only ones that take part in the
 * generated equals, hashCode and toString. The var fields default to empty strings and are set
 * after construction. The type checks compare klx with the companion constants, and isSupport
 * combines them.
 */
package com.rensarix.lanzhi_liuliang.bean

import java.io.Serializable

/**
 * vipCard：{
ljcz：累计充值/金额,
kyye：余额　／金额,
kmc：会员卡名称,
kbm：会员卡号,
}
 */
data class VipCardBean(
    val kbm: String?,
    val kmc: String?,
    val ljcz: String?,
    val kyye: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -86L

        const val TYPE_FULL_GIFT = "2"
        const val TYPE_PAY_DISCOUNT = "3"
        const val TYPE_DISCOUNT = "8"
    }

    var kz: String = ""//持卡人

    var kffje: String = ""//金额

    var kyxq: String = ""//有效期

    var kqsrq: String = ""//开始日期

    var kjzrq: String = ""//结束日期

    var kyxbs: String = ""//有效次数

    var zk: String = ""//折扣率 适用于其他打折类型

    var kcpdm: String = ""//适用商品 优惠券适用

    var zjsysj: String = ""//上次被使用时间

    var klx: String = ""//2 满送卡 3 充值打折卡

    fun isPayDiscount(): Boolean {
        return TYPE_PAY_DISCOUNT == klx
    }

    fun isDiscount(): Boolean {
        return TYPE_DISCOUNT == klx
    }

    /**
     * 满赠卡
     */
    fun isManZeng(): Boolean {
        return TYPE_FULL_GIFT == klx
    }

    //支持消费的卡
    fun isSupport(): Boolean {
        // Only klx values "2", "8" and "3" are supported, so the empty default and any other code
        // return false.
        return isManZeng() || isDiscount() || isPayDiscount()
    }
}
