package com.quaravel.lanzhi.mvp.view.activity

import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RetryErrorBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeableBean
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.commonui.view.HyxCommonButton

/**
 * Shown when a member card charge is refused: the bill's amount, the chosen card and the reason
 * the server gave ("card", "bill" and "reason" extras from StoreMemberCardChargeDialog). Retrying
 * goes back to the bill list, where the bill can be charged again.
 */
class MemberCardChargeFailedActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, RetryErrorBinding>() {
    override fun getLayoutId2(): Int = R.layout.activity_store_member_card_charge_fail

    override fun initView() {
        setTitleText("会员储值失败")
        val bill = intent.getSerializableExtra("bill") as? StoreMemberCardChargeBean
        val card = intent.getSerializableExtra("card") as? StoreMemberCardChargeableBean
        val reason = intent.getStringExtra("reason")
        findViewById<TextView>(R.id.reasonText).text =
            if (reason.isNullOrEmpty()) "储值失败，请稍后重试" else reason
        findViewById<TextView>(R.id.amountText).text = "¥" + AmountFormatter.formatAmount(bill?.je)
        findViewById<TextView>(R.id.typeText).text = card?.kmc ?: ""
    }

    override fun initData() {
        RxViews.bindClick(findViewById<HyxCommonButton>(R.id.retryBtn), this) {
            finish()
        }
    }
}
