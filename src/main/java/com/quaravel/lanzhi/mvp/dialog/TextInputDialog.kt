/*
 * Shows a bottom-anchored input dialog for editing a short text and hands the confirmed text to a
 * caller-supplied callback. showEditor shows the dialog and stores the callback and the optional
 * item whose nr is the starting text. onCreateView sets up the presenter and input method manager
 * before inflating the layout. Each onResume sizes the window, binds the buttons and the text
 * watcher, and raises the keyboard. The starting text is filled in once per view, guarded by
 * textPreset, which onDestroyView clears.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.YellItem
import com.quaravel.lanzhi.mvp.presenter.ShanShanVoicePresenter
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.ValidateUtils

/**
 * 文字输入弹窗，最多 50 字
 */
class TextInputDialog : DialogFragment() {

    /**
     * Set by showEditor; stays null on a recreated dialog, so confirming then calls nothing.
     */
    private var confirmCallback: ((text: String) -> Unit)? = null
    /**
     * Item being edited; its nr is both the starting text and the value the confirm button
     * compares against.
     */
    private var yellItem: YellItem? = null
    private var textPreset = false
    /**
     * Null if the service cast fails, so every keyboard call goes through a safe call.
     */
    private var inputMethodManager: InputMethodManager? = null
    private lateinit var presenter: ShanShanVoicePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback and item set by showEditor are not kept when the framework recreates the
        // dialog, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.widget_dialog_fragment)
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.presenter = ShanShanVoicePresenter()
        this.presenter.setLifecycleOwner(this)
        // Stored here because onResume and the button listeners use it after the view exists.
        this.inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        return inflater.inflate(R.layout.dialog_ss_text_input, container, false)
    }

    override fun onResume() {
        super.onResume()
        val attr = dialog?.window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.gravity = Gravity.BOTTOM
        dialog?.window?.let {
            it.attributes = attr
        }
        // Taps outside the window do not close it, so the user leaves through the cancel or
        // confirm button.
        dialog?.setCanceledOnTouchOutside(false)
        bindListeners()
        val editor = requireView().findViewById<EditText>(R.id.editor)
        // Focus and the keyboard are requested 200 ms later; if the view is destroyed within that
        // time, the callback returns early.
        editor.postDelayed({
            val current = view ?: return@postDelayed
            current.findViewById<EditText>(R.id.editor)?.requestFocus()
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS)
        }, 200)
        // Filled once per view, so a later resume does not overwrite what the user has typed
        // since.
        if (!textPreset) {
            textPreset = true
            yellItem?.let {
                editor.setText(it.nr)
                editor.setSelection(it.nr?.length ?: 0)
            } ?: run {
                editor.setText("")
            }
        }
    }

    private fun bindListeners() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            val editor = requireView().findViewById<EditText>(R.id.editor)
            inputMethodManager?.hideSoftInputFromWindow(editor.windowToken, 0)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            val editor = requireView().findViewById<EditText>(R.id.editor)
            val text = editor.text.toString()
            // Invalid text shows a toast and leaves the dialog open with the text unchanged.
            if (ValidateUtils.isValidTitleWithComma(text)) {
                confirmCallback?.invoke(text)
                inputMethodManager?.hideSoftInputFromWindow(editor.windowToken, 0)
                dismiss()
            } else {
                ToastUtils.showToast("仅支持输入中文、数字和逗号")
            }
        }
        requireView().findViewById<EditText>(R.id.editor).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Updates the counter and the confirm button. If the item's nr is "你好" and the editor
            // still holds "你好", the counter reads 2/50 and confirm stays disabled. Typing a third
            // character shows 3/50 and enables confirm. With no item, yellItem?.nr is null, so any
            // non-empty text enables confirm.
            override fun afterTextChanged(s: Editable?) {
                val tips = requireView().findViewById<TextView>(R.id.tips)
                val confirm = requireView().findViewById<TextView>(R.id.confirm)
                if (s?.isNotEmpty() == true) {
                    tips.text = "${s.length}/50"
                    tips.setTextColor(Color.parseColor("#1882FB"))
                    if (s.toString() != yellItem?.nr) {
                        confirm.isEnabled = true
                        confirm.setTextColor(Color.parseColor("#1882FB"))
                    } else {
                        confirm.isEnabled = false
                        confirm.setTextColor(Color.parseColor("#989BA3"))
                    }
                } else {
                    tips.text = "0/50"
                    tips.setTextColor(Color.parseColor("#D0D2D8"))
                    confirm.isEnabled = false
                    confirm.setTextColor(Color.parseColor("#989BA3"))
                }
            }
        })
    }

    fun showEditor(fragmentManager: FragmentManager, entity: YellItem?, confirm: (text: String) -> Unit) {
        // show commits the fragment transaction, which runs later, so the two fields below are set
        // before onResume reads them.
        show(fragmentManager, "")
        this.confirmCallback = confirm
        this.yellItem = entity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the starting text is applied again if a new view is created.
        textPreset = false
    }
}
