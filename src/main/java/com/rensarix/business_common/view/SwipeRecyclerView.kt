package com.rensarix.business_common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SwipeRecyclerView(context: Context, attr: AttributeSet) : RecyclerView(context, attr) {

    /**
     * Any touch point resolves to the first attached child, which the card layout adds as the
     * front card; null while the list has no child.
     */
    override fun findChildViewUnder(x: Float, y: Float): View? {
        return getChildAt(0)
    }
}
