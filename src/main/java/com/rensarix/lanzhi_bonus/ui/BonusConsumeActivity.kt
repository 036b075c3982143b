/*
 * Shows reward amounts with their expiry dates in one of two modes, chosen by the "jlj" launch
 * extra. consumeType is read once and shared: initView uses it to pick the adapter, and loadData
 * uses the same check to call the matching endpoint and fill that adapter. In mode "2", one
 * response carries the header total, an unused-amount notice and the rows. In any other mode, the
 * header total comes from the launch extra and the response carries only the list. The retry
 * button reruns loadData, which shows the error layout again whenever the request does not
 * succeed.
 */
package com.rensarix.lanzhi_bonus.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_bonus.R
import com.rensarix.lanzhi_bonus.bean.BonusConsumeBean
import com.rensarix.lanzhi_bonus.bean.ZkhBonusConsumeData
import com.rensarix.lanzhi_bonus.bean.ZkhBonusConsumeData.ZkhBonusConsumeBean
import com.rensarix.lanzhi_bonus.databinding.BonusListBinding
import kotlinx.coroutines.launch

/**
 * 消费奖励金有效期
 */
class BonusConsumeActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, BonusListBinding>() {

    /**
     * The amount goes under "key_common_data" and the type under "jlj". The type defaults to "",
     * which selects the non-"2" mode. The amount is only read in that mode.
     */
    companion object Launcher {
        fun start(context: Context, amount: String?, type: String = "") {
            val intent = Intent(context, BonusConsumeActivity::class.java)
            intent.putExtra("key_common_data", amount)
            intent.putExtra("jlj", type)
            context.startActivity(intent)
        }
    }

    private val bonusAdapter: MyAdapter by lazy { MyAdapter() }

    private val zkhAdapter: MyZkhAdapter by lazy { MyZkhAdapter() }

    /**
     * A missing intent or extra becomes "", so it falls into the default mode. Every branch in
     * this class compares against "2" only.
     */
    private val consumeType by lazy {
        intent?.getStringExtra("jlj") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bouns_consume
    }

    /**
     * The adapter attached here must be the one loadData fills. Both choices branch on the same
     * consumeType, so they stay paired.
     */
    override fun initView() {
        setTitleText("有效期")
        if (consumeType == "2") {
            bindingView.titleTv.text = "可用余额(元)"
            bindingView.bcRc.adapter = zkhAdapter
        } else {
            bindingView.titleTv.text = "总额(元)"
            bindingView.bcRc.adapter = bonusAdapter

        }
    }

    override fun initListeners() {
        if (consumeType != "2") {
            // In the default mode, the header total is the value passed to start, not a value from
            // the server.
            intent.getStringExtra("key_common_data").let {
                bindingView.bcAllAmount.text = AmountFormatter.formatDoubleString(it)
            }
        }
        loadData()
    }

    override fun initData() {
        // The error layout is hidden right after the load is launched. The request runs in a
        // coroutine, so a failing response shows the layout again later.
        RxViews.bindClick(bindingView.reGet, this) {
            loadData()
            bindingView.netErrLayout.visibility = View.GONE
        }
    }

