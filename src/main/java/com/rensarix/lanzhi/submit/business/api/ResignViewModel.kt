/*
 * Runs two network lookups in viewModelScope, which uses the main dispatcher, and passes each
 * result to the caller's callback, or null when the request throws.
 */
package com.rensarix.lanzhi.submit.business.api

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.lanzhi.submit.business.bean.SignReInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ResignViewModel : ViewModel() {
    /**
     * 重新签约
     */
    fun queryReSign(callBack: (SignReInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                callBack.invoke(SubmitNetwork.queryReSign())
            } catch (e: CancellationException) {
                // Rethrowing cancellation, such as when the view model is cleared, keeps it from
                // being reported as a failed request.
                throw e
            } catch (e: Exception) {
                // Callers must read null as failure, and the callback runs before handleException
                // sees the error.
                callBack.invoke(null)
                e.handleException()
            }
        }
    }

    fun getQuickBranchInfo(callBack: (QuickBranchInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                callBack.invoke(CommonNetwork.getQuickBranchInfo())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failure is handled as in queryReSign, with null reaching the callback first.
                callBack.invoke(null)
                e.handleException()
            }
        }
    }
}
