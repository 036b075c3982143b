/*
 * Serializable triple of non-null title, brief text and value describing one privacy setting
 * entry.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class PrivacySettingBean(
    val title: String,
    val brief: String,
    val value: String
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -14548
    }
}
