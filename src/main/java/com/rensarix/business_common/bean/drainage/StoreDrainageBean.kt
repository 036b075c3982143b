/*
 * Holds one store drainage campaign record, mostly nullable strings, and derives display text and
 * flags from it. Template checks compare yklgn with companion constants, and state checks compare
 * zt. isVeryGood and getZssxByXg both use the template code to choose which of three grade fields
 * to read. createCoupon turns the record into a CommonCouponBean with a package, discount or
 * custom/award layout, and the pack helpers expose lbList as a shallow list, a per-item copy or
 * JSON.
 */
package com.rensarix.business_common.bean.drainage

import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.ifEmpty
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.rensarix.business_common.bean.CommonCouponBean
import java.io.Serializable

/**
 * Serializable, with serialVersionUID fixed in the companion, so serialized instances stay
 * compatible with this class while that value is unchanged.
 */
data class StoreDrainageBean(
    var qzdyId: String?,//优惠券ID
    val ylmbdm: String?,//营销活动模板ID
    var qydm: String?,//商户号
    var yklgn: String?,//营销活动模板ID
    var zpId: String?,
    val ylzbt: String?,//优惠名称
    val ylfbt: String?,//营销名称
    var qbt: String?,//优惠券名称
    var qfbt: String?,//优惠券二级名称
    var yqyhsf: String?,//有效时间起止类型
    var yqzdje: String?,//优惠金额
    var sxsj: String?,//领取有效期
    var qlx: String?,//优惠券类型
    var qme: String?,
    var zt: String?,
    var cdrs: String?,//触达人数
    var dlyye: String?,
    var dkrs: String?,
    var tj: String?,
    var zssx: String?,
    var qbzbs: String?,
    var ylzssl: String?,
    var zpurl: String?,
    var fqyhsf: String?,
    var sxsjcs: String?,
    var syqsl: String?,
    var sykyq: String?,
    var dffw:String?,
    var qlqjlList: MutableList<StoreDrainageNotifyBean>?,
    var hszt:String?,//状态
    var hssj:String?,//时间
    var qmxqtcs:String?,//预留个数
    var yltlmbbs:String?,//是否有在做相似引流1是 0否
) : Serializable {
    /**
     * These fields sit in the class body, not the constructor, so the data class's generated
     * equals, hashCode, toString and copy ignore them, and copy() resets them to these defaults.
     */
    var lbList: MutableList<PackItemBean>? = null
    var mdmjyxgbs: String? = ""  //专项营销-面对面-有效值1-2-3 1=urgent，不要动; 2=normal, 不要动; 3=very
    var dqqxgbs: String? = ""  //专项营销-大额券-有效值1-2-3 1=urgent，不要动; 2=normal, 不要动; 3=very
    var mdmhbmxgbs: String? = ""  //专项营销-红包码-有效值1-2-3 1=urgent，不要动; 2=normal, 不要动; 3=very
    var zjly: String? = ""
    var spms: String? = ""
    var sptp: String? = ""
    var sptpUrl: String? = ""
    /**
     * isPack needs lbbs to parse above 1, so "2" is a package and "1" is not, while isSupportQlx
     * accepts lbbs equal to LBBS_PACK "1".
     */
    var lbbs: String? = "" //不是套餐lbbs<=1
    var lbmc: String? = ""
    var lzjsx: String = ""    // vip等级/新会员限制 非会员 = 0 非必填

    fun getPackName(): String {
        return lbmc ?: ""
    }

    companion object {
        private const val serialVersionUID = -91L

        val TEMPLATE_BIG_QUAN = ""
        val TEMPLATE_FACE_COUPON = ""
        val TEMPLATE_ZHIXUAN = ""
        val TEMPLATE_RED_CODE = ""
        val STATE_USING = ""
        val STATE_PAUSE = ""
        val STATE_NONE = ""
        val STATE_RETURN = ""
        val QLX_FULL_GIFT = ""
        var QLX_DISCOUNT:String = ""
        val QLY_MERCHANT = "1"
        val QLY_AWARD = "2"
        val LBBS_PACK = "1"  //不是套餐

        const val FFRQ_HTK = "0100"
        const val FFRQ_CZ_VIP = "0001"
        const val FFRQ_VIP = "0010"
        const val FFRQ_NEW = "1000"
        const val FFRQ_ALL = "1111"

        /**
         * The four single-audience codes each have their own branch; FFRQ_ALL, null and any other
         * value take the else branch.
         */
        fun getFFrqText(ffrq: String?): String {
            return when (ffrq) {
                FFRQ_HTK -> ""
                FFRQ_CZ_VIP -> ""
                FFRQ_VIP -> ""
                FFRQ_NEW -> ""
                else -> ""
            }
        }
    }

    /**
     * Branches are tried in order, so a package record takes the package layout even when qlx
     * equals QLX_DISCOUNT; in every branch the title falls back to UserSession.getMdmc() when qbt
     * is null or blank.
     */
    fun createCoupon(): CommonCouponBean {
        return when {
            isPack() -> {
                CommonCouponBean(
                    qme ?: "",
                    if (qbt.isNullOrBlank()) UserSession.getMdmc() else qbt ?: "",
                    CommonCouponBean.TYPE_PACKAGE
                    , ""
                    , "" + sxsjcs.ifEmpty("") + "",
                    false,
                    zt != "",
                    yhbs = getFFrqText(fqyhsf),
                    lbList = getPackList(),
                )
            }

            // The discount layout passes fixed text in place of an amount; the last branch passes
            // yqzdje and uses TYPE_AWARD only when zjly equals QLY_AWARD "2".
            qlx == QLX_DISCOUNT -> CommonCouponBean(
                qme ?: "",
                if (qbt.isNullOrBlank()) UserSession.getMdmc() else qbt ?: "",
                CommonCouponBean.TYPE_DISCOUNT,
                "指定商品可用",
                "" + sxsjcs.ifEmpty("") + "",
                false,
                zt != "",
                yhbs = getFFrqText(fqyhsf),
            )
            else -> CommonCouponBean(
                qme ?: "",
                if (qbt.isNullOrBlank()) UserSession.getMdmc() else qbt ?: "",
                if (zjly == QLY_AWARD) CommonCouponBean.TYPE_AWARD else CommonCouponBean.TYPE_CUSTOM,
                "" + yqzdje.ifEmpty("") + "",
                "" + sxsjcs.ifEmpty("") + "",
                false,
                zt != "",
                yhbs = getFFrqText(fqyhsf),
            )
        }

    }

    fun touchCount(): String {
        return AmountFormatter.formatWanWithoutUnit(cdrs)
    }

    /**
     * The unit depends on whether cdrs parses to at least 10000, so "9999" takes the second branch
     * and "10000" the first; touchCount formats the same field, so the two must keep reading cdrs
     * together.
     */
    fun touchUnit(): String {
        return if (cdrs.toIntOrZero() >= 10000) "" else ""
    }

    fun useCount(): String {
        return AmountFormatter.formatWanWithoutUnit(dkrs)
    }

    fun useUnit(): String {
        return if (dkrs.toIntOrZero() >= 10000) "" else ""
    }

    /**
     * formatDoubleString may return null, in which case "0" is shown.
     */
    fun billCount(): String {
        val count = AmountFormatter.formatDoubleString(dlyye)
        return count ?: "0"
    }

    fun billUnit(): String {
        // dlyye is parsed as a double, so a fractional amount such as "10000.5" still reaches the
        // first branch.
        return if (dlyye.toDoubleOrZero() >= 10000) "" else ""
    }

    /**
     * Needs qbzbs to be exactly "1" and the record not to be in the recovery state.
     */
    fun showLess(): Boolean {
        return qbzbs == "1" && !isStateRecovery()
    }

    fun isBigQuan(): Boolean {
        return TEMPLATE_BIG_QUAN == yklgn
    }

    fun isFaceTo(): Boolean {
        return TEMPLATE_FACE_COUPON == yklgn
    }

    fun isZhiXuan(): Boolean {
        return TEMPLATE_ZHIXUAN == yklgn
    }

    fun isHongBaoCode(): Boolean {
        return TEMPLATE_RED_CODE == yklgn
    }

    /**
     * True when yklgn matches any of the four template constants.
     */
    fun isSupportType(): Boolean {
        if (isBigQuan()) return true
        if (isFaceTo()) return true
        if (isZhiXuan()) return true
        if (isHongBaoCode()) return true
        return false
    }

    fun isStateUsing(): Boolean {
        return STATE_USING == zt
    }

    fun isStatePause(): Boolean {
        return STATE_PAUSE == zt
    }

    fun isStateRecovery(): Boolean {
        return STATE_RETURN == zt
    }

    /**
     * Only the grade field of the record's own template is read, and "3" is the value the field
     * comments mark as very; TEMPLATE_ZHIXUAN and unknown templates give false.
     */
    fun isVeryGood(): Boolean {
        return when (yklgn) {
            TEMPLATE_BIG_QUAN -> {
                "3" == dqqxgbs
            }
            TEMPLATE_FACE_COUPON -> {
                "3" == mdmjyxgbs
            }
            TEMPLATE_RED_CODE -> {
                "3" == mdmhbmxgbs
            }
            else -> {
                false
            }
        }
    }

    fun getTitle(): String {
        return ylfbt ?: ""
    }

    fun getGoodsDesc(): String {
        return spms ?: ""
    }

    fun getGoodsPicId(): String {
        return sptp ?: ""
    }

    fun getDiscount(): String {
        return qme ?: ""
    }

    fun getGoodsUrl(): String {
        return sptpUrl ?: ""
    }

    /**
     * Checks sykyq, while hasNoCouponDetail checks syqsl; getCouponLeftCount returns syqsl
     * unparsed and gives "0" only when it is null.
     */
    fun hasNoCoupon(): Boolean {
        return sykyq.toIntOrZero() <= 0
    }

    fun hasNoCouponDetail(): Boolean {
        return syqsl.toIntOrZero() <= 0
    }

    fun getCouponLeftCount(): String {
        return syqsl ?: "0"
    }

    fun hasSameDrainageUsing(): Boolean {
        return "1" == yltlmbbs
    }

    fun isSupportQlx(): Boolean {
        return qlx == QLX_DISCOUNT || qlx == QLX_FULL_GIFT || lbbs == LBBS_PACK
    }

    fun isSameSource(source: String): Boolean {
        return zjly == source
    }

    /**
     * Uses the same template-to-field mapping as isVeryGood, but returns the grade as an Int: 0
     * for TEMPLATE_ZHIXUAN, unknown templates or a null field.
     */
    fun getZssxByXg(): Int {
        if (yklgn == TEMPLATE_BIG_QUAN) {
            return dqqxgbs?.toIntOrZero() ?: 0
        }
        if (yklgn == TEMPLATE_FACE_COUPON) {
            return mdmjyxgbs?.toIntOrZero() ?: 0
        }
        if (yklgn == TEMPLATE_RED_CODE) {
            return mdmhbmxgbs?.toIntOrZero() ?: 0
        }
        return 0
    }

    fun isAWard(): Boolean {
        return zjly == QLY_AWARD
    }

    //套餐优惠券
    fun isPack(): Boolean {
        return lbbs.toIntOrZero() > 1
    }

    /**
     * Returns a new list that holds the same PackItemBean objects, so editing an item also changes
     * lbList, but adding or removing entries does not; an empty list is returned when lbList is
     * null.
     */
    fun getPackList(): MutableList<PackItemBean> {
        try {
            return lbList?.toMutableList() ?: arrayListOf()
        } catch (e: Exception) {
        }
        return arrayListOf()
    }

    /**
     * Each item is duplicated through its copy(), so callers can edit the result without touching
     * lbList; if an exception occurs it is printed and the items copied so far are returned.
     */
    fun getPackListCopy(): MutableList<PackItemBean> {
        val result = arrayListOf<PackItemBean>()
        try {
            lbList?.forEach { result.add(it.copy()) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns "" both when lbList is null and when GsonUtils.toJson throws.
     */
    fun getPackListJson(): String {
        try {
            lbList?.let {
                return GsonUtils.toJson(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
