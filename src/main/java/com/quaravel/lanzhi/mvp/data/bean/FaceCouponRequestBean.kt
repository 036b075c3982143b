/*
 * Holds the editable form state of one face-to-face coupon as strings: a single coupon, a coupon
 * pack or a discount coupon. parse fills the state from a FaceCouponBean, createCoupon turns it
 * into a CommonCouponBean for display, and the other methods pick labels, hints and enable flags
 * from qbs, qlx, zybs, yqyhsf and edit. Discount coupons use their own name, value, validity and
 * quantity fields (zkqmc, qzk, zkyxq, zksl), while other coupons use qmc, qme, yxq and sl.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.rensarix.business_common.bean.CommonCouponBean
import com.rensarix.business_common.bean.FaceCouponBean
import com.rensarix.business_common.bean.PackConfigBean

import java.io.Serializable

data class FaceCouponRequestBean(
    var zdyid: String = "",//自定义券ID
    var zybs: String = "C",//券来源 A-奖励金，其他-商户自有
    var qmc: String = UserSession.getMdmc()?:"",//券名称
    var zkqmc: String = "",//折扣券名称
    var qme: String = "",//券面额
    var qzk: String = "",//券折扣
    var yqzdje: String = "",//优惠券面额为现金时的起用金额
    var yxq: String = "7",//券有效期
    var zkyxq: String = "7",//折扣券有效期
    var sl: String = "",//券数量
    var zksl: String = "",//折扣券数量
    var qbs: String = "1",//券标识 1-单张券，2-券礼包，3-折扣券
    var qlx: String = "Q",//券类型 固定值 Q,D(折扣券)
    var list: MutableList<PackConfigBean> = mutableListOf(PackConfigBean()),//券礼包配置面额（单张优惠券传一个默认对象）
    var desc: String = "",
    var tpid: String = "",
    var tpurl: String ="",
    var yqyhsf: String = "",//优惠券适用对象 U仅限新客，其他-全部客户
    var edit: Boolean = false,//是否处于编辑状态，编辑时来源和适用对象不可修改
    var zxje: String = "",//自定义面额-最小金额
    var zdje: String = ""//自定义面额-最大金额
) : Serializable{
    companion object{
        private const val serialVersionUID: Long = -2530
    }
    /**
     * Overwrites every field except edit, zxje and zdje, putting defaults in place of nulls. qlx
     * is assigned before isDiscount() runs, so the branch follows the incoming bean rather than
     * the previous state.
     */
    fun parse(bean: FaceCouponBean){
        zdyid  = bean.qzdyid?:""
        zybs = bean.zybs?:"C"
        qbs = bean.qbs?:"1"
        qlx = bean.qlx?:"Q"
        desc = bean.spms?:""
        if(isDiscount()){
            zkqmc  = if(bean.qbt.isNullOrEmpty()) "限购+商品描述" else bean.qbt?:""
            qzk = bean.qme?:""
            zkyxq = bean.yxq?:"7"
            // A missing, non-numeric or non-positive num becomes 0 through toIntOrZero and leaves
            // the quantity empty, so "0" gives "" and "5" gives "5".
            zksl = if(bean.num.toIntOrZero() <= 0) "" else bean.num?:""
        }else{
            qmc  = if(bean.qbt.isNullOrEmpty()) UserSession.getMdmc()?:"" else bean.qbt?:""
            qme = bean.qme?:""
            yxq = bean.yxq?:"7"
            sl = if(bean.num.toIntOrZero() <= 0) "" else bean.num?:""
        }
        yqzdje = bean.yqzdje?:""
        // At least one PackConfigBean is always kept, so a single coupon still carries the default
        // entry its field comment asks for.
        if(bean.mjList.isNullOrEmpty()) {
            list = mutableListOf(PackConfigBean())
        } else {
            list = ArrayList()
            bean.mjList?.forEach { list.add(PackConfigBean(it.zdje,it.me)) }
        }
        tpid = bean.zpid?:""
        tpurl = bean.sptp?:""
        yqyhsf = bean.yqyhsf?:""
    }

    fun isPack(): Boolean {
        return qbs == "2"
    }

    fun isDiscount(): Boolean {
        return qlx == "D"
    }

    fun getTypeText(): String {
        return if (qbs == "2") "券礼包" else "单张券"
    }

    fun isStoreSource(): Boolean {
        return zybs != "A"
    }

    fun isNewUser(): Boolean {
        return yqyhsf == "U"
    }

    fun getSourceText(): String {
        return if (zybs == "A") "奖励金" else "商户自有"
    }

    fun getUuserTypeText(): String {
        return if (yqyhsf == "U") "仅限新客" else "全部客户"
    }

    /**
     * Source cannot be changed while editing or for a pack. The user type is locked only while
     * editing.
     */
    fun sourceEnable(): Boolean {
        return !edit && !isPack()
    }

    fun userTypeEnable(): Boolean {
        return !edit
    }

    fun createCoupon(): CommonCouponBean {
        var couponSubName = ""
        var couponName = ""
        var useCondition = ""
        var useTime = ""
        return if (isPack()) {
            // Adds up the face values of all pack entries, and any value that cannot be parsed
            // counts as 0. For example, "10", "abc" and "5.5" sum to 15.5 before formatting.
            var me = .0f
            list.forEach {
                me += it.me.toFloatOrZero()
            }
            couponSubName = AmountFormatter.formatDoubleString(me.toString())
            couponName = qmc.ifEmpty { UserSession.getMdmc() ?: "" }
            useCondition = "含" + list.size + "张优惠券"
            useTime = "领取后" + yxq.ifEmpty { "0" } + "天内有效"
            CommonCouponBean(couponSubName, couponName, "", useCondition, useTime, false, true)
        } else {
            // Empty values are shown as "0" so the preview never has a blank amount or validity.
            couponSubName = if (isDiscount()) (qzk.ifEmpty { "0" }) else qme.ifEmpty { "0" }
            couponName = if (isDiscount()) zkqmc else qmc.ifEmpty { UserSession.getMdmc() ?: "" }
            // Type code "2" means discount, "0" means a source other than "A", and "1" means
            // source "A".
            var couponType = if (isDiscount()) "2" else if (isStoreSource()) "0" else "1"
            useCondition = if (isDiscount()) ("指定商品可用") else ("满" + yqzdje.ifEmpty { "0" } + "元可用")
            useTime = if (isDiscount()) ("领取后" + zkyxq.ifEmpty { "0" } + "天内有效") else ("领取后" + yxq.ifEmpty { "0" } + "天内有效")
            CommonCouponBean(couponSubName, couponName, couponType, useCondition, useTime, false, true)
        }
    }

    fun getNameText(): String {
        return if (isDiscount()) zkqmc else qmc
    }

    fun getDiscountNum(): String {
        return if (isDiscount()) qzk else qme
    }

    fun getYxqNum(): String {
        return if (isDiscount()) zkyxq else yxq
    }

    fun getSlNum(): String {
       return if (isDiscount()) zksl else sl
    }

    fun getDiscountText(): String {
        return if (isDiscount()) "折扣优惠" else "满减优惠"
    }

    /**
     * The tip depends on qbs, not on qlx. Any value other than "2" or "3" gets the single-coupon
     * text.
     */
    fun getErrorTip(): String {
        return when (qbs) {
            "2" -> "*当前发行的券礼包数量已达上限"
            "3" -> "*当前发行的折扣券数量已达上限"
            else -> "*当前发行的单张券数量已达上限"
        }
    }

    fun getQmeText(): String {
        return if (isDiscount()) "折扣力度" else "券面额"
    }

    fun getQmeHint(): String {
        return  if (isDiscount()) {
            "0.1-9.9"
        } else {
            // The range hint appears only for source "A" with valid limits. For example, zxje "5"
            // and zdje "20" give "请输入5～20".
            if(!isStoreSource() && qmeggLimitValid()){
                "请输入${zxje}～${zdje}"
            }else "请输入"
        }
    }

    fun getQmeUnit(): String {
        return if (isDiscount()) "折" else "元"
    }

    /**
     * The minimum must be positive and the maximum strictly greater. So "5" and "5" fail, and
     * blank values become 0 and fail.
     */
    fun qmeggLimitValid(): Boolean {
        return zxje.toFloatOrZero() > 0f && zdje.toFloatOrZero() > zxje.toFloatOrZero()
    }
}
