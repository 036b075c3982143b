/*
 * Error consumer for uploadSignboardImage: it reports false for upload, state or update failures,
 * then applies the default handling.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import com.quaravel.libs.common.support.ErrorConsumer

class UploadFileErrorCallback(private val callBack: (Boolean) -> Unit) : ErrorConsumer() {
    override fun shouldHandle(e: Throwable): Boolean {
        callBack(false)
        return super.shouldHandle(e)
    }
}
