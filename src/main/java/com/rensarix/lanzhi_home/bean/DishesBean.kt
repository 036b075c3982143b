/*
 * Holds one dish's data as strings and lists, along with small nested beans for tastes, specs and
 * request or result payloads. Dishes are ordered by their sequence number within one category. The
 * category key is the shared companion value PXFLBM, which must be set before sorting. compareTo
 * asks getXh for each dish's number under that key and compares the two numerically. isHdActive
 * decides whether a promotion applies from its price and its end time.
 */
package com.rensarix.lanzhi_home.bean

import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.DateUtils2
import java.io.Serializable

/**
 * 菜品信息
 */
class DishesBean(spmc: String?, xh: String?, sptp: String?, zpid: String?, xsjg: String?, hdjg: String?, hdkssj: String?, hdjssj: String?, spid: String?, sjbs: String?, flbm: String?, gxrq: String?, flbmdxh: String?, ggList: MutableList<TastesBean>?, kwList: MutableList<TastesBean>?, cpggList: MutableList<DishesGGBean>?, sqbs: String?) : Serializable ,Comparable<DishesBean>{
    var spmc: String? = ""// 菜品名称
    var xh: String? = ""//序号
    var sptp: String? = ""
    var zpid: String? = ""
    var xsjg: String? = ""  // 销售价格
    var hdjg: String? = ""  // 活动价格
    var hdkssj: String? = ""        //活动开始日期
    var hdjssj: String? = ""    //活动结束日期
    var spid: String? = ""  // 商品id
    var sjbs: String? = ""  //上架标识
    var flbm: String? = ""  // 分类编码
    var gxrq: String? = ""      //更新日期
    var flbmdxh: String? = ""
    var ggList: MutableList<TastesBean>? = mutableListOf()  //菜品规格
    var kwList: MutableList<TastesBean>? = mutableListOf()//菜品口味
    var cpggList: MutableList<DishesGGBean>? = mutableListOf()//菜品规格 选中数据
    var sqbs: String? = ""  //上墙标识
    var newImagPath: String = ""
    var glktrs = ""//是否链客堂菜品(Y:是)
    var checked = false


    companion object {
        /**
         * Shared by every instance, so one assignment changes how every comparison in a sort
         * behaves.
         */
        var PXFLBM = ""
    }

    /**
     * Fills every string with "" and every list with a new empty list, so all fields start
     * non-null.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "", "", "", "", mutableListOf(), mutableListOf(), mutableListOf(), "")

    /**
     * Overwrites the property initializers with the constructor arguments, so any null argument
     * leaves that field null.
     */
    init {
        this.spmc = spmc
        this.xh = xh
        this.sptp = sptp
        this.zpid = zpid
        this.xsjg = xsjg
        this.hdjg = hdjg
        this.hdkssj = hdkssj
        this.hdjssj = hdjssj
        this.spid = spid
        this.sjbs = sjbs
        this.flbm = flbm
        this.gxrq = gxrq
        this.flbmdxh = flbmdxh
        this.ggList = ggList
        this.kwList = kwList
        this.cpggList = cpggList
        this.sqbs = sqbs
    }

    /**
     * 设置口味（包括可以选择的）
     */
    fun setkwlist(rkwlist: MutableList<TastesBean>) {
        this.kwList = rkwlist
    }

    /**
     * True only for exactly "Y"; a lowercase "y" or a null value gives false.
     */
    val isLinekDesk get() = "Y" == glktrs


    val isSq get() = this.sqbs == "1"

    /**
     * 已下架
     */
    val isXj get() = this.sjbs == "N"



    class TastesBean(var sxid: String?, var sxmc: String?, var sxms: String?) : Serializable {
        override fun toString(): String {
            return "TastesBean(sxid='$sxid', sxmc='$sxmc', sxms='$sxms')"
        }
    }

    class TastesMsgBean(var dataList: List<TastesBean>?)
    class _TastesMsgBean(var dataList: List<TastesPostBean>?)

    class TastesPostBean(var sxid: String?, var sxxx: String?, var sxms: String?) : Serializable {
        constructor(bean: TastesBean) : this(bean.sxid, bean.sxms, bean.sxmc) {}

        override fun toString(): String {
            return "TastesPostBean(sxid=$sxid, sxxx=$sxxx, sxms=$sxms)"
        }
    }

    class TastesSearchBean(var sxid: String?, var sxxx: String?, var sxms: String?) : Serializable

    class FoodCreateResultBean(var kwid: String?) : Serializable
    class FoodAddResultBean(var sxid: String?) : Serializable
    class DishesEditBean(var spid: String?)
    class DishesSortBean(var spid: String?, var lbbm: String?)

    /**
     * 判断活动是否可用
     */
    fun isHdActive() :Boolean{
        /**
         * The start time must be present, but it is never compared with the current time.
         */
        return if (hdjg.isNullOrEmpty()||hdkssj.isNullOrEmpty()||hdjssj.isNullOrEmpty()){
            false
        }else{
            // The end time must match this pattern for the check below to reflect the real time.
            val ed = DateUtils2.parseToMillis(  this.hdjssj,  "yyyy/MM/dd HH:mm:ss")
            // Active only while the end is strictly in the future; an end equal to the current
            // millisecond gives false.
            !(ed <= System.currentTimeMillis())
        }
    }

    override fun toString(): String {
        return "DishesBean(spmc=$spmc, xh=$xh, sptp=$sptp, zpid=$zpid, xsjg=$xsjg, hdjg=$hdjg, hdkssj=$hdkssj, hdjssj=$hdjssj, spid=$spid, sjbs=$sjbs, flbm=$flbm, gxrq=$gxrq, flbmdxh=$flbmdxh, ggList=$ggList, kwList=$kwList, cpggList=$cpggList, sqbs=$sqbs, newImagPath='$newImagPath', glktrs='$glktrs')"
    }

    override fun compareTo(other: DishesBean): Int {
        // An empty key makes all dishes equal, so a stable sort keeps the incoming order.
        if (PXFLBM.equals("")) return 0

        // The difference is truncated to Int, so numbers 3.7 and 3.2 give 0.5, which becomes 0,
        // and the two dishes compare as equal.
        return getXh(this).toDoubleOrZero().minus(getXh(other).toDoubleOrZero()).toInt()
    }

    fun getXh(bean: DishesBean):String {
        // For flbmdxh {"A":"3","B":"5"} and PXFLBM "B", the entries are "A":"3" and "B":"5", and
        // the entry whose key is "B" yields 5. The key must match exactly. Without a match the
        // result is "0".
        var _xh  = bean.flbmdxh?.replace("{","")?.replace("}","")
        // A null flbmdxh gives an empty list, and the method falls through to "0".
        val list = _xh?.split(",")?: mutableListOf()


        for (it in list) {
            if (it.substringBefore(":").replace("\"","").trim() == PXFLBM) {
                // This takes everything after the first colon; only quotes are stripped
                // afterwards, not spaces.
                _xh = it.substring(it.indexOf(":") + 1)
                return _xh.replace("\"","")
            }
        }

        return "0"
    }

}
