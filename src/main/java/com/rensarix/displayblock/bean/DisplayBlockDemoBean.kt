/*
 * Serializable media record for a display block: template id, media type, comma- or
 * semicolon-separated media addresses, and display position.
 */
package com.rensarix.displayblock.bean

import java.io.Serializable

/**
 * 显示块展示的实体类
 * */
data class DisplayBlockDemoBean(
    var tcmbId:String,//模板id
    var lx: String?,//1视频  2图片
    val mblj: String?,//视频或图片地址,多个视频或图片用逗号(,)或分号(;)隔开
    val zswz:String?//展示位置
):Serializable {
    companion object {
        private const val serialVersionUID: Long = -62302922
    }
}
