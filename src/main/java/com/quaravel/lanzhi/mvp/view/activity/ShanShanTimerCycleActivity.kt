/*
 * Lets the user pick a reminder repeat cycle and hands it back to the caller as three string
 * extras. The incoming xhlx, mztx and mytx extras preselect one of four group rows in rv_group
 * and, for weekly or monthly, the matching rows of a multi-choice list shown in rv_child. The
 * weekly and monthly adapters take turns in that single RecyclerView. Every selection change
 * re-evaluates whether the confirm button is enabled, and pressing it maps the selections back
 * into the same three keys, sets RESULT_OK and finishes.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.TaskListBinding
import com.quaravel.lanzhi.mvp.adapter.ShanShanCyclerMultiChoiceListAdapter
import com.quaravel.lanzhi.mvp.adapter.ShanShanCyclerSingleChoiceListAdapter
import com.quaravel.lib_bean.bean.TagBean
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.view2.RxViews

/**
 * 功能描述：循环周期选择页
 */
class ShanShanTimerCycleActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, TaskListBinding>() {

    // xhlx: 1单次 2每天 3每周 4每月
    private val xhlx by lazy { intent.getStringExtra("xhlx") ?: "" }
    // mztx: 每周提醒的星期键值，逗号分隔，"0" 为周日
    private val mztx by lazy { intent.getStringExtra("mztx") ?: "" }
    // mytx: 每月提醒的日期，逗号分隔，从 1 开始
    private val mytx by lazy { intent.getStringExtra("mytx") ?: "" }
    /**
     * Confirm button. In weekly and monthly modes it is enabled only while the visible child list
     * has at least one selected row; choosing single or daily enables it outright.
     */
    private val rightView by lazy { (getActivity().findViewById<TextView>(R.id.btn_right)).apply { text = "确定" } }
    /**
     * Each multi-choice adapter inflates its own header from the same layout, because one View
     * instance can be attached to only one parent.
     */
    private val myWeekHeaderView by lazy {
        LayoutInflater.from(getActivity()).inflate(R.layout.item_header_shanshan_cycler_child, null, false)
    }
    private val myMonthHeaderView by lazy {
        LayoutInflater.from(getActivity()).inflate(R.layout.item_header_shanshan_cycler_child, null, false)
    }

    /**
     * Row order matters: positions 0 to 3 correspond to xhlx "1" to "4", and both initView and
     * submitResult depend on that mapping.
     */
    private val groupList by lazy {
        mutableListOf(
            TagBean("1", "单次提醒", ""),
            TagBean("2", "每天", ""),
            TagBean("3", "每周", ""),
            TagBean("4", "每月", "")
        )
    }
    /**
     * A row's position equals its week key, so a selected position can go straight into mztx, and
     * an incoming key can be used directly as a position.
     */
    private val weekList by lazy {
        mutableListOf(
            TagBean("0", "每周日", ""),
            TagBean("1", "每周一", ""),
            TagBean("2", "每周二", ""),
            TagBean("3", "每周三", ""),
            TagBean("4", "每周四", ""),
            TagBean("5", "每周五", ""),
            TagBean("6", "每周六", "")
        )
    }
    /**
     * A row's position is the day minus one; for example, day 15 sits at position 14.
     */
    private val monthList by lazy {
        mutableListOf(
            TagBean("1", "1号", ""), TagBean("2", "2号", ""), TagBean("3", "3号", ""),
            TagBean("4", "4号", ""), TagBean("5", "5号", ""), TagBean("6", "6号", ""),
            TagBean("7", "7号", ""), TagBean("8", "8号", ""), TagBean("9", "9号", ""),
            TagBean("10", "10号", ""), TagBean("11", "11号", ""), TagBean("12", "12号", ""),
            TagBean("13", "13号", ""), TagBean("14", "14号", ""), TagBean("15", "15号", ""),
            TagBean("16", "16号", ""), TagBean("17", "17号", ""), TagBean("18", "18号", ""),
            TagBean("19", "19号", ""), TagBean("20", "20号", ""), TagBean("21", "21号", ""),
            TagBean("22", "22号", ""), TagBean("23", "23号", ""), TagBean("24", "24号", ""),
            TagBean("25", "25号", ""), TagBean("26", "26号", ""), TagBean("27", "27号", ""),
            TagBean("28", "28号", ""), TagBean("29", "29号", ""), TagBean("30", "30号", ""),
            TagBean("31", "31号", "")
        )
    }

    /**
     * Each adapter is created once and then reused. Selections made in the weekly or monthly list
     * are therefore kept when the user switches to another group and back.
     */
    private val groupAdapter by lazy { ShanShanCyclerSingleChoiceListAdapter().apply { setNewData(groupList) } }
    private val multiChoiceWeekAdapter by lazy { ShanShanCyclerMultiChoiceListAdapter().apply { addHeaderView(myWeekHeaderView); setNewData(weekList) } }
    private val multiChoiceMonthAdapter by lazy { ShanShanCyclerMultiChoiceListAdapter().apply { addHeaderView(myMonthHeaderView); setNewData(monthList) } }

