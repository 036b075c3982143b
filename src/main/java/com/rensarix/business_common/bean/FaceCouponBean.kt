/*
 * Holds one coupon offer as string-coded fields and turns it into a CommonCouponBean for display.
 * Small predicates each compare one field with a fixed code, and createCoupon uses them to choose
 * the type code and caption text. Pack offers show their coupon count; other offers show either
 * the discount text or the spending threshold.
 */
package com.rensarix.business_common.bean

import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import java.io.Serializable

/**
 * Only qlx, mjList and yqyhsf are var, so callers can change them after construction; all other
 * fields are fixed.
 */
data class FaceCouponBean(
    val zybs: String?, // 使用渠道：L-支小宝，C-云闪付
    val qbs: String?,  // 券包标识
    var qlx: String?,  // 切割方式:D-折扣券，M-满减券
    val spms: String?, // 商品描述
    val zpid: String?, // 主配置ID
    val sptp: String?, // 商品图片

    val qbt: String?, // 券包标题
    val qme: String?, // 券面额
    val num: String?, // 剩余数量

    val yxq: String?,  // 有效期：天
    val qydm: String?, // 券源代码
    val qzdyid: String?, // 券自动apply标识
    val cjms: String?, // 优惠券场景描述；
    val yqzdje: String?, // 指定金额-满多少钱可用
    var mjList: List<PackConfigBean>?,  // 满减配置
    val yhqsl: String?, // 优惠券张数
    val zfje: String?, // 支付金额
    val kfpqjeEdit: String?, // 可分配券金额列表；在子页面直接输入编辑
    val zdfq: String?, // 最大分券金额
    val txbs: String?, // 退券标识
    var yqyhsf: String? // 优惠券适用范围
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps the stream identity stable, so Java serialization does
         * not derive a new one when members change.
         */
        private const val serialVersionUID: Long = -112
    }

    // 是已知的券包形式：固定多券券包 或 可分配券包
    fun isKnowType() = qbs == "1" || qbs == "2"

    // 是折扣券
    fun isDiscount() = qlx == "D"

    // 是固定多券券包
    fun isPack() = qbs == "2"

    // 是定向券
    fun isStore() = zybs == "C"

    // 是新用户券
    fun isNewUser() = yqyhsf == "U"

    /**
     * Null or empty qbt falls back to the store name from the current UserSession.
     */
    fun getName(): String = if (qbt.isNullOrEmpty()) UserSession.getStoreInfo().mdmc else qbt

    fun createCoupon(checked: Boolean): CommonCouponBean{
        // In the pack branch, the type code is only "0" or "1", so a pack with qlx "D" is never
        // marked as a discount.
        return if (isPack()) {
            CommonCouponBean(
                qme ?: "",
                qbt ?: "",
                if (isStore()) "0" else "1",  // 0定向, 1公共
                "含${yhqsl}张优惠券",
                "领取后${yxq ?: "0"}天内有效",
                checked,
                num.toIntOrZero() > 0
            )
        } else {
            // A discount is checked before the channel, so qlx "D" with zybs "C" gives "2", not
            // "0".
            CommonCouponBean(
                qme ?: "",
                qbt ?: "",
                if (isDiscount()) "2" // 2折扣
                else if (isStore()) "0" else "1",  // 0定向, 1公共
                if (isDiscount()) "指定商品可用" else "满${yqzdje ?: "0"}元可用",
                "领取后${yxq ?: "0"}天内有效",
                checked,
                num.toIntOrZero() > 0
            )
        }
    }
}
