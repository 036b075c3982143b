/*
 * Serializable data class for the 安心签 creation step, holding the nullable contractNo and axqTpid
 * strings.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

/**
 * description ：安心签创建
 */
data class AxqCreateBean(
    val contractNo: String?,
    val axqTpid: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -31714L
    }
}
