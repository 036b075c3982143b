/*
 * Shows one store's income list, with its total and count, for a single day or a single month,
 * chosen by the Boolean argument "mode" (true or absent means day). On setup, refreshDate picks
 * yesterday or last month, writes selectedDate, shows a short label and asks the view model to
 * load income. Picking in the bottom-sheet dialog repeats the same three steps for the chosen
 * date. Results come back through the view model's income LiveData and replace the adapter list
 * and the totals. selectedDate is the state that both paths overwrite before each load.
 */
package com.rensarix.overview.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.view.DaySelectDialog
import com.rensarix.business_common.view.MonthSelectDialog
import com.rensarix.overview.R
import com.rensarix.overview.adapter.StoreIncomAdapter
import com.rensarix.overview.bean.OverviewStoreIncomeInfo
import com.rensarix.overview.binding.OverviewFormSubBinding
import com.rensarix.overview.viewmodel.OverviewFormViewModel
import java.text.DecimalFormat
import java.util.Calendar

class OverviewFormSubFragment : BaseFragment<OverviewFormViewModel, OverviewFormSubBinding>() {
    // 选择日期Dialog（按日或按月）
    private val pickerDialog: BottomSheetDialogFragment by lazy {
        if (isDayMode) DaySelectDialog { year, month, day ->
            selectedDate =
                year + "/" + decimalFormat.format(month.toIntOrZero()) + "/" + decimalFormat.format(day.toIntOrZero())
            // The label drops the year only when the picked year equals the current calendar year.
            val textNow = if (year.toIntOrZero() ==
                Calendar.getInstance().get(Calendar.YEAR)
            ) "$month$day" else "$year$month$day"
            bindingView.dateText.text = textNow
            // 加载收入数据
            viewModel.loadIncome(selectedDate, if (isDayMode) "2" else "3")
        } else MonthSelectDialog { year, month ->
            selectedDate =
                year + "/" + decimalFormat.format(month.toIntOrZero())
            bindingView.dateText.text = "$year$month"
            // 加载收入数据
            viewModel.loadIncome(selectedDate, if (isDayMode) "2" else "3")
        }
    }

    // 手动选择的日期
    private var selectedDate = ""
    private val isDayMode by lazy {
        // Read lazily from the arguments; a missing bundle or a missing key both fall back to day
        // mode.
        arguments?.getBoolean("mode") ?: true
    }

    private val storeIncomAdapter by lazy { StoreIncomAdapter() }
    val decimalFormat by lazy { DecimalFormat("00") }
    override fun getLayoutId(): Int {
        return R.layout.fragment_overview_form_sub
    }

    override fun initObservers() {
        bindingView.lifecycleOwner = this
        bindingView.recyclerView.adapter = storeIncomAdapter
        storeIncomAdapter.setEmptyView(R.layout.empty_overview_today)
        refreshDate()
    }

    override fun initView() {
        RxViews.bindClick(bindingView.chooseDate, this) {
            showPicker()
        }
    }

    private fun showPicker() {
        pickerDialog.show(childFragmentManager, "")
    }

    override fun initData() {
        // 收入列表返回结果监听
        viewModel.getIncomeData().observe(this) { info ->
            updateContent(info)
        }
    }

    /**
     * Replaces the whole list with a mutable copy of dataList; amountText shows zje through a
     * string template, while countText takes zbs as it is.
     */
    private fun updateContent(info: OverviewStoreIncomeInfo) {
        // 1.列表数据填充
        storeIncomAdapter.setNewData(info.dataList.toMutableList())
        // 2.总金额数据填充
        bindingView.amountText.text = "${info.zje}"
        bindingView.countText.text = info.zbs
    }

    /**
     * Called from initObservers and public, so it can be called again to reset to the default
     * period; "2" requests day data and "3" month data, matching the picker callbacks.
     */
    fun refreshDate() {
        val selectedCalendar = Calendar.getInstance()
        if (isDayMode) {
            // Day mode starts on yesterday; Calendar.add rolls over months and years, so on the
            // first day of a month it lands on the previous month's last day.
            selectedCalendar.add(Calendar.DAY_OF_YEAR, -1)
        } else {
            // Month mode starts on last month; in January this moves to December of the previous
            // year.
            selectedCalendar.add(Calendar.MONTH, -1)
        }
        // Calendar.MONTH is zero-based, hence the +1 before padding; for example, a calendar in
        // March reports 2, which is formatted as "03".
        selectedDate = if (isDayMode) {
            "${selectedCalendar.get(Calendar.YEAR)}/${decimalFormat.format(selectedCalendar.get(Calendar.MONTH) + 1)}/${
                decimalFormat.format(
                    selectedCalendar.get(Calendar.DAY_OF_MONTH)
                )
            }"
        } else {
            "${selectedCalendar.get(Calendar.YEAR)}/${
                decimalFormat.format(
                    selectedCalendar.get(
                        Calendar.MONTH
                    ) + 1
                )
            }"
        }

        // 将选定的日期显示在TextView中
        bindingView.dateText.text = if (isDayMode) {
            "${selectedCalendar.get(Calendar.MONTH) + 1}${selectedCalendar.get(Calendar.DAY_OF_MONTH)}"
        } else "${selectedCalendar.get(Calendar.YEAR)}${selectedCalendar.get(Calendar.MONTH) + 1}"
        // 加载收入数据
        viewModel.loadIncome(selectedDate, if (isDayMode) "2" else "3")
    }


}
