package com.rensarix.mediapicker.entity

import com.rensarix.mediapicker.bean.ClipBean

/**
 * 配置类
 */
object PickerConfig {

    var maxCount = 9 // 最大可选择数量

    var columnCount = 3 // 列数

    var thumbScale = 0f  // 缩略图放大倍数

    var clipList = mutableListOf<ClipBean>()

    var cameraEnabled = true

    var title = ""

    var mediaType = 0 // 1 只选图片，其他值图片和视频

    /**
     * Restores counts, scale, title and media type; clipList and cameraEnabled keep their current
     * values.
     */
    fun reset() {
        mediaType = 0
        maxCount = 9
        columnCount = 3
        thumbScale = 0f
        title = ""
    }



}
