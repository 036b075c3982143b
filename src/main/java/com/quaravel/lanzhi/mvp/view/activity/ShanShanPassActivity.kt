/*
 * Shows a full-screen promotional image for a cashier or printer device, with a back button and a
 * buy button. The extras set by Launcher.start choose the image, the purchase target and the
 * "from" tag. With no spid, the buy button opens the mall route and passes that tag; otherwise it
 * opens the web view route on the goods URL for that spid.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.TopImageBinding
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews

class ShanShanPassActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, TopImageBinding>() {
    /**
     * Copied from the "from" extra in initView, with "" when it is absent, and forwarded to the
     * mall route.
     */
    var from: String = ""
        private set

    override fun getLayoutId(): Int {
        return R.layout.activity_shanshan_pass
    }

    override fun initView() {
        bindingView.backImage.let {
            val mp = bindingView.backImage.layoutParams as ViewGroup.MarginLayoutParams
            // Places the back button 10dp below the status-bar height reported by ImmersionBar.
            mp.topMargin = ImmersionBar.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 10f).toInt()
            it.layoutParams = mp
        }
        // A missing extra defaults to true, which selects the cashier image.
        val type = intent.getBooleanExtra("cashierOrPrinter", true)
        bindingView.topImage.setImageResource(if (type) R.drawable.bg_shanshan_cashier else R.drawable.bg_shanshan_printer)
        from = intent.getStringExtra("from") ?: ""
    }

    override fun initData() {
        RxViews.bindClick(bindingView.backImage, 1000L, this) {
            finish()
        }
        RxViews.bindClick(bindingView.buyBtn, 1000L, this) {
            val spid = intent.getStringExtra("spid")
            // A null or empty spid goes to the mall route; any other value opens its goods page.
            if (spid.isNullOrEmpty()) {
                RouterUtils.navigate("/mall/MallActivity", Bundle().apply {
                    putString("from", from)
                })
            } else {
                (RouterUtils.buildPostcard("/business_common/CustomWebViewActivity").withString("url", LjcUrlHelper.getGoodsUrl(spid)))
                    .navigation()
            }
        }
    }

    /**
     * The color argument is ignored: ImmersionBar is always set up with light status-bar font and
     * keyboard handling, and any setup exception is only printed.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.keyboardEnable(true).statusBarDarkFont(false, 0.2f).init()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    companion object Launcher {
        fun start(context: Context, cashierOrPrinter: Boolean, spid: String, from: String) {
            val intent = Intent(context, ShanShanPassActivity::class.java)
            intent.putExtra("cashierOrPrinter", cashierOrPrinter)
            intent.putExtra("spid", spid)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
