/*
 * Screen where the user types a new phone number before going on to ModifyMobileCheckActivity. A
 * text watcher keeps phoneNumber normalised and drives the clear icon and the confirm button. The
 * confirm click checks the number in three steps and navigates only when all of them pass. When
 * CommonUtils.isCmcc() is true, the last step asks ModifyMobileViewModel.checkMobile and waits for
 * its callback.
 */
package com.rensarix.business_common.activity

import android.view.View

import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.bindClick
import com.quaravel.libs.common.view2.bindTextChange
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.ValidateUtils
import com.rensarix.business_common.R
import com.rensarix.business_common.databinding.PhoneInputBinding
import com.rensarix.business_common.viewmodel.ModifyMobileViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.quaravel.libs.common.api.user.room.UserSession

/**
 * describe：修改手机号
 */
class ModifyMobileActivity : BaseDataBindingCoroutineScopeActivity<ModifyMobileViewModel, PhoneInputBinding>() {

    companion object {}

    /**
     * Holds the latest input with every space removed. For example, " 138 0000 0000 " becomes
     * "13800000000".
     */
    private var phoneNumber = ""

    fun getPhoneNumber() = phoneNumber

    override fun getLayoutId() = R.layout.activity_modify_mobile

    override fun initView() {
        setTitleText("手机号更换")
        bindingView.lifecycleOwner = this
        // Focus is requested and the keyboard toggled 200 ms later, through the view's message
        // queue.
        bindingView.phoneInput.postDelayed({
            //设置焦点
            bindingView.phoneInput.requestFocus()
            //调用系统输入法
            CommonUtils.toggleKeyboard(this, bindingView.phoneInput)
        }, 200)
    }

    override fun initListeners() {
        bindingView.phoneInput.bindTextChange(this) {
            phoneNumber = it.toString().trim().replace(" ", "")
            // The clear icon shows only while the field is focused and holds text. Focus changes
            // alone do not update it here.
            bindingView.clearIcon.visibility =
                if (bindingView.phoneInput.isFocused && phoneNumber.isNotEmpty()) View.VISIBLE else View.GONE
            updateConfirmEnabled()
        }

        bindingView.clearIcon.bindClick(this) {
            // Setting empty text fires the watcher above, which empties phoneNumber, hides the
            // icon and disables the button.
            bindingView.phoneInput.setText("")
        }
        bindingView.button.bindClick(this) {
            // The checks run in order: format, then whether the number matches the mobile stored
            // in UserSession, then the operator.
            if (!ValidateUtils.isPhoneNumber(phoneNumber)) {
                ToastUtils.showToast("请输入正确的手机号")
            } else if (phoneNumber == UserSession.getMobile()) {
                ToastUtils.showToast("您当前已绑定该号码")
            } else {
                if (CommonUtils.isCmcc()) {
                    // The dialog is closed before the result is read. A null result leaves the
                    // user here with no message from this code.
                    LoadingDialog.show(this)
                    viewModel.checkMobile(phoneNumber) {
                        LoadingDialog.close()
                        if (it != null) {
                            if (it.isCmcc()) {
                                ModifyMobileCheckActivity.start(this@ModifyMobileActivity, this.phoneNumber)
                            } else {
                                showToast("请输入移动手机号")
                            }
                        }
                    }
                } else {
                    // No server check happens on this path, so navigation follows directly after
                    // the local checks.
                    ModifyMobileCheckActivity.start(this@ModifyMobileActivity, this.phoneNumber)
                }
            }
        }
    }

    private fun updateConfirmEnabled() {
        // The button is enabled on any non-empty input; the format is checked only on click.
        bindingView.button.isEnabled = phoneNumber.isNotEmpty()
    }
}
