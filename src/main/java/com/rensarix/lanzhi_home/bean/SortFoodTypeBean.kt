/*
 * Serializable food category holding a code, name, sort order and its dish list.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

class SortFoodTypeBean(var flbm: String?, var flmc: String?, var flpx: String?, var cpList: List<SortDishesBean>?) : Serializable {

    var bdbs = ""

    /**
     * Leaves out flpx and bdbs.
     */
    override fun toString(): String {
        return "SortFoodTypeBean(flbm=$flbm, flmc=$flmc, cpList=$cpList)"
    }


}
