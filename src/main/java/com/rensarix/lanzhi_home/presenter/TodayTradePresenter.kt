/*
 * Forwards cxsj, page and max to HomeApi.queryTodayTrade, with the subscription bound to the
 * presenter's lifecycle. On success, TradeSuccessObserver passes the data to the callback. On
 * error, TradeErrorObserver passes null and then runs the default error handling.
 */
package com.rensarix.lanzhi_home.presenter

import com.quaravel.lib_bean.bean.TodayTradeInfo
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_home.api.HomeApi

/**
 * 今日交易列表
 */
class TodayTradePresenter : BasePresenter() {

    fun loadTodayTrade(cxsj: String, page: Int, max: Int, callBack: (TodayTradeInfo?) -> Unit) {
        HomeApi.queryTodayTrade(cxsj, page, max).`as`(bindLifecycle())
                .subscribe(TradeSuccessObserver(callBack), TradeErrorObserver(callBack))
    }

    /**
     * 数据获取成功
     */
    class TradeSuccessObserver(private val callBack: (TodayTradeInfo?) -> Unit) : ResponseConsumer<TodayTradeInfo>() {
        /**
         * The parameter is declared non-null here, although the callback type still accepts null.
         */
        override fun onSuccess(t: TodayTradeInfo) {
            callBack.invoke(t)
        }
    }

    class TradeErrorObserver(private val callBack: (TodayTradeInfo?) -> Unit) : ErrorConsumer() {
        override fun handleError(t: Throwable) {
            // Null is delivered before super.handleError so the caller learns of the failure
            // before the base handling runs.
            callBack.invoke(null)
            super.handleError(t)
        }
    }
}
