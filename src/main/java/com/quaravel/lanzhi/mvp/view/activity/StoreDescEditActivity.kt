/*
 * Lets the user edit a store description that arrives as an Intent extra and save it. The extra is
 * read lazily into commonData, placed in the field, and kept as the baseline: the TextWatcher
 * enables the save button only when the text differs from it. The same watcher strips spaces as
 * they are typed and shows or hides the clear icon. Saving rejects emoji, shows a loading dialog
 * and calls the view model with the "dzms" key; on success it posts event 2016 and closes the
 * page.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.SearchBinding
import com.quaravel.lanzhi.mvp.viewmodel.StoreEditViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.bindClick
import com.quaravel.libs.common.view2.bindTextChangeSkipInitial
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.utils.InputFilterUtil
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

/**
 * 店铺描述编辑页，输入时过滤空格，保存前校验表情字符。
 */
class StoreDescEditActivity : BaseDataBindingCoroutineScopeActivity<StoreEditViewModel, SearchBinding>() {
    /**
     * 初始文本，作为“无改动”校验基准。
     */
    private val commonData: String by lazy { readCommonData() }

    override fun getLayoutId(): Int = R.layout.activity_store_desc_edit

    override fun initView() {
        // 延迟聚焦输入框并弹出软键盘。
        bindingView.searchEdit.postDelayed({
            bindingView.searchEdit.requestFocus()
            CommonUtils.toggleKeyboard(this, bindingView.searchEdit)
        }, 200)
    }

    override fun initListeners() {
        bindingView.apply {
            searchEdit.setText(commonData)
            // The cursor is capped at position 8: a 20-character text puts it at 8, while a
            // 5-character text puts it at the end, 5.
            searchEdit.setSelection(min(searchEdit.text?.length ?: 0, 8))
        }
    }

    override fun initData() {
        bindingView.titleText.bindClick(this) { finish() }
        bindingView.cancelText.bindClick(this) {
            val content = bindingView.searchEdit.text.toString()
            // Only emoji are checked here, because the watcher has already removed any spaces
            // before save can be pressed.
            if (InputFilterUtil.hasEmojiCharacter(content)) {
                ToastUtils.showToast("请勿输入表情等特殊字符")
                return@bindClick
            }

            LoadingDialog.show(this)
            // The dialog closes whether or not the call succeeds, but on failure the page stays
            // open and this callback shows nothing.
            viewModel.editStore("dzms", content) { isSuccess ->
                LoadingDialog.close()
                if (isSuccess) {
                    ToastUtils.showToast(R.string.modify_success)
                    EventBus.getDefault().post(EventMessage<String>(2016, null))
                    finish()
                }
            }
        }

        bindingView.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(    // 输入之前的值
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }


            override fun onTextChanged(    // 改变中的值
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }


            override fun afterTextChanged(editable: Editable?) {    // 改变之后的值
                if (editable != null && editable.contains(" ")) {
                    // 去除输入中的空格
                    bindingView.searchEdit.setText(editable.replace(Regex(" "), ""))
                    bindingView.searchEdit.setSelection(bindingView.searchEdit.text?.length ?: 0)
                } else {
                    bindingView.clearImage.visibility = if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // When the extra was missing the baseline is "", so any non-empty text enables
                    // saving.
                    bindingView.cancelText.isEnabled = editable.toString() != commonData
                }
            }
        })
        bindingView.searchEdit.bindTextChangeSkipInitial(this, 200) {
            ignoreText(it)
        }
        bindingView.clearImage.bindClick(this) {
            // Clearing goes through the watcher, which hides the icon and enables the button
            // unless the baseline is also empty.
            bindingView.searchEdit.setText("")
        }
    }

    private fun ignoreText(it: CharSequence?) {
    }

    override fun onDestroy() {
        // The soft keyboard opened in initView is hidden before the base class tears the activity
        // down.
        CommonUtils.hideSoftKeyboard(this)
        super.onDestroy()
    }

    override fun setStatusBarColor(color: Int) {
        // Any exception from the status bar setup is caught and printed, so the activity carries
        // on without failing.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarColor(color).fitsSystemWindows(false).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun readCommonData(): String {
        return intent.getStringExtra(KEY_COMMON_DATA) ?: ""
    }

    companion object {
        /**
         * Extra key：初始文本内容。
         */
        private const val KEY_COMMON_DATA = "key_common_data"

        /**
         * 启动描述编辑页。
         */
        fun start(context: Context, commonData: String?) {
            val intent = Intent(context, StoreDescEditActivity::class.java)
            // A null commonData is stored as a null extra, and readCommonData turns that into an
            // empty baseline.
            intent.putExtra(KEY_COMMON_DATA, commonData)
            context.startActivity(intent)
        }
    }
}
