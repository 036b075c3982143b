/*
 * Wraps a single nullable jump URL so it can be passed around as a Serializable.
 */
package com.rensarix.right.bean

import java.io.Serializable

data class ShareRightUrlBean(
        val tzUrl //跳转url
        : String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -5355L
    }
}
