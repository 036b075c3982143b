package com.quaravel.lanzhi.mvp.view.views

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.databinding.StoreDrainageBindingBase
import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageResultBean
import com.quaravel.lanzhi.mvp.dialog.AddCouponDialog
import com.quaravel.lanzhi.mvp.dialog.StoreDrainageGuideDialog
import com.quaravel.lanzhi.mvp.view.activity.DrainageUsedActivity
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * 精准引流详情视图类
 */
class DrainageDetailView(activity: FragmentActivity, private val bean: StoreDrainageBean?) {
    
    private lateinit var mActivity: FragmentActivity
    private lateinit var bindingView: StoreDrainageBindingBase
    private var currentTabType = 0
    private var isMonth = false
    private val resultList = mutableListOf<StoreDrainageResultBean>()
    private var currentChartType = LineChartHelper.UseType.ORDER_DRAIN
    
    private val guideDialog by lazy { StoreDrainageGuideDialog() }
    
    /**
     * 引流流程对话框相关
     */
    private var couponDialog: AddCouponDialog? = null
    
    init {
        mActivity = activity
        bindingView = StoreDrainageBindingBase.inflate(LayoutInflater.from(activity))
        initView()
    }
    
    private fun initView() {
        // 初始化标签点击事件
        bindingView.tab1.setOnClickListener { onTabClick(0) }
        bindingView.tab2.setOnClickListener { onTabClick(1) }
        bindingView.tab3.setOnClickListener { onTabClick(2) }
        
        bindingView.dateTab.setSingleDirection(true)
        // 日期切换事件：第二项为近30天
        bindingView.dateTab.setOnItemClickListener { _, position, _ ->
            isMonth = position == 1
            getResultData(isMonth)
        }
        
        bindingView.goRun.setOnClickListener {
            showStartDrainProcessDialog()
        }
        
        // 加载数据
        getResultData(isMonth)
    }
    
    /**
     * 标签点击事件
     */
    private fun onTabClick(position: Int) {
        // Tapping the current tab again does not trigger a reload.
        if (currentTabType == position) {
            return
        }
        
        currentTabType = position
        getResultData(isMonth)
    }
    
    /**
     * 加载结果数据，isMonth 为 true 时取近30天，否则取近7天
     */
    private fun getResultData(isMonth: Boolean) {
        mActivity.lifecycleScope.launch {
            val calendar = Calendar.getInstance()
            // The range starts at yesterday, so today is never included.
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            
            val size = if (isMonth) 30 else 7
            
            // The placeholder rows are rebuilt on every load, so a tab or range change never mixes
            // in old rows.
            resultList.clear()
            resultList.add(StoreDrainageResultBean(DateUtils2.formatDefault(calendar.time)))
            
            // The first row is already added, so this adds size - 1 more, giving exactly 7 or 30
            // rows.
            for (i in 1 until size) {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                resultList.add(StoreDrainageResultBean(DateUtils2.formatDefault(calendar.time)))
            }
            
            // Rows were added newest first, so reversing puts them oldest first and makes last()
            // yesterday. With 7 days that runs from seven days ago through yesterday, the chart's
            // left-to-right order.
            resultList.reverse()
            
            val reqMap = BaseReq.getBaseReqMap()
            reqMap["ylmbdm"] = bean?.ylmbdm ?: ""
            // "2" asks for the 30-day range and "1" for the 7-day range, matching size above.
            reqMap["cxlx"] = if (isMonth) "2" else "1"
            
            val resultResp = NetClient.request<CommonListResp<StoreDrainageResultBean>>(
                "/msvr-lz/0205230515000003",
                reqMap,
                StoreDrainageListRespType().type,
                false,
                null
            )
            
            // A failed request or a missing list leaves only the placeholder rows, which are still
            // shown and charted.
            resultResp?.result?.dataList?.let { results ->
                val dataMap = results.associateBy { it.rq }
                
                for (item in resultList) {
                    for ((key, value) in dataMap) {
                        // Server dates are matched against the local date with "/" removed. Days
                        // without a matching server entry keep the values the row was built with.
                        if (item.rq?.replace("/", "")?.contains(key ?: "") == true) {
                            item.cdrs = value.cdrs
                            item.dkrs = value.dkrs
                            item.dlyye = value.dlyye
                        }
                    }
                }
            }
            
            if (resultList.isNotEmpty()) {
                bindingView.dateText.text = resultList.last().rq
                
                when (currentTabType) {
                    1 -> bindingView.numberText.text = "${resultList.last().dkrs}人"
                    2 -> bindingView.numberText.text = "${resultList.last().dlyye}元"
                    else -> bindingView.numberText.text = "${resultList.last().cdrs}人"
                }
            }
            
            refreshChart()
        }
    }
    
