/*
 * A callable that shows a fixed message dialog about the discount validity period. It is assigned
 * as a title view's notice listener.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context

import com.quaravel.lanzhi.mvp.helper.DialogHelper

internal class ValidityNoticeAction(private val context: Context) : () -> Unit {

    override fun invoke() {
        showValidityNotice()
    }

    private fun showValidityNotice() {
        DialogHelper.showMessageDialog(
            context,
            "您可以设置顾客享受折扣优惠的有效期，超过有效期的会员卡自动失效，不再享受折扣优惠"
        )
    }
}
