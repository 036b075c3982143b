/*
 * Counts an upload failure on the counter that the success callback also uses. When that failure
 * is the callback that brings the count to the image count, it closes the loading dialog and shows
 * the failure toast.
 */
package com.rensarix.socialize.ui.activity

import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lib_widget.dialog.LoadingDialog
import kotlin.jvm.internal.Ref

class UploadErrorHandler(private val reportedCount: Ref.IntRef, private val imagePaths: List<String>) : ErrorConsumer() {

    override fun shouldHandle(e: Throwable?): Boolean {
        reportedCount.element++
        if (reportedCount.element == imagePaths.size) {
            LoadingDialog.close()
            ToastUtils.showToast("发布失败,请稍后再试")
        }
        return false
    }

}
