/*
 * Shows the member stored-value figures on the home page inside a FrameLayout, using one of three
 * layouts picked from a HomeMarketBean. The data-binding layout is inflated once in init and
 * attached to this view; init also makes the charge entry open the member card charge screen.
 * setData then shows exactly one layout: a pending-confirmation notice, a grid of several amounts,
 * or a single titled amount.
 */
package com.quaravel.wallet.laijc.ui.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.quaravel.libs.common.kotlin.util.formatMoneyText
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.wallet.laijc.R
import com.quaravel.wallet.laijc.bindings.HomeVipDataBinding
import com.rensarix.lanzhi_home.bean.HomeMarketBean
import com.rensarix.lib_widget.utils.showOrGone

/**
 * 首页会员数据视图
 */
class HomeVipDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init through initBinding, so it is set before any setData call.
     */
    private lateinit var bindingView: HomeVipDataBinding

    init {
        initBinding(context)
    }

    /**
     * 初始化视图
     */
    private fun initBinding(context: Context) {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_home_vip_data_layout, this, true)
        // The cast throws ClassCastException when the view is created with a Context that is not a
        // LifecycleOwner.
        RxViews.bindClick(bindingView.chargeEntryView, context as LifecycleOwner){ RouterUtils.navigate("/zhidao/MemberCardChargeActivity") }
    }

    /**
     * 设置会员数据
     */
    fun setData(bean: HomeMarketBean?){
        // A null bean changes nothing, so the views keep whatever was shown last.
        if(bean != null){
            // Pending confirmations take priority: both data layouts are hidden no matter what
            // amounts the bean has.
            if(bean.hasConfirmData()){
                bindingView.multiDataLayout.showOrGone(false)
                bindingView.singleDataLayout.showOrGone(false)
                bindingView.confirmLayout.showOrGone(true)
                // A null dczbs shows as "0", which gives "您有0笔会员储值待确认".
                bindingView.confirmTipText.text = "您有${bean.dczbs ?: "0"}笔会员储值待确认"

            }else {
                bindingView.confirmLayout.showOrGone(false)
                if(bean.vipDataCount() > 1){
                    bindingView.multiDataLayout.showOrGone(true)
                    bindingView.singleDataLayout.showOrGone(false)
                    // All three texts are filled even when their cells are hidden below.
                    bindingView.czAmountText.text = bean.czje.formatMoneyText()
                    bindingView.kfsrAmountText.text = bean.ffje.formatMoneyText()
                    bindingView.xfAmountText.text = bean.xfje.formatMoneyText()

                    // Each cell is shown only if its has* check passes. For example, if
                    // hasCzAmount and hasXfAmount are true and hasKfsrAmount is false, two cells
                    // appear.
                    bindingView.czAmountLayout.showOrGone(bean.hasCzAmount())
                    bindingView.kfsrAmountLayout.showOrGone(bean.hasKfsrAmount())
                    bindingView.xfAmountLayout.showOrGone(bean.hasXfAmount())
                }else{
                    bindingView.multiDataLayout.showOrGone(false)
                    bindingView.singleDataLayout.showOrGone(true)
                    // With one figure or fewer, the first amount that passes its check, in the
                    // order stored value, card fee, consumption, fills the single slot.
                    when {
                        bean.hasCzAmount() -> {
                            bindingView.singleTitleText.text = "储值金额"
                            bindingView.singleAmountText.text = bean.czje.formatMoneyText()
                        }
                        bean.hasKfsrAmount() -> {
                            bindingView.singleTitleText.text = "卡费收入"
                            bindingView.singleAmountText.text = bean.ffje.formatMoneyText()
                        }
                        bean.hasXfAmount() -> {
                            bindingView.singleTitleText.text = "消费金额"
                            bindingView.singleAmountText.text = bean.xfje.formatMoneyText()
                        }
                        else -> {
                            // If no amount passes its check, the slot shows a placeholder title
                            // and zero.
                            bindingView.singleTitleText.text = "-"
                            bindingView.singleAmountText.text = "0.00"
                        }

                    }
                }
            }

        }
    }
}
