/*
 * A bottom sheet that offers three navigation choices. BaseBottomDialog receives its layout and
 * the id of a close view from this class. init gives each choice a click handler that forwards to
 * the listener set by setListener and then dismisses. The listener is held only in memory, which
 * is why a recreated sheet closes itself.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.os.Bundle
import android.view.View
import com.quaravel.lanzhi.R
import com.rensarix.lib_widget.dialog.BaseBottomDialog

class DrainageZxGuideDialog: BaseBottomDialog() {

    private var listener: ZxGuideListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener set by setListener is not kept when the framework recreates the sheet, so a
        // recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override val layoutRes: Int
        get() = R.layout.dialog_drainage_zx_guide_layout

    override fun getCloseViewsId(): Array<Int> {
        return arrayOf(R.id.ivCLose)
    }

    override fun init(rootView: View) {
        // Each option calls the listener first and then dismisses. With no listener set, a tap
        // only closes the sheet, and a view missing from the layout gets no handler.
        rootView.findViewById<View>(R.id.tvTodayCostumer)?.setOnClickListener {
            listener?.onTodayCustomer()
            dismiss()
        }
        rootView.findViewById<View>(R.id.tvMineCostumer)?.setOnClickListener {
            listener?.onMineCustomer()
            dismiss()
        }
        rootView.findViewById<View>(R.id.tvCostRank)?.setOnClickListener {
            listener?.onCostRank()
            dismiss()
        }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setListener(listener: ZxGuideListener?): DrainageZxGuideDialog {
        this.listener = listener
        return this
    }

    interface ZxGuideListener {
        /**
         * 前往今日获客
         */
        fun onTodayCustomer()

        /**
         * 前往我的客户
         */
        fun onMineCustomer()

        /**
         * 前往客户消费排行
         */
        fun onCostRank()
    }
}
