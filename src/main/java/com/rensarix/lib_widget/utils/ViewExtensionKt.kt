/*
 * Extension functions that shorten common view setup: adding an input filter, switching
 * visibility, setting text and background colours, building rounded backgrounds, and changing size
 * or start margin through layout params. Every receiver except addFilter's EditText is nullable,
 * and a null receiver leaves nothing changed. Each function acts on its view at once, and none of
 * them share state.
 */
package com.rensarix.lib_widget.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.noober.background.drawable.DrawableCreator

/**
 * Filters are compared with equals, so adding an equal filter again does nothing; otherwise a new
 * array with the filter appended is assigned, because setting filters is what installs it.
 */
fun EditText.addFilter(filter: InputFilter) {
    var mFilter = filters
    var exist = false
    mFilter.forEach { if (it == filter) exist = true }
    if (!exist) {
        val newFilter = ArrayList<InputFilter>()
        newFilter.addAll(mFilter)
        newFilter.add(filter)
        mFilter = newFilter.toTypedArray()
        filters = mFilter
    }
}

fun View?.showOrGone(show: Boolean) {
    if (show) {
        this?.visibility = View.VISIBLE
    } else {
        this?.visibility = View.GONE
    }
}

fun View?.showOrInvisible(show: Boolean) {
    if (show) {
        this?.visibility = View.VISIBLE
    } else {
        this?.visibility = View.INVISIBLE
    }
}


fun TextView?.textColor(color: String) {
    // When parsing fails, the text colour is still set, to -1.
    var mColor = -1
    try {
        mColor = Color.parseColor(color)
    } catch (e: Exception) {
    }
    this?.setTextColor(mColor)
}

fun TextView?.textColor(color: Int) {
    this?.setTextColor(color)
}

fun View?.bgColor(color: String) {
    // An unparseable string still sets the background, to colour 0.
    var mColor = 0
    try {
        mColor = Color.parseColor(color)
    } catch (e: Exception) {
    }
    this?.setBackgroundColor(mColor)
}

fun View?.bgStyle(
    radius: Float,
    solidColor: Int,
    strokeWidth: Float = 0f,
    strokeColor: Int = 0
) {
    try {
        val builder = DrawableCreator.Builder().setSolidColor(solidColor).setCornersRadius(radius)
        // A stroke is added only for a positive width, so strokeColor has no effect when
        // strokeWidth is 0.
        if (strokeWidth > 0f) {
            builder.setStrokeWidth(strokeWidth)
            builder.setStrokeColor(strokeColor)
        }
        this?.background = builder.build()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


fun View?.layoutWidth(width: Int) {
    if (this != null) {
        val layoutParams = this.layoutParams
        layoutParams.width = width
        // Reassigning the same params object makes the view take up the changed width on its next
        // layout.
        this.layoutParams = layoutParams
    }
}

fun View?.layoutHeight(height: Int) {
    if (this != null) {
        val layoutParams = this.layoutParams
        layoutParams.height = height
        this.layoutParams = layoutParams
    }
}

fun TextView?.drawableTop(resId: Int) {
    if (this != null) {
        val drawable =
            if (resId != 0) ContextCompat.getDrawable(context, resId) else null
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        this.setCompoundDrawables(null, drawable, null, null)
    }
}

fun View?.marginStart(start: Int) {
    val layoutParams = this?.layoutParams
    // Params that do not support margins leave the view unchanged.
    if (this != null && layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams)?.marginStart = start
        this.layoutParams = layoutParams
    }
}
