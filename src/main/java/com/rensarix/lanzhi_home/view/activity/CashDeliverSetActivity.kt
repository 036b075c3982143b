/*
 * Loads the takeaway settings in a lifecycleScope coroutine when listeners are set up and binds
 * the result to the layout. The request sends the base request map, and a Gson TypeToken tells
 * NetClient how to parse the generic CommonResp<CashDeliverBean>. The packing choice is then
 * checked from the result's dbfs field.
 */
package com.rensarix.lanzhi_home.view.activity

import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.CashDeliverBean
import com.rensarix.lanzhi_home.databinding.CashDeliverBinding
import kotlinx.coroutines.launch

/**
 * 外卖设置
 */
class CashDeliverSetActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CashDeliverBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_home_cash_deliver_set
    }

    /**
     * Stays null until the response arrives; a null body or result binds null.
     */
    private var deliverBean : CashDeliverBean? = null
    override fun initView() {
        setTitleText("外卖设置")
        // Setting the lifecycle owner lets data binding observe LiveData used by the layout.
        bindingView.lifecycleOwner = this
    }

    override fun initListeners() {
        // lifecycleScope cancels the request if the activity is destroyed before it returns.
        lifecycleScope.launch {
            val map = BaseReq.getBaseReqMap()
            // The anonymous subclass keeps the full generic type at runtime for Gson.
            val type = object : TypeToken<CommonResp<CashDeliverBean>>() {}.type
            val body: CommonResp<CashDeliverBean>? = NetClient.request("/msvr-lz/123124123123", map,
                type, false, null)
            deliverBean = body?.result
            bindingView.setCashDeliver(deliverBean)
            // dbfs "1" checks packPiece; any other value, or a null bean, checks packAll.
            bindingView.packGroup.check(if (deliverBean?.dbfs == "1") R.id.packPiece else R.id.packAll )
        }
    }

    override fun initData() {

    }
}
