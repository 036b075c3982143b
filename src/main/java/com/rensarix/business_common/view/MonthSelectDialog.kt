/*
 * Shows a bottom sheet where the user picks a year and month, then passes both strings to callBack
 * on confirm. fillMonths builds one flat list: each year gets a header row followed by twelve
 * month rows, from a fixed start year through the current year. It also preselects the previous
 * month. onResume sizes the window, wires the listeners and attaches MonthAdapter to a four-column
 * grid in which header rows span the full width. Item taps move MonthAdapter.selectedPosition,
 * which convert reads to highlight a cell, and confirm reads the same position to choose what
 * callBack receives.
 */
package com.rensarix.business_common.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.CommonMothBean
import java.util.Calendar

/**
 * callBack receives the year and month strings of the chosen entry; the default ignores them.
 */
class MonthSelectDialog(private val callBack: (String, String) -> Unit = { _, _ -> }) : BottomSheetDialogFragment() {

    // months is cleared and refilled on every view creation, and it is the list MonthAdapter is
    // built with.
    private val months = mutableListOf<CommonMothBean>()
    private val adapter by lazy { MonthAdapter(months) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // callBack is not kept when the framework recreates the sheet, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    // A plain themed Dialog is returned instead of the sheet's own, so the bottom placement and
    // height come from the window attributes set in onResume.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.widget_dialog_fragment).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Rebuilding before inflation means each new view starts with a fresh list and the
        // previous month preselected, discarding an earlier tap.
        resetMonths()
        return inflater.inflate(R.layout.common_month_dialog_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The attributes are edited and then assigned back, because the window applies attribute
        // changes on assignment; the height is the screen height less 150dp.
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(context, 150f)
            gravity = Gravity.BOTTOM
        }?.run {
            dialog?.window?.attributes = this
        }
        // onResume can run several times for one view, so the listeners are set again each time
        // and the decoration below is guarded by a count check.
        bindListeners()
        val layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        val rv = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = layoutManager
        rv.adapter = adapter

        // RecyclerView sums the offsets of all decorations, so without this check every resume
        // would add another 2dp above each item.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val topOffset = ScreenUtils.dpToPx(context, 2f)
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.top = topOffset
                }
            })
        }
        rv.scrollToPosition(adapter.selectedPosition)
    }

    private fun bindListeners() {
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener(::onCancelClick)
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener(::onConfirmClick)
        adapter.setOnItemClickListener(::onItemClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    // The reported entry is the one at selectedPosition, which in this class is set only by
    // fillMonths and onItemClick.
    private fun onConfirmClick(view: View) {
        dismiss()
        adapter.getItem(adapter.selectedPosition).run {
            callBack(year, month)
        }
    }

    // Both the old and the new positions are refreshed so that convert clears the old highlight
    // and draws the new one; a tap on the already selected entry just redraws that one cell.
    private fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter.getItem(position).selectable) {
            val prevPosition = adapter.selectedPosition
            adapter.selectedPosition = position
            adapter.notifyItemChanged(prevPosition)
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
    }

    private fun resetMonths() {
        months.clear()
        fillMonths()
    }

    private fun fillMonths() {
        val now = Calendar.getInstance()
        val firstTime = Calendar.getInstance().apply {
            set(2020, 0, 1)
        }
        // pastYears counts the years before the current one, each adding 13 entries; with
        // pastYears = 3 the loop adds 39 entries.
        val pastYears = now.get(Calendar.YEAR) - firstTime.get(Calendar.YEAR)
        // 2020年起的往年：每年一个年份标题加12个月
        var noFirstPos = 0
        if (pastYears > 0) {
            for (i in 0 until pastYears) {
                months.add(
                    CommonMothBean(
                        (firstTime.get(Calendar.YEAR) + i).toString(),
                        "",
                        true,
                        false
                    )
                )
                for (j in 1..12) {
                    months.add(
                        CommonMothBean(
                            (firstTime.get(Calendar.YEAR) + i).toString(),
                            j.toString()
                        )
                    )
                }
                // After the last pass noFirstPos equals 13 * pastYears, for example 39, which is
                // the index of the current year's header added next.
                noFirstPos = 13 * (i + 1)
            }
        }
        // In the current year's rows the fourth argument is i <= the zero-based month, so in April
        // (MONTH = 3) months 1 to 3 get true and April onward get false.
        months.add(CommonMothBean(now.get(Calendar.YEAR).toString(), "", true, false))
        for (i in 1..12) {
            months.add(
                CommonMothBean(
                    now.get(Calendar.YEAR).toString(),
                    i.toString(),
                    false,
                    i <= now.get(Calendar.MONTH)
                )
            )
        }
        // Month n of the current year sits at noFirstPos + n, so adding the zero-based month
        // selects the previous month. For example, April 2023 gives 39 + 3 = 42, which is March.
        // In January the previous month is December of last year, just before the header.
        adapter.selectedPosition = if (now.get(Calendar.MONTH) == 0) noFirstPos - 1 else noFirstPos + now.get(Calendar.MONTH)
        // The whole list was replaced, so every row is rebound rather than single items.
        adapter.notifyDataSetChanged()
    }

    // Type 1 rows are month cells and type 2 rows are year headers; selectedPosition is the
    // adapter index of the highlighted month cell.
    inner class MonthAdapter(list: MutableList<CommonMothBean>) :
        BaseMultiItemQuickAdapter<CommonMothBean, BaseViewHolder>(list) {
        var selectedPosition: Int = 0

        init {
            addItemType(1, R.layout.widget_item_day)
            addItemType(2, R.layout.widget_item_month)
        }

        /**
         * A month cell has three looks: white text on the selected background when its adapter
         * position equals selectedPosition, grey when selectable is false, and dark otherwise.
         */
        override fun convert(holder: BaseViewHolder, item: CommonMothBean) {
            when (holder.itemViewType) {
                1 -> {
                    holder.setText(R.id.tv_day, item.month + "月")
                    if (selectedPosition == holder.adapterPosition) {
                        holder.setBackgroundResource(R.id.layout_day, R.drawable.widget_calendar_selected_bg)
                        holder.setTextColor(R.id.tv_day, Color.parseColor("#FFFFFF"))
                    } else {
                        if (!item.selectable) {
                            holder.setBackgroundResource(R.id.layout_day, 0)
                            holder.setTextColor(R.id.tv_day, Color.parseColor("#D0D2D8"))
                        } else {
                            holder.setBackgroundResource(R.id.layout_day, 0)
                            holder.setTextColor(R.id.tv_day, Color.parseColor("#0F1E34"))
                        }
                    }
                }

                2 -> {
                    holder.setText(R.id.tv_month, item.year + "年")
                }
            }
        }

        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            super.onViewAttachedToWindow(holder)
            val layoutParams =
                holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // Year headers take all four columns, so each year's months start on a new grid row.
            layoutParams.isFullSpan = holder.itemViewType == 2
        }
    }
}
