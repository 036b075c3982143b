/*
 * Serializable data holder for two nullable strings, sl and hylb, with no behavior.
 */
package com.rensarix.lanzhi_liuliang.bean

import java.io.Serializable

data class CustomerRecommendItem(val sl: String?,
                                 val hylb: String?): Serializable {
    companion object {
        private const val serialVersionUID = -61L
    }
}
