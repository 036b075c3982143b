/*
 * Serializable record pairing a URL with request and response text, none of them nullable.
 */
package com.quaravel.lib_bean.bean.lanzhi

import java.io.Serializable

data class DevelopRequestBean(
    val url: String,
    val request: String,
    val response: String
) : Serializable {

    companion object {
        private const val serialVersionUID = -84L
    }
}
