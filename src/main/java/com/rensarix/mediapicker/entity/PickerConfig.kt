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

    /**
     * Restores counts, scale and title; clipList and cameraEnabled keep their current values.
     */
    fun reset() {
        maxCount = 9
        columnCount = 1
        thumbScale = 0f
        title = ""
    }



}
