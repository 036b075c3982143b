/*
 * Shows a pull-to-refresh list of store drainage entries for the mode string passed in the
 * fragment arguments. initData sends that mode in a request, drops entries whose type is
 * unsupported, sets the state of the rest for modes "1" and "2", sorts them by getZssxByXg from
 * highest to lowest, and gives the list to the adapter. A pull-to-refresh or an EventBus message
 * with code 5022 runs initData again. Tapping an item opens one of two screens, chosen by the
 * item's state.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RecyclerRefreshBaseBinding
import com.quaravel.lanzhi.mvp.adapter.StoreDrainageAdapter
import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageInfo
import com.quaravel.lanzhi.mvp.view.activity.DrainageDetailActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageSimpleSetActivity
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrainageListFragment : BaseFragment<BaseViewModel2, RecyclerRefreshBaseBinding>() {

    /**
     * With no argument the mode is empty; it is still sent as "cxlx" and matches neither branch of
     * the state override.
     */
    private val mode by lazy { arguments?.getString(KEY_MODE) ?: "" }
    /**
     * Lazy, so initObservers, initView and initData all use one adapter instance.
     */
    private val adapter by lazy { StoreDrainageAdapter() }

    companion object {
        private const val KEY_MODE = "key_mode"

        fun getKeyMode() = KEY_MODE
    }

    override fun getLayoutId() = R.layout.fragment_store_drainage_list

    override fun initObservers() {
        bindingView.recyclerView.adapter = adapter
        val footView =
            LayoutInflater.from(context).inflate(R.layout.common_empty_footer, null)
        adapter.setFooterView(footView)
        // Keeps an empty view that is already set instead of replacing it.
        if (!adapter.hasEmptyView()) {
            val emptyView = LayoutInflater.from(requireContext())
                .inflate(R.layout.empty_layout_drainage_center, null)
            emptyView.findViewById<TextView>(R.id.emptyText).text = "暂无数据"
            adapter.setEmptyView(emptyView)
        }
    }

    override fun initView() {
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).run {
                // Entries in the using or paused state open the detail screen; any other state
                // opens the simple set screen.
                if (isStateUsing() || isStatePause()) {
                    DrainageDetailActivity.start(requireContext(), this)
                } else {
                    DrainageSimpleSetActivity.start(requireContext(), this)
                }
            }
        }
        bindingView.smartRefreshLayout.setOnRefreshListener { initData() }
    }

    override fun initData() {
        lifecycleScope.launch {
            val body = BaseReq.getBaseReqMap().apply { put("cxlx", mode) }

            val result = NetClient.request<CommonResp<StoreDrainageInfo>>("/msvr-lz/0205230515000006", body,
                object : TypeToken<CommonResp<StoreDrainageInfo>>() {}.type, false, null)?.result
            // Removing through the iterator trims the list in place while it is walked, so only
            // supported entries reach the adapter.
            result?.dataList?.iterator()?.let { iterator ->
                while (iterator.hasNext()) {
                    val data = iterator.next()
                    if (!data.isSupportType()) {
                        iterator.remove()
                    } else {
                        // Mode "1" marks every kept entry STATE_USING and "2" marks it
                        // STATE_PAUSE; any other mode keeps the server's state.
                        when (mode) {
                            "1" -> data.zt = StoreDrainageBean.STATE_USING
                            "2" -> data.zt = StoreDrainageBean.STATE_PAUSE
                        }
                    }
                }
            }
            result?.dataList?.apply {
                if (size > 1) {
                    // The comparator compares second to first, giving descending order: values 1,
                    // 3, 2 become 3, 2, 1.
                    sortWith { first, second -> second.getZssxByXg().compareTo(first.getZssxByXg()) }
                }
            }
            // A failed request still reaches here with a null list; an exception is only printed,
            // and if setNewInstance throws, finishRefresh is skipped.
            try {
                adapter.setNewInstance(result?.dataList)
                bindingView.smartRefreshLayout.finishRefresh()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Handled on the main thread; only code 5022 reloads, and all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            5022 -> initData()
            else -> {

            }
        }
    }
}
