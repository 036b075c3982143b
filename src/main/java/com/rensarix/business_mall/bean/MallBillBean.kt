/*
 * Holds one mall order for display, with its goods and delivery address. The status code drives
 * the status label, the action-button text, the tip line and the isX checks, and the setters move
 * the order between those states. The pending tip gets its countdown from checkTime, which can
 * also flip a pending order to cancelled as a side effect, so reading the tip may change
 * orderStatus. Every goods helper reads only the first line item.
 */
package com.rensarix.business_mall.bean

import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import java.io.Serializable

data class MallBillBean(val id: String?,
                      val orderType: String?,
                      var orderStatus: String?,
                      val chanId: String?,
                      val orderSum: String?,
                      val orderPreferentialSum: String?,
                      val orderPaySum: String?,
                      val deductSum: String?,
                      val createTime: String?,
                      val finishTime: String?,
                      val epjzPjyhId: String?,
                      val payWay: String?,
                      val payStatus: String?,
                      val sendWay: String?,
                      val orderRemark: String?,
                      val elzpDpId: String?,
                      val shopName: String?,
                      val orderRecvAddr: MallOrderAddrBean?,
                      val orderGoodsList: MutableList<MallBillGoodBean>?) : Serializable {

    fun showZfType(): Boolean {
        // Any non-blank code, including an unknown one that getZfType labels as the fallback,
        // makes the pay row visible.
        return !payWay.isNullOrEmpty()
    }

    fun getZfType(): String {
        return when (payWay) {
            "00" -> "奖励金"
            "01" -> "支付宝"
            "02" -> "微信"
            "03" -> "云闪付"
            else -> "其他"
        }
    }

    fun getStateText(): String {
        return when (orderStatus) {
           "00" -> "已完成"
           "01" -> "等待交易"
           "02",
           "03" -> "配送中"
           "04" -> "已取消"
           else -> "已完成"
        }
    }

    fun getPosText(): String {
        return when (orderStatus) {
            "00" -> "呼叫小二"
            "01" -> "继续交易"
            "02",
            "03" -> "确认收货"
            "04" -> "再次购买"
            else -> "呼叫小二"
        }
    }

    fun getStateTip(): String {
        when (orderStatus) {
            "01" -> {
                // This call may set orderStatus to "04" once time is up; this branch still returns
                // the pending text with 0 minutes.
                val minutesLeft = checkTime()
                // For example, 125 minutes left gives 2 hours and 5 minutes, and under 60 minutes
                // only the minutes form is used.
                val hours = minutesLeft / 60

                val minutes = minutesLeft % 60

                return if (hours > 0)
                    "订单${hours}小时${minutes}分钟后自动取消"
                else {
                    "订单${minutes}分钟后自动取消"
                }
            }
            "02",
            "03" -> return "订单正在配送中，小二将上门派送，请耐心等待～"
            "04" -> return "您的订单已失效，请重新购买"
            else -> return "您的商品已签收"
        }
    }

    // Minutes left before an unpaid order is auto-cancelled (24 hours, or 15 minutes for VIP goods)
    fun checkTime(): Long {
        val start = DateUtils2.parseToMillis(createTime, "yyyy/MM/dd HH:mm:ss")
        val endTime = start + 24 * 3600 * 1000
        // Integer division truncates, so 59 seconds left becomes 0 minutes and is treated as
        // expired below.
        val dayMinutesLeft = (endTime - System.currentTimeMillis()) / 1000 / 60
        var windowMinutesLeft = dayMinutesLeft
        if (isVipZx())
           // For VIP goods, the 15-minute window replaces the 24-hour result entirely rather than
           // taking the smaller of the two.
           windowMinutesLeft = (start + 15 * 60 * 1000 - System.currentTimeMillis()) / 1000 / 60
        if (windowMinutesLeft > 0) return windowMinutesLeft
        // Only a pending order is cancelled; any other status just gets 0.
        if (orderStatus.equals("01")) {
            setCanceled()
        }
        return 0
    }

    fun isPosting(): Boolean {
        return orderStatus == "02" || orderStatus == "03"
    }

    fun isPaying(): Boolean {
        return orderStatus == "01"
    }

    fun finished(): Boolean {
        return orderStatus == "00"
    }

    fun getOrderSumText(): String {
        return "¥" + AmountFormatter.formatDoubleString(orderSum)
    }

    fun getPayText(): String {
        return "¥" + AmountFormatter.formatDoubleString(orderPreferentialSum)
    }

    fun setCanceled() {
        orderStatus = "04"
    }

    fun setFinished() {
        orderStatus = "00"
    }

    fun setPayed() {
        // After payment the order becomes "03", which isPosting and the tip treat as in delivery,
        // not "01".
        orderStatus = "03"
    }

    fun getGoodName(): String {
        // A one-line summary of a multi-item order shows only the first item.
        return orderGoodsList?.get(0)?.goodsName ?: ""
    }

    fun getGoodNorm(): String {
        return orderGoodsList?.get(0)?.goodsStandard ?: ""
    }

    fun getGoodCount(): String {
        return "x${orderGoodsList?.get(0)?.orderNum}"
    }

    fun getGoodPrice(): String {
        return "¥" + AmountFormatter.formatDoubleString(orderGoodsList?.get(0)?.goodsPriceSingle ?: "");
    }

    fun getAddrText(): String {
        return "${orderRecvAddr?.receiveProvince}${orderRecvAddr?.receiveCity}${orderRecvAddr?.receiveCounty}${orderRecvAddr?.receiveAddress}(${shopName})"
    }

    fun isVipZx(): Boolean {
        // Vip status comes only from the first item's flag, which must equal "Y" exactly.
        return (orderGoodsList?.get(0)?.vipFlag ?: "") == "Y"
    }

    companion object {
        /**
         * Fixes the serialized form's version so instances passed as Serializable stay readable
         * across builds.
         */
        private const val serialVersionUID = -148576583811L
    }
}
