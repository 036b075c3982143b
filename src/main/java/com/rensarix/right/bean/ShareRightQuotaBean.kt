/*
 * Serializable row for the monthly shared-rights quota menu; every field may be null.
 */
package com.rensarix.right.bean

import java.io.Serializable

/**
 * 菜单：月度共享权益额度
 */

data class ShareRightQuotaBean(
        val sj: String?,//日期
        val hded: String?,
        val lqrs: String?

) : Serializable {
    companion object {
        /**
         * A fixed UID keeps this class's Java serialized form stable.
         */
        private const val serialVersionUID = -10417L
    }
}
