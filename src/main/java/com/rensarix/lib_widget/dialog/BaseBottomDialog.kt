/*
 * Hosts a subclass-supplied layout in a dialog fixed to the bottom of the screen. onCreateView
 * inflates layoutRes, makes each view named by getCloseViewsId dismiss the dialog, then calls init
 * to fill in data. onResume stretches the window to full width and content height at the bottom.
 */
package com.rensarix.lib_widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensarix.lib_widget.R

abstract class BaseBottomDialog : BottomSheetDialogFragment() {


    // 数据填充
    abstract fun init(view: View)

    // 绑定布局
    @get:LayoutRes
    abstract val layoutRes: Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog with the FullBottomSheet style is returned instead of the sheet dialog
        // the parent class would build, so bottom placement comes from the window settings in
        // onResume.
        val dialog = Dialog(requireActivity(), R.style.FullBottomSheet)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with no parent means the root's layout_ attributes are not applied; close
        // listeners are wired before init, so a subclass can still replace them there.
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        handleCloseView(view)
        init(view)
        return view
    }

    // 关闭按钮，子类覆写
    @IdRes
    open fun getCloseViewsId() : Array<Int>{
        return arrayOf()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.run {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleCloseView(view: View){
        // Ids not found in the layout are skipped by the safe call.
        getCloseViewsId().forEach { id->
            view.findViewById<View>(id)?.setOnClickListener { dismiss() }
        }
    }

}
