/*
 * Shows a confirmation screen after a device is bound and sends the user onward. start packs two
 * extras into an Intent, the lazy fields read them back, and initView picks the button and message
 * text from them. initData wires throttled clicks: the OK button routes by sbsx and then closes
 * the screen, while the help text opens a page with a keyword.
 */
package com.quaravel.wallet.laijc.ui.mydevice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.quaravel.lanzhi.mvp.view.activity.DeviceListActivity
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.wallet.laijc.R
import com.quaravel.wallet.laijc.bindings.ActivityDeviceActivationSuccessBinding

class DeviceActivationSuccessActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ActivityDeviceActivationSuccessBinding>() {

    /**
     * Stays null when the extra is missing. Values other than "A", "B" or "C" navigate nowhere,
     * but the screen still closes.
     */
    private val sbsx by lazy {
        intent.getStringExtra("sbsx")
    }
    /**
     * A missing name falls back to "", which selects the default message in initView.
     */
    private val name by lazy {
        intent.getStringExtra("name") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.activity_device_activation_success

    companion object {
        @JvmStatic
        fun start(context: Context, sbsx: String?, name: String?) {
            val intent = Intent(context, DeviceActivationSuccessActivity::class.java)
            intent.putExtra("sbsx", sbsx)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // The label depends only on whether sbsx is null or empty, not on which value it holds.
        bindingView.btnOk.text = if (sbsx.isNullOrEmpty()) "确定" else "查看设备详情"
        bindingView.msgText.text = if (name.isEmpty()) "该闪闪魔盒已成功绑定" else "该${name}已成功绑定"

    }

    override fun initData() {
        // Throttled clicks, bound to this activity's lifecycle
        val owner: LifecycleOwner = this
        RxViews.bindClick(bindingView.btnOk, 1000L, owner, ClickListener {
            when (sbsx) {
                "A" -> RouterUtils.buildPostcard("/zhidao/DeviceCenterActivity").navigation()
                "B" -> {
                    DeviceListActivity.start(this, "SSMH")
                }
                "C" -> RouterUtils.navigate("/zhidao/DeviceCenterActivity")
            }
            // Runs after every branch, including when no route matched, so this screen never stays
            // on the back stack.
            finish()
        })
        // Does not finish, so going back from the help page returns here.
        RxViews.bindClick(bindingView.knowText, 1000L, owner, ClickListener {
            val bundle = Bundle()
            bundle.putString("keyWord", "设备使用说明")
            RouterUtils.navigate("/mine/CallXiaoErActivity", bundle)
        })
    }
}
