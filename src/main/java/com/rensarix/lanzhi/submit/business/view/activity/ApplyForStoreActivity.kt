/*
 * Shows two image choices that each open the submit screen through ARouter with a type code as an
 * extra and save the same code in preferences under normal_apply_type. The back button finishes
 * the screen, and an EventBus event with code 6666 also closes it.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.utils.PrefsUtils
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi.submit.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 申请入驻
 */
class ApplyForStoreActivity : BaseActivity<BasePresenter>() {
    override fun initArguments() {

    }

    override fun onViewReady() {
        findViewById<View>(R.id.img_back).setOnClickListener(::onBackClick)
        findViewById<ImageView>(R.id.sjImage).bindClick(this, ::onSjClick)
        findViewById<ImageView>(R.id.lsdImage).bindClick(this, ::onLsdClick)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_for_store
    }


    /**
     * 返回
     */
    private fun onBackClick(v: View) {
        finish()
    }

    private fun onLsdClick() {
        startSubmitActivity("4")
    }

    /**
     * 商家
     */
    private fun onSjClick() {
        startSubmitActivity("1")
    }

    /**
     * Navigation starts before the code is saved, and both use the same type argument, so the
     * route extra and the stored normal_apply_type always match for a single tap.
     */
    private fun startSubmitActivity(type: String) {
        ARouter.getInstance().build("/submit/MerchantSubmitActivity")
                .withString("key_pay_code_submit_type", type)
                .navigation()
        PrefsUtils.putObject("normal_apply_type", type)
    }

    override fun initViews() {

    }

    companion object {

    }
    /**
     * Handled on the main thread so finish() runs on the UI thread; any event code other than 6666
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<String>) {
        when (event.code) {
            6666->{
                finish()
            }
        }
    }
}
