/*
 * Wraps an AlertDialog with a single name field for adding a desk or renaming one, built once when
 * the object is constructed. Results go out through Callback2. The close button calls onClose and
 * then dismisses the dialog. The check button passes the trimmed text to onCheck but leaves the
 * dialog open, so the caller must call dismiss. show sets the title from its code argument and
 * fills the field before showing.
 */
package com.rensarix.lanzhi_home.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rensarix.lanzhi_home.R

class AddDeskDialog(private val context: Context) {
    private var dialog: AlertDialog? = null
    private var nameEdit: EditText? = null
    private var titleText: TextView? = null
    private var callback: Callback2? = null
    private var contentView: View? = null
    private var mode = 0

    fun setCallback(callback: Callback2?) {
        this.callback = callback
    }

    init {
        createDialog()
    }

    fun createDialog() {
        contentView = View.inflate(context, R.layout.dialog_add_desk, null)
        val builder = AlertDialog.Builder(context, R.style.widget_dialog_fragment)
        builder.setView(contentView)
        // Because the dialog cannot be cancelled, the back key and outside touches leave it open,
        // and only the two buttons end it.
        builder.setCancelable(false)
        nameEdit = contentView?.findViewById(R.id.et)
        titleText = contentView?.findViewById(R.id.tv)
        contentView?.findViewById<View>(R.id.btn_close)?.setOnClickListener { v -> onCloseClick(v) }
        contentView?.findViewById<View>(R.id.btn_check)?.setOnClickListener { v -> onCheckClick(v) }
        dialog = builder.create()
    }

    private fun onCloseClick(v: View) {
        callback?.onClose()
        dismiss()
    }

    /**
     * This does not dismiss, so the caller can keep the dialog open while it checks the name.
     */
    private fun onCheckClick(v: View) {
        val name = nameEdit?.text.toString().trim()
        callback?.onCheck(name)
    }

    interface Callback2 {
        fun onClose()
        fun onCheck(name: String?)
    }

    fun show(code: String, name: String) {
        nameEdit?.requestFocus()
        // Only "1" gives the add title; any other code, such as "2", gives the rename title.
        if (code == "1") {
            titleText?.text = "添加桌台"
        } else {
            titleText?.text = "编辑桌台名称"
        }
        nameEdit?.setText(name)
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    init {
        mode = 1
    }
}
