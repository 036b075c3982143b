/*
 * Serializable result of a file upload, holding a mutable, nullable wjid and file path.
 */
package com.rensarix.common_network

import java.io.Serializable

/**
 * 文件上传后返回的路径 wjid号
 */
data class FileUploadInfo(
    var wjid: String?,
    var filePath: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -2249137155894026881L
    }
}
