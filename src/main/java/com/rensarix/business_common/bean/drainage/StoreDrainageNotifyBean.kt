/*
 * Serializable holder for a single nullable string bt, with a fixed serialVersionUID.
 */
package com.rensarix.business_common.bean.drainage

import java.io.Serializable

data class StoreDrainageNotifyBean(
    val bt: String?
) : Serializable{
    companion object {
        private const val serialVersionUID = -97662673063387L
    }
}
