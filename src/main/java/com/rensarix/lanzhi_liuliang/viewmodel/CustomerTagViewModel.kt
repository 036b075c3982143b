/*
 * Keeps a customer category code and turns it into display text: return and member codes get their
 * own invite strings, any other value gets the new-customer string, and isNewType matches only the
 * new-customer code.
 */
package com.rensarix.lanzhi_liuliang.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rensarix.lanzhi_liuliang.bean.CustomBean
import com.rensarix.lanzhi_liuliang.bean.TodayTotalBean

class CustomerTagViewModel: ViewModel() {
    private val newType = "1"  //新顾客
    private val returnType = "2" //回头客
    private val memberType = "3" //会员

    /**
     * While the type is empty, isNewType returns false.
     */
    var currentType: String = ""

    private var loading = MutableLiveData<Boolean>()
    private val customerList = mutableListOf<CustomBean>()
    private var pageIndex = 1

    private var queryTime = ""  //查询时间

    val todayTotal = MutableLiveData<TodayTotalBean>()

    /**
     * 根据类型返回不同的文字描述
     */
    fun getInviteText(): String {
        return when (currentType) {
            returnType -> "邀请回头客到店"
            memberType -> "邀请会员到店"
            else -> "邀请新客到店"
        }
    }

    /**
     * 是否是新顾客类型
     */
    fun isNewType(): Boolean {
        return currentType == newType
    }
}
