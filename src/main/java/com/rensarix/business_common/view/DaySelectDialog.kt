/*
 * Shows a bottom-anchored sheet with a scrollable seven-column calendar running from January 2020
 * to the end of the current month, and reports the picked date to the constructor callback.
 * buildDays fills the shared days list month by month: a title entry, blank cells up to the
 * weekday of the 1st, one cell per day, then blank cells to the end of the last week. It also sets
 * DayAdapter.selectedPosition to the day before today. Clicks on selectable cells move that
 * position, and confirm passes the selected entry's year, month and day to callBack. onResume
 * sizes the window, wires the RecyclerView and scrolls to the selection.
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
import com.rensarix.business_common.bean.CommonDayBean
import java.util.Calendar

/**
 * callBack receives the year, the month counted from 1, and the day of the month, all as strings.
 */
class DaySelectDialog(private val callBack:(String,String,String)->Unit = { _, _, _ -> }) :
    BottomSheetDialogFragment() {

    // Holds the same list instance the adapter displays, so rebuilding it here changes what the
    // adapter shows.
    private val days = mutableListOf<CommonDayBean>()
    private val adapter by lazy {
        DayAdapter(days)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // callBack is not kept when the framework recreates the sheet, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    // A plain Dialog rather than a bottom-sheet dialog is returned, so the bottom placement comes
    // only from the gravity set in onResume.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.widget_dialog_fragment).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before any adapter call, so the lazy adapter is first created inside buildDays,
        // when selectedPosition is assigned.
        refreshDays()
        return inflater.inflate(R.layout.common_day_dialog_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The sheet is the screen height less 150dp, which leaves a strip of the screen above it
        // uncovered.
        params?.height = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(context, 150f)
        params?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = params
        // Listeners and the adapter are set on every resume; each setter replaces the previous
        // one, so nothing stacks.
        bindListeners()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            StaggeredGridLayoutManager(7, RecyclerView.VERTICAL)
        this.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Without the count check, every resume would add another decoration and the gap above
        // each cell would grow.
        this.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(object : RecyclerView.ItemDecoration() {

                private val spacing = ScreenUtils.dpToPx(context, 2f)

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.top = spacing
                }
            })

        // Brings the preselected day (normally yesterday) into view, since the list starts at
        // January 2020.
        this.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .scrollToPosition(adapter.selectedPosition)

    }

    //绑定点击监听
    private fun bindListeners() {

        //取消按钮点击监听
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener(this::onCancelClick)

        //确定按钮点击监听
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener(this::onConfirmClick)

        //日期点击监听
        adapter.setOnItemClickListener(this::onDayClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    // The callback fires after dismiss and only if an entry exists at selectedPosition.
    private fun onConfirmClick(view: View) {
        dismiss()
        adapter.getItem(adapter.selectedPosition)?.apply {
            callBack(this.year,this.month,this.day)
        }
    }

    // Blank filler cells are built as not selectable, so tapping them changes nothing.
    private fun onDayClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter.getItem(position)?.apply {
            if (this.selectable) {
                val prevPosition = adapter.selectedPosition
                adapter.selectedPosition = position
                // Both the old and the new position are redrawn, so only one cell ever shows the
                // selected background.
                adapter.notifyItemChanged(prevPosition)
                adapter.notifyItemChanged(position)
            }
        }
    }

    //刷新界面数据
    private fun refreshDays() {
        // onCreateView can run again for the same fragment, and without the clear every month
        // would be appended twice.
        days.clear()
        buildDays()
    }

    //构建日历源数据
    private fun buildDays() {

        val currentDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        //设置开始时间,从2020年1月开始
        startDate.set(2020, 0, 1)
        // For example, in 2024 years is 5, the loop below builds 2020 to 2023 as full years, and
        // the current year is built separately up to its current month.
        val years = currentDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR) + 1

        val calendar = Calendar.getInstance()

        if (years > 1) {
            for (x in 0 until years - 1) {
                calendar.set(Calendar.YEAR, startDate.get(Calendar.YEAR) + x)
                (0 until 12).forEach { y ->
                    calendar.set(Calendar.MONTH, y)
                    // The day is reset to the 1st before any field is read, so DAY_OF_WEEK below
                    // refers to the first of month y.
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    days.add(
                        CommonDayBean(
                            calendar.get(Calendar.YEAR).toString(),
                            (calendar.get(Calendar.MONTH) + 1).toString(),
                            calendar.get(Calendar.DAY_OF_MONTH).toString(),
                            true
                        )
                    )
                    // DAY_OF_WEEK counts Sunday as 1, so a month starting on Wednesday (4) gets 3
                    // leading blanks and one starting on Sunday gets none.
                    for (day in 1 until calendar.get(Calendar.DAY_OF_WEEK)) {
                        days.add(
                            CommonDayBean(
                                calendar.get(Calendar.YEAR).toString(),
                                (calendar.get(Calendar.MONTH) + 1).toString(),
                                "",
                                false,
                                false
                            )
                        )
                    }
                    // Adding one month and then subtracting one day lands on the last day of month
                    // y, even in December, where it ends on 31 December of the same year.
                    calendar.add(Calendar.MONTH, 1)
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    for (day in 1..calendar.get(Calendar.DAY_OF_MONTH)) {
                        days.add(
                            CommonDayBean(
                                calendar.get(Calendar.YEAR).toString(),
                                (calendar.get(Calendar.MONTH) + 1).toString(),
                                day.toString()
                            )
                        )
                    }

                    // Pads the last week out to Saturday (7): a month ending on Thursday (5) gets
                    // 2 blanks, and one ending on Saturday gets none.
                    for (day in calendar.get(Calendar.DAY_OF_WEEK) until 7) {
                        days.add(
                            CommonDayBean(
                                calendar.get(Calendar.YEAR).toString(),
                                (calendar.get(Calendar.MONTH) + 1).toString(),
                                "",
                                false,
                                false
                            )
                        )
                    }
                }
            }
        }

        //填充当年可选择日期
        calendar.set(Calendar.YEAR, currentDate.get(Calendar.YEAR))

        //填充当年可选以前的日期
        (0 until currentDate.get(Calendar.MONTH)).forEach { x ->
            calendar.set(Calendar.MONTH, x)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            days.add(
                CommonDayBean(
                    calendar.get(Calendar.YEAR).toString(),
                    (calendar.get(Calendar.MONTH) + 1).toString(),
                    calendar.get(Calendar.DAY_OF_MONTH).toString(),
                    true
                )
            )
            for (day in 1 until calendar.get(Calendar.DAY_OF_WEEK)) {
                days.add(
                    CommonDayBean(
                        calendar.get(Calendar.YEAR).toString(),
                        (calendar.get(Calendar.MONTH) + 1).toString(),
                        "",
                        false,
                        false
                    )
                )
            }
            calendar.add(Calendar.MONTH, 1)
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            for (day in 1..calendar.get(Calendar.DAY_OF_MONTH)) {
                days.add(
                    CommonDayBean(
                        calendar.get(Calendar.YEAR).toString(),
                        (calendar.get(Calendar.MONTH) + 1).toString(),
                        day.toString()
                    )
                )
            }

            for (day in calendar.get(Calendar.DAY_OF_WEEK) until 7) {
                days.add(
                    CommonDayBean(
                        calendar.get(Calendar.YEAR).toString(),
                        (calendar.get(Calendar.MONTH) + 1).toString(),
                        "",
                        false,
                        false
                    )
                )
            }
        }

        // The current month is built separately because only its days before today are selectable.
        calendar.set(Calendar.MONTH, currentDate.get(Calendar.MONTH))
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        //填充当月标题及月初空白
        days.add(
            CommonDayBean(
                calendar.get(Calendar.YEAR).toString(),
                (calendar.get(Calendar.MONTH) + 1).toString(),
                calendar.get(Calendar.DAY_OF_MONTH).toString(),
                true
            )
        )
        for (day in 1 until calendar.get(Calendar.DAY_OF_WEEK)) {
            days.add(
                CommonDayBean(
                    calendar.get(Calendar.YEAR).toString(),
                    (calendar.get(Calendar.MONTH) + 1).toString(),
                    "",
                    false,
                    false
                )
            )
        }

        // itemCount is the index of the last entry before day 1 (the final leading blank, or the
        // title when there is none), so day d sits at itemCount + d.
        var itemCount = days.size - 1

        calendar.add(Calendar.MONTH, 1)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        //填充当月日期，今天以前的可选
        for (day in 1..calendar.get(Calendar.DAY_OF_MONTH)) {
            // The last argument makes only days before today selectable; today and later days are
            // still listed.
            days.add(
                CommonDayBean(
                    calendar.get(Calendar.YEAR).toString(),
                    (calendar.get(Calendar.MONTH) + 1).toString(),
                    day.toString(),
                    false,
                    day < currentDate.get(Calendar.DAY_OF_MONTH)
                )
            )
        }

        for (day in calendar.get(Calendar.DAY_OF_WEEK) until 7) {
            days.add(
                CommonDayBean(
                    calendar.get(Calendar.YEAR).toString(),
                    (calendar.get(Calendar.MONTH) + 1).toString(),
                    "",
                    false,
                    false
                )
            )
        }

        // With today the 15th and the month starting Wednesday, the title is at h, the blanks at
        // h+1 to h+3, itemCount is h+3+14 = h+17, and that is day 14, which is yesterday.
        itemCount += currentDate.get(Calendar.DAY_OF_MONTH) - 1
        // On the 1st no day of the current month is selectable, so the last selectable day cell is
        // taken instead.
        adapter.selectedPosition = if (currentDate.get(Calendar.DAY_OF_MONTH) > 1) itemCount
            else days.indexOfLast { it.itemType == 1 && it.selectable }
    }


    // Type 1 entries are drawn as day cells and type 2 as month titles; both are backed by the
    // dialog's days list.
    inner class DayAdapter(list: MutableList<CommonDayBean>) :
        BaseMultiItemQuickAdapter<CommonDayBean, BaseViewHolder>(list) {

        init {
            //1：日期，2：月份标题
            addItemType(1, R.layout.widget_item_day)
            addItemType(2, R.layout.widget_item_month)
        }

        /**
         * Index into the shared list of the highlighted cell. buildDays and onDayClick set it, and
         * bindDay compares it with each holder's position.
         */
        var selectedPosition: Int = 0

        override fun convert(holder: BaseViewHolder, item: CommonDayBean) {
            //绘制Item
            bindDay(holder, item)
        }

        //绑定Item
        protected fun bindDay(holder: BaseViewHolder, item: CommonDayBean) {
            when (holder.itemViewType) {

                1 -> {
                    holder.setText(R.id.tv_day, item.day)
                    when {
                        // Selection is checked first, so the selected cell is highlighted whatever
                        // its selectable flag.
                        selectedPosition == holder.adapterPosition -> {
                            holder.setBackgroundResource(
                                R.id.layout_day,
                                R.drawable.widget_calendar_selected_bg
                            )
                            holder.setTextColor(R.id.tv_day, Color.parseColor("#FFFFFF"))
                        }

                        !item.selectable -> {
                            holder.setBackgroundResource(R.id.layout_day, 0)
                            holder.setTextColor(R.id.tv_day, Color.parseColor("#D0D2D8"))
                        }

                        else -> {
                            holder.setBackgroundResource(R.id.layout_day, 0)
                            holder.setTextColor(R.id.tv_day, Color.parseColor("#0F1E34"))
                        }
                    }

                }
                2 -> {
                    holder.setText(R.id.tv_month, item.year + "年" + item.month + "月")
                }
            }
        }


        /**
         * Layout params exist once the view is attached. The flag is set both ways because views
         * are recycled between titles and day cells, and a title spans all 7 columns.
         */
        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            super.onViewAttachedToWindow(holder)
            //月份标题占满一行
            val layoutParams =
                holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan =
                holder.itemViewType == 2
        }
    }
}
