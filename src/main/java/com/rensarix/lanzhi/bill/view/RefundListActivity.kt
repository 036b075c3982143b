/*
 * Shows a bill's refund records, which arrive as a JSON string extra next to a serializable bill
 * item. start packs both into the intent. The lazy refundList parses and adjusts the records the
 * first time initView reads it, then hands them to a BaseQuickAdapter. Each row shows the record
 * time, an amount taken from the bill item, and a coloured status label. Tapping a row opens
 * RefundDetailActivity with the same bill item.
 */
package com.rensarix.lanzhi.bill.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.StringUtils
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.binding.RecyclerBaseBinding
import com.rensarix.lanzhi.bill.bean.RefundRecordBean
import com.rensarix.lanzhi.bill.viewmodel.RefundViewModel
import com.quaravel.libs.common.json.GsonUtils

class RefundListActivity : BaseDataBindingCoroutineScopeActivity<RefundViewModel, RecyclerBaseBinding>() {

    companion object {
        private const val keyList = "key_list"
        val extraKey get() = keyList

        fun start(context: Context, bean: BillItemBean?, refundList: List<RefundRecordBean>?) {
            val intent = Intent(context, RefundListActivity::class.java)
            intent.putExtra("key_common_data", bean)
            // A null list is written as an empty string, which refundList's TextUtils.isEmpty
            // check treats as having no records.
            intent.putExtra(extraKey, refundList?.let { GsonUtils.toJson(it) } ?: "")
            context.startActivity(intent)
        }
    }

    /**
     * If fromJson throws, the exception is printed and an empty list is returned.
     */
    private val refundList: List<RefundRecordBean> by lazy {
        val data = ArrayList<RefundRecordBean>()
        val strData = intent?.getStringExtra(extraKey)
        if (!TextUtils.isEmpty(strData)) {
            try {
                val records: List<RefundRecordBean>? = GsonUtils.fromJson(strData, RefundRecordListType().type)
                // Successful refunds are left out; only the first pending refund stays pending,
                // any later pending one is shown as failed
                var isRefunding = false
                // For example, [pending A, successful B, pending C] becomes [A still pending, C
                // marked failed].
                records?.forEach {
                    if (!it.isSuccess) {
                        if (it.isRefunding()) {
                            if (isRefunding) {
                                it.setRefundFailed()
                            } else {
                                isRefunding = true
                            }
                        }
                        data.add(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        data
    }

    private val billItem: BillItemBean? by lazy {
        // A missing extra, or one of another type, gives null here, so every row's amount falls
        // back to "0.00".
        intent.getSerializableExtra("key_common_data") as? BillItemBean
    }

    private val adapter: RefundAdapter by lazy { RefundAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_refund_list

    override fun initView() {
        setTitleText("退款明细")
        bindingView.lifecycleOwner = this
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.recyclerView.adapter = adapter
        // This is the first read of refundList, so the JSON parsing runs here on the main thread.
        adapter.setList(refundList)
        // The position is ignored, so every row opens the same detail screen for the bill item.
        adapter.setOnItemClickListener { adapter, view, position ->
            RefundDetailActivity.start(this, billItem)
        }
    }

    override fun initData() {
    }

    override fun initListeners() {
    }

    override fun initObservers() {
    }

    private inner class RefundAdapter : BaseQuickAdapter<RefundRecordBean, BaseViewHolder>(R.layout.item_refund_detail) {
        override fun convert(holder: BaseViewHolder, item: RefundRecordBean) {
            holder.setText(R.id.tvRefundTime, item.time)
            // The amount comes from the bill item's ddje, not from the record, so every row shows
            // the same figure.
            holder.setText(R.id.tvRefundAmount, "¥-${StringUtils.formatTwoDecimals(billItem?.ddje ?: "0.00")}")
            val tvRefundResult = holder.getView<TextView>(R.id.tvRefundResult)
            // Success is checked first, then failed. Any other state is shown as in progress in
            // amber.
            if (item.isSuccess) {
                tvRefundResult.text = "退款成功"
                tvRefundResult.setTextColor(Color.parseColor("#989BA3"))
            } else if (item.isFailed) {
                tvRefundResult.text = "退款失败"
                tvRefundResult.setTextColor(Color.parseColor("#989BA3"))
            } else {
                tvRefundResult.text = "退款中"
                tvRefundResult.setTextColor(Color.parseColor("#F7B500"))
            }
        }
    }
}
