/*
 * Shows trend rows for one month, chosen with a year-and-month picker and loaded through
 * BonusViewModel. initView sizes the status-bar spacer, labels the current month and loads it;
 * initData wires the back button, the month label and pull-to-refresh. selectedTime is the shared
 * state: the picker writes it and reloads, refresh reloads it, and the picker reopens on it. Each
 * response gives a list whose largest amount is passed to the adapter before the rows.
 */
package com.rensarix.lanzhi_bonus.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.analytics.HyxAnalytics
import com.rensarix.lanzhi_bonus.R
import com.rensarix.lanzhi_bonus.adapter.BonusTrendAdapter
import com.rensarix.lanzhi_bonus.databinding.BonusTimeChooseBinding
import com.rensarix.lanzhi_bonus.viewmodel.BonusViewModel
import com.rensarix.mediapicker.metadata.StatusBarUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Calendar
import java.util.Date

class BonusChartActivity: BaseDataBindingCoroutineScopeActivity<BonusViewModel, BonusTimeChooseBinding>() {

    companion object {
        /**
         * Starts the screen with no extras, so it always opens on the current month.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BonusChartActivity::class.java))
        }
    }

    /**
     * Millisecond time of the month shown; only its year and month reach the request.
     */
    private var selectedTime = System.currentTimeMillis()
    private val trendAdapter by lazy { BonusTrendAdapter() }
    /**
     * Built lazily on the first tap of the month label; its callback stores the chosen time,
     * updates the label and reloads.
     */
    private val picker by lazy {
        TimePickerBuilder(this) { date: Date, _: View ->
            selectedTime = date.time
            bindingView.tvTimeChoose.text = DateUtils.formatMillis(
                selectedTime, "yyyy年MM月"
            )
            loadData(selectedTime)
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .let {
                val calendar = Calendar.getInstance().apply {
                    set(2021, 8, 1)
                }
                // The range ends at the moment the picker is built and is not moved afterwards.
                it.setRangDate(calendar, Calendar.getInstance())
            }
            .build()
    }

    /**
     * The color argument is not used; the status bar is set up through ImmersionBar, and any
     * failure is only printed.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar!!.keyboardEnable(true).statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId() = R.layout.activity_bonus_chart

    override fun initView() {
        // The cast requires the spacer's parent to be a LinearLayout, otherwise this throws.
        bindingView.statusBar.layoutParams = (bindingView.statusBar.layoutParams as LinearLayout.LayoutParams)
            .apply {
                height = StatusBarUtils.getStatusBarHeight(this@BonusChartActivity)
            }
        bindingView.tvTimeChoose.text = DateUtils.getCurrentDateTime("yyyy年MM月")
        selectedTime = System.currentTimeMillis()
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.recyclerView.adapter = trendAdapter
        loadData(selectedTime)
    }

    override fun initData() {
        RxViews.bindClick(bindingView.ivBack, this) {
            onBackClicked()
        }
        RxViews.bindClick(bindingView.tvTimeChoose, this) {
            onTimeClicked()
        }
        bindingView.smartRefreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
    }

    private fun onBackClicked() {
        finish()
    }

    /**
     * The picker opens on selectedTime; any exception while setting or showing it is logged and
     * passed to HyxAnalytics instead of crashing.
     */
    private fun onTimeClicked() {
        try {
            picker.setDate(Calendar.getInstance().apply {
                timeInMillis = selectedTime
            })
            picker.show()
        } catch (e: Exception) {
            HyxAnalytics.onEvent("TimeError 会员卡明细筛选异常", e.message)
            Log.e("BonusChartActivity", "time picker: $e")
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(selectedTime)
    }

    private fun loadData(time: Long) {
        // The month is sent as a yyyyMM string together with the fixed argument "I".
        viewModel.getBonusInoutList(DateUtils2.formatMillis(time, "yyyyMM"), "I") {
            // Refresh is finished on every response, including a null list, which leaves the rows
            // unchanged.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

            if (it != null) {
                // Example: amounts "12.5" and "30" give a maximum of 30; if no amount is above 0
                // the maximum stays 0.
                var maxAmount = 0f

                it.forEach { bean ->
                    if (bean.amount.toFloatOrZero() > maxAmount) {
                        maxAmount = bean.amount.toFloatOrZero()
                    }
                }
                // The maximum is set before the list so that rows bound by setList can scale
                // against it.
                trendAdapter.setMaxAmount(maxAmount)
                trendAdapter.setList(it)
            }
        }
    }
}
