package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * All fields are mutable. Only cptpList is non-null, so pass an empty list when a dish has no
 * images.
 */
class SortDishesBean
/**
 * @param cpid    菜品id
 * @param cpmc    菜品名称
 * @param xj       现价
 * @param yj       原价
 * @param sqbs     沽清标识
 * @param kw       库位
 * @param cptpList 菜品图片
 */
(
        var cpid: String?, var cpmc: String?, var xj: String?, var yj: String?, var sqbs: String?, var kw: String?, var kwxxbs: String?, var pxxh: String?, var zpid: String?, var sjbs: String?, var fldmdxh: String?, var cptpList: List<Any>) : Serializable
