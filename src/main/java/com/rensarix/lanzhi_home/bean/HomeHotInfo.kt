/*
 * Pairs a list of HomeHotBean with a list of HomeHotState, either of which may be null.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class HomeHotInfo(var cyhdList: List<HomeHotBean>?, val cyqkList: List<HomeHotState>?) :
    Serializable {
    companion object {
        private const val serialVersionUID: Long = -985240814L
    }
}
