/*
 * Serializable media entry that also serves as a multi-type list item, with its item type read
 * straight from mediaType.
 */
package com.quaravel.lib_bean.bean.lanzhi

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class LanzhiStreetMediaInfo(
    var filePath: String,//路径
    var mediaType: Int,//类型  1 添加 2 图片 3 视频
    var lzjId: String,
    var compressFile: String,
    var wide: String,
    var height: String,
    var size: String,
    var duration: String
) : MultiItemEntity, Serializable {

    /**
     * Short form for entries with only a path and a type; the six remaining strings are set empty.
     */
    constructor(filePath: String, mediaType: Int) : this(filePath, mediaType, "", "", "", "", "", "")

    override val itemType: Int
        get() = mediaType

    companion object {
        private const val serialVersionUID: Long = -65
        /**
         * mediaType is expected to hold one of these three values, which also become the item
         * type.
         */
        const val ADD_TYPE = 1
        const val IMAGE_TYPE = 2
        const val VIDEO_TYPE = 3
    }
}