    private fun loadData() {
        lifecycleScope.launch {
            if (consumeType != "2") {
                val resp = NetClient.request<CommonListResp<BonusConsumeBean>>(
                    "/msvr-lz/0224221122000002",
                    BaseReq.getBaseReqMap(),
                    object : TypeToken<CommonListResp<BonusConsumeBean>>() {}.type,
                    false,
                    null
                )
                // Only state "0" counts as success. A null response or any other state leaves the
                // list as it was and shows the error layout.
                if (resp?.state == "0") {
                    bindingView.scrollView.visibility = View.VISIBLE
                    bonusAdapter.setNewInstance(resp.result?.dataList)
                    // The footer appears only when at least one row arrived.
                    bindingView.footerMsg.visibility =
                        if (bonusAdapter.itemCount > 0) View.VISIBLE else View.GONE
                    // The empty view is inflated only once per adapter, so repeated loads or
                    // retries reuse it instead of building a new one.
                    if (!bonusAdapter.hasEmptyView()) {
                        val view = LayoutInflater.from(getActivity()).inflate(
                            R.layout.empty_bonus_coin, null
                        )
                        view.findViewById<TextView>(R.id.emptyText).text = "暂无更多记录"
                        bonusAdapter.setEmptyView(view)
                    }
                } else {
                    bindingView.netErrLayout.visibility = View.VISIBLE
                }
            } else {
                val resp = NetClient.request<CommonResp<ZkhBonusConsumeData>>(
                    "/msvr-lz/0220231207000002",
                    BaseReq.getBaseReqMap(),
                    object : TypeToken<CommonResp<ZkhBonusConsumeData>>() {}.type,
                    false,
                    null
                )
                if (resp?.state == "0") {
                    val data = resp.result
                    // A zero or negative unused amount hides the notice entirely.
                    if (data?.wsyje.toDoubleOrZero() <= 0.0) {// 未使用金额为0则隐藏
                        bindingView.wsyTv.visibility = View.GONE
                    } else {
                        bindingView.wsyTv.visibility = View.VISIBLE
                        // Trailing zeros are trimmed for display. For example, "12.00" becomes
                        // "12", and "12.50" has no ".00", so the next step turns it into "12.5".
                        // "10" has no dot and stays unchanged.
                        var unusedAmount = data?.wsyje?.replace(".00", "") ?: ""
                        if (unusedAmount.contains(".") && unusedAmount.endsWith("0") && unusedAmount.length > 1) {
                            unusedAmount = unusedAmount.substring(0, unusedAmount.length - 1)
                        }
                        bindingView.wsyTv.text =
                            "有${unusedAmount}元在顾客处未使用，过期后则重新计入可用"
                    }
                    // A null ksyje is formatted as "0", so the header never stays blank after a
                    // successful response.
                    bindingView.bcAllAmount.text =
                        AmountFormatter.formatDoubleString(data?.ksyje ?: "0")


                    bindingView.scrollView.visibility = View.VISIBLE
                    zkhAdapter.setNewInstance(data?.dataList)
                    bindingView.footerMsg.visibility =
                        if (zkhAdapter.itemCount > 0) View.VISIBLE else View.GONE
                    if (!zkhAdapter.hasEmptyView()) {
                        val view = LayoutInflater.from(getActivity()).inflate(
                            R.layout.empty_bonus_coin, null
                        )
                        view.findViewById<TextView>(R.id.emptyText).text = "暂无更多记录"
                        zkhAdapter.setEmptyView(view)
                    }
                } else {
                    bindingView.netErrLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    inner class MyAdapter :
        BaseQuickAdapter<BonusConsumeBean, BaseViewHolder>(R.layout.item_bc_layout) {
        override fun convert(holder: BaseViewHolder, item: BonusConsumeBean) {
            // The amount is shown as received with a ¥ prefix and is not passed through
            // AmountFormatter as the header is.
            holder.setText(R.id.item_bc_amount, "¥${item.jljze}")
            // gqr is read as yyyyMMdd and rewritten as yyyy/MM/dd before the expiry suffix. A null
            // or empty value shows the no-limit text instead.
            if (!item.gqr.isNullOrEmpty()) {
                holder.setText(
                    R.id.item_bc_msg,
                    "${DateUtils2.convertDateString(item.gqr, "yyyyMMdd", "yyyy/MM/dd")}过期"
                )
            } else {
                holder.setText(R.id.item_bc_msg, "暂无限期")
            }
        }
    }

    /**
     * Uses the same row layout and date handling as MyAdapter and differs only in reading the
     * amount from qyjze.
     */
    inner class MyZkhAdapter :
        BaseQuickAdapter<ZkhBonusConsumeBean, BaseViewHolder>(R.layout.item_bc_layout) {
        override fun convert(holder: BaseViewHolder, item: ZkhBonusConsumeBean) {
            holder.setText(R.id.item_bc_amount, "¥${item.qyjze}")
            if (!item.gqr.isNullOrEmpty()) {
                holder.setText(
                    R.id.item_bc_msg,
                    "${DateUtils2.convertDateString(item.gqr, "yyyyMMdd", "yyyy/MM/dd")}过期"
                )
            } else {
                holder.setText(R.id.item_bc_msg, "暂无限期")
            }
        }
    }

}
