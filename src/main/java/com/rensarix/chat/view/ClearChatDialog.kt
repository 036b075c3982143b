/*
 * A bottom sheet that confirms clearing the chat. The owner registers a callback with
 * setOnClearListener before showing it. The clear button runs that callback and then dismisses,
 * and the cancel button only dismisses. Back presses and outside touches are disabled, so the two
 * buttons are the only ways to close it.
 */
package com.rensarix.chat.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensarix.chat.R

class ClearChatDialog : BottomSheetDialogFragment() {

    /**
     * Stays null until setOnClearListener runs; while it is null, the clear button just closes the
     * sheet.
     */
    private var onClearListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener set by setOnClearListener is not kept when the framework recreates the
        // sheet, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireActivity(), R.style.ChatBottomDialog).also { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.dialog_chat_clear, null, false)
            dialog.setContentView(view)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // The method references receive the clicked view, which both handlers ignore.
            view.findViewById<TextView>(R.id.clearText).setOnClickListener(::onClearClicked)
            view.findViewById<TextView>(R.id.cancelText).setOnClickListener(::onCancelClicked)
        }

    private fun onClearClicked(view: View) {
        onClearListener?.invoke()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    fun setOnClearListener(listener: () -> Unit) {
        onClearListener = listener
    }
}
