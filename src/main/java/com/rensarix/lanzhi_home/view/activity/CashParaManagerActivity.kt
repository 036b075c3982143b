/*
 * Shows and edits a store's business settings loaded through the view model: desk and takeout
 * status labels, takeaway and business-status switches, and an all-day or custom opening-hours
 * mode with two time pickers. Each onResume calls loadData, which fills the views from the loaded
 * bean. It detaches the switch listeners while it sets them and reattaches them through
 * setSwitchListeners at the end. Every user change goes to saveTakeawaySwitch or submitSettings,
 * which show a loading dialog and, on failure, may put the switch or mode back. submitSettings
 * reads the times back from the label texts, so those texts must keep their exact prefixes.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.DishesParaManageBean
import com.rensarix.lanzhi_home.databinding.ActivityCashActiveDinnerCodeBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.rensarix.lib_widget.dialog.LoadingDialog
import java.util.Calendar

class CashParaManagerActivity :
    BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, ActivityCashActiveDinnerCodeBinding>() {
    /**
     * Last loaded settings; saveTakeawaySwitch updates its wsms after a successful save so the
     * bean matches the switch.
     */
    var paraBean: DishesParaManageBean? = null

    private var beginDayCalendar: Calendar? = null
    private var endDayCalendar: Calendar? = null

    private lateinit var beginDayPicker: TimePickerView
    private lateinit var endDayPicker: TimePickerView

    /**
     * loadData sets this from the loaded times, the two option layouts toggle it, and a failed
     * submitSettings("2") flips it back.
     */
    var timeMode = "1" // 1-全天 2-自定义时间
    /**
     * Derived in loadData from ktms; while true, the takeout cell shows a dialog instead of
     * opening WmSettingActivity.
     */
    var dineInMode = true // true-开台，false-非开台

    override fun getLayoutId() = R.layout.activity_home_cash_para_manager
    /**
     * The type array enables only the last three columns, so the picker offers hour, minute and
     * second. A pick writes the label and submits at once with type "3", whose failure branch only
     * closes the dialog and leaves the new time on the label.
     */
    private val beginDayBuilder by lazy {
        TimePickerBuilder(this@CashParaManagerActivity, OnTimeSelectListener { date, _ ->
            if (beginDayCalendar == null) {
                beginDayCalendar = Calendar.getInstance()
            }
            beginDayCalendar?.setTime(date)
            // A pick of 9:05 in the morning is shown as "09:05:00", which submitSettings later
            // strips back out of the label.
            val format = DateUtils.formatMillis(date.time, "HH:mm:ss")
            bindingView.tvStartTime.text = "开始时间: ${format}"
            submitSettings("3")
        }).setType(booleanArrayOf(false, false, false, true, true, true)).setLabel("年", "月", "日", "时", "分", "秒")
    }
    private val endDayBuilder by lazy {
        TimePickerBuilder(this@CashParaManagerActivity, OnTimeSelectListener { date, _ ->
            if (endDayCalendar == null) {
                endDayCalendar = Calendar.getInstance()
            }
            endDayCalendar?.setTime(date)
            val format = DateUtils.formatMillis(date.time, "HH:mm:ss")
            bindingView.tvEndTime.text = "结束时间: ${format}"
            submitSettings("3")
        }).setType(booleanArrayOf(false, false, false, true, true, true)).setLabel("年", "月", "日", "时", "分", "秒")
    }

    override fun initView() {
        setTitleText("设置")
        // The lateinit pickers must be built before any of the time-label clicks bound in initData
        // can call show.
        beginDayPicker = beginDayBuilder.build()
        endDayPicker = endDayBuilder.build()
        RxViews.bindClick(bindingView.tvDeskStatus, this) {
            val intent = Intent(this@CashParaManagerActivity, DeskManagerActivity::class.java)
            startActivity(intent)
        }
        RxViews.bindClick(bindingView.cellPrintsetting, 1000L, this, AddDeviceClick())
    }

    override fun initData() {
        RxViews.bindClick(bindingView.tvStartTime, this) {
            beginDayPicker.show()
        }
        RxViews.bindClick(bindingView.tvEndTime, this) {
            endDayPicker.show()
        }
        RxViews.bindClick(bindingView.layoutAllDayOption, this) {
            // It acts only on a real change, so tapping the selected option again sends nothing;
            // type "2" lets a failed submit undo the mode flip.
            if (timeMode == "2") {
                timeMode = "1"
                // 更新模式相关的视图
                updateModeViews()
                submitSettings("2")
            }
        }
        RxViews.bindClick(bindingView.layoutCustomOption, this) {
            if (timeMode == "1") {
                timeMode = "2"
                // 更新模式相关的视图
                updateModeViews()
                submitSettings("2")
            }
        }
        RxViews.bindClick(bindingView.cellTakeout, this) {
            // Takeout settings open only when the mode is not dine-in; otherwise the dialog asks
            // the user to switch the mode on the cash register.
            if (dineInMode) {
                ConfirmDialog.Builder(getActivity())
                    .setContent("当前经营模式为开台点餐；仅非开台点餐支持外卖，请在收银机切换经营模式")
                    .setPositiveButton("我知道了") {
                    }
                    .build().show()
            } else {
                val intent = Intent(this, WmSettingActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun initObservers() {

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the labels after returning from DeskManagerActivity
        // or WmSettingActivity.
        loadData()
    }

    /**
     * Called again after every programmatic isChecked change, so that the listeners are already
     * detached during that change and it does not cause a save.
     */
    private fun setSwitchListeners() {
        bindingView.switchTakeaway.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                saveTakeawaySwitch("Y")
            } else {
                // Turning takeaway off needs confirmation, and only the positive button sends "N".
                ConfirmDialog.Builder(getActivity()).setContent("确认关闭外带设置吗？")
                    .setNegativeButton(R.string.common_cancel) {
                        bindingView.switchTakeaway.isChecked = !bindingView.switchTakeaway.isChecked
                    }
                    .setPositiveButton("确认") {
                        saveTakeawaySwitch("N")
                    }
                    .build().show()
            }
        }
        // Any change of the business switch resends status and both times with type "1", so a
        // failure flips this switch back.
        bindingView.switchBusinessStatus.setOnCheckedChangeListener { _, checked ->
            submitSettings("1")
        }
    }

    private fun loadData() {
        viewModel.loadParaManage({
            paraBean = it
            bindingView.apply {
                if (paraBean?.ztktbs == "1") {
                    tvDeskStatus.text = "已设置"
                    tvDeskStatus.setTextColor(Color.parseColor("#989BA3"))
                } else {
                    tvDeskStatus.text = "未设置"
                    tvDeskStatus.setTextColor(Color.parseColor("#1882fb"))
                }
                switchTakeaway.setOnCheckedChangeListener(null)
                switchBusinessStatus.setOnCheckedChangeListener(null)
                // The let is called without a safe call, so a null bean or null field gives null
                // == "Y", which is false, and the switch shows unchecked.
                switchTakeaway.isChecked = paraBean?.wsms.let { it == "Y" }
                switchTakeaway.visibility = View.VISIBLE
                switchBusinessStatus.visibility = View.VISIBLE
                switchBusinessStatus.isChecked = paraBean?.yyzt.let { it == "Y" }
                if (paraBean?.wmkg.let { it == "Y" }) {
                    tvTakeoutStatus.text = "已设置"
                    tvTakeoutStatus.setTextColor(Color.parseColor("#989BA3"))
                } else {
                    tvTakeoutStatus.text = "未设置"
                    tvTakeoutStatus.setTextColor(Color.parseColor("#1882fb"))
                }

                // All-day applies only when both bounds match exactly. For example, 08:00:00 to
                // 22:00:00 selects custom mode, and a missing bound is shown as the day's start or
                // end.
                if (paraBean?.yykssj == "00:00:00" && paraBean?.yyjssj == "23:59:59") {
                    this@CashParaManagerActivity.timeMode = "1"
                    tvStartTime.text = "开始时间: 00:00:00"
                    tvEndTime.text = "结束时间: 23:59:59"
                } else {
                    this@CashParaManagerActivity.timeMode = "2"
                    val yykssj = paraBean?.yykssj.orEmpty()
                    if (yykssj.isEmpty()) {
                        tvStartTime.text = "开始时间: 00:00:00"
                    } else {
                        tvStartTime.text = "开始时间: ${paraBean?.yykssj}"
                    }
                    val yyjssj = paraBean?.yyjssj.orEmpty()
                    if (yyjssj.isEmpty()) {
                        tvEndTime.text = "结束时间: 23:59:59"
                    } else {
                        tvEndTime.text = "结束时间: ${paraBean?.yyjssj}"
                    }
                }
                updateModeViews()
                // A null ktms becomes "", which gives false, so the takeout settings stay
                // reachable.
                dineInMode = paraBean?.ktms.orEmpty().startsWith("K")
                setSwitchListeners()
            }
        }, { code, msg ->
            bindingView.switchTakeaway.visibility = View.VISIBLE
            bindingView.switchBusinessStatus.visibility = View.VISIBLE
        })
    }

    /**
     * On failure the listener is detached, the switch is inverted back to its state before the
     * tap, and then the listeners are reattached.
     */
    private fun saveTakeawaySwitch(status: String) {
        LoadingDialog.show(this@CashParaManagerActivity)
        viewModel.saveTakeawaySwitch(status, { data ->
            paraBean?.wsms = status
            LoadingDialog.close()
        }, { code, msg ->
            LoadingDialog.close()
            bindingView.switchTakeaway.setOnCheckedChangeListener(null)
            bindingView.switchTakeaway.isChecked = !bindingView.switchTakeaway.isChecked
            setSwitchListeners()
        })
    }

    /**
     * type names the trigger: "1" is the business switch, "2" a mode change and "3" a time pick.
     * Only "1" and "2" are rolled back on failure.
     */
    fun submitSettings(type: String) {
        val status = bindingView.switchBusinessStatus.isChecked
        // Removing the prefix leaves the raw time, so "开始时间: 08:30:00" gives "08:30:00".
        var startTime = bindingView.tvStartTime.text.toString().trim().replace("开始时间: ", "")
        var endTime = bindingView.tvEndTime.text.toString().trim().replace("结束时间: ", "")
        LoadingDialog.show(this@CashParaManagerActivity)

        // In all-day mode the fixed day bounds are sent whatever the labels show.
        viewModel.updateStatus(
            if (status) "Y" else "N",
            if (timeMode == "1") "00:00:00" else startTime,
            if (timeMode == "1") "23:59:59" else endTime,
            {
                LoadingDialog.close()
            }, { code, msg ->
                if (type == "1") {
                    bindingView.switchBusinessStatus.setOnCheckedChangeListener(null)
                    bindingView.switchBusinessStatus.isChecked = !bindingView.switchBusinessStatus.isChecked
                    setSwitchListeners()
                } else if (type == "2") {
                    timeMode = if (timeMode == "1") "2" else "1"
                    updateModeViews()
                }
                LoadingDialog.close()
            })
    }

    /**
     * 更新营业时间段模式的显示状态
     */
    fun updateModeViews() {
        // Mode "1" marks the all-day icon and hides the time-range block, and any other value
        // marks custom and shows it.
        if (timeMode == "1") {
            bindingView.ivAllDay.setBackgroundResource(R.drawable.log_yq_check)
            bindingView.ivCustomTime.setBackgroundResource(R.drawable.log_yq_nor)
            bindingView.layoutTimeRange.visibility = View.GONE
        } else {
            bindingView.ivAllDay.setBackgroundResource(R.drawable.log_yq_nor)
            bindingView.ivCustomTime.setBackgroundResource(R.drawable.log_yq_check)
            bindingView.layoutTimeRange.visibility = View.VISIBLE
        }
    }

    /**
     * Bound in initView to the print-setting cell, this passes type "PR" and a right-hand title in
     * a bundle to the routed DeviceListActivity path.
     */
    class AddDeviceClick : ClickListener {
        override fun handleClick() {
            val bundle = Bundle()
            bundle.putString("type", "PR")
            bundle.putString("right", "添加新设备")
            RouterUtils.navigate("/zhidao/DeviceListActivity", bundle)
        }
    }

}
