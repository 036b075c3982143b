/*
 * Holds the hbsx value and a list of PostersBean entries, both Serializable; each entry can derive
 * a cpid from its tzcs string. PostersSortBean pairs an hbid with an xh and is not Serializable.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * 形象展示bean
 */

class PostersListInfo(
    var hbsx: String?,
    var dataList: MutableList<PostersBean>?
) : Serializable {

    override fun toString(): String = "PostersListInfo(hbsx=$hbsx, dataList=$dataList)"

    class PostersBean(
        var zpid: String?,
        var hbid: String?,
        var zpUrl: String?,// 图片链接
        var tzlj: String?,// 投资连接
        var tzcs: String?,// 投资参数
        var zt: String?,// 状态
        var xh: String?// 序号
    ) : Serializable {
        fun getCpid(): String {
            var cpid = ""
            try {
                var s = tzcs ?: ""
                // Only strings longer than 11 characters are cut: the first 9 and last 2
                // characters are dropped, so a 14-character tzcs keeps indices 9 to 11. Null,
                // shorter input or any exception leaves cpid empty.
                if (s.length > 11) {
                    s = s.substring(9)
                    s = s.substring(0, s.length - 2)
                    cpid = s
                }
            } catch (e: Exception) {
            }
            return cpid
        }

        override fun toString(): String =
            "PostersBean(zpid=$zpid, hbid=$hbid, zpUrl=$zpUrl, tzlj=$tzlj, tzcs=$tzcs, zt=$zt, xh=$xh)"
    }

    class PostersSortBean(
        var hbid: String?,
        var xh: String?// 序号
    ) {
        override fun toString(): String = "PostersSortBean(hbid=$hbid, xh=$xh)"
    }
}
