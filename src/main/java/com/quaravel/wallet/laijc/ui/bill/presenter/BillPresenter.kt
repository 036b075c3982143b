/*
 * Serves the bill screen: coroutine loads run in viewModelScope and pass each network result to
 * the view, while Rx streams are held in a CompositeDisposable or bound to an activity lifecycle.
 * attachView must run first, because it sets the lateinit view and creates the disposable
 * container that the other methods use. detachView cancels the coroutines and clears the Rx
 * subscriptions. Exceptions from coroutine loads go to handleException and errors from Rx streams
 * go to ErrorConsumer.
 */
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
import com.quaravel.libs.common.bean.CommonResp
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BillPresenter : ViewModel(), BillContract.BillView {
    /**
     * Set only in attachView, so any load before that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: BillContract.BillPresenter
    /**
     * A new container is created on each attachView, so subscriptions added before a re-attach are
     * no longer tracked by this field.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Replaced by the caller's set in filterNewBills, so both refer to the same instance.
     */
    private var ddidFilterSet: MutableSet<String> = HashSet()
    override fun attachView(mvpView: BillContract.BillPresenter) {
        this.view = mvpView
        compositeDisposable = CompositeDisposable()
    }

    override fun detachView() {
        viewModelScope.cancel()
        // clear disposes the tracked subscriptions but keeps the container usable for later
        // additions.
        compositeDisposable.clear()
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun loadRecentBills(liveMode: Boolean) {
        viewModelScope.launch {
            try {
                //近十笔
                val result = BillNetWork.queryRecentTenBills()
                // Each non-null item is tagged with ddType 1. A null list skips this step and is
                // still passed to the view.
                result?.forEach { it?.ddType = 1 }
                view.appendBillItems(result)
            } catch (e: java.lang.Exception) {
                handleException(e)
            }
        }
    }

    /**
     * The caller's set is changed in place, so ids seen here are still filtered on later calls.
     */
    override fun filterNewBills(mIdFilterSet: MutableSet<String>, list: MutableList<BillItemBean>?) {
        ddidFilterSet = mIdFilterSet
        // A null or empty list subscribes to nothing, so showBillItems is not called.
        if (list?.isNotEmpty() == true) {
            // Keep items without a ddid and items whose ddid has not been seen yet
            val disposable = Flowable.fromIterable(list).filter(Predicate<BillItemBean> { incomeBean ->
                TextUtils.isEmpty(incomeBean.ddid) || mIdFilterSet.add(incomeBean.ddid!!)
            }).compose(RxSchedulers.ioToMainFlowableWithHooks<BillItemBean>(context, false)).toList()
                .subscribe({ value ->
                    view.showBillItems(value)
                }, ErrorConsumer())
            // Example: with set {"a"} and items a, b, an item without a ddid, and b again, add
            // returns false for a, true for the first b and false for the second b. The view gets
            // b and the item without a ddid.
            addDisposable(disposable)
        }
    }


    override fun loadShowState(activity: Activity) {
        BillNetWork.getRecentTenBillsShowState()
            .compose(RxSchedulers.ioToMainSingle<CommonResp<QueryRecentTenBillsShowStateInfo>>())
            .`as`(CommonUtils.bindLifecycle<CommonResp<QueryRecentTenBillsShowStateInfo>>((activity as LifecycleOwner)))
            .subscribe(object : ResponseConsumer<QueryRecentTenBillsShowStateInfo>() {
                override fun onSuccess(info: QueryRecentTenBillsShowStateInfo?) {
                    view.showRecentBillsState(info?.sfzs)
                }
            }, ErrorConsumer())
    }

    override fun loadBillInfo(dateType: String, startTime: String?, endTime: String?, page: Int, pageSize: Int, searchTime: String?) {
        viewModelScope.launch {
            try {
                // Null times and a null searchTime are sent as empty strings.
                val result = BillNetWork.queryIncomeTotal(dateType, startTime ?: "", endTime ?: "")
                // The page is requested only after the total arrives with a non-null incomeTotal.
                // The total is copied onto the page result, and a null page reaches the view as
                // null.
                result?.incomeTotal?.let {
                    val detail = BillNetWork.queryIncomeBill(dateType, startTime ?: "", endTime ?: "", page, searchTime ?: "")
                    detail?.incomeTotal = result.incomeTotal
                    view.showBillInfo(detail)
                }
            } catch (e: java.lang.Exception) {
                handleException(e)
            }
        }
    }

    override fun loadBillItems(isShowSummary: Boolean, dateType: String, startTime: String?, endTime: String?, page: Int, pageSize: Int, searchTime: String?) {
        viewModelScope.launch {
            try {
                val result = BillNetWork.queryIncomeBill(dateType, startTime ?: "", endTime ?: "", page, searchTime ?: "")
                // isShowSummary is passed through to the view unchanged alongside the single page
                // result.
                view.showBillInfoResult(isShowSummary, result)
            } catch (e: java.lang.Exception) {
                handleException(e)
            }
        }
    }

    override fun queryBillState(position: Int, ddid: String) {
        viewModelScope.launch {
            try {
                val result = BillNetWork.queryBillState(ddid)
                // The position is passed back so the view can update that row.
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
