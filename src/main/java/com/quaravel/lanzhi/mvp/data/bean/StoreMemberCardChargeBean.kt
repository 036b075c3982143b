/*
 * Holds one member-card charge record whose status checks and bill conversion both switch on a
 * ChargeAdapter.TYPES value. For typeOne the status comes from zt, and for typeTwo it comes from
 * czbs. Any other type reports neither pending nor charged.
 */
package com.quaravel.lanzhi.mvp.data.bean

import android.text.TextUtils
import com.quaravel.lanzhi.mvp.adapter.ChargeAdapter
import com.rensarix.business_common.bean.BillItemBean
import java.io.Serializable

/**
 * 商户充值到会员卡交易记录
 *
 */
data class StoreMemberCardChargeBean(
    /**
     * 订单ID
     */
    val ddid: String?,
    /**
     * 会员卡标识
     */
    var dduid: String?,

    var ddpjid: String?,
    /**
     * 交易时间
     */
    var sj: String?,
    /**
     * 交易类型
     */
    var jylx: String?,
    /**
     * 交易金额
     */
    var je: String?,
    /**
     * 描述
     */
    var bz: String?,
    /**
     * 商户名称
     */
    val nc: String?,
    /**
     * 订单状态
     */
    var zt: String?,
    /**
     * 交易金额
     */
    val jyje: String?,
    /**
     * 打款金额
     */
    val dkje: String?,
    /**
     * 订单类型
     */
    val ddlx: String?,
    /**
     * 订单金额
     */
    val ddje: String?,
    /**
     * 日志标识
     * 1：2次或多次支付跟踪
     */
    val czbs: String?,
    /**
     * 描述
     */
    val ddbz: String?,
    /**
     * 交易时间
     */
    val ddsj: String?
) : Serializable {

    /**
     * These four are declared in the body, so the data-class equals, hashCode, toString and copy
     * ignore them; each starts empty and is set after construction.
     */
    var kz = ""
    var zsje = ""
    var kcpdm = ""
    var czqr = ""

    /**
     * True only for zt exactly "1"; a null or any other value gives false.
     */
    val isCharged: Boolean
        get() = zt == "1"

    /**
     * 状态为 2，或状态为 0 且日志标识为 2 时视为待确认
     */
    val isCharging: Boolean
        get() = "2" == zt || ("0" == zt && "2" == czbs)

    /**
     * Reads only czbs, so zt "1" with czbs "2" counts as pending here but not in isCharging.
     */
    val isMoreCharging: Boolean
        get() = "2" == czbs

    val isMoreCharged: Boolean
        get() = "1" == czbs

    /**
     * typeOne uses isCharging, typeTwo uses isMoreCharging, and any other type is never pending.
     */
    fun isChargingByType(type: String): Boolean {
        return when (type) {
            ChargeAdapter.TYPES.typeOne -> {
                isCharging
            }

            ChargeAdapter.TYPES.typeTwo -> {
                isMoreCharging
            }

            else -> {
                false
            }
        }
    }

    fun isChargedByType(type: String): Boolean {
        return when (type) {
            ChargeAdapter.TYPES.typeOne -> {
                isCharged
            }

            ChargeAdapter.TYPES.typeTwo -> {
                isMoreCharged
            }

            else -> {
                false
            }
        }
    }

    /**
     * typeOne fills the amount, date, description and order type from je, sj, bz and jylx, while
     * typeTwo uses ddje, ddsj, ddbz and ddlx. Any other type sets only recordtype.
     */
    fun toBillItemBean(type: String): BillItemBean {
        val bill = BillItemBean()
        bill.recordtype = "A"
        when (type) {
            ChargeAdapter.TYPES.typeOne -> {
                bill.ddid = ddid
                bill.ddje = je
                bill.jyrq = sj
                bill.desc = bz
                bill.username = nc
                bill.dkje = dkje
                bill.ddlx = jylx
            }

            ChargeAdapter.TYPES.typeTwo -> {
                bill.ddid = ddid
                bill.ddje = ddje
                bill.jyrq = ddsj
                bill.desc = ddbz
                bill.username = nc
                bill.dkje = dkje
                bill.ddlx = ddlx
            }
        }
        // Null or empty dates are skipped, and "a/b/c" becomes "a-b-c".
        if (!TextUtils.isEmpty(bill.jyrq)) {
            bill.jyrq = bill.jyrq?.replace("/", "-")
        }
        return bill
    }

    /**
     * 自动确认
     * NMZD 表示待处理账单自动确认
     */
    fun autoConfirm(): Boolean {
        // czqr defaults to empty, so it stays false unless czqr is set.
        return "NMZD" == czqr
    }

    companion object {
        private const val serialVersionUID = -1086449918L
    }
}
