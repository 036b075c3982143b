/*
 * Serializable authentication status whose nullable string fields are tested against fixed codes
 * by small helper predicates.
 */
package com.rensarix.lanzhi_mine.bean

import com.quaravel.libs.common.api.user.room.UserSession

import java.io.Serializable

/**
 *  认证状态
 * */
data class AuthStatusBean(
    val sqrkbs: String?,
    val sqzt: String?,
    val zt: String?,
    val sqbs: String?,
    val frxxsqzt: String?,
    val zhxxsqzt: String?,
    val usrPjyhztId: String?,
    val checkFlag: String?,
    val bgrq: String?
) : Serializable {

    /**显示认证*/
    fun showAuth(): Boolean {
        // Needs checkFlag to be exactly "true" and UserSession.getStoreSjlx() to return "1" or
        // "2"; any other value, including null, gives false.
        return checkFlag == "true" && (UserSession.getStoreSjlx() == "1" || UserSession.getStoreSjlx() == "2")
    }

    /**是否已认证*/
    fun authed(): Boolean = zt == "Y"

    /**法人是否已认证*/
    fun legalAuthed(): Boolean = sqbs == "11"

    companion object {
        private const val serialVersionUID = -77L
    }
}
