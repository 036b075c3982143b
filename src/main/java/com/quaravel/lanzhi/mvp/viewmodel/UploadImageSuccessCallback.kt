/*
 * Success consumer for uploadImageFile that runs the caller's no-argument callback once the
 * NullInfo response arrives.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.support.ResponseConsumer

class UploadImageSuccessCallback(private val callBack: () -> Unit) :
    ResponseConsumer<NullInfo>() {
    override fun onSuccess(info: NullInfo) {
        callBack()
    }
}
