/*
 * Carries the nullable uid and errorCount strings returned by UserRepository.bindMobile.
 */
package com.rensarix.lanzhi_user.bean

import java.io.Serializable

data class BindMobileBean(val uid: String?, val errorCount: String?) : Serializable{
    companion object {
        private const val serialVersionUID: Long = -111112
    }
}
