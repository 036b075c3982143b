/*
 * A callable that shows a fixed message dialog about the card fee and the discount. It is assigned
 * as a title view's notice listener.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context

import com.quaravel.lanzhi.mvp.helper.DialogHelper

internal class FeeNoticeAction(private val context: Context) : () -> Unit {

    override fun invoke() {
        showFeeNotice()
    }

    private fun showFeeNotice() {
        DialogHelper.showMessageDialog(
            context,
            "顾客办理此会员卡需要支付给您的卡费用；办卡后，顾客每次消费享受您设定的折扣优惠"
        )
    }
}
