/*
 * Sends the five poster-template fields to ApiRepository.updatePosterTemplate, tied to the
 * presenter's lifecycle through bindLifecycle, and runs the caller's callback only when the
 * response reports success.
 */
package com.quaravel.lanzhi.mvp.presenter

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer

class SplashCustomizedDetailsPresenter : BasePresenter() {

    fun submit(
        pz: String,
        mbid: String,
        mbmc: String,
        zssc: String,
        mburl: String,
        callBack: () -> Unit
    ) {
        ApiRepository.updatePosterTemplate(
            pz,
            mbid,
            mbmc,
            zssc,
            mburl
        )
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<NullInfo>() {
                override fun onSuccess(info: NullInfo?) {
                    // The callback takes no result and ignores the NullInfo, and on failure only
                    // the default ErrorConsumer runs, so the caller is never notified of an error.
                    callBack()
                }
            }, ErrorConsumer())
    }

}
