/*
 * Holds one goods category as mutable nullable strings, with every field after cateName defaulting
 * to an empty string.
 */
package com.rensarix.business_mall.bean

data class MallGoodCategoryBean(
    var cateId:String?,
    var cateName:String?,
    var parentCateId:String?="",
    var cateIds:String?="",
    var cateCode:String?="",
    var catePicId:String?="",
    var state:String?="",
    var sort:String?=""
)
