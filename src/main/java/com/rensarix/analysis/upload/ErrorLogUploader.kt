package com.rensarix.analysis.upload

import com.rensarix.analysis.HyxAnalysisManager
import com.rensarix.common_network.NetClient
import java.io.File

object ErrorLogUploader {
    // 崩溃日志上传接口路径
    private const val CRASH_LOG_UPLOAD_PATH = "/lzsvr-app-file/file/uploadErrorLog"

    // 上传崩溃日志方法
    suspend fun logFileUpload(
        file: File,
    ): Boolean? {
        // 通过file创建MultipartBody.Part
        val partFactory = HyxAnalysisManager.partFactory
        // Null means no part factory or no parts to send, unlike false for a failed upload.
        val parts = partFactory?.buildParts(file) ?: return null
        // 上传出错时不做处理
        val resp = NetClient.uploadFile(
            CRASH_LOG_UPLOAD_PATH,
            parts
        ) { false }
        // Also null when no response object comes back.
        return resp?.isSuccess
    }
}