    override fun initView() {
        setTitleText("循环周期")
        findViewById<RecyclerView>(R.id.rv_group).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_child).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_group).adapter = groupAdapter
        // The weekly adapter is attached by default, so rv_child already has an adapter before any
        // weekly or monthly mode is chosen.
        findViewById<RecyclerView>(R.id.rv_child).adapter = multiChoiceWeekAdapter

        groupAdapter.setOnItemClickListener(this::onSingleItemClick)

        // An empty or unrecognised xhlx matches no branch, so this code preselects no group.
        when (xhlx) {
            "1" -> {
                groupAdapter.setSelectedIndex(0)
                findViewById<RecyclerView>(R.id.rv_child).visibility = View.GONE
                rightView.isEnabled = true
            }
            "2" -> {
                groupAdapter.setSelectedIndex(1)
                findViewById<RecyclerView>(R.id.rv_child).visibility = View.GONE
                rightView.isEnabled = true
            }
            "3" -> {
                groupAdapter.setSelectedIndex(2)
                findViewById<RecyclerView>(R.id.rv_child).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_child).adapter = multiChoiceWeekAdapter
                // 星期键值（周日为 0）与列表位置一致，直接用
                mztx.split(",").map { it.toInt() }.distinct().forEach { idx -> multiChoiceWeekAdapter.select(idx) }
                rightView.isEnabled = multiChoiceWeekAdapter.selectedPositions.size > 0
            }
            "4" -> {
                groupAdapter.setSelectedIndex(3)
                findViewById<RecyclerView>(R.id.rv_child).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_child).adapter = multiChoiceMonthAdapter
                // 日期从 1 开始，转为列表位置
                mytx.split(",").map { it.toInt() - 1 }.distinct().forEach { idx -> multiChoiceMonthAdapter.select(idx) }
                rightView.isEnabled = multiChoiceMonthAdapter.selectedPositions.size > 0
            }
        }

        // The child click listeners are registered after preselection. The select calls above go
        // directly to the adapters and never pass through these handlers.
        multiChoiceWeekAdapter.setOnItemClickListener(this::onWeekItemClick)
        multiChoiceMonthAdapter.setOnItemClickListener(this::onMonthItemClick)
    }

    /**
     * Positions 0 and 1 (single and daily) hide the child list and allow confirming right away.
     * Positions 2 and 3 show the matching list and enable confirm only if it already holds a
     * selection.
     */
    private fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        groupAdapter.setSelectedIndex(position)
        when (position) {
            2 -> {
                findViewById<RecyclerView>(R.id.rv_child).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_child).adapter = multiChoiceWeekAdapter
                rightView.isEnabled = multiChoiceWeekAdapter.selectedPositions.size > 0
            }
            3 -> {
                findViewById<RecyclerView>(R.id.rv_child).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_child).adapter = multiChoiceMonthAdapter
                rightView.isEnabled = multiChoiceMonthAdapter.selectedPositions.size > 0
            }
            else -> {
                findViewById<RecyclerView>(R.id.rv_child).visibility = View.GONE
                rightView.isEnabled = true
            }
        }
    }

    /**
     * Toggles the tapped weekday and re-evaluates the confirm button, so deselecting the last
     * remaining day disables it.
     */
    private fun onWeekItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        multiChoiceWeekAdapter.toggleSelection(position)
        rightView.isEnabled = multiChoiceWeekAdapter.selectedPositions.size > 0
    }

    /**
     * Works like the weekday handler but for the day-of-month list.
     */
    private fun onMonthItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        multiChoiceMonthAdapter.toggleSelection(position)
        rightView.isEnabled = multiChoiceMonthAdapter.selectedPositions.size > 0
    }

    override fun initListeners() {
        // Confirm is the only path that sets a result and closes the page.
        RxViews.bindClick(rightView, this, this::submitResult)
    }

    /**
     * Reverses initView's parsing: the group position chooses xhlx, and only the matching key
     * among mztx and mytx is filled. The locals shadow the incoming fields, and the else branch
     * gives each val a value on every path.
     */
    private fun submitResult() {
        val xhlx: String
        val mztx: String
        val mytx: String

        when {
            groupAdapter.getSelectedIndex() == 0 -> { xhlx = "1"; mztx = ""; mytx = "" }
            groupAdapter.getSelectedIndex() == 1 -> { xhlx = "2"; mztx = ""; mytx = "" }
            groupAdapter.getSelectedIndex() == 2 -> {
                // 一周全选按每天处理
                if (multiChoiceWeekAdapter.selectedPositions.size == 7) {
                    xhlx = "2"; mztx = ""; mytx = ""
                } else {
                    xhlx = "3"; mztx = multiChoiceWeekAdapter.selectedPositions.joinToString(","); mytx = ""
                }
            }
            groupAdapter.getSelectedIndex() == 3 -> {
                // 每月全选按每天处理
                if (multiChoiceMonthAdapter.selectedPositions.size == 31) {
                    xhlx = "2"; mztx = ""; mytx = ""
                } else {
                    // Unlike mztx, which is built from raw positions, mytx is built from each
                    // selected row's bm value read back from the adapter data.
                    xhlx = "4"; mztx = ""; mytx = multiChoiceMonthAdapter.selectedPositions.map { multiChoiceMonthAdapter.data[it].bm }.joinToString(",")
                }
            }
            else -> { xhlx = ""; mztx = ""; mytx = "" }
        }

        val intent = Intent().apply {
            putExtra("xhlx", xhlx)
            putExtra("mztx", mztx)
            putExtra("mytx", mytx)
        }
        // The caller gets the same three keys, in the same comma-separated form, that this page
        // accepts as input.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_shanshan_timer_cycle
}
