/*
 * Edits a registration address for a caller that waits for a result. The start method passes the
 * current address under key_common_data. The screen prefills that address, focuses the field and
 * opens the keyboard. Save is enabled only when the text is non-empty and differs from the
 * starting value. A save containing invalid characters shows a toast; otherwise the text is
 * returned under the same key with RESULT_OK. Cancel closes the screen without setting a result.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.app.Activity
import android.content.Intent
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.base.DefaultViewModel
import com.rensarix.lanzhi.submit.databinding.InputDialogBaseBinding

/**
 * 注册地址编辑页
 */
class ZcdzInputActivity : BaseDataBindingCoroutineScopeActivity<DefaultViewModel, InputDialogBaseBinding>() {

    companion object {
        /**
         * 页面启动方法，统一管理参数和启动逻辑
         */
        fun start(activity: Activity, data: String?, requestCode: Int) {
            val intent = Intent(activity, ZcdzInputActivity::class.java).putExtra("key_common_data", data)
            activity.startActivityForResult(intent, requestCode)
        }
    }
    /**
     * Read once on first use; a missing extra becomes an empty string, so any non-empty input then
     * enables save.
     */
    private val initialAddress by lazy { intent.getStringExtra("key_common_data") ?: "" }

    override fun getLayoutId(): Int =
        R.layout.activity_submit_input_zcdz

    override fun initView() {
        bindingView.editorField.setText(initialAddress)
        // Places the caret after the prefilled text.
        bindingView.editorField.setSelection(bindingView.editorField.text?.length ?: 0)
        // Focus and the keyboard toggle are posted to run 200 ms later rather than immediately.
        bindingView.editorField.postDelayed({
            bindingView.editorField.requestFocus()
            // 弹出键盘
            CommonUtils.toggleKeyboard(this, bindingView.editorField)
        }, 200)
    }

    override fun initData() {
        RxViews.bindTextChange(bindingView.editorField, this) {
            // For example, with initial "A路1号", typing back exactly "A路1号" keeps save disabled.
            bindingView.saveButton.isEnabled = it.isNotEmpty() && it.toString() != initialAddress
            // The counter only displays the length against 100; this listener does not enforce
            // that limit.
            bindingView.tipText.text = "${it.length}/100"
        }
        RxViews.bindClick(bindingView.cancelText, this) { finish() }
        RxViews.bindClick(bindingView.saveButton, this) {
            // The character check runs only on save; a failing input keeps the screen open with
            // the text unchanged.
            if (TextFilterUtils.containsInvalidChar(bindingView.editorField.text.toString())) {
                ToastUtils.showToast("注册地址不能包含特殊字符")
                return@bindClick
            }
            val result = Intent().apply {
                putExtra("key_common_data", bindingView.editorField.text.toString())
            }
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    override fun onDestroy() {
        // Hides the keyboard opened in initView before the activity goes away.
        CommonUtils.hideSoftKeyboard(this)
        super.onDestroy()
    }
}
