package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * 菜品管理参数
 */
data class FoodTypeManagerBean(
    val lbbm: String?
) : Serializable
