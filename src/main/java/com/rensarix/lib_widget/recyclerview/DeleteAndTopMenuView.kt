/*
 * Shows a two-button menu with a top action and a two-step delete. The first delete tap hides the
 * top button, relabels delete as a confirmation and reports ACTION_CONFIRM. A second tap calls
 * reset and reports ACTION_DELETE. A caller must register its listener with setListener.
 */
package com.rensarix.lib_widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.rensarix.lib_widget.R

class DeleteAndTopMenuView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    private var listener: ActionListener? = null
    /**
     * True only between the first and second delete taps; reset clears it.
     */
    private var deleting = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_delete_top_menu, this)
    }

    /**
     * Click handlers are set here on each attach, so the inflated children exist before they are
     * looked up.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<TextView>(R.id.tv_top).setOnClickListener {
            listener?.onAction(ACTION_TOP)
        }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            if (deleting) {
                // Restores the default buttons before notifying, so the listener sees the menu in
                // its initial state.
                reset()
                listener?.onAction(ACTION_DELETE)
            } else {
                deleting = true
                findViewById<TextView>(R.id.tv_top).visibility = GONE
                findViewById<TextView>(R.id.tv_delete).text = "确认删除"
                requestLayout()
                listener?.onAction(ACTION_CONFIRM)
            }
        }
    }

    fun setListener(l: ActionListener) {
        this.listener = l
    }

    /**
     * Drops a pending confirmation without reporting any action.
     */
    fun reset() {
        findViewById<TextView>(R.id.tv_top).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_delete).text = "删除"
        deleting = false
    }

    interface ActionListener {
        fun onAction(action: String)
    }

    companion object {
        /**
         * The listener tells the three actions apart by these string codes.
         */
        const val ACTION_TOP = "1"
        const val ACTION_DELETE = "2"
        const val ACTION_CONFIRM = "3"
    }
}
