package com.rensarix.lanzhi_home.view.cashier

/**
 * The dish category the cashier's dish list shows now; a new dish starts in it.
 */
object FoodTypeConstants {
    fun get(): String = CashFoodFragment.currentCategoryCode
}
