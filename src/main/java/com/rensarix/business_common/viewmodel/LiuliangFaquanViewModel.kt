/*
 * Fetches a user's held rights list and per-user voucher detail from CommonNetwork inside
 * viewModelScope, and publishes each result to its own LiveData for observers. It also checks
 * whether a voucher may be issued and returns that result through a callback. When the first two
 * requests throw, handleException receives the error and the LiveData keeps its previous value.
 */
package com.rensarix.business_common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.LanzhiStoreLiuliangBean
import com.rensarix.business_common.bean.LastFaquanInfo
import com.rensarix.business_common.bean.RightValidInfo
import com.rensarix.business_common.bean.UserFaquanInfo
import kotlinx.coroutines.launch

class LiuliangFaquanViewModel : ViewModel() {

    val rightValidLiveData = MutableLiveData<RightValidInfo>()
    val faquanInfoLiveData = MutableLiveData<UserFaquanInfo?>()

    /**
     * 请求用户持有的权益列表
     */
    fun queryQuanList(gkuid: String?) {
        viewModelScope.launch {
            try {
                val data = CommonNetwork.queryQuanList(gkuid ?: "")
                // Removes entries whose isKnowType() is false from all four lists before posting,
                // so observers never see unknown types.
                data?.dzqList?.removeAll { !it.isKnowType() }
                data?.lbList?.removeAll { !it.isKnowType() }
                data?.zkqList?.removeAll { !it.isKnowType() }
                data?.jljList?.removeAll { !it.isKnowType() }
                rightValidLiveData.value = data
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * 查询某个用户的详情
     */
    fun queryFaquanInfo(bean: LanzhiStoreLiuliangBean?) {
        // A null bean clears the detail at once, without sending a request.
        if (bean == null) {
            faquanInfoLiveData.value = null
            return
        }
        viewModelScope.launch {
            try {
                // Missing ids are sent as empty strings.
                faquanInfoLiveData.value = CommonNetwork.queryUserFaquanInfo(bean.gkuid ?: "", bean.gkpjid ?: "")
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * 校验是否发券
     */
    fun checkFaquanInfo(yhid: String, yhpjid: String, qydm: String, qzdyid: String, callBack: (LastFaquanInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                callBack(CommonNetwork.checkFaquanInfo(yhid, yhpjid, qydm, qzdyid))
            } catch (e: Exception) {
                // On any exception the caller receives null instead of a result.
                callBack(null)
            }
        }
    }
}
