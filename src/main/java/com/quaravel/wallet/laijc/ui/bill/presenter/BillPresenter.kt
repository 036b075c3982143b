package com.quaravel.wallet.laijc.ui.bill.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.QueryRecentTenBillsShowStateInfo
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.wallet.laijc.ui.bill.contract.BillContract
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.api.BillNetWork
import io.reactivex.c.j
import io.reactivex.e_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BillPresenter : ViewModel(), BillContract.BillPrenter {
    private lateinit var view: BillContract.BillView
    private lateinit var compositeDisposable: io.reactivex.a.a
    private var ddidFilterSet: MutableSet<String> = HashSet()
    override fun setViewData(mvpView: BillContract.BillView) {
        this.view = mvpView
        // Must run before any call that uses view or addDisposable, since both are lateinit; each
        // call starts a new container.
        compositeDisposable = io.reactivex.a.a()
    }

    override fun hideLoading2() {
        // Once cancelled, this scope stays cancelled, so later launches in this presenter do not
        // run.
        viewModelScope.cancel()
        compositeDisposable.a()
    }

    fun addDisposable(disposable: io.reactivex.a.b) {
        compositeDisposable.a(disposable)
    }

    override fun setLoadingVisible(visible: Boolean) {
        viewModelScope.launch {
            try {
                //近十笔
                val result = BillNetWork.queryRecentTenBills()
                // Tags recent items with ddType 1; a null result or null entries are skipped.
                result?.forEach { it?.ddType = 1 }
                view.appendBillItems(result)
            } catch (e: java.lang.Exception) {
                handleException(e)
            }
        }
    }

    override fun showBillList(mIdFilterSet: MutableSet<String>, list: MutableList<BillItemBean>?) {
        // The caller's set is kept and also mutated by the filter below, so ddids stay
        // deduplicated across later pages as long as the same set is passed in.
        ddidFilterSet = mIdFilterSet
        // A null or empty list returns without touching the view.
        if (list?.isNotEmpty() == true) {
            // Keep items without a ddid and items whose ddid has not been seen yet
            val disposable = e_2.a(list).a(j<BillItemBean> { incomeBean ->
                TextUtils.isEmpty(incomeBean.ddid) || mIdFilterSet.add(incomeBean.ddid!!)
            }).a(RxSchedulers.ioToMainFlowableWithHooks(context, false)).g()
                .a({ value ->
                    view.showBillItems(value)
                }, ErrorConsumer())
            addDisposable(disposable)
        }
    }


    override fun openDatePicker(activity: Activity) {
        // The cast throws if the activity is not a LifecycleOwner.
        BillNetWork.recentTenBillsShowState
            .a(RxSchedulers.ioToMainSingle())
            .a(CommonUtils.bindLifecycle((activity as LifecycleOwner)))
            .a(object : ResponseConsumer<QueryRecentTenBillsShowStateInfo>() {
                override fun onSuccess(info: QueryRecentTenBillsShowStateInfo?) {
                    view.showBillMessage(info?.sfzs)
                }
            }, ErrorConsumer())
    }

    override fun showSummary(billApiName: String, startTime: String?, endTime: String?, maxBills: Int, index: Int, emtUserId: String?) {
        viewModelScope.launch {
            try {
                // Null start or end times are sent as empty strings.
                val result = BillNetWork.queryIncomeTotal(billApiName, startTime ?: "", endTime ?: "")
                // The detail request is made only when a total came back, and that total is copied
                // onto the detail result.
                result?.incomeTotal?.let {
                    val deta = BillNetWork.queryIncomeBill(billApiName, startTime ?: "", endTime ?: "", maxBills, emtUserId ?: "")
                    deta?.incomeTotal = result.incomeTotal
                    view.showBillInfo(deta)
                }
            } catch (e: java.lang.Exception) {
                handleException(e)
            }
        }
    }

    override fun showSummaryDetail(isShowSummary: Boolean, billApiName: String, startTime: String?, endTime: String?, maxBills: Int, index: Int, emtUserId: String?) {
        viewModelScope.launch {
            try {
                val result = BillNetWork.queryIncomeBill(billApiName, startTime ?: "", endTime ?: "", maxBills, emtUserId ?: "")
                view.showBillInfoResult(isShowSummary, result)
            } catch (e: java.lang.Exception) {
                handleException(e)
            }
        }
    }

    override fun showDateType(position: Int, ddid: String) {
        viewModelScope.launch {
            try {
                val result = BillNetWork.queryBillState(ddid)
                view.updateItem(position, result)
            } catch (e: java.lang.Exception) {
                handleException(e)
            }
        }
    }

    override fun attachContext(context: Context) {
    }

    val context: Context?
        get() = null
}
