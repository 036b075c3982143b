/*
 * Runs the bill and refund network calls in viewModelScope, so each request is cancelled when the
 * view model is cleared and its callback runs on the main thread. loadDiscountInfo is the one path
 * that keeps state. It fetches the discount detail, refills goodsList and the footer texts, and
 * only then posts the result to discountInfo, so observers can read the list and footer together.
 * The other methods hand results straight to their callbacks; failures go to handleException
 * first.
 */
package com.rensarix.lanzhi.bill.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.api.BillNetWork
import com.rensarix.lanzhi.bill.bean.BillDiscountInfo
import com.rensarix.lanzhi.bill.bean.BillGoodItem
import com.rensarix.lanzhi.bill.bean.RefundDetailBean
import kotlinx.coroutines.launch

/**
 * The bill detail and the refund screens: the order's discount and goods, the refund permission,
 * creating a refund and polling its state.
 */
class RefundViewModel : ViewModel() {

    val discountInfo = MutableLiveData<BillDiscountInfo?>()

    /**
     * A plain list filled in place; observers learn of changes only through discountInfo.
     */
    val goodsList = mutableListOf<BillGoodItem>()

    /** The payment time row under the order; empty when the order has none. */
    var footerLabelText: String? = null
    var footerText: String? = null

    fun loadDiscountInfo(billItem: BillItemBean?) {
        // A null bill item or a null id still sends the request rather than skipping it.
        discountInfo(billItem?.ddid ?: "") { info ->
            goodsList.clear()
            info?.splb?.let { goodsList.addAll(it) }
            // The label is null when zfsj is null or empty, so the payment time row shows only
            // when there is a time to put in it.
            footerLabelText = if (info?.zfsj.isNullOrEmpty()) null else "支付时间"
            footerText = info?.zfsj
            discountInfo.value = info
        }
    }

    fun discountInfo(ddid: String, callBack: (BillDiscountInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                // If this call throws, the callback is never invoked, so callers of discountInfo
                // get no result at all on failure; fetchRefundDetail behaves the same way.
                callBack.invoke(BillNetWork.getBillDiscountDetail(ddid))
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    fun checkRefundable(callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // A null permission reply counts as not refundable, because only an exact true
                // passes the comparison.
                callBack.invoke(BillNetWork.queryRefundPermission()?.hasPermission() == true)
            } catch (e: Exception) {
                e.handleException()
                // Unlike discountInfo, a failure here still calls back, with false.
                callBack.invoke(false)
            }
        }
    }

    fun sendVerifyCode(callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                BillNetWork.sendRefundCode()
                callBack.invoke(true)
            } catch (e: Exception) {
                e.handleException()
                callBack.invoke(false)
            }
        }
    }

    fun createRefund(
        ddid: String, ddje: String, ddlx: String, desc: String, acceptMethod: String, yzm: String,
        callBack: (Boolean, String?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                BillNetWork.createRefund(ddid, ddje, ddlx, desc, acceptMethod, yzm)
                callBack.invoke(true, null)
            } catch (e: Exception) {
                e.handleException()
                // The exception's message goes to the caller and may be null.
                callBack.invoke(false, e.message)
            }
        }
    }

    fun requestQuickRefund(ddid: String, callBack: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            try {
                BillNetWork.quickRefund(ddid)
                callBack.invoke(true, null)
            } catch (e: Exception) {
                e.handleException()
                callBack.invoke(false, e.message)
            }
        }
    }

    fun fetchRefundDetail(ddid: String, callBack: (RefundDetailBean?) -> Unit) {
        viewModelScope.launch {
            try {
                callBack.invoke(BillNetWork.queryRefundDetail(ddid))
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }
}
