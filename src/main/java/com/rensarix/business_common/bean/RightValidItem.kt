/*
 * Models one coupon or coupon-pack entry and derives its display text and a CommonCouponBean from
 * it. The type checks compare qbs, zybs and qlx against fixed codes, and createCoupon combines
 * those checks with the text helpers. getCommonQzdyid gives either the entry's own id or the
 * joined ids of its pack items.
 */
package com.rensarix.business_common.bean

import android.text.TextUtils
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.utils.AmountFormatter
import com.rensarix.business_common.bean.drainage.PackItemBean
import java.io.Serializable

data class RightValidItem(
        val qydm: String?,
        val qzdyid: String?,
        val qbs: String? = null, //1 默认；2 礼包
        var zybs: String? = null, //A 奖励券；C 店铺券
        var qbt: String? = null, //券名
        val qme: String? = null, //券面额
        val yqzdje: String? = null, //优券最低金额
        val num: String? = null,
        val yxq: String? = null,
        val yhqsl: String? = null, //礼包优惠券数量
        val kpqje: String? = null,
        val qlx: String? = null, //券类型，D 为折扣
        val yqyhsf: String? = "", //券适用人群，见 TYPE_* 常量
        var lbList: List<PackItemBean>? = null) : Serializable {

    companion object {
        const val QBS_DEF = "1"

        const val QBS_PACK = "2"

        const val TYPE_VIP = "0010"

        const val TYPE_CZ_VIP = "0001"

        const val TYPE_HTK = "0100"

        const val TYPE_NEW = "1000"

        private const val serialVersionUID: Long = -113L
    }

    /**
     * Only "1" or "2" count as known, so null or any other qbs gives false.
     */
    fun isKnowType(): Boolean {
        return (this.qbs == QBS_DEF ||
                this.qbs == QBS_PACK)
    }

    fun isStoreCoupon(): Boolean {
        return this.zybs == "C"
    }

    fun isAwardCoupon(): Boolean {
        return this.zybs == "A"
    }

    fun isPack(): Boolean {
        return QBS_PACK == this.qbs
    }

    /**
     * A null yxq shows as 0, and "7" gives "领取后7天内有效".
     */
    fun getDateText(): String {
        return "领取后${yxq ?: "0"}天内有效"
    }

    fun getTitle(): String {
        // A null or empty qbt falls back to the store name from UserSession.
        return if (qbt.isNullOrEmpty()) UserSession.getMdmc() else qbt ?: ""
    }

    fun isDiscount(): Boolean {
        return qlx == "D"
    }

    fun createCoupon(): CommonCouponBean {
        // Only null is replaced by the store name here, so an empty qbt stays empty, unlike in
        // getTitle.
        var qbt = qbt ?: UserSession.getMdmc()
        // A 12-character title keeps its first 10 characters and gets "…" appended.
        if (qbt.length > 10) {
            qbt = "${qbt.substring(0, 10)}…"
        }
        val money = AmountFormatter.formatDoubleString(qme)
        val isDiscount = isDiscount()
        // A discount wins over the store check, giving "2", then "0" for a store coupon and "1"
        // for all else.
        val type = if (isDiscount) "2" else if (isStoreCoupon()) "0" else "1"
        // The pack text comes first, then the discount text, and otherwise the threshold, so
        // yqzdje "50" gives "满50元可用".
        val jema = (if (isPack()) "含${yhqsl ?: "0"}张优惠券" else if (isDiscount()) "指定商品可用" else "满${yqzdje ?: "0"}元可用")
        val sx = "领取后${yxq ?: "0"}天内有效"
        return CommonCouponBean(money, qbt, type, jema, sx,
                isShowCurrentOrder = false,
                showLingqu = true,
                quanYhsf = getQuanYhsf()
        )
    }

    fun getQuanYhsf(): String {
        // The codes match the TYPE_* constants, and null or an unmatched code gives an empty
        // label.
        return when (yqyhsf) {
            "0001" -> {
                "限储值会员"
            }
            "0010" -> {
                "限会员"
            }
            "0100" -> {
                "限回头客"
            }
            "1000" -> {
                "限新客"
            }
            else -> {
                ""
            }
        }
    }


    fun getCommonQzdyid(): String {
        if (QBS_PACK == this.qbs) {
            // For ids "a", "" and "b" the result is "a;b", and a null lbList gives "".
            val sb = StringBuilder()
            lbList?.forEach { item ->
                if (!TextUtils.isEmpty(item.qzdyid)) {
                    // A separator goes before each kept id except the first one kept.
                    if (sb.isNotEmpty()) {
                        sb.append(";")
                    }
                    sb.append(item.qzdyid)
                }
            }
            return sb.toString()
        }
        return qzdyid ?: ""
    }
}
