/*
 * Holds a serializable city entry.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

data class CityInfo (
        var id: Int = 0,            //城市编号
        var name: String?,          //城市名称
        var pinyin: String?         //城市名称拼音
): Serializable {

        /**
         * Defaults to id 0 and empty, not null, name and pinyin.
         */
        constructor() : this(0, "", "")

        companion object{
        /**
         * 序列化版本号
         */
                private const val serialVersionUID = 7403370998619631270L
        }
}
