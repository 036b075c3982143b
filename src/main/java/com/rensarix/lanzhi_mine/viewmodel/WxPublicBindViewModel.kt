/*
 * Looks up the WeChat official account link through FinanceModel and hands it straight to the
 * caller's callback on the main dispatcher, without storing it in LiveData.
 */
package com.rensarix.lanzhi_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_mine.api.FinanceModel
import kotlinx.coroutines.launch

/**
 * 微信公众号绑定
 */
class WxPublicBindViewModel : ViewModel() {
    private val authStatus = MutableLiveData<AuthStatusInfo>()

    /**
     * 查询微信公众号链接，失败时回调 null
     */
    fun queryWeiXinPublic(callBack: (url: String?) -> Unit) {
        viewModelScope.launch {
            try {
                val bean = FinanceModel.queryWeiXinPublic()
                // A null bean or a null url reaches the caller as null, the same as a failed
                // request.
                callBack.invoke(bean?.url)
            } catch (e: Exception) {
                // The callback comes first, so the caller is answered even if handleException
                // throws.
                callBack.invoke(null)
                e.handleException()
            }
        }
    }

}
