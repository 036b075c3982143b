/*
 * Groups strategy beans into open, pause and close lists and answers lookups over them. The
 * filtered getters build a new list of beans passing isSupportType, empty when the source list is
 * null. The type lookups match on yklgn and, before returning, write this object's lzjsx into the
 * bean and set its zt to the state of the list it came from, so returned beans are changed in
 * place.
 */
package com.rensarix.business_common.bean.drainage

import com.quaravel.libs.common.utils.ListUtils

class StoreMineDrainageInfo {
    var closeList: List<StoreDrainageBean>? = null

    var openList: List<StoreDrainageBean>? = null

    var pauseList: List<StoreDrainageBean>? = null

    var lzjsx: String? = ""


    /**
     * True when either the open or the pause list holds a supported bean; the close list plays no
     * part.
     */
    fun hasRelateTemp(): Boolean {

        return !ListUtils.isEmpty(getFilteredOpenList()) || !ListUtils.isEmpty(
            getFilteredPauseList()
        )
    }

    fun getFilteredOpenList(): List<StoreDrainageBean> {
        val result = mutableListOf<StoreDrainageBean>()
        openList?.forEach { bean ->
            if (bean.isSupportType()) {
                result.add(bean)
            }
        }
        return result
    }

    fun getFilteredPauseList(): List<StoreDrainageBean> {
        val result = mutableListOf<StoreDrainageBean>()
        pauseList?.forEach { bean ->
            if (bean.isSupportType()) {
                result.add(bean)
            }
        }
        return result
    }

    fun getFilteredCloseList(): List<StoreDrainageBean> {
        val result = mutableListOf<StoreDrainageBean>()
        closeList?.forEach { bean ->
            if (bean.isSupportType()) {
                result.add(bean)
            }
        }
        return result
    }

    /**
     * Searches open, then pause, then close; the first bean whose yklgn equals type wins, so a
     * type in both the open and close lists comes back as STATE_USING.
     */
    fun getDrainageByType(type: String): StoreDrainageBean? {
        openList?.forEach {
            if (type == it.yklgn) {
                it.lzjsx = lzjsx ?: ""
                it.zt = StoreDrainageBean.STATE_USING
                return it
            }
        }
        pauseList?.forEach {
            if (type == it.yklgn) {
                it.lzjsx = lzjsx ?: ""
                it.zt = StoreDrainageBean.STATE_PAUSE
                return it
            }
        }
        closeList?.forEach {
            if (type == it.yklgn) {
                it.lzjsx = lzjsx ?: ""
                it.zt = StoreDrainageBean.STATE_NONE
                return it
            }
        }
        return null
    }

    /**
     * 查找关联的策略
     * @return 找到就返回对象 否则返回空
     */
    fun getRelatedTemplate(type: String): StoreDrainageBean? {
        // Unlike getDrainageByType, closeList is not searched, so a type found only there gives
        // null.
        openList?.forEach {
            if (type == it.yklgn) {
                it.lzjsx = lzjsx ?: ""
                it.zt = StoreDrainageBean.STATE_USING
                return it
            }
        }

        pauseList?.forEach {
            if (type == it.yklgn) {
                it.lzjsx = lzjsx ?: ""
                it.zt = StoreDrainageBean.STATE_PAUSE
                return it
            }
        }

        return null
    }

    /**
     * 推荐营销
     * @param type 要匹配的营销类型
     */
    fun getRecommendList(type: String): MutableList<StoreDrainageBean> {
        // Collects every closeList match, not just the first, each stamped STATE_NONE; no match or
        // a null closeList gives an empty list.
        return mutableListOf<StoreDrainageBean>().apply {
            closeList?.forEach {
                if (type == it.yklgn) {
                    it.lzjsx = lzjsx ?: ""
                    it.zt = StoreDrainageBean.STATE_NONE
                    add(it)
                }
            }
        }
    }
}
