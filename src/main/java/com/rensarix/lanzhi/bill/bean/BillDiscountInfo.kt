package com.rensarix.lanzhi.bill.bean

import com.quaravel.libs.common.utils.AmountFormatter
import java.io.Serializable

//账单优惠信息
data class BillDiscountInfo(
    val dksm: String?,
    val ddje: String?,
    val yhje: String?,
    //实付金额
    val sfje: String?,
    //商品列表
    val splb: List<BillGoodItem>?,
    val yhsmsz: List<BillDiscountItem>?,
    //退款信息
    val refundList: List<RefundRecordBean>?,
    //订单查询标识符
    val ddczbs: String?,
    var describe: String,
    var tkbs: String,
    var desc: String,
    //交易时间时间
    var jyrq: String,
    var zfsj: String,
    var tksj: String,
    var orderType: String,
    var refundVer: String,
    //聚合账单
    val mixOrder: BillMixBean?,
) : Serializable {
    //账单是否已收款
    fun isNotCharged() = ("1" != ddczbs)
    /**
     * True if any refund record is not yet successful; false when refundList is null or empty.
     */
    fun hasProcessingRefund(): Boolean {
        var processing = false
        refundList?.let {
            for (item in it) {
                if (!item.isSuccess)
                    processing = true
            }
        }
        return processing
    }

    /**
     * Returns the first successful refund in list order, or null when none succeeded or the list
     * is null.
     */
    fun getRefundSuccessOrder(): RefundRecordBean? {
        refundList?.let {
            for (item in it) {
                if (item.isSuccess)
                    return item
            }
        }
        return null
    }

    /**
     *@description 实收金额
     */
    val realAmount get() = "¥" + AmountFormatter.formatAmount(sfje)

    companion object {
        // A fixed ID keeps serialized copies readable after compatible edits.
        private const val serialVersionUID = -125L
    }
}
