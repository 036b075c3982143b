/*
 * Success consumer for submitStoreCheck; any NullInfo response reports true, and the response
 * content is not inspected.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.support.ResponseConsumer

class SubmitStoreSuccessCallback(private val callBack: (Boolean) -> Unit) :
    ResponseConsumer<NullInfo>() {
    override fun onSuccess(info: NullInfo) {
        callBack(true)
    }
}
