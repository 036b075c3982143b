/*
 * Result page that sets its headline and tip from the "type" extra given to start. From here the
 * user can close the page or open the order detail for the "id" extra. Both buttons finish this
 * page, so it does not stay in the back stack.
 */
package com.rensarix.business_mall.ui

import android.content.Context
import android.content.Intent
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_mall.R
import com.rensarix.business_mall.databinding.ActivityMallSuccessBinding

/**
 * 交易结果页
 */
class MallSuccessActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ActivityMallSuccessBinding>() {

    companion object {
        /**
         * 启动页面
         */
        fun start(context: Context, type: String, id: String) {
            // Both extras are plain strings; type chooses the wording in initView, and id is
            // forwarded to MallOrderDetailActivity.
            context.startActivity(Intent(context, MallSuccessActivity::class.java).apply {
                putExtra("type", type)
                putExtra("id", id)
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_mall_success

    override fun initView() {
        // Only "2" (cancelled) and "3" (signed for) change the texts; any other value, or a
        // missing extra, leaves the layout's own text.
        intent.getStringExtra("type")?.let { type ->
            when (type) {
                "2" -> {
                    bindingView.successText.text = "取消成功"
                    bindingView.tipText.text = "已为您取消本次交易"
                }

                "3" -> {
                    bindingView.successText.text = "签收成功"
                    bindingView.tipText.text = "商品已签收，感谢您的支持与配合！"
                }
            }
        }
    }

    override fun initData() {
        RxViews.bindClick(bindingView.closeImage, 1000L, this, object : ClickListener {
            override fun handleClick() {
                finish()
            }
        })
        RxViews.bindClick(bindingView.checkButton, 1000L, this, object : ClickListener {
            override fun handleClick() {
                // A missing id is passed on as an empty string rather than null.
                val orderId = intent.getStringExtra("id") ?: ""
                MallOrderDetailActivity.start(this@MallSuccessActivity, orderId)
                finish()
            }
        })
    }
}
