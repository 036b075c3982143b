/*
 * Runs two requests through CommonNetwork on the view model's coroutine scope, each keyed by a
 * QiangfensiBean's ckUid and ckPjid. A null bean or field is sent as an empty string. robFans
 * holds its reply until three seconds from its start and returns the result, or null on failure;
 * qiangfenApply replies at once with true or false. No state is kept, so calls are independent.
 */
package com.rensarix.business_common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.QiangfenResultBean
import com.rensarix.business_common.bean.QiangfensiBean
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

/**
 * @Desc: 抢粉丝预约和预约结果
 */
class LiuLiangQiangfenViewModel : ViewModel() {

    fun robFans(
        bean: QiangfensiBean?,
        callBack: (QiangfenResultBean?) -> Unit
    ) {
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            try {
                val cjBean = CommonNetwork.robFans(bean?.ckUid.orEmpty(), bean?.ckPjid.orEmpty())
                val elapsedTime = System.currentTimeMillis() - startTime
                if (elapsedTime < 3000L) {
                    kotlinx.coroutines.delay(3000L - elapsedTime)
                }
                callBack(cjBean)
            } catch (e: Exception) {
                // The same minimum wait applies to failures. For example, an error after 500 ms
                // reaches the caller only after 2500 ms more.
                val elapsedTime = System.currentTimeMillis() - startTime
                if (elapsedTime < 3000L) {
                    kotlinx.coroutines.delay(3000L - elapsedTime)
                }
                callBack(null)
                handleException(e)
            }
        }
    }

    fun qiangfenApply(
        bean: QiangfensiBean?,
        callBack: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                CommonNetwork.qiangfenApply(bean?.ckUid.orEmpty(), bean?.ckPjid.orEmpty())
                // Here true only means that no Exception was thrown, and the call's return value
                // is not read.
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                handleException(e)
            }
        }
    }

}
