package com.rensarix.lanzhi.bill.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.binding.VipCardBaseBinding
import com.rensarix.lanzhi.bill.bean.BillGoodItem
import com.rensarix.lanzhi.bill.bean.BillVipCardBean
import kotlinx.coroutines.launch

/**
 * Payment detail for a member card passed in under the "data" extra. Goods are fetched only when
 * the card's isBhspFlag is "1".
 */
class BillVipCardDetailActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, VipCardBaseBinding>() {

    private val goodsAdapter by lazy { BillDetailActivity.GoodsAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_bill_vip_card_detail
    }

    override fun initView() {
        setTitleText("会员卡支付详情")
        // The safe cast yields null if the extra is missing or of another type. The goods request
        // in initListeners is then skipped.
        bindingView.vipCard = intent.getSerializableExtra("data") as? BillVipCardBean
        bindingView.goodsRecyclerView.adapter = goodsAdapter
    }

    override fun initListeners() {
        val vipCard = bindingView.vipCard
        // Other flag values, or a null card, never request goods, so the list stays empty.
        if (vipCard?.isBhspFlag == "1") {
            lifecycleScope.launch {
                val param = BaseReq.getBaseReqMap().apply {
                    // A missing ddid is still sent, as an empty string.
                    put("ddid", bindingView.vipCard?.ddid ?: "")
                }
                val type = object : TypeToken<CommonListResp<BillGoodItem>>() {}.type
                val list = NetClient.request<CommonListResp<BillGoodItem>>(
                    "/msvr-lz/3001221026000001", param, type, false, null
                )?.result?.dataList
                // A null list (no response, no result or no dataList) leaves goodsText at its
                // layout visibility. An empty list hides the toggle, since there is nothing to
                // expand.
                if (list != null) {
                    if (list.isNotEmpty()) {
                        bindingView.goodsText.visibility = View.VISIBLE
                        goodsAdapter.setNewInstance(list)
                    } else {
                        bindingView.goodsText.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun initData() {
        RxViews.clicks(bindingView.goodsText, 1000L, this, object : ClickListener {
            override fun handleClick() {
                // The list's current visibility is the only toggle state. The label and arrow are
                // switched together so they always match it.
                if (bindingView.goodsRecyclerView.visibility == View.VISIBLE) {
                    bindingView.goodsRecyclerView.visibility = View.GONE
                    bindingView.goodsDivider.visibility = View.GONE
                    bindingView.goodsText.text = "展开商品信息"
                    bindingView.goodsText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_common_arrow_down, 0
                    )
                } else {
                    bindingView.goodsRecyclerView.visibility = View.VISIBLE
                    bindingView.goodsDivider.visibility = View.VISIBLE
                    bindingView.goodsText.text = "收起"
                    bindingView.goodsText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_common_arrow_up, 0
                    )
                }
            }
        })
    }

    companion object {
        fun start(context: Context, bean: BillVipCardBean) {
            val intent = Intent(context, BillVipCardDetailActivity::class.java)
            // The key must stay "data" and the bean Serializable, since initView reads it back
            // with getSerializableExtra.
            intent.putExtra("data", bean)
            context.startActivity(intent)
        }
    }
}
