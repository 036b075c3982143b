/*
 * Joins a nullable DialpayBlockParam and a nullable DisplayBlockBean list into one Serializable
 * value, so readers must check both for null.
 */
package com.rensarix.lanzhi_home.bean

import com.rensarix.displayblock.bean.DisplayBlockBean
import java.io.Serializable

/**
 * 展示快屏（张展示块）配置信息
 */
data class DiaplayBlockInfo(
    val zskpz: DialpayBlockParam?,
    val dataList: List<DisplayBlockBean>?
) : Serializable {
    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID: Long = -14016L
    }
}
