/*
 * Lets an implementer set a title by supplying its TextView.
 */
package com.quaravel.libs.common.kotlin.binding

import android.widget.TextView

interface TextViewOwner {
    fun getTextView(): TextView
    fun setToolbarTitle(value: String) {
        getTextView().text = value
    }
}
