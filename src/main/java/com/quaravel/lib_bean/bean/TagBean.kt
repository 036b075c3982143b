/*
 * Serializable holder of three nullable strings, with a fixed serialVersionUID instead of a
 * computed one.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

data class TagBean(val bm: String?, val mc: String?, val px: String?) : Serializable {
    companion object {
        private const val serialVersionUID = -6355707174431631225L
    }
}
