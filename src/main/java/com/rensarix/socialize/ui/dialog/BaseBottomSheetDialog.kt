/*
 * Base for bottom-sheet dialog fragments whose subclasses supply a layout id, view setup and
 * optional ids of views that only dismiss. onCreateDialog returns a plain titleless Dialog styled
 * widget_dialog_fragment, onCreateView inflates the layout, binds the dismiss clicks and then
 * calls setupViews, and onResume pins the window full width at the bottom.
 */
package com.rensarix.socialize.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensarix.business_common.R

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    abstract fun getLayoutId(): Int
    abstract fun setupViews(rootView: View)
    open fun getClickViewIds(): Array<Int> = emptyArray()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.widget_dialog_fragment).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's XML layout params are dropped; size and gravity
        // are set in onResume instead.
        val view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        // Bound before setupViews, so a subclass that sets a listener on one of these ids replaces
        // the dismiss listener.
        bindClickListeners(view)
        setupViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume; nothing happens when the dialog or its window is null.
        dialog?.window?.let { window ->
            val params = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            window.attributes = params
        }
    }

    private fun bindClickListeners(view: View) {
        // Ids missing from the inflated view are skipped by the safe call.
        getClickViewIds().forEach { id ->
            view.findViewById<View>(id)?.setOnClickListener { dismiss() }
        }
    }
}
