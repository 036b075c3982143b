/*
 * Builds and shows the app's dialogs: plain message dialogs on a styled Dialog, and input or
 * confirm dialogs on SmartDialog that report the user's choice through a callback. Each public
 * method inflates its layout, fills in the texts, wires the buttons to private handlers that
 * dismiss the dialog, and then shows it. The SmartDialog variants are built to close neither on
 * back nor on an outside tap, so their buttons are the intended way to close them and the only
 * source of callbacks.
 */
package com.quaravel.lanzhi.mvp.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.lib_widget.view.HyxFilterEditText

/**
 * 对话框辅助类
 * 提供各种对话框的显示功能
 */
class DialogHelper {
    companion object {
        /**
         * 显示消息对话框
         * 用于显示纯文本消息的对话框
         */
        fun showMessageDialog(context: Context, message: String): Dialog {
            // Views are looked up with safe calls, so a layout lacking tvMessage or close leaves
            // that part unset instead of throwing. The shown dialog is returned so the caller can
            // dismiss it too.
            val builder = Dialog(context, R.style.common_dialog_style)
            builder.setContentView(R.layout.dialog_vip_card_no_title)
            builder.findViewById<TextView>(R.id.tvMessage)?.text = message
            builder.findViewById<TextView>(R.id.close)?.setOnClickListener { view ->
                dismissDialog(builder, view)
            }
            builder.show()
            return builder
        }

        /**
         * 关闭对话框
         */
        private fun dismissDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        /**
         * 显示带按钮的消息对话框
         * 可自定义按钮文本和文本加粗效果
         */
        fun showMessageDialogWithButton(
            context: Context,
            message: String,
            btnText: String,
            bold: Boolean
        ): Dialog {
            val builder = Dialog(context, R.style.common_dialog_style)
            builder.setContentView(R.layout.dialog_vip_card_no_title)
            builder.findViewById<TextView>(R.id.tvMessage)?.apply {
                text = message
                paint.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
            // The close button takes btnText as its label and only dismisses; this variant offers
            // no callback.
            builder.findViewById<TextView>(R.id.close)?.apply {
                text = btnText
                setOnClickListener { dismissDialogOnClick(builder, it) }
            }
            builder.show()
            return builder
        }

        /**
         * 按钮点击时关闭对话框
         */
        private fun dismissDialogOnClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        /**
         * 显示输入对话框
         * 用于获取用户输入的文本，带有确认和取消按钮
         */
        fun showInputDialog(
            context: Activity,
            defText: String,
            callback: (String) -> Boolean
        ) {
            // 创建对话框
            val customView =
                LayoutInflater.from(context).inflate(R.layout.dialog_custom_card_gift_goods, null)
            val displayDialog = SmartDialog.with(context)
                .setCustomView(customView).setCancelable(false)
                .setCancelableOnTouchOutside(false)

            // 获取视图组件
            val editText: HyxFilterEditText = customView.findViewById(R.id.editor)
            // Prefills the default text and puts the cursor after it so typing appends; an empty
            // default leaves the field blank.
            if (!TextUtils.isEmpty(defText)) {
                editText.setText(defText)
                editText.setSelection(defText.length)
            }
            editText.setFilterEmoj(true)
            // 延迟弹出软键盘
            editText.postDelayed({ showKeyboard(editText, context) }, 500L)

            // 取消按钮点击事件
            val cancelBtn: TextView = customView.findViewById(R.id.cancel)
            cancelBtn.setOnClickListener { view ->
                hideInputAndDismiss(context, editText, displayDialog, view)
            }

            // 确认按钮点击事件
            val confirmBtn: TextView = customView.findViewById(R.id.confirm)
            confirmBtn.setOnClickListener { view ->
                confirmInput(context, editText, callback, displayDialog, view)
            }
            displayDialog.show()
        }

        /**
         * 显示软键盘
         */
        private fun showKeyboard(editText: HyxFilterEditText, context: Activity) {
            // Runs from the postDelayed in showInputDialog, 500 ms after setup. Focus is requested
            // first so the keyboard toggle acts on this field.
            editText.requestFocus()
            CommonUtils.toggleKeyboard(context, editText)
        }

        /**
         * 隐藏输入并关闭对话框
         */
        private fun hideInputAndDismiss(
            context: Activity,
            editText: HyxFilterEditText,
            dialog: SmartDialog,
            view: View
        ) {
            // Cancel hides the keyboard and dismisses without ever calling the callback.
            CommonUtils.hideInput(context, editText)
            dialog.dismiss()
        }

        /**
         * 确认输入并处理
         */
        private fun confirmInput(
            context: Activity,
            editText: HyxFilterEditText,
            callback: (String) -> Boolean,
            dialog: SmartDialog,
            view: View
        ) {
            // Input is trimmed, and the callback runs only for non-empty text, so entering just
            // spaces closes the dialog silently. The callback's Boolean result is ignored, and the
            // dialog is dismissed either way.
            CommonUtils.hideInput(context, editText)
            val text = editText.text.toString().trim()
            if (!TextUtils.isEmpty(text)) {
                callback(text)
            }
            dialog.dismiss()
        }

        /**
         * 显示确认对话框
         * 用于显示需要用户确认或取消的对话框
         */
        fun showConfirmDialog(
            context: Activity,
            title: String,
            message: String,
            cancelTxt: String,
            confirmTxt: String,
            callback: (Boolean) -> Unit
        ) {
            val customView =
                LayoutInflater.from(context).inflate(R.layout.dialog_custom_card_confirm, null)
            val displayDialog = SmartDialog.with(context).setCustomView(customView)
                .setCancelable(false).setCancelableOnTouchOutside(false)
            val tvTitle: TextView = customView.findViewById(R.id.tvTitle)
            val tvMessage: TextView = customView.findViewById(R.id.tvMessage)
            val cancelBtn: TextView = customView.findViewById(R.id.cancel)
            val confirmBtn: TextView = customView.findViewById(R.id.confirm)
            tvTitle.text = title
            tvMessage.text = message
            cancelBtn.text = cancelTxt
            confirmBtn.text = confirmTxt
            cancelBtn.setOnClickListener { view ->
                cancelConfirm(displayDialog, callback, view)
            }
            confirmBtn.setOnClickListener { view ->
                onConfirmClick(displayDialog, callback, view)
            }
            displayDialog.show()
        }

        /**
         * 取消确认操作
         */
        private fun cancelConfirm(dialog: SmartDialog, callback: (Boolean) -> Unit, view: View) {
            // Dismisses before calling back with false, so the callback runs with the dialog
            // already closed; onConfirmClick follows the same order with true.
            dialog.dismiss()
            callback(false)
        }

        /**
         * 确认操作
         */
        private fun onConfirmClick(
            dialog: SmartDialog,
            callback: (Boolean) -> Unit,
            view: View
        ) {
            dialog.dismiss()
            callback(true)
        }
    }
}
