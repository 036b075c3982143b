/*
 * A non-cancelable sheet pinned to the bottom of the screen with a toggleable legal text, a close
 * icon and a confirm button. The caller sets legalChecked and callback before showing it. Confirm
 * sends the legal text's selected state to FinanceModel.changeAuthStatus in lifecycleScope behind
 * a LoadingDialog, then reports true and dismisses. Close reports false.
 */
package com.rensarix.lanzhi_mine.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import kotlinx.coroutines.launch

class AuthInfoChangeDialog : BottomSheetDialogFragment() {

    /**
     * Applied to legalText on every onResume, so a user's toggle is reset to this value whenever
     * the sheet resumes.
     */
    var legalChecked = false
    /**
     * Gets false from close, and true only after changeAuthStatus returns without throwing.
     */
    var callback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // callback and legalChecked, set by the caller, are not kept when the framework recreates
        // the sheet, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * A plain Dialog replaces the sheet's default dialog, so onResume sets the size and gravity by
     * hand.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.widget_dialog_fragment).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_mine_auth_info_change, null)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.attributes?.also { layoutParams ->
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            dialog?.window?.attributes = layoutParams
        }

        // Back presses and outside taps do nothing, so the sheet closes only through the close
        // icon or a successful confirm.
        isCancelable = false

        requireView().findViewById<ImageView>(R.id.closeImg).setOnClickListener {
            this.onCloseClick(it)
        }
        requireView().findViewById<TextView>(R.id.legalText).isSelected = legalChecked
        requireView().findViewById<TextView>(R.id.legalText).setOnClickListener {
            this.onLegalClick(it)
        }
        requireView().findViewById<HyxCommonButton>(R.id.confirmBtn).setOnClickListener {
            this.onConfirmClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        callback?.invoke(false)
        dismiss()
    }

    private fun onLegalClick(view: View) {
        // The selected state acts as the checkbox value that onConfirmClick reads.
        view.isSelected = !view.isSelected
    }

    private fun onConfirmClick(view: View) {

        LoadingDialog.show(context)

        lifecycleScope.launch {

            try {

                val legalSelected = requireView().findViewById<TextView>(R.id.legalText).isSelected

                FinanceModel.changeAuthStatus(legalSelected)

                callback?.invoke(true)

                dismiss()

            }catch (e:Exception) {

                // On failure the sheet stays open for another try, and the callback is not
                // invoked.
                handleException(e)

            }

            // Runs after both success and a caught exception, so the loading dialog is closed
            // either way.
            LoadingDialog.close()
        }
    }
}
