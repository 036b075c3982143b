/*
 * Lets the user edit a store's introduction, launched through start with the current text as an
 * Intent extra. The launch text fills the field and is the baseline that decides whether saving is
 * enabled. A TextWatcher caps the text at four lines, strips spaces and refreshes a length counter
 * after each edit. Saving rejects emoji, shows a loading dialog while the view model submits, and
 * on success posts an EventBus event and closes the screen.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.EditorWithLeftBindingBase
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

class StoreIntroduceEditActivity :
    BaseDataBindingCoroutineScopeActivity<StoreEditViewModel, EditorWithLeftBindingBase>() {
    override fun getLayoutId(): Int = R.layout.activity_store_introduce_edit

    companion object {
        /**
         * The text is stored under the "introduce" key that the introduce property reads back; a
         * null argument later becomes an empty string.
         */
        fun start(context: Context, introduce: String?) {
            val intent = Intent(context, StoreIntroduceEditActivity::class.java)
            intent.putExtra("introduce", introduce)
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first access, falling back to "" when the extra is missing or null.
     */
    private val introduce: String by lazy {
        intent.getStringExtra("introduce") ?: ""
    }

    override fun initView() {
        // Posted on the field 200 ms later, so focus and the keyboard toggle happen after initView
        // returns.
        bindingView.editorField.postDelayed({
            bindingView.editorField.requestFocus()
            CommonUtils.toggleKeyboard(this, bindingView.editorField)
        }, 200)
    }

    override fun initData() {
        bindingView.cancelText.bindClick(this) {
            finish()
        }
        bindingView.saveText.bindClick(this) {
            val content = bindingView.editorField.text.toString()
            // Checked before the loading dialog opens, so rejected text leaves no dialog to close.
            if (InputFilterUtil.hasEmojiCharacter(content)) {
                ToastUtils.showToast("请勿输入表情等特殊字符")
                return@bindClick
            }
            LoadingDialog.show(this)
            // The dialog closes on either outcome; only a true result posts the event and
            // finishes, so on false the edited text stays on screen.
            viewModel.modifyIntroduce(content) {
                LoadingDialog.close()
                if (it) {
                    ToastUtils.showToast(R.string.modify_success)
                    EventBus.getDefault().post(EventMessage(2016, null))
                    finish()
                }
            }
        }

        bindingView.editorField.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Past four lines one character is removed: with a collapsed cursor at 1..length-1
                // the one before the cursor goes, e.g. "abcdef" with cursor 3 becomes "abdef";
                // otherwise the last character is dropped. setText re-enters this watcher, so the
                // check runs again on the shorter text.
                if (bindingView.editorField.lineCount > 4) {
                    //取内容
                    val content = s.toString()
                    //记录输入框当前光标位置
                    val selEndIndex = bindingView.editorField.selectionStart
                    //删去一个字符后的内容
                    val editnum =
                        if (selEndIndex == bindingView.editorField.selectionEnd && selEndIndex < content.length && selEndIndex >= 1) {
                            //输入框有输入光标从中间删除，selection 为 1
                            val selection = 1
                            //被删除字符的位置
                            val selEndIndex_new = selEndIndex - selection
                            //获取输入框内容改变后，未被截取之前的数据*_*
                            val contentnew = s.toString()
                            (contentnew.substring(0, selEndIndex_new) + contentnew.substring(
                                selEndIndex,
                                contentnew.length
                            ))
                        } else {
                            //否则删除最后一个字符，selection 为 1
                            val selection = 1
                            //获取输入框内容改变后，未被截取之前的数据*_*
                            val contentnew = s.toString()
                            (contentnew.substring(
                                0,
                                s!!.length - selection
                            ))
                        }
                    //重新改变输入框内容
                    bindingView.editorField.setText(editnum)
                    // The cursor moves to the end after trimming, not back to where the user was
                    // typing.
                    val editable: Editable? = bindingView.editorField.getText()
                    val len: Int = editable?.length ?: 0
                    bindingView.editorField.setSelection(len)
                }
                // Every space is removed, not only leading or trailing ones, e.g. "a b" becomes
                // "ab"; the setText re-entry finds no space and stops.
                if (s?.contains(" ") == true) {
                    val spaceStr = s.toString().replace(" ".toRegex(), "")
                    bindingView.editorField.setText(spaceStr)
                    val editable: Editable? = bindingView.editorField.getText()
                    val len: Int = editable?.length ?: 0
                    bindingView.editorField.setSelection(len)
                }
                // Shows length against 25; this watcher does not cut text at 25.
                bindingView.leftText.text = "${bindingView.editorField.text?.length ?: 0}/25"
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }
        })

        // Saving is enabled only while the text differs from the launch value, so retyping the
        // original disables it again.
        bindingView.editorField.bindTextChangeSkipInitial(this, 200L) { s ->
            bindingView.saveText.isEnabled = s.toString() != introduce
        }
    }

    override fun initListeners() {
        bindingView.editorField.setText(introduce)
        //将光标定位到文本末尾，如果超过指定长度，则移动到最大长度
        bindingView.editorField.setSelection(min(bindingView.editorField.text?.length ?: 0, 25))
    }

    /**
     * Any ImmersionBar failure is caught and only printed, so the screen still opens.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarColor(color).fitsSystemWindows(false).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The soft keyboard is hidden before super.onDestroy runs.
     */
    override fun onDestroy() {
        CommonUtils.hideSoftKeyboard(this)
        super.onDestroy()
    }
}
