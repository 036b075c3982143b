/*
 * Edits whether customers may phone the store and which number they call, starting from the switch
 * state and phone passed in the intent. Turning the switch shows or hides the phone field, and
 * every switch or text change recomputes whether submit is enabled by comparing the initial state,
 * the current state and the typed number. Submitting sends the number and a "1"/"0" status through
 * the view model; only on success does it post EventBus code 2016 and close the page.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.BasePhoneBinding
import com.quaravel.lanzhi.mvp.viewmodel.StoreEditViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import org.greenrobot.eventbus.EventBus

/**
 * 店铺电话编辑页面
 */
class StorePhoneEditActivity :
    BaseDataBindingCoroutineScopeActivity<StoreEditViewModel, BasePhoneBinding>() {
    //初始开关状态
    private var initialChecked: Boolean = false

    //当前开关状态
    private var currentChecked: Boolean = false

    //原始手机号
    private val originalPhone: String by lazy {
        // Read once on first use and compared with the typed number; a missing extra gives an
        // empty string.
        intent.getStringExtra("") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.activity_store_phone_edit

    override fun initView() {
        setTitleText("")
        // 获取传递过来的初始状态
        val onlineStatus = intent.getStringExtra("")
        // Only the exact string "1" counts as on; null or any other value starts the switch off.
        initialChecked = onlineStatus == "1"
        currentChecked = onlineStatus == "1"
        
        // 设置初始电话号码
        val phone = intent.getStringExtra("")
        bindingView.phoneEdit.setText(phone ?: "")
        
        // 设置开关初始状态
        bindingView.allowCallSwitch.setCheckedNoEvent(onlineStatus == "1")
        
        // 根据初始状态显示/隐藏手机号输入框
        bindingView.phoneLayout.visibility = if (initialChecked) View.VISIBLE else View.GONE
    }

    override fun initData() {
        // Each switch change updates the field visibility and the submit state.
        RxViews.bindCheckedChange(bindingView.allowCallSwitch,200, this) { 
            onCheckedChanged(it)
        }

        RxViews.bindClick(bindingView.confirmText, this) { 
            onSubmitClick()
        }

        // 监听手机号输入变化
        RxViews.bindTextChangeImmediate(bindingView.phoneEdit, this) {
            onPhoneTextChanged(it)
        }
    }

    private fun onCheckedChanged(isChecked: Boolean) {
        currentChecked = isChecked
        // 更新显示状态
        bindingView.phoneLayout.visibility = if (currentChecked) View.VISIBLE else View.GONE
        updateSubmitEnabled()
    }

    private fun onSubmitClick() {
        val phoneNumber = bindingView.phoneEdit.text.toString().trim()
        // Uses the same "1"/"0" encoding that initView reads back.
        val onlineStatus = if (currentChecked) "1" else "0"

        // 提交数据到API
        viewModel.submitStoreCheck(this, phoneNumber, onlineStatus) { success ->
            if (success) {
                ToastUtils.showToast("")
                // 发送EventBus事件
                EventBus.getDefault().post(EventMessage<Any>(2016, null))
                finish() // 只在成功时关闭页面
            }
            // 失败时保持页面不关闭
        }
    }
    
    private fun onPhoneTextChanged(text: CharSequence?) {
        updateSubmitEnabled()
    }
    
    private fun updateSubmitEnabled() {
        val phoneNumber = bindingView.phoneEdit.text.toString().trim()
        
        if (initialChecked) {
            // 初始状态为开启：关闭状态或手机号合法时可提交
            bindingView.confirmText.isEnabled = !(currentChecked && (originalPhone == phoneNumber || phoneNumber.length != 11))
        } else {
            // 初始状态为关闭：只有手机号合法时才能提交
            bindingView.confirmText.isEnabled = !(!currentChecked || phoneNumber.length != 11)
        }
    }

    companion object {
        /**
         * Opens the editor from any Context, passing the current phone values as extras.
         */
        fun start(context: Context, phone: String?, onlineOrderPhoneNumber: String?) {
            val intent = Intent(context, StorePhoneEditActivity::class.java)
            intent.putExtra("", phone)
            intent.putExtra("", onlineOrderPhoneNumber)
            context.startActivity(intent)
        }
    }
}
