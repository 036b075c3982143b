package com.quaravel.lib_bean.bean.mine

import java.io.Serializable

data class MineUpdateBean(
    val tipText: String,
    val btnText: String,
    val url: String
) : Serializable {
    companion object {
        private const val serialVersionUID = -329433086953L
    }
}
