/*
 * Carries one nullable string, zdzssl, as a Serializable value with a fixed serialVersionUID.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * 展示快屏（张展示块）配置（参数）
 */
data class DialpayBlockParam(val zdzssl: String?) : Serializable {
    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID: Long = -13009L
    }
}
