package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class HomeStaticsInfo(
    val incomeList: List<HomeStaticsBean>?,
    val jljeList: List<HomeStaticsBean>?,
    val qqjhktbs: String?
) :Serializable {
    companion object {
        private const val serialVersionUID = -1118L
    }
}
