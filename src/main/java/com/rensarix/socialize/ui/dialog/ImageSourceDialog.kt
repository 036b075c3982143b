/*
 * A bottom sheet that offers camera or photo as an image source and reports the choice to one
 * ImageSourceListener. setCallback stores the listener and returns the dialog for chaining, so it
 * has to be called before the sheet is shown. Each option dismisses the sheet first and then calls
 * the matching listener method. Nothing is called if no listener was set.
 */
package com.rensarix.socialize.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.rensarix.socialize.R

class ImageSourceDialog(context: Context? = null) : BaseBottomSheetDialog() {
    private var listener: ImageSourceListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener set by setCallback is not kept when the framework recreates the sheet, so a
        // recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun getLayoutId(): Int = R.layout.dialog_select_image

    override fun getClickViewIds(): Array<Int> {
        return arrayOf(R.id.close)
    }

    override fun setupViews(rootView: View) {
        rootView.findViewById<View>(R.id.tvWithCamera)?.setOnClickListener { onCameraClicked(it) }
        rootView.findViewById<View>(R.id.tvWithPhoto)?.setOnClickListener { onPhotoClicked(it) }
    }

    private fun onCameraClicked(view: View) {
        dismiss()
        listener?.onCameraChosen()
    }

    private fun onPhotoClicked(view: View) {
        dismiss()
        listener?.onPhotoChosen()
    }

    /**
     * Replaces any earlier listener, so only the last one set receives the choice.
     */
    fun setCallback(callback: ImageSourceListener): ImageSourceDialog {
        listener = callback
        return this
    }

    interface ImageSourceListener {
        fun onPhotoChosen()
        fun onCameraChosen()
    }
}
