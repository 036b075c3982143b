/*
 * Requests ShanShan branch info in pages of 100 and keeps the cxsj of each successful response as
 * lastCxsj, which the next request sends. On failure, BranchErrorObserver passes null to the
 * callback before the base error handling runs.
 */
package com.rensarix.lanzhi_home.presenter

import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_home.api.HomeApi
import com.rensarix.lanzhi_home.bean.ShanShanBranchInfo

/**
 * 闪闪门店管理
 */
class ShanShanManagerPresenter : BasePresenter() {

    /**
     * This starts empty and is replaced by each successful response's cxsj, so every load depends
     * on the previous successful one.
     */
    private var lastCxsj = ""
    private var page = 1
    private val pageSize = 100

    fun loadBranchInfo(flag: String, callBack: (ShanShanBranchInfo?) -> Unit) {
        HomeApi.queryShanShanBranch(flag, lastCxsj, page, pageSize).`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<ShanShanBranchInfo>() {
                    override fun onSuccess(t: ShanShanBranchInfo?) {
                        // cxsj is stored before the callback runs, so a next load started from
                        // inside the callback already sends the new value.
                        lastCxsj = t!!.cxsj
                        callBack.invoke(t)
                    }
                }, BranchErrorObserver(callBack))
    }

    /**
     * 获取闪闪门店信息失败
     */
    class BranchErrorObserver(private val callBack: (ShanShanBranchInfo?) -> Unit) : ErrorConsumer() {

        override fun shouldHandle(t: Throwable?): Boolean {
            // The caller gets null first, whatever the base shouldHandle decides, so its waiting
            // state can end on any error.
            callBack.invoke(null)
            return super.shouldHandle(t)
        }
    }
}
