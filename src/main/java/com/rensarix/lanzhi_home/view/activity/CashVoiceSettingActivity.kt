/*
 * Shows two voice announcements for one device, an order announcement and a payment announcement,
 * and lets the user turn each on or off and test it. The device settings arrive as a
 * PrintVoiceSetBean in the "bean" extra, which start puts there. initView binds the bean and
 * presets both switches through setCheckedNoEvent. Each switch listener then sends both states for
 * the device's sbid through setDeviceEnabled, with a loading dialog shown until the callback
 * returns. Each test button speaks a sample phrase and also passes the same phrase to
 * submitFeedback.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.ljctemp.VoicePlayer
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.PrintVoiceSetBean
import com.rensarix.lanzhi_home.databinding.PrintVoiceSetBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog

class CashVoiceSettingActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, PrintVoiceSetBinding>() {
    companion object {
        /**
         * The bean may be null, and initView reads it back with a safe cast. A null bean leaves
         * both switches off and sends an empty sbid.
         */
        fun start(context: Context, bean: PrintVoiceSetBean?) {
            val intent = Intent(context, CashVoiceSettingActivity::class.java)
            intent.putExtra("bean", bean)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_home_shanshan_cash_voicesetting
    }

    override fun initView() {
        setTitleText("播报设置")
        bindingView.printVoiceSet = intent.getSerializableExtra("bean") as? PrintVoiceSetBean
        // Only the exact value "Y" checks a switch; any other value, or a missing bean, leaves it
        // unchecked.
        bindingView.orderSwitch.setCheckedNoEvent(bindingView.printVoiceSet?.xdyy == "Y")
        bindingView.paySwitch.setCheckedNoEvent(bindingView.printVoiceSet?.zfyy == "Y")
    }

    override fun initData() {
        bindingView.orderSwitch.setOnCheckedChangeListener{ _, isChecked ->
            LoadingDialog.show(this@CashVoiceSettingActivity)
            // The pay switch's current state is resent with the new order state, because the call
            // always carries both flags.
            this.viewModel.setDeviceEnabled(bindingView.printVoiceSet?.sbid ?:"",isChecked,bindingView.paySwitch.isChecked){
                LoadingDialog.close()
                if(!it){
                    // When the callback reports failure, the switch goes back to its previous
                    // state through setCheckedNoEvent.
                    bindingView.orderSwitch.setCheckedNoEvent(!isChecked)
                }
            }
        }
        RxViews.bindClick(bindingView.orderTest, 1000L, this){
            VoicePlayer.getInstance().speak("A零一已下单，请尽快处理")
            viewModel.submitFeedback("A零一已下单，请尽快处理")
        }
        bindingView.paySwitch.setOnCheckedChangeListener{ _, isChecked ->
            LoadingDialog.show(this@CashVoiceSettingActivity)
            // This mirrors the order switch: the order state is resent unchanged with the new pay
            // state.
            this.viewModel.setDeviceEnabled(bindingView.printVoiceSet?.sbid ?:"",bindingView.orderSwitch.isChecked,isChecked){
                LoadingDialog.close()
                if(!it){
                    bindingView.paySwitch.setCheckedNoEvent(!isChecked)
                }
            }
        }
        RxViews.bindClick(bindingView.payTest, 1000L, this){
            // ktms "K" picks the shorter payment phrase; any other value, including a missing
            // bean, plays the order-and-payment phrase.
            if (bindingView.printVoiceSet?.ktms == "K"){
                viewModel.submitFeedback("A零一支付十元")
                VoicePlayer.getInstance().speak("A零一支付十元")
            }else{
                viewModel.submitFeedback("A零一下单支付十元，请尽快处理")
                VoicePlayer.getInstance().speak("A零一下单支付十元，请尽快处理")
            }
        }
    }

    override fun initObservers() {

    }
}
