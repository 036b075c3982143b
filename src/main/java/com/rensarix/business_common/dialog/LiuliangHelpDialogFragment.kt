/*
 * Builds a dialog fragment that shows caller-supplied text at 80% of the screen width. Back
 * presses and outside touches do not close it; only the acknowledge view does. newInstance stores
 * the text in the arguments bundle, and onCreateDialog reads it back under the same key.
 */
package com.rensarix.business_common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.business_common.R

class LiuliangHelpDialogFragment : DialogFragment() {

    companion object {
        /**
         * Use this factory rather than the bare constructor, because onCreateDialog calls
         * requireArguments, which throws when no arguments were set. A null title is allowed and
         * leaves the content view without text.
         */
        fun newInstance(title: String?): LiuliangHelpDialogFragment {
            val bundle = Bundle()
            val fragment = LiuliangHelpDialogFragment()

            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_fragment_liuliang_help, null, false)
        dialog.setContentView(view)
        isCancelable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            // For example, a screen 1080 pixels wide gives 864 pixels. Only the width is changed;
            // the height keeps the window default.
            lp.width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
            dialogWindow.setAttributes(lp)
        }

        val title = requireArguments().getString("title")

        val content: TextView = view.findViewById(R.id.tv_content)
        content.text = title

        view.findViewById<View>(R.id.know).setOnClickListener { dismiss() }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
