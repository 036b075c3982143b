/*
 * Sends shop-info edits and two fetches through MineRepository and hands successful results to the
 * caller's lambdas. Each update method fills only the NewDpxxInfo fields it changes and passes
 * them to saveDpxx with a fixed first argument. The fetch methods also compose
 * RxSchedulers.ioToMainObservableDefault with the given context. Every chain goes through
 * bindLifecycle() and subscribes with a ResponseConsumer subclass and an ErrorConsumer. The
 * ResponseConsumer's onSuccess forwards to the lambda, while the ErrorConsumer is not given the
 * lambda, so callers hear only about success.
 */
package com.rensarix.lanzhi_mine.setting.presenter

import android.content.Context
import com.quaravel.lib_bean.bean.ApprovalBean
import com.quaravel.lib_bean.bean.ClerkJudgeBean
import com.quaravel.lib_bean.bean.LocationBean
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_mine.api.MineRepository

class MineBasePresenter : BasePresenter() {

    fun updateShopName(name: String, callBack: () -> Unit) {
        val mdxx = NewDpxxInfo()
        mdxx.mdmc = name
        // Only mdmc is set on the fresh object, and "1" is the first argument saveDpxx gets for
        // this edit; the other update methods pass "3" and "4".
        MineRepository.saveDpxx("1", mdxx)
            .`as`(bindLifecycle())
            .subscribe(NameCallback(callBack), ErrorConsumer())
    }

    fun updateBusinessType(code: String, callBack: () -> Unit) {
        val mdxx = NewDpxxInfo()
        mdxx.jylb = code
        MineRepository.saveDpxx("3", mdxx)
            .`as`(bindLifecycle())
            .subscribe(CodeCallback(callBack), ErrorConsumer())
    }

    fun updateLocation(locationBean: LocationBean, location: String, callBack: () -> Unit) {
        val mdxx = NewDpxxInfo()
        // Coordinates are sent as strings made by toString(), e.g. a longitude of 120.15 goes into
        // jd as "120.15", and the latitude goes into wd.
        mdxx.jd = locationBean.longitude.toString()
        mdxx.wd = locationBean.latitude.toString()
        mdxx.sheng = locationBean.province
        mdxx.shi = locationBean.city
        mdxx.qx = locationBean.district
        mdxx.dzms = location
        MineRepository.saveDpxx("4", mdxx)
            .`as`(bindLifecycle())
            .subscribe(LocationCallback(callBack), ErrorConsumer())
    }

    fun fetchClerkJudge(context: Context, callBack: (ClerkJudgeBean) -> Unit) {
        MineRepository.fetchClerkJudge()
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(ClerkJudgeCallback(callBack), ErrorConsumer())
    }

    fun fetchApproval(context: Context, callBack: (ApprovalBean) -> Unit) {
        MineRepository.fetchApproval()
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(ApprovalCallback(callBack), ErrorConsumer())
    }

    /**
     * NameCallback, CodeCallback and LocationCallback behave the same way: each ignores the
     * NullInfo and calls the no-argument lambda.
     */
    class NameCallback(private val callBack: () -> Unit) : ResponseConsumer<NullInfo>() {
        override fun onSuccess(response: NullInfo) {
            callBack()
        }
    }

    class CodeCallback(private val callBack: () -> Unit) : ResponseConsumer<NullInfo>() {
        override fun onSuccess(response: NullInfo) {
            callBack()
        }
    }

    class LocationCallback(private val callBack: () -> Unit) : ResponseConsumer<NullInfo>() {
        override fun onSuccess(response: NullInfo) {
            callBack()
        }
    }

    /**
     * Passes the received bean to the lambda unchanged.
     */
    class ClerkJudgeCallback(private val callBack: (ClerkJudgeBean) -> Unit) : ResponseConsumer<ClerkJudgeBean>() {
        override fun onSuccess(bean: ClerkJudgeBean) {
            callBack(bean)
        }
    }

    class ApprovalCallback(private val callBack: (ApprovalBean) -> Unit) : ResponseConsumer<ApprovalBean>() {
        override fun onSuccess(response: ApprovalBean) {
            callBack(response)
        }
    }

}
