/*
 * Success consumer for updateSignboard; any NullInfo response reports true, and the response
 * content is not inspected.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.support.ResponseConsumer

class UpdateSignboardSuccessCallback(private val callBack: (Boolean) -> Unit) :
    ResponseConsumer<NullInfo>() {
    override fun onSuccess(info: NullInfo) {
        callBack(true)
    }
}
