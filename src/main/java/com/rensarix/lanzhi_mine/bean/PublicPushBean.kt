/*
 * Serializable wrapper around a single nullable kgz string value.
 */
package com.rensarix.lanzhi_mine.bean

import java.io.Serializable

data class PublicPushBean(
        val kgz: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -118L
    }
}
