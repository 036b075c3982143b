/*
 * Grid item decoration whose gaps are a transparent drawable sized from the given dp converted to
 * pixels; if the drawable cannot be loaded, setDrawable is not called.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import androidx.core.content.ContextCompat
import com.quaravel.lanzhi.R
import com.rensarix.lib_widget.recyclerview.DividerGridItemDecoration
import com.rensarix.mediapicker.metadata.NumberParser

class TransparentGridDivider(context: Context, dp: Float) : DividerGridItemDecoration(context) {

    init {
        val px = NumberParser.toPx(context, dp.toFloat())
        ContextCompat.getDrawable(
            context,
            R.drawable.divider_grid_layout_manager_transparent
        )?.let {
            // Width and height both use px, so row and column gaps are equal.
            it.setBounds(0, 0, px, px)
            setDrawable(it)
        }
    }
}
