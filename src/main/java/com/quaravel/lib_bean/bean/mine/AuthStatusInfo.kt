package com.quaravel.lib_bean.bean.mine

import java.io.Serializable

class AuthStatusInfo : Serializable {
    companion object {
        /**
         * Fixes the Java serialization version; changing it stops previously serialized instances
         * from deserializing.
         */
        private const val serialVersionUID = -2756558707983751833L
        const val WEIXIN_SUCCESS = "1"
        const val WX_AUTH_CLOSE = "99"
        const val AXQ_SUCCESS = "1"
    }

    /**
     * isNewUser is true only when this is exactly "1"; null or any other value means not new.
     */
    var sfxyh: String? = null

    // 是否已绑定公众号 Y-是
    var gzgzh: String? = null
        /**
         * The setter is private, so outside code can only read this field.
         */
        private set

    // 是否接入中国移动 Y-是
    var ydqyrk: String? = null
        private set

    // 待处理的业务项，按 ywid 区分
    var dataList: List<UpdateBean?>? = null
        private set

    var sdjgbm: String? = null
        private set

    // 微信实名
    @JvmField
    var wxsmz: String? = null

    // 支付宝实名
    @JvmField
    var zfbsmz: String? = null

    @JvmField
    var ewmaxq: String? = null

    val isNewUser: Boolean
        get() = "1" == sfxyh

    /**
     * True for any value other than "Y", including null, so the prompt shows unless binding is
     * confirmed.
     */
    fun showPublicAuth(): Boolean {
        return gzgzh != "Y"
    }

    /**
     * Unlike showPublicAuth, this is true only for exactly "Y"; null gives false.
     */
    fun showCmcc(): Boolean {
        return ydqyrk == "Y"
    }

    /**
     * Builds a new list on each call, in dataList order; a null dataList gives an empty list, and
     * repeated ywids give repeated rows, except for the real-name case.
     */
    fun getBeanList(): List<MineUpdateBean> {
        val list: MutableList<MineUpdateBean> = ArrayList()
        var hasShowRnz = false
        dataList?.let {
            for (bean in it) {
                // Null entries and null or empty ywids are skipped rather than failing.
                if (bean == null || bean.ywid.isNullOrEmpty()) {
                    continue
                }
                // There is no else branch, so any unrecognised ywid adds nothing.
                when (bean.ywid) {
                    "yyzzbg" -> {
                        list.add(
                            MineUpdateBean(
                                "您的营业执照已过期，可能会影响您正常的收款，请立即更新",
                                "去更新",
                                "hyx://UpdateShopCertPage"
                            )
                        )
                    }
                    "sfzbg" -> {
                        list.add(
                            MineUpdateBean(
                                "您的个人证件已过期，可能会影响您正常的收款，请立即更新",
                                "去更新",
                                "hyx://UpdateShopIDCardPage"
                            )
                        )
                    }
                    "sdjgqh" -> {
                        list.add(
                            MineUpdateBean(
                                "您有一个服务升级任务待处理",
                                "去升级",
                                "hyx://SdjgbgPage"
                            )
                        )
                    }
                    "twsj" -> {
                        list.add(
                            MineUpdateBean(
                                "您有一个商户资质升级(补充营业执照)任务待处理",
                                "去升级",
                                "hyx://StallUpdatePage"
                            )
                        )
                    }
                    "wxsmz", "zfbsmz" -> {
                        // wxsmz and zfbsmz share one prompt; only the first one seen adds a row,
                        // and its route carries that ywid. For example, [zfbsmz, wxsmz] gives one
                        // row ending in ?ywid=zfbsmz.
                        if (!hasShowRnz) {
                            list.add(
                                MineUpdateBean(
                                    "您还未完成实名认证，可能会影响您正常的收款，请立即认证",
                                    "去认证",
                                    "hyx://smrzHomePage?ywid=" + bean.ywid
                                )
                            )
                            hasShowRnz = true
                        }
                    }
                    "axqbqbs" -> {
                        list.add(
                            MineUpdateBean(
                                "您还未完成电子协议认证升级，可能会影响您的功能使用，请立即升级",
                                "去升级",
                                "hyx://UpdateAxqPage"
                            )
                        )
                    }
                    "gzgzh" -> {
                        list.add(
                            MineUpdateBean(
                                "绑定示例官方公众号，即刻接收账单、最新优惠等权益通知",
                                "去绑定",
                                "hyx://HYXBindWxgzhPage"
                            )
                        )
                    }
                }
            }
        }
        // Callers receive a read-only List view, though a new list is built each time.
        return list
    }
}
