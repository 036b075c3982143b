package com.rensarix.socialize.ui.analytics

import android.view.View
import android.widget.TextView

/**
 * Shows or hides the socialize screens' views, and sets a tip text's icon.
 */
object TextDrawableSetter {

    /** Shown when visible, else gone. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Gone when gone, else shown. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    /** The icon drawableRes above the text. */
    @JvmStatic
    fun setDrawable(textView: TextView, drawableRes: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
    }
}
