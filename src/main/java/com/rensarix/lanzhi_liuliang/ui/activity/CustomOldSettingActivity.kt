/*
 * Screen for editing one text value handed in by the launcher, defaulting to "3", and submitting
 * it through the view model. When the submit callback reports true, it broadcasts an EventMessage
 * with code 7101 on the default EventBus and closes itself.
 */
package com.rensarix.lanzhi_liuliang.ui.activity

import android.content.Context
import android.content.Intent
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_liuliang.databinding.CustomOldSettingBaseBinding
import com.rensarix.lanzhi_liuliang.viewmodel.CustomOldSettingViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

class CustomOldSettingActivity :
    BaseDataBindingCoroutineScopeActivity<CustomOldSettingViewModel, CustomOldSettingBaseBinding>() {

    companion object Launcher {
        /**
         * Stores initNum under the same extra key that initView reads. A null initNum makes the
         * field show "3".
         */
        fun start(context: Context, initNum: String?) {
            context.startActivity(Intent(context, CustomOldSettingActivity::class.java).apply {
                putExtra("key_common_data", initNum)
            })
        }
    }

    override fun getLayoutId(): Int {
        return com.rensarix.lanzhi_liuliang.R.layout.activity_liuliang_custom_old_setting
    }

    override fun initView() {
        setTitleText("设置老客户标准")
        bindingView.editText.setText(intent.getStringExtra("key_common_data") ?: "3")
        // Moves the cursor past the prefilled text, so with "3" typing appends after it rather
        // than before it.
        bindingView.editText.setSelection(bindingView.editText.text.length)
        // Focus and the keyboard toggle run 200 ms after initView instead of at once.
        bindingView.editText.postDelayed({
            bindingView.editText.requestFocus()
            CommonUtils.toggleKeyboard(this, bindingView.editText)
        }, 200)
    }

    override fun initData() {
        RxViews.bindTextChange(bindingView.editText, this) {
            // Confirm is enabled only while the field holds text, so clearing it disables the
            // button.
            bindingView.confirmBtn.isEnabled = it.isNotEmpty()
        }
        RxViews.bindClick(bindingView.confirmBtn, this) {
            LoadingDialog.show(this)
            // The loading dialog closes on either result. A false result leaves the user on this
            // screen with the entered value still in place.
            viewModel.settingOldNum(bindingView.editText.text.toString()) {
                LoadingDialog.close()
                if (it) {
                    EventBus.getDefault().post(EventMessage(7101, null))
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // Hides the keyboard opened in initView before the activity is torn down.
        CommonUtils.hideSoftKeyboard(this)
        super.onDestroy()
    }
}
