/*
 * Loads the home reward plan through HomeApi, with the subscription bound to the presenter's
 * lifecycle, and hands the plan to the caller's callback through RewardObserver. Errors go only to
 * a default ErrorConsumer, so the callback is not invoked on failure.
 */
package com.rensarix.lanzhi_home.presenter

import com.quaravel.lib_bean.bean.main.HomeQQPlan
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_home.api.HomeApi

/**
 * 我的奖励
 */
class MyRewardPresenter : BasePresenter() {

    fun loadRewardPlan(callBack: (HomeQQPlan?) -> Unit) {
        HomeApi.getHomeQQPlan().`as`(bindLifecycle()).subscribe(RewardObserver(callBack), ErrorConsumer())
    }

    /**
     * 奖励计划获取成功
     */
    class RewardObserver(private val callBack: (HomeQQPlan?) -> Unit) : ResponseConsumer<HomeQQPlan>() {
        override fun onSuccess(t: HomeQQPlan?) {
            callBack.invoke(t)
        }
    }
}
