/*
 * Shows a confirmation screen after a rights exchange. The amount from the "exchange" intent extra
 * goes into the left text, and tapping the right text opens the drainage center route.
 */
package com.rensarix.lanzhi_liuliang.ui.activity

import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi_liuliang.R
import com.rensarix.lanzhi_liuliang.databinding.TwoTextBaseBinding

/**
 * 导流权益兑换成功
 */
class RightExchangeSuccessActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, TwoTextBaseBinding>() {
    companion object {}
    override fun getLayoutId(): Int {
        return R.layout.activity_liuliang_right_exchange_success
    }

    override fun initView() {
        setTitleText("兑换成功")

        // If the "exchange" extra is missing, getStringExtra returns null and the template prints
        // the word "null" in the sentence.
        bindingView.leftText.text =
            "成功兑换${intent.getStringExtra("exchange")}元权益"
    }

    override fun initData() {
        //查看权益中心
        bindingView.rightText.bindClick(this) {
            RouterUtils.navigate("/zhidao/DrainageCenterActivity")
            // Finishing after navigating takes this screen off the back stack, so Back from the
            // center does not return to it.
            finish()
        }
    }
}
