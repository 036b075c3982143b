/*
 * Error consumer for uploadImageFile that only delegates to ErrorConsumer, so no caller callback
 * runs.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import com.quaravel.libs.common.support.ErrorConsumer

class UploadImageErrorCallback : ErrorConsumer() {
    override fun shouldHandle(e: Throwable): Boolean {
        return super.shouldHandle(e)
    }
}
