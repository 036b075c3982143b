/*
 * Tracks one photo slot in a submission: default and guide image resources, the chosen local file,
 * upload identifiers and upload status. Only the three-argument constructor sets zplb; otherwise
 * it stays empty.
 */
package com.quaravel.lib_bean.bean.submit

import java.io.Serializable

class SubmitPhotoBean(// 默认展示的图片Res
    var defaultImageRes: Int, // 默认展示指引图片Res
    var defaultImageInstRes: Int
) :
    Serializable {

    constructor(defaultImageRes: Int, defaultImageInstRes: Int, zplb: String) : this(
        defaultImageRes,
        defaultImageInstRes
    ) {
        this.zplb = zplb
    }

    // 本地图片路径
    var filePath: String? = null

    // 上传成功后的唯一标识
    var uploadID: String? = null

    // 文件的fileId
    var fileId: String? = null

    //图片是否上传成功
    var isUploadSuccess = false

    // 默认展示的图片URL
    var defaultImageUrl: String? = null


    // 默认展示指引图片文字
    var defaultImageInst: String? = null
    /**
     * A new slot starts with isForce set to true.
     */
    var isForce: Boolean = true

    var timer: Int? = 0
    var zplb: String = ""
    var uploadState: String = ""
    /**
     * Prints only the resources, the file path and the success flag; upload IDs, zplb and
     * uploadState are left out.
     */
    override fun toString(): String {
        return "SubmitPhotoBean{" +
                "defaultImageRes=" + defaultImageRes +
                ", defaultImageInstRes=" + defaultImageInstRes +
                ", filePath='" + filePath + '\'' +
                ", isUploadSuccess=" + isUploadSuccess +
                '}'
    }

    companion object {
        private const val serialVersionUID = 5936679968013673531L
    }
}
