/*
 * Sends an image for remote recognition and reports back through one callback, with the recognized
 * info on success or null on failure. Before passing null, the failure path records a feedback
 * event with a code for the OCR type and, for client errors, the response's state and message.
 */
package com.quaravel.ocr

import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.ocr.bean.OcrCollectionInfo
import com.rensarix.analytics.HyxAnalytics
import java.io.File

class ALiOcrPresenter : BasePresenter() {
   
    fun recognizeImage(
        filePath: String, ocrType: String,
        picUploadType: String,
        fileRealPath: String,
        callBack: (ocrInfo: ALiOcrInfo?) -> Unit
    ) {
        // The path is wrapped in a File. The work runs on the IO scheduler, results arrive on the
        // main thread, and the subscription is bound to the presenter's lifecycle.
        ApiRepository.recognizeImage(File(filePath), ocrType, picUploadType, fileRealPath)
            .compose(RxSchedulers.ioToMain())
            .`as`(bindLifecycle())
            .subscribe(
                OcrSuccessObserver(callBack),
                OcrErrorObserver(ocrType, callBack)
            )
    }

    class OcrSuccessObserver(
        private val callBack: (ALiOcrInfo?) -> Unit
    ) :
        ResponseConsumer<ALiOcrInfo>() {
        override fun onSuccess(result: ALiOcrInfo) {
            callBack(result)
        }
    }

    class OcrErrorObserver(
        private val ocrType: String,
        private val callBack: (ALiOcrInfo?) -> Unit
    ) :
        ErrorConsumer() {
        override fun shouldHandle(throwable: Throwable): Boolean {
            val ocrCollectionInfo = OcrCollectionInfo()
            ocrCollectionInfo.sbpt = "2"
            // Unrecognized types fall to "0"; for example, "IDCardBack" gives "2".
            when (ocrType) {
                "bankCard" -> ocrCollectionInfo.sblx = "4"
                "IDCardFront" -> ocrCollectionInfo.sblx = "1"
                "general" -> ocrCollectionInfo.sblx = "3"
                "IDCardBack" -> ocrCollectionInfo.sblx = "2"
                else -> ocrCollectionInfo.sblx = "0"
            }
            ocrCollectionInfo.tpdx = "0"
            ocrCollectionInfo.kssj = ""
            // The start time is left empty, so only the end time is recorded, as epoch
            // milliseconds in text.
            ocrCollectionInfo.jssj = "" + System.currentTimeMillis()
            // Only client exceptions carry a response. If that response is null, both fields
            // become null, and any other error leaves them unset.
            if (throwable is ClientException) {
                val resp = throwable.resp
                ocrCollectionInfo.cwm = resp?.state
                ocrCollectionInfo.cwms = resp?.message
            }
            val json = GsonUtils.toJson(ocrCollectionInfo)
            HyxAnalytics.onEvent(UserSession.getUserId() + "-ocrfeedback", json)
            // Callers must treat null as the failure signal.
            callBack(null)
            return false
        }
    }
}
