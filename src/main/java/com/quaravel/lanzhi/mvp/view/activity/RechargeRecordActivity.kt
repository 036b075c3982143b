package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RefreshRecyclerBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.TrafficOrderInfo
import com.quaravel.lanzhi.mvp.viewmodel.RechargeRecordViewModel
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RechargeRecordActivity : BaseDataBindingCoroutineScopeActivity<RechargeRecordViewModel, RefreshRecyclerBaseBinding>() {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, RechargeRecordActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private val adapter by lazy {
        val adapter =
            KotlinAdapter.KotlinAdapterBuilder<TrafficOrderInfo>(R.layout.itme_rec_record_layout)
                .setItemBinder { holder, item ->
                    holder.setText(R.id.dd_name, (item.ggmc ?: "-") + "流量使用时长")
                    var czsj: String = item.czsj ?: "-"
                    // Keeps only the first 10 characters. Shorter values, including the "-"
                    // placeholder, are shown whole.
                    if (czsj.length >= 10) {
                        czsj = czsj.substring(0, 10)
                    }
                    holder.setText(R.id.dd_time, "充值时间: $czsj")
                    holder.setText(
                        R.id.dd_mon,
                        "¥" + AmountFormatter.format(item.czje.toDoubleOrZero())
                    )
                    // A new adapter and layout manager are set on every bind, replacing whatever
                    // the recycled holder kept from an earlier order.
                    val recyclerView = holder.getView<RecyclerView>(R.id.device_item_rc)
                    val deviceAdapter =
                        KotlinAdapter.KotlinAdapterBuilder<TrafficOrderInfo.TrafficOrderBean>(R.layout.item_rec_device_layout)
                            .setItemBinder { deviceHolder, deviceItem ->
                                deviceHolder.setText(R.id.name, deviceItem.sbmc ?: "-")
                                deviceHolder.setText(R.id.num, deviceItem.num.toString() + "台")
                            }
                            .build()
                    recyclerView.adapter = deviceAdapter
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    deviceAdapter.setList(groupByDevice(item))
                }
                .build()
        adapter
    }

    /**
     * Merges the order's devices into at most one row per type, each counting the devices of that
     * type. Rows always come out in SSMH, PR, ZNZD order, whatever the input order. Other sblx
     * values are dropped, and a null or empty sbList gives an empty list. Example: types [PR,
     * SSMH, PR] give SSMH 1, PR 2.
     */
    fun groupByDevice(item: TrafficOrderInfo): MutableList<TrafficOrderInfo.TrafficOrderBean> {
        val list: MutableList<TrafficOrderInfo.TrafficOrderBean> = mutableListOf()
        var ssmh: TrafficOrderInfo.TrafficOrderBean? = null
        var pr: TrafficOrderInfo.TrafficOrderBean? = null
        var znzd: TrafficOrderInfo.TrafficOrderBean? = null
        item.sbList?.forEach {
            when (it.sblx) {
                "SSMH" -> {
                    if (ssmh != null) {
                        ssmh!!.num++
                    } else {
                        // The first device of a type supplies the row name, with a fixed label
                        // when sbmc is null or empty. Later devices of that type only raise num,
                        // so their names are ignored.
                        ssmh = TrafficOrderInfo.TrafficOrderBean(
                            (it.sbmc ?: "").ifEmpty { "闪闪聚财魔盒" },
                            "SSMH",
                            ""
                        )
                        ssmh!!.num = 1
                    }
                }

                "PR" -> {
                    if (pr != null) {
                        pr!!.num++
                    } else {
                        pr = TrafficOrderInfo.TrafficOrderBean(
                            (it.sbmc ?: "").ifEmpty { "闪闪云打印机" },
                            "PR",
                            ""
                        )
                        pr!!.num = 1
                    }
                }

                "ZNZD" -> {
                    if (znzd != null) {
                        znzd!!.num++
                    } else {
                        znzd = TrafficOrderInfo.TrafficOrderBean(
                            (it.sbmc ?: "").ifEmpty { "闪闪智能音箱" }, "ZNZD", ""
                        )
                        znzd!!.num = 1
                    }
                }
            }

        }
        if (ssmh != null)
            list.add(ssmh!!)
        if (pr != null)
            list.add(pr!!)
        if (znzd != null)
            list.add(znzd!!)
        return list
    }

    override fun getLayoutId2(): Int = R.layout.activity_recharge_record


    override fun initView() {
        setTitleText("充值记录")
        bindingView.recyclerView.adapter = adapter
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
    }


    override fun initData() {
        bindingView.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getData(true)
            }

        })
        viewModel.hasMore.observe(this) {
            onLoadStateChanged(it)
        }
    }

    //是否还能加载更多
    private fun onLoadStateChanged(isLoadMore: Boolean) {
        bindingView.refreshLayout.finishRefresh()
        bindingView.refreshLayout.finishLoadMore()
        if (isLoadMore) {
            bindingView.refreshLayout.setEnableLoadMore(true)
        } else {
            bindingView.refreshLayout.setEnableLoadMore(false)
        }
        // The adapter list is replaced with viewModel.orders on every hasMore emission, not
        // appended to.
        adapter.setList(viewModel.orders)

        // The empty view is inflated once and reused on later emissions.
        if (!adapter.hasEmptyView()) {
            val emptyView = LayoutInflater.from(this)
                .inflate(R.layout.empty_store_member_card_detail, null)
            emptyView.findViewById<TextView>(R.id.emptyText).text = "您当前暂无充值记录"
            adapter.setEmptyView(emptyView)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // The first load is a refresh (true). Load-more passes false.
        viewModel.getData(true)
    }
}
