/*
 * Holds a serializable code/description pair whose no-arg constructor uses empty strings.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

data class ErrorCodeBean(var errorcodebm: String,
        var errordesc: String?): Serializable {
        constructor() : this("", "")

        companion object{
                private const val serialVersionUID = -6849764L
        }
}
