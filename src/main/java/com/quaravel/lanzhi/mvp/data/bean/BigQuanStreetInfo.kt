/*
 * Serializable wrapper around a single nullable lzjid value.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 街道信息
 */
data class BigQuanStreetInfo(
    val lzjid: String?//id
) : Serializable {
    companion object {
        private const val serialVersionUID = -32L
    }
}
