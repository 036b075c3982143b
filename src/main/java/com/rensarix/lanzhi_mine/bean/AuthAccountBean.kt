/*
 * Serializable holder for an account's khmc, khyh and yhkh fields, each possibly null.
 */
package com.rensarix.lanzhi_mine.bean

import java.io.Serializable

/**
 * 认证账户信息
 * */
data class AuthAccountBean(
    val khmc: String?,
    val khyh: String?,
    val yhkh: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -3982847L
    }
}
