/*
 * Shows a pin-to-top action and a delete action side by side, and reports taps to one
 * ActionListener as string codes. A top tap sends "1", the first delete tap sends "3" and enters
 * confirm mode, and the confirming tap sends "2". confirmMode is the only state, and reset()
 * returns both views to their starting look.
 */
package com.rensarix.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.rensarix.commonui.R

/**
 * 删除置顶菜单
 */
class DeleteAndTopMenuView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    private val topView: TextView
    private val deleteView: TextView
    private var listener: ActionListener? = null
    private var confirmMode = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_delete_top_menu, this)
        topView = findViewById(R.id.tv_top)
        deleteView = findViewById(R.id.tv_delete)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Click handlers are installed on attach, so taps before the view joins a window report
        // nothing; with no listener set, each tap only changes the look.
        topView.setOnClickListener { listener?.onAction("1") }
        deleteView.setOnClickListener {
            // Deleting takes two taps: the first hides the top button and relabels delete, the
            // second resets the look and reports "2".
            if (confirmMode) {
                reset()
                listener?.onAction("2")
            } else {
                confirmMode = true
                topView.visibility = GONE
                deleteView.text = "确认删除"
                requestLayout()
                listener?.onAction("3")
            }
        }
    }

    fun setListener(l: ActionListener) {
        listener = l
    }

    /**
     * Public, so a caller can leave confirm mode without any action being reported.
     */
    fun reset() {
        topView.visibility = VISIBLE
        deleteView.text = "删除"
        confirmMode = false
    }

    interface ActionListener {
        fun onAction(action: String)
    }

    companion object
}
