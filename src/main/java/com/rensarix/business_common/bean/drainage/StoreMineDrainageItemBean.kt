/*
 * Holds one drainage template entry for a list, built either from a full StoreDrainageBean or from
 * just a template type, with a state string. isOpen is set only in the constructors from zt; it is
 * not recomputed if zt is reassigned later. The display name, icon and sort index are each chosen
 * by matching yklgn against the same four template constants. compareTo uses isOpen and the sort
 * index to put open entries first.
 */
package com.rensarix.business_common.bean.drainage

import com.rensarix.business_common.R

class StoreMineDrainageItemBean {
    /**
     * 引流模板类型
     */
    var yklgn: String = ""

    /**
     * 状态 说明：C-进行中；P-暂停；
     */
    var zt: String = ""

    var mDrainageBean: StoreDrainageBean? = null

    var isOpen = false

    /**
     * The template type is copied from the bean, with null becoming an empty string, so the
     * lookups below fall to their else branches.
     */
    constructor(bean: StoreDrainageBean, zt: String = StoreDrainageBean.STATE_NONE) {
        mDrainageBean = bean
        yklgn = bean.yklgn ?: ""
        this.zt = zt
        isOpen = zt == StoreDrainageBean.STATE_USING
    }

    /**
     * mDrainageBean stays null on this path, so isCouponLess returns false for entries built this
     * way.
     */
    constructor(yklgn: String, zt: String = StoreDrainageBean.STATE_NONE) {
        this.yklgn = yklgn
        this.zt = zt
        isOpen = zt == StoreDrainageBean.STATE_USING
    }

    fun isStateUsing(): Boolean = "C" == zt

    fun isStatePause(): Boolean = "P" == zt

    fun getDrainageName(): String {
       return when(yklgn){
           StoreDrainageBean.TEMPLATE_BIG_QUAN -> "异业广告"
           StoreDrainageBean.TEMPLATE_FACE_COUPON -> "消费满赠"
           StoreDrainageBean.TEMPLATE_ZHIXUAN -> "智选发券"
           StoreDrainageBean.TEMPLATE_RED_CODE -> "红包营销"
           else -> ""
       }
    }

    /**
     * Each known type has an open and a closed icon chosen by isOpen. Unknown types return 0,
     * which is not a valid drawable id, so callers must check for it before use.
     */
    fun getMineDrainageImageRes(): Int {
        return when(yklgn){
            StoreDrainageBean.TEMPLATE_BIG_QUAN -> if(isOpen) R.drawable.ic_store_drainage_icon_quan else R.drawable.ic_store_drainage_icon_quan_close
            StoreDrainageBean.TEMPLATE_FACE_COUPON -> if(isOpen) R.drawable.ic_store_drainage_icon_face else R.drawable.ic_store_drainage_icon_face_close
            StoreDrainageBean.TEMPLATE_ZHIXUAN -> if(isOpen) R.drawable.ic_store_drainage_icon_zhixuan else R.drawable.ic_store_drainage_icon_zhixuan_close
            StoreDrainageBean.TEMPLATE_RED_CODE -> if(isOpen) R.drawable.ic_store_drainage_icon_redcode else R.drawable.ic_store_drainage_icon_redcode_close
            else -> 0
        }
    }

    /**
     * Unknown types get 0 and so sort ahead of all four known types.
     */
    fun getSortIndex(): Int {
        return when(yklgn){
            StoreDrainageBean.TEMPLATE_BIG_QUAN -> 10
            StoreDrainageBean.TEMPLATE_FACE_COUPON -> 20
            StoreDrainageBean.TEMPLATE_ZHIXUAN -> 30
            StoreDrainageBean.TEMPLATE_RED_CODE -> 40
            else -> 0
        }
    }

    /**
     * This is a plain method, since the class does not implement Comparable. Example: an open
     * FACE_COUPON (20) against a closed BIG_QUAN (10) returns -1, so the open one comes first
     * despite its higher index. Two closed entries at 10 and 20 compare by index, giving -1.
     */
    fun compareTo(other: StoreMineDrainageItemBean): Int {
        return if (isOpen == other.isOpen) {
            getSortIndex().compareTo(other.getSortIndex())
        } else {
            if (isOpen) -1 else 1
        }
    }

    //消费满赠-节省小图块
    fun isCouponLess(): Boolean {
        // Returns false when no bean is attached.
        return mDrainageBean?.showLess() ?: false
    }
}
