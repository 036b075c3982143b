/*
 * Shows a confirmation after a member card charge, built entirely from intent extras: name,
 * discount, kzsx and amount. initView looks up its views by id, hides the header back image and
 * right-hand area, and fills in the card holder, card type and amount. The finish button closes
 * the screen.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.MsgLayoutBinding
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.commonui.view.HyxCommonButton
import java.text.DecimalFormat

class MemberCardChargeSuccessActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, MsgLayoutBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_store_member_card_charge_success

    override fun initView() {
        setTitleText(" 会员储值成功")

        findViewById<ImageView>(R.id.img_back).visibility = View.GONE
        findViewById<View>(R.id.layout_right).visibility = View.GONE

        // The name label and value are hidden together when the "name" extra is missing or empty.
        if (intent.getStringExtra("name").isNullOrEmpty()) {
            findViewById<TextView>(R.id.textView20).visibility = View.GONE
            findViewById<TextView>(R.id.nameText).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.textView20).visibility = View.VISIBLE
            findViewById<TextView>(R.id.nameText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.nameText).text = intent.getStringExtra("name")
        }

        // The card type is worked out from the discount. For example, discount "0.85" becomes 8.5
        // and shows "8.5折会员卡". A kzsx of "2" ignores the discount entirely.
        val decimalFormat = DecimalFormat("0.0")
        val discount = intent.getStringExtra("discount").toFloatOrZero()
        val kzsx = intent.getStringExtra("kzsx")
        findViewById<TextView>(R.id.typeText).text =
            if (kzsx == "2") "满赠卡" else decimalFormat.format(discount * 10F) + "折会员卡"

        // The raw "amount" extra is formatted by AmountFormatter and prefixed with ¥.
        findViewById<TextView>(R.id.amountText).text =
            "¥" + AmountFormatter.formatDoubleString(intent.getStringExtra("amount"))
    }

    override fun initData() {
        // The header back image is hidden in initView, so this button is the on-screen way to
        // close the screen.
        RxViews.bindClick(findViewById<HyxCommonButton>(R.id.finishBtn), this) {
            finish()
        }
    }
}
