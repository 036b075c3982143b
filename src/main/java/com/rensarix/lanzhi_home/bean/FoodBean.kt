/*
 * Carries one nullable, mutable name and, unlike the other beans here, is not Serializable.
 */
package com.rensarix.lanzhi_home.bean

data class FoodBean(
    var name: String?
)
