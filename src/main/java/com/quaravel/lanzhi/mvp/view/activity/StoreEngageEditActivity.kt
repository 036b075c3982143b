/*
 * Lets the user edit one text value of a store. The current value arrives as an intent extra and
 * is placed in the editor, and the save button stays enabled only while the edited text differs
 * from it. Saving rejects emoji and shows a loading dialog while the view model's editStore is
 * called with "jynr" and the text. On success it posts an EventBus message with code 2016 and
 * closes. A text watcher removes spaces as they are typed and shows or hides the clear icon.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.EditorDialogBindingBase
import com.quaravel.lanzhi.mvp.viewmodel.StoreEditViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.utils.InputFilterUtil
import org.greenrobot.eventbus.EventBus

class StoreEngageEditActivity : BaseDataBindingCoroutineScopeActivity<StoreEditViewModel, EditorDialogBindingBase>() {

    /**
     * Read once. A missing or null extra becomes an empty string, so the watcher always compares
     * against a non-null value.
     */
    private val commonDataLazy by lazy {
        intent.getStringExtra("key_common_data") ?: ""
    }

    override fun getLayoutId() = R.layout.activity_store_engage_edit

    override fun initView() {

        //默认弹出软键盘
        bindingView.editorField.apply {
            // Focus and the keyboard toggle run 200 ms later through the view's message queue, not
            // inside initView itself.
            postDelayed({
                this.requestFocus()
                    CommonUtils.toggleKeyboard(this@StoreEngageEditActivity, this)
            }, 200)
        }

    }

    override fun initData() {
        RxViews.bindClick(bindingView.cancelText, this) {
            finish()
        }
        RxViews.bindClick(bindingView.saveText, this) {
            val text = "${bindingView.editorField.text}"
            if (InputFilterUtil.hasEmojiCharacter(text))
                ToastUtils.showToast("请勿输入表情等特殊字符")
            else {
                LoadingDialog.show(this)
                // The callback gets a success flag. The dialog closes in both cases, but only on
                // success does it show the toast, notify listeners and finish, so a failure leaves
                // the user on this screen.
                viewModel.editStore("jynr", text) {
                    LoadingDialog.close()
                    if (it) {
                        ToastUtils.showToast(R.string.modify_success)
                        EventBus.getDefault().post(EventMessage<Any>(2016, null))
                        finish()
                    }
                }
            }
        }
        bindingView.editorField.apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Replacing the text calls this watcher again. The early return skips the rest
                    // for the spaced text, and the second, space-free pass updates the icon and
                    // the save state. For example, "a b" becomes "ab" with the cursor at 2.
                    if (editable?.contains(" ") == true) {
                        this@apply.setText(editable.toString().replace(" ".toRegex(), ""))
                        this@apply.setSelection(this@apply.text?.length ?: 0)
                        return
                    }
                    bindingView.clearImageView.visibility =
                        if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // Save is enabled only when the text differs from the original value, so
                    // unchanged or restored text cannot be submitted.
                    bindingView.saveText.isEnabled = editable.toString() != readCommonData()
                }

            })
        }
        RxViews.bindClick(bindingView.clearImageView, this) {
            bindingView.editorField.setText("")
        }
    }

    override fun initListeners() {
        bindingView.editorField.apply {
            // Fills the editor with the original value. The cursor goes to the end but never past
            // index 8, so a 12-character value puts it at 8.
            setText(readCommonData())
            setSelection((text?.length ?: 0).coerceAtMost(8))
        }
    }

    /**
     * Sets dark status bar icons and keyboard handling through ImmersionBar. Any exception is only
     * printed.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar
                .statusBarColor(color)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Hides the keyboard before the base class tears down the activity.
        CommonUtils.hideSoftKeyboard(this)
        super.onDestroy()
    }

    private fun readCommonData() = commonDataLazy

    companion object {
        fun start(
            context: Context,
            commonData: String?
        ) {
            val intent = Intent(context, StoreEngageEditActivity::class.java)
            // A null commonData is allowed; commonDataLazy turns it into an empty string.
            intent.putExtra("key_common_data", commonData)
            context.startActivity(intent)
        }
    }

}
