package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.libs.common.bean.CommonResp
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UploadFileObserver(val callback: (id: String) -> Unit) : Observer<CommonResp<FileUploadInfo>> {

    fun handleResponse(resp: CommonResp<FileUploadInfo>) {
        // A missing result or fjid still invokes the callback, with an empty id.
        val fjid = resp.result?.fjid ?: ""
        callback.invoke(fjid)
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(resp: CommonResp<FileUploadInfo>) {
        handleResponse(resp)
    }

    /**
     * A failed stream invokes the callback with an empty id, as a missing result does.
     */
    override fun onError(e: Throwable) {
        callback.invoke("")
    }

    override fun onComplete() {
    }
}
