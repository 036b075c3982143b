/*
 * Shows a paged list of StoreDrainageBean records fetched from one network endpoint, filtered by
 * the two strings passed to newInstance. initObservers hands the adapter the same dataList that
 * getData later appends to, so each response only needs a notifyDataSetChanged. initListener loads
 * the first page, and each load-more gesture loads the next. pageIndex and cxsj carry paging state
 * between requests, and the cxsj from each response is sent back with the next one. An EventBus
 * event with code 5021 clears that state and reloads from page one.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RecyclerRefreshAltBaseBinding
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.view.CommonCouponView
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrainageRegainFragment : BaseFragment<BaseViewModel2, RecyclerRefreshAltBaseBinding>() {

    companion object {
        /**
         * The values go into the arguments bundle so they outlive fragment recreation; dmArg and
         * yklgnArg read them back lazily.
         */
        fun newInstance(dm: String, yklgn: String): DrainageRegainFragment {
            val fragment = DrainageRegainFragment()
            val bundle = Bundle()
            bundle.putString(DM_KEY, dm)
            bundle.putString(YKLGN_KEY, yklgn)
            fragment.arguments = bundle
            return fragment
        }

        val DM_KEY = "dm"
        val YKLGN_KEY = "yklgn"
    }

    /**
     * A missing argument becomes an empty string, which is still sent in the request map.
     */
    private val dmArg by lazy { arguments?.getString(DM_KEY) ?: "" }

    private val yklgnArg by lazy { arguments?.getString(YKLGN_KEY) ?: "" }

    override fun getLayoutId(): Int {
        return R.layout.fragment_store_drainage_regained_list
    }

    /**
     * Each row shows its coupon with valid and showMark turned off. When hszt equals "00" the row
     * uses the regained icon and hides the divider and time; any other value uses the regaining
     * icon and shows the time.
     */
    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<StoreDrainageBean>(R.layout.item_store_drainage_regained)
            .setItemBinder { holder: CustomViewHolder, item: StoreDrainageBean ->
                (holder.getView(R.id.couponView) as CommonCouponView).apply {
                    setCoupon(item.createCoupon().apply {
                        valid = false
                        showMark = false
                    })
                }
                holder.setText(R.id.usedText, item.dkrs)
                holder.setText(R.id.billText, item.dlyye)
                holder.setImageResource(
                    R.id.markView,
                    if (item.hszt == "00") R.drawable.ic_store_drainage_regained
                    else R.drawable.ic_store_drainage_regaining
                )
                holder.setGone(R.id.divider, item.hszt == "00")
                holder.setGone(R.id.timeText, item.hszt == "00")
                // The time text is set even when hidden; hssj in yyyy/MM/dd HH:mm:ss form is
                // reduced to HH:mm after the fixed prefix.
                holder.setText(
                    R.id.timeText,
                    "预计回收时间：今天" + DateUtils2.convertDateString(item.hssj, "yyyy/MM/dd HH:mm:ss", "HH:mm")
                )
            }
            .build()
    }

    override fun initObservers() {
        with(bindingView) {
            recyclerView.adapter = adapter
        }
        // The adapter keeps a reference to dataList, so getData and onEvent change that list in
        // place instead of passing a new one.
        adapter.setNewInstance(dataList)
        adapter.setFooterView(
            LayoutInflater.from(context).inflate(R.layout.common_empty_footer, null)
        )
    }

    override fun initView() {
        // Each load-more uses the pageIndex left by the previous successful response.
        bindingView.smartRefreshLayout.setOnLoadMoreListener {
            getData()
        }
    }

    override fun initListener() {
        getData()
    }

    /**
     * pageIndex starts at 1 and advances only when a response carries a dataList; cxsj starts
     * empty and is replaced by every response.
     */
    private var pageIndex = 1
    private var cxsj = ""
    private val dataList = ArrayList<StoreDrainageBean>()

    private fun getData() {
        lifecycleScope.launch {
            val req = BaseReq.getBaseReqMap().apply {
                this["ylmbdm"] = dmArg
                this["yklgn"] = yklgnArg
                this["page"] = pageIndex.toString()
                // The page size of 10 matches the size check that decides whether more pages may
                // exist.
                this["max"] = "10".toString()
                this["cxsj"] = cxsj
            }
            val type = object : TypeToken<CommonListResp<StoreDrainageBean>>() {}.type
            val response = NetClient.request<CommonListResp<StoreDrainageBean>>(
                "/msvr-lz/0205230515000007",
                req,
                type,
                false,
                null
            )
            try {
                // With 10 items returned, pageIndex moves from 1 to 2 and load-more stays enabled;
                // with 7 items, load-more is turned off. A null list leaves both pageIndex and the
                // load-more setting unchanged.
                response?.result?.dataList?.let {
                    dataList.addAll(it)
                    pageIndex++
                    bindingView.smartRefreshLayout.setEnableLoadMore(it.size >= 10)
                }
                cxsj = response?.result?.cxsj ?: ""
                adapter.notifyDataSetChanged()
                bindingView.smartRefreshLayout.finishLoadMore()
                // The empty view is inflated only on the first completed request; later pages skip
                // this because one is already set.
                if (!adapter.hasEmptyView()) {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.empty_layout_drainage_center, null)
                    view.findViewById<TextView>(R.id.emptyText).text = "暂无回收的券"
                    adapter.setEmptyView(view)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Resets paging, empties the shared list and tells the adapter before initListener fetches
     * page one again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            5021 -> {
                pageIndex = 1
                cxsj = ""
                dataList.clear()
                adapter.notifyDataSetChanged()
                initListener()
            }
        }
    }
}
