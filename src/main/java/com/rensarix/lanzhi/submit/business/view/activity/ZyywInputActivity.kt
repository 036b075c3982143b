/*
 * Presents a single-field editing screen that starts with the text passed in under
 * "key_common_data" and returns the edited text to the caller under the same key. Launcher.start
 * sends the initial value through startActivityForResult. initView fills the field, moves the
 * caret to the end and, after 200 ms, focuses the field and shows the keyboard. initData wires
 * text changes to the save-button state and the character counter. It also wires cancel to a plain
 * finish, and save to a character check followed by setResult(RESULT_OK) and finish.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.app.Activity
import android.content.Intent
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.base.DefaultViewModel
import com.rensarix.lanzhi.submit.databinding.InputDialogAltBaseBinding
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews

/**
 * 主营业务录入界面
 */
class ZyywInputActivity : BaseDataBindingCoroutineScopeActivity<DefaultViewModel, InputDialogAltBaseBinding>() {

    // 缓存传入的通用数据
    private val commonData: String by lazy {
        // Read lazily on first use in initView; a missing extra becomes "", which is also the
        // value updateSubmitState compares the field against.
        intent.getStringExtra("key_common_data") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_submit_input_zyyw
    }

    override fun initView() {
        // 预填充文本
        bindingView.editorField.setText(commonData)
        // Puts the caret after the prefilled text, falling back to position 0 when the text is
        // null.
        bindingView.editorField.setSelection(bindingView.editorField.text?.length ?: 0)
        
        // 显示软键盘
        bindingView.editorField.postDelayed({ focusAndShowKeyboard(this@ZyywInputActivity) }, 200)
    }
    
    private fun focusAndShowKeyboard(activity: ZyywInputActivity) {
        bindingView.editorField.requestFocus()
        CommonUtils.toggleKeyboard(activity, bindingView.editorField)

    }

    override fun initData() {
        // 添加监听器
        RxViews.bindTextChange(bindingView.editorField, this) {
            updateSubmitState(this@ZyywInputActivity, it)
        }
        RxViews.bindClick(bindingView.cancelText, this) {
            closeActivity(this@ZyywInputActivity)
        }
        RxViews.bindClick(bindingView.saveButton, this) {
            submitInput(this@ZyywInputActivity)
        }
    }
    
    // 更新提交状态
    private fun updateSubmitState(activity: ZyywInputActivity, text: CharSequence) {
        // Save is enabled only for non-empty text that differs from the initial value; with
        // initial "abc", typing "abcd" enables it and deleting back to "abc" disables it again.
        activity.bindingView.saveButton.isEnabled = text.isNotEmpty() && text.toString() != activity.commonData
        // Shows the current length against 250, e.g. "12/250"; this line only displays the count
        // and does not limit input.
        activity.bindingView.tipText.text = "${text.length}/250"
    }
    
    // 关闭当前界面
    private fun closeActivity(activity: ZyywInputActivity) {
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        activity.finish()
    }

    // 提交输入
    private fun submitInput(activity: ZyywInputActivity) {
        val input = activity.bindingView.editorField.text.toString()
        // Rejected input only shows a toast; the screen stays open and no result is set.
        if (TextFilterUtils.containsInvalidChar(input)) {
            ToastUtils.showToast("主营业务不能包含特殊字符")
            return
        }
        val resultIntent = Intent().apply {
            // Uses the same key the launcher writes, so the caller reads the edited value back
            // under "key_common_data".
            putExtra("key_common_data", input)
        }
        activity.setResult(RESULT_OK, resultIntent)
        activity.finish()
    }

    override fun onDestroy() {
        // Hides the soft keyboard that initView opened before the activity is torn down.
        CommonUtils.hideSoftKeyboard(this)
        super.onDestroy()
    }

    /**
     * 启动器，用于启动主营业务录入界面
     */
    companion object Launcher {
        /**
         * 启动 ZyywInputActivity
         * @param activity 启动者的Activity（用于注册ActivityResult回调）
         * @param commonData 初始要显示的主营业务内容
         * @param requestCode 请求码，用于在onActivityResult中区分回调
         */
        fun start(activity: Activity, commonData: String?, requestCode: Int) {
            val intent = Intent(activity, ZyywInputActivity::class.java).apply {
                // A null commonData is stored as a null extra and read back as "" by the lazy
                // commonData.
                putExtra("key_common_data", commonData)
            }
            // The result comes back to the caller's onActivityResult tagged with this requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
