/*
 * Holds fourteen nullable, mutable string settings in one Serializable data class, so the whole
 * set can be written and read back as a unit.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class DishesParaManageBean(
    var jsdsz: String?,
    var yybbkqbs: String?,
    var ztktbs: String?,
    var wsms: String?,
    var yyzt: String?,
    var yykssj: String?,
    var yyjssj: String?,
    var wmkg: String?,
    var wmpsf: String?,
    var wmdbfs: String?,
    var wmdbf: String?,
    var wmqsj: String?,
    var wmlxdh: String?,
    var ktms: String?
) : Serializable {
    companion object {
        /**
         * Fixed serialization id; changing it makes previously serialized copies fail to load.
         */
        private const val serialVersionUID = -13009834L
    }
}
