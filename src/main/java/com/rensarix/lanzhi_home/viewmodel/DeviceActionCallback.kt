/*
 * Adapts a no-argument lambda into a response consumer that runs it on success and ignores the
 * payload.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.support.ResponseConsumer

class DeviceActionCallback(private val callback: () -> Unit) : ResponseConsumer<NullInfo>() {

    override fun onSuccess(info: NullInfo?) {
        callback.invoke()
    }
}
