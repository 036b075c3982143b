/*
 * Adapts a lambda into a response consumer that, on success, passes it an empty string instead of
 * response data.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.support.ResponseConsumer

class DeviceIdCallback(private val dataCallBack: (id: Any) -> Unit) :
    ResponseConsumer<NullInfo>() {

    override fun onSuccess(info: NullInfo?) {
        dataCallBack.invoke("")
    }

}
