/*
 * Shows a list of bill trend entries through TrendAdapter and lets the user switch between an
 * amount view and a count view. start() puts a serializable list and a mode flag into the Intent.
 * initView reads both extras, styles the two tab labels, finds the largest value of the active
 * metric and gives it to the adapter as barScale along with the list. initData wires the close
 * button and both tabs. A tab click restyles the labels, recomputes the maximum for the new metric
 * and refreshes the adapter, but only when it actually changes the mode.
 */
package com.rensarix.lanzhi.bill.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import androidx.lifecycle.LifecycleOwner
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.adapter.TrendAdapter
import com.rensarix.lanzhi.bill.bean.BillTrendBean
import com.rensarix.lanzhi.bill.binding.TrendDialogBaseBinding
import com.noober.background.drawable.DrawableCreator
import java.io.Serializable

class BillTrendActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, TrendDialogBaseBinding>() {

    companion object {

        /**
         * 启动账单趋势页
         * context:上下文
         * data:趋势数据
         * mode:false为金额模式，true为笔数模式
         * */
        fun start(context: Context, data: List<BillTrendBean>, mode: Boolean) {
            val intent = Intent(context, BillTrendActivity::class.java)
            // The cast throws ClassCastException if the runtime list class does not implement
            // Serializable.
            intent.putExtra("data", data as Serializable)
            intent.putExtra("mode", mode)
            context.startActivity(intent)
            // overridePendingTransition exists only on Activity, so a non-Activity context starts
            // this screen without the custom entry animation.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fade_out)
            }
        }

    }

    private val adapter by lazy { TrendAdapter() }

    private val trendData by lazy {
        // The list is read lazily once, so initView, both tab handlers and the adapter (via
        // setNewInstance) all share this same list instance.
        intent.getSerializableExtra("data") as MutableList<BillTrendBean>
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bill_trend
    }

    override fun initView() {
        bindingView.recyclerView.adapter = adapter
        // A missing extra falls back to amount mode. Only count mode restyles the labels here, so
        // amount mode keeps whatever styling the layout defines.
        adapter.showCount = intent.getBooleanExtra("mode", false)
        if (adapter.showCount) {
            bindingView.trendAmountText.background = null
            bindingView.trendAmountText.typeface = Typeface.DEFAULT
            bindingView.trendCountText.background = DrawableCreator.Builder().setSolidColor(Color.WHITE)
                .setCornersRadius(ScreenUtils.dpToPx(this, 5f).toFloat()).build()
            bindingView.trendCountText.typeface = Typeface.DEFAULT_BOLD
        }
        // max starts at 0, so an empty list, or values that are all zero, negative or unparsable,
        // leave barScale at 0. For example, amounts "12.5", "40" and "abc" give 40.
        var max = 0f
        trendData.forEach {
            if (adapter.showCount) {
                if (it.totalNumber.toFloatOrZero() > max) {
                    max = it.totalNumber.toFloatOrZero()
                }
            } else {
                if (it.totalAmount.toFloatOrZero() > max) {
                    max = it.totalAmount.toFloatOrZero()
                }
            }
        }
        adapter.barScale = max
        adapter.setNewInstance(trendData)
    }

    override fun initData() {
        val lifecycleOwner: LifecycleOwner = this

        RxViews.bindClick(bindingView.closeImg, 1000L, lifecycleOwner, ClickListener {
            finish()
        })

        RxViews.bindClick(bindingView.trendAmountText, 500L, lifecycleOwner, ClickListener {
            // This guard turns a click on the already-selected amount tab into a no-op.
            if (adapter.showCount) {
                bindingView.trendAmountText.background = DrawableCreator.Builder().setSolidColor(Color.WHITE)
                    .setCornersRadius(ScreenUtils.dpToPx(this, 5f).toFloat()).build()
                bindingView.trendAmountText.typeface = Typeface.DEFAULT_BOLD
                bindingView.trendCountText.background = null
                bindingView.trendCountText.typeface = Typeface.DEFAULT
                adapter.showCount = false
                var max = 0f
                trendData.forEach {
                    if (it.totalAmount.toFloatOrZero() > max) {
                        max = it.totalAmount.toFloatOrZero()
                    }
                }
                adapter.barScale = max
                // The list itself has not changed, only showCount and barScale, so every row is
                // rebound to redraw with the new metric.
                adapter.notifyDataSetChanged()
            }
        })

        RxViews.bindClick(bindingView.trendCountText, 500L, lifecycleOwner, ClickListener {
            // Mirror of the amount handler: it acts only when switching away from amount mode.
            if (!adapter.showCount) {
                bindingView.trendAmountText.background = null
                bindingView.trendAmountText.typeface = Typeface.DEFAULT
                bindingView.trendCountText.background = DrawableCreator.Builder().setSolidColor(Color.WHITE)
                    .setCornersRadius(ScreenUtils.dpToPx(this, 5f).toFloat()).build()
                bindingView.trendCountText.typeface = Typeface.DEFAULT_BOLD
                adapter.showCount = true
                var max = 0f
                trendData.forEach {
                    if (it.totalNumber.toFloatOrZero() > max) {
                        max = it.totalNumber.toFloatOrZero()
                    }
                }
                adapter.barScale = max
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun finish() {
        super.finish()
        // Runs for every finish, including the close button, and pairs the exit animation with the
        // one set in start().
        overridePendingTransition(R.anim.anim_fade_in, R.anim.slide_out_to_bottom)
    }
}
