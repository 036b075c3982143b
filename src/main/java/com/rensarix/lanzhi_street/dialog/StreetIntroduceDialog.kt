/*
 * Shows a bottom-of-screen dialog with introductory text and a close icon. A caller stores the
 * text with setIntroduce, and onResume copies it into the text view, which onCreateView looks up.
 * onResume also makes the window full width and aligned to the bottom.
 */
package com.rensarix.lanzhi_street.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensarix.lanzhi_street.R

class StreetIntroduceDialog : BottomSheetDialogFragment() {

    private var introduceText: String? = null
    lateinit var textView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The text set by setIntroduce is not kept when the framework recreates the sheet, so a
        // recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns a plain Dialog with the app style instead of the bottom sheet's own dialog, so
        // the bottom placement comes only from the gravity set in onResume.
        val dialog =
            Dialog(requireActivity(), R.style.widget_dialog_fragment)
        // 解决标题栏出现的问题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the window attributes set in onResume decide the width and
        // height.
        val view: View = inflater.inflate(R.layout.dialog_street_introduce, null)
        view.findViewById<ImageView>(R.id.closeImage).setOnClickListener { onCloseClick(it) }
        textView = view.findViewById(R.id.textView)
        return view
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        val windowParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗口的位置
        windowParams?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = windowParams
        // Rewritten on every resume, so text set while the dialog is showing appears only after
        // the next resume; null leaves the view empty.
        textView.text = introduceText
    }

    // Text shown in the dialog the next time it resumes
    fun setIntroduce(text: String?) {
        introduceText = text
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
