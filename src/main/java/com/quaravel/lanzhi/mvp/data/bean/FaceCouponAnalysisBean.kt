/*
 * Serializable holder of three string figures; each text method returns its own field unchanged,
 * or "- -" when that field is null or empty.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class FaceCouponAnalysisBean(
    val ljqffrs: String?,
    val ljdkqrs: String?,
    val ljdkddje: String?
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -141
    }

    fun touchText(): String {
        return if(ljqffrs.isNullOrEmpty()) {
            "- -"
        } else {
            // The isNullOrEmpty contract smart-casts the field to non-null String here.
            ljqffrs
        }
    }
    fun usedText(): String {
        return if(ljdkqrs.isNullOrEmpty()) {
            "- -"
        } else {
            ljdkqrs
        }
    }
    fun discountText(): String {
        return if(ljdkddje.isNullOrEmpty()) {
            "- -"
        } else {
            ljdkddje
        }
    }

}