    /**
     * 刷新图表
     */
    private fun refreshChart() {
        currentChartType = when (currentTabType) {
            0 -> LineChartHelper.UseType.ORDER_DRAIN
            1 -> LineChartHelper.UseType.USER_DRAIN
            2 -> LineChartHelper.UseType.MONEY_DRAIN
            else -> LineChartHelper.UseType.ORDER_DRAIN
        }
        
        AndroidUtil.post {
            LineChartHelper.initLine(
                bindingView.lineChart, 
                IntegerValueFormatter(),
                currentChartType, 
                null
            )
            LineChartHelper.setData(bindingView.lineChart, convertDataToEntries())
        }
    }
    
    /**
     * 转换数据为图表条目
     */
    private fun convertDataToEntries(): List<LineChart2DataBean> {
        val result = mutableListOf<LineChart2DataBean>()
        
        for ((i, resultItem) in resultList.withIndex()) {
            val value = when (currentTabType) {
                1 -> resultItem.dkrs
                2 -> resultItem.dlyye
                else -> resultItem.cdrs
            }
            
            result.add(
                LineChart2DataBean(
                    xValue = String.format("%.2f", i.toFloat()),
                    yValue = String.format("%.2f", value.toFloat()),
                    xName = resultItem.rq?.replace("/", "")
                )
            )
        }
        
        return result
    }
    
    /**
     * 显示启动引流流程对话框
     */
    private fun showStartDrainProcessDialog() {
        SmartDialog
            .with(mActivity, "启动引流确认")
            .setMessage("重要提示", "您正在启动一个精准引流流程，请先确认是否已经阅读并掌握了相关操作和产品介绍", false)
            .setPositive("我已了解，提交")
            .setOnPositiveListener {
                it.dismiss()
                continueDrainage()
            }
            .setNegative("已掌握相关信息")
            .setOnNegativeListener(DismissClickListener)
            .show()
    }
    
    /**
     * 发放优惠券流程
     */
    private fun continueDrainage() {
        // A null bean compares false here, so bean is non-null whenever the coupon dialog path is
        // taken.
        val shouldShowCouponDialog = bean?.qbzbs == "1"
        
        if (!shouldShowCouponDialog) {
            continueDrainageAction()
            return
        }
        
        // One coupon dialog instance is created and reused on later runs.
        if (couponDialog == null) {
            couponDialog = AddCouponDialog()
        }
        
        couponDialog?.setData(bean!!) { continueDrainageAction(it) }
        couponDialog?.show(mActivity.supportFragmentManager, null)
    }
    
    /**
     * 显示引流引导对话框
     */
    private fun continueDrainageAction(nextAction: (() -> Unit)? = null) {
        val dialog = guideDialog
        // The lazy guide dialog is shared, so its bean and callback are replaced on each run.
        dialog.setDrainageBean(bean)
        dialog.setCallback { success ->
            if (success) {
                // The follow-up runs only on success. On the direct path nextAction is null, so
                // nothing follows.
                nextAction?.invoke()
            }
        }
        
        dialog.show(mActivity.supportFragmentManager, null)
    }
    
    /**
     * Integer值格式化器
     */
    class IntegerValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // The fraction is dropped, so 2.9 shows as "2" and -1.5 shows as "-1".
            return value.toInt().toString()
        }
    }
    
    /**
     * 取消点击监听器
     */
    private object DismissClickListener : SmartDialog.OnClickListener {
        override fun onClick(dialog: Dialog) {
            dialog.dismiss()
        }
    }
    
    /**
     * 显示引流详情对话框
     */
    fun showDetailDialog(contentView: View) {
        val dialog = SmartDialog.with(mActivity, "精准引流")
        dialog.setContent(contentView)
        dialog.setPositive("继续引流")
        dialog.setOnPositiveListener {
            showStartDrainProcessDialog()
        }
        dialog.setNegative("使用记录")
        dialog.setOnNegativeListener { usedDialog ->
            usedDialog.dismiss()
            // The usage record screen opens only when a bean is present.
            bean?.let { DrainageUsedActivity.start(mActivity, it) }
        }

        dialog.show()
    }
    
    /**
     * 各种类型
     */
    private class StoreDrainageListRespType : TypeToken<CommonListResp<StoreDrainageResultBean>>()
    class CommonNullRespType : TypeToken<CommonResp<NullInfo>>()
}
