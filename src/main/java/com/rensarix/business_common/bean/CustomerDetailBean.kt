package com.rensarix.business_common.bean

import com.quaravel.libs.common.utils.AmountFormatter
import java.io.Serializable

data class CustomerDetailBean(
    val ckUid: String?,//顾客UID
    val ckPjid: String?,//顾客PJID
    val txUrl: String?,//头像地址
    val mc: String?,//昵称
    val xfzcs: String?,//消费次数
    val xfzje: String?,//消费金额
    val hybz: String?,//是否为会员（1:是）
    val lx: String?,//类型（H:回头客）
    var xb: String?,//是否标星（1:是）
    val xfzs: String?,//积分总数
    val khbq: String?,//标签
    val mbjysj: String?,//上次交易时间
    val jydps: String?,//近半年交易品类
    val fsdpmc: String?,//品牌粉丝店铺
    val bhbs: String?,//近一年交易笔数
    val sqbs: String?,//近一月交易笔数
    val khdyyjz: String?,//可获得收益金额
    val tjzs: String?,//推荐人数
    val xfnl: String?,//可购买级别
    var bz: String?,//好友备注
    val hykye: String?,//余额
    val sclqsj: String?,//同步优惠券时间
    val dphykbs: String?,//店铺供应商会员卡总数
    val fsdpid: String?,//粉丝店铺id
    val fsdptx: String?,//店铺头像
    val fsdpjl: String?,//用户和店铺的距离
    val pmzs: String?,//排名
    val sfbqc: String?//标签代码(00,01,02,03,04,05)
) : Serializable {
    companion object {
        /**
         * Changing this value makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = -26L
    }

    /*
    * 展示星
    * */
    fun showStar() = xb == "1"

    /*
    * 展示昵称
    * 备注为空则显示昵称，昵称为空则显示蓝知用户
    * */
    fun getName() = if (bz.isNullOrEmpty()) {
        if (mc.isNullOrEmpty()) "蓝知用户" else mc
    } else {
        // bz is a var, so it cannot be smart-cast to non-null; the elvis only satisfies the type
        // and is never reached here.
        bz ?: ""
    }

    /*
    * 展示新客/回头客 or 会员
    * hybz =1 会员 否则显示新客/回头客
    * */
    fun getNewOrVipText() = if (hybz == "1") "会员" else if (lx == "H") "回头客" else "新客"

    /*
    * 是否展示忠实提示
    * khbq==01
    * */
    fun showLoyal() = khbq == "01"

    /*
    * 是否展示粉丝
    * 包含00就是粉丝
    * */
    fun showFans() = sfbqc?.contains("00") == true

    /*
    * 是否展示会员
    * (01,02,03,04)
    * */
    fun showVip(): Boolean {
        return sfbqc != null && (sfbqc.contains("01") || sfbqc.contains("02") || sfbqc.contains("03") || sfbqc.contains("04"))
    }

    /*
    * 展示新客  回头客  老客   会 员
    * 01 新客   02回头客   03老客   04会员
    * */
    fun showName(): String {
        return when {
            // Codes are checked in order 01 to 04 and the first substring match wins, so "02,04"
            // shows 回头客. A null sfbqc throws here.
            sfbqc!!.contains("01") -> {
                "新客"
            }

            sfbqc.contains("02") -> {
                "回头客"
            }

            sfbqc.contains("03") -> {
                "老客"
            }

            sfbqc.contains("04") -> {
                "会员"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * 是否展示会员或者开卡
     */
    fun showFansVipOrCard(): Boolean {
        // A null sfbqc makes each check false, so the customer is treated as untagged.
        return (this.couldVip() || this.showVip() || this.showFans())
    }

    /*
    * 展示可购买
    * */
    fun showBuyable() = !xfnl.isNullOrEmpty()

    /*
    * 展示推荐
    * */
    fun showRecommend() = !tjzs.isNullOrEmpty()

    /*
    * 展示可购买||推荐
    * */
    fun showBuyableOrRecommend() = !xfnl.isNullOrEmpty() || !tjzs.isNullOrEmpty()

    /*
    * 是否能成为供应商会员
    * */
    fun couldVip(): Boolean {
        return sfbqc?.contains("05") == true
    }

    /**
     * 展示店铺粉丝店
     */
    fun showFansStore() = fsdpid.isNullOrEmpty().not()

    /**
     * 获取粉丝店距离
     */
    fun getFansDistance(): String {
        // The formatted distance always gets the 相距 prefix, even when fsdpjl is null or empty.
        return "相距${AmountFormatter.formatDistance(fsdpjl)}"
    }
}
