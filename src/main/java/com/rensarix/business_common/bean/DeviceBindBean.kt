/*
 * Holds eleven nullable string values as an immutable data class that can be passed through Java
 * serialization.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class DeviceBindBean(
    val ywsx: String?,
    val sbsx: String?,
    val wlsx: String?,
    val jhmjz: String?,
    val ssid: String?,
    val sbmc: String?,
    val sbxh: String?,
    val sbgs: String?,
    val zplj: String?,
    val sqbp: String?,
    val compId: String?,
) : Serializable {
    companion object {
        /**
         * A fixed id keeps serialized instances readable across builds; changing it makes earlier
         * serialized copies fail to deserialize.
         */
        private const val serialVersionUID = -117L
    }
}
