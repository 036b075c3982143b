/*
 * Shows the detail of one drainage item above a list of related stores, and switches between a
 * detail layout, a list-only layout and an empty layout. A caller hands data in through setData.
 * When a bean is present, fetchData asks the server for fresh fields, merges them into that same
 * bean, and refreshView then redraws. The detail view's refresh callback and initListener rerun
 * the same fetch, while pulling the refresh layout only posts an EventMessage with code 5023. The
 * template key from the arguments picks the image and background colours, and the detail view's
 * timers are stopped when the view is destroyed.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.DrainageDetailBinding
import com.quaravel.lanzhi.mvp.adapter.StoreHomeDrainageAdapter
import com.quaravel.lanzhi.mvp.view.activity.DrainageSimpleSetActivity
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.ifEmpty
import com.quaravel.libs.common.log.LogUtil
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 引流详情
 */
class DrainageDetailFragment :
    BaseFragment<BaseViewModel2, DrainageDetailBinding>() {

    /**
     * Template key written by newInstance; falls back to "" when there are no arguments, and is
     * only compared with TEMPLATE_BIG_QUAN in refreshView.
     */
    private val yklgn: String by lazy {
        arguments?.getString(KEY_YKLGN) ?: ""
    }

    /**
     * Null means list-only mode; fetchData changes this object in place, so anyone else holding
     * the same reference also sees the merged fields.
     */
    private var drainageBean: StoreDrainageBean? = null
    private val adapter: StoreHomeDrainageAdapter by lazy { StoreHomeDrainageAdapter(false) }
    /**
     * Replaced as a whole by setData and never null, because a null list becomes a new empty one.
     */
    private var storeList: MutableList<StoreDrainageBean> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_drainage_detail
    }

    override fun initObservers() {
        bindingView.drainageDetailView.setLifecycleOwner(this)
        // Refreshing only fetches when a bean is held, since the request keys come from that bean.
        bindingView.drainageDetailView.mRefreshCallback = {
            if (drainageBean != null) {
                fetchData()
            }
        }

        bindingView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        bindingView.recyclerView.adapter = adapter
        // Opens the simple setting screen for the tapped row, passing false and "L" as they stand.
        adapter.setOnItemClickListener { _, _, position ->
            val bean: StoreDrainageBean = adapter.getItem(position)
            DrainageSimpleSetActivity.start(requireContext(), bean, false, "L")
        }
    }

    override fun initView() {
        bindingView.refreshLayout.setOnRefreshListener {
            // The pull indicator closes after 500 ms whether or not new data arrives; reloading is
            // left to whoever handles the posted event.
            bindingView.refreshLayout.finishRefresh(500)
            EventBus.getDefault().post(EventMessage(5023, null))
        }
    }

    override fun initListener() {
        super.initListener()
        // A bean stored before this point, for example by a setData call that ran while the
        // fragment was not added, is shown here and a fetch follows.
        drainageBean?.let {
            bindingView.drainageDetailView.setData(it)
            fetchData()
        }
    }

    fun setData(bean: StoreDrainageBean?, storeList: MutableList<StoreDrainageBean>?) {
        this.drainageBean = bean
        this.storeList = storeList ?: mutableListOf()
        // When not added, the values are kept but nothing is drawn and only an error is logged.
        if (isAdded) {
            if (drainageBean != null) {
                fetchData()
            } else {
                refreshView()
            }
        } else {
            LogUtil.error("main", "not attached!")
        }
    }

    private fun fetchData() {
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            // Each key falls back to "" when the bean or the field is null, so the request always
            // carries all three keys.
            val reqData = BaseReq.getBaseReqMap().apply {
                put("ylmbdm", drainageBean?.ylmbdm ?: "")
                put("yklgn", drainageBean?.yklgn ?: "")
                put("qzdyId", drainageBean?.qzdyId ?: "")
            }
            // TypeToken keeps the generic type, so the response is parsed as CommonResp of
            // StoreDrainageBean rather than a raw type.
            val type = object : TypeToken<CommonResp<StoreDrainageBean>>() {}.type
            val resp: CommonResp<StoreDrainageBean>? = NetClient.request<CommonResp<StoreDrainageBean>>(
                "/msvr-lz/0205230515000002",
                reqData,
                type,
                false,
                null
            )
            // When the response or its result is null the merge is skipped, but refreshView below
            // still redraws with the bean as it was.
            resp?.apply {
                result?.let {
                    // These two fields are written onto the response object, not the held bean.
                    it.yklgn = drainageBean?.yklgn ?: ""
                    it.qzdyId = drainageBean?.qzdyId ?: ""
                    // Unlike most fields, which pass through ifEmpty with the bean's current
                    // value, zt is taken straight from the response; a null zt becomes "".
                    drainageBean?.zt = it.zt ?: ""
                    drainageBean?.qbt = it.qbt.ifEmpty(drainageBean?.qbt ?: "")
                    drainageBean?.qfbt =
                        it.qfbt.ifEmpty(drainageBean?.qfbt ?: "")
                    drainageBean?.qlx = it.qlx.ifEmpty(drainageBean?.qlx ?: "")
                    drainageBean?.qme =
                        it.qme.ifEmpty(drainageBean?.qme ?: "")
                    drainageBean?.fqyhsf =
                        it.fqyhsf.ifEmpty(drainageBean?.fqyhsf ?: "")
                    drainageBean?.sxsjcs =
                        it.sxsjcs.ifEmpty(drainageBean?.sxsjcs ?: "")
                    drainageBean?.syqsl =
                        it.syqsl.ifEmpty(drainageBean?.syqsl ?: "")
                    drainageBean?.ylzssl =
                        it.ylzssl.ifEmpty(drainageBean?.ylzssl ?: "")
                    drainageBean?.zjly = it.zjly.ifEmpty(drainageBean?.zjly ?: "")
                    drainageBean?.qmxqtcs =
                        it.qmxqtcs.ifEmpty(drainageBean?.qmxqtcs ?: "")
                    drainageBean?.qbzbs = it.qbzbs.ifEmpty(drainageBean?.qbzbs ?: "")
                    drainageBean?.yqyhsf =
                        it.yqyhsf.ifEmpty(drainageBean?.yqyhsf ?: "")
                    drainageBean?.yqzdje = it.yqzdje.ifEmpty(drainageBean?.yqzdje ?: "")
                    drainageBean?.sxsj = it.sxsj.ifEmpty(drainageBean?.sxsj ?: "")
                    drainageBean?.spms =
                        it.spms.ifEmpty(drainageBean?.spms ?: "")
                    drainageBean?.sptp =
                        it.sptp.ifEmpty(drainageBean?.sptp ?: "")
                    drainageBean?.sptpUrl = it.sptpUrl.ifEmpty(drainageBean?.sptpUrl ?: "")
                    drainageBean?.yltlmbbs =
                        it.yltlmbbs.ifEmpty(drainageBean?.yltlmbbs ?: "")
                    // qydm is also overwritten directly, with "" when the server sends null.
                    drainageBean?.qydm = it.qydm ?: ""
                    // dffw is replaced only when the response value is non-empty; an empty or null
                    // value leaves the old one.
                    if (!TextUtils.isEmpty(it.dffw)) {
                        drainageBean?.dffw = it.dffw
                    }
                    drainageBean?.lbbs = it.lbbs.ifEmpty(drainageBean?.lbbs ?: "")
                    drainageBean?.lbmc = it.lbmc.ifEmpty(drainageBean?.lbmc ?: "")
                    // The label list is replaced as a whole; a null list becomes a new empty list
                    // rather than keeping the old one.
                    drainageBean?.lbList = it.lbList ?: mutableListOf()
                    drainageBean?.zpId = it.zpId.ifEmpty(drainageBean?.zpId ?: "")
                    drainageBean?.cdrs = it.cdrs.ifEmpty(drainageBean?.cdrs ?: "")
                    drainageBean?.dlyye = it.dlyye.ifEmpty(drainageBean?.dlyye ?: "")
                    drainageBean?.dkrs = it.dkrs.ifEmpty(drainageBean?.dkrs ?: "")
                    drainageBean?.tj = it.tj.ifEmpty(drainageBean?.tj ?: "")
                    drainageBean?.zpurl = it.zpurl.ifEmpty(drainageBean?.zpurl ?: "")
                    drainageBean?.sykyq =
                        it.sykyq.ifEmpty(drainageBean?.sykyq ?: "")
                    // Assigned exactly as received, with no fallback to the previous value.
                    drainageBean?.qlqjlList = it.qlqjlList
                    drainageBean?.hszt =
                        it.hszt.ifEmpty(drainageBean?.hszt ?: "")
                    drainageBean?.hssj =
                        it.hssj.ifEmpty(drainageBean?.hssj ?: "")
                }
            }
            // Runs after every request, whether or not the merge happened.
            refreshView()
        }
    }

    override fun onDestroyView() {
        // Stops the timers while the binding is still available, before the base class tears the
        // view down.
        bindingView.drainageDetailView.stopTimers()
        super.onDestroyView()
    }

    /**
     * Draws one of three states: bean with stores, bean without stores, or no bean, in which case
     * only the store list is shown or the empty title appears.
     */
    private fun refreshView() {
        val drainage = drainageBean
        if (drainage != null) {
            bindingView.titleText.visibility = View.INVISIBLE
            bindingView.drainageDetailView.visibility = View.VISIBLE
            // The second argument tells the detail view whether any stores follow it.
            bindingView.drainageDetailView.setData(drainage, storeList.isNotEmpty())
            bindingView.drainageDetailView.reload()
            adapter.setList(storeList)
            // The big-coupon template gets its own image; every other key, including "", gets the
            // face image.
            if (yklgn == StoreDrainageBean.TEMPLATE_BIG_QUAN) {
                bindingView.emptyImage.setImageResource(R.drawable.bg_store_drainage_detail_big_quan_new)
            } else {
                bindingView.emptyImage.setImageResource(R.drawable.bg_store_drainage_detail_face_new)
            }
            if (storeList.isNotEmpty()) {
                bindingView.contentLayout.visibility = View.VISIBLE
                bindingView.emptyText.visibility = View.VISIBLE
                adapter.setList(storeList)
                // Background tint follows the same template choice as the image above.
                if (yklgn == StoreDrainageBean.TEMPLATE_BIG_QUAN) {
                    bindingView.scrollView.setBackgroundColor(
                        Color.parseColor("#E5EEFB")
                    )
                } else {
                    bindingView.scrollView.setBackgroundColor(
                        Color.parseColor("#FAECEC")
                    )
                }
            } else {
                // With a bean but no stores, the list area is hidden and the background turns
                // white.
                bindingView.contentLayout.visibility = View.GONE
                bindingView.scrollView.setBackgroundColor(Color.WHITE)
            }
        } else {
            // Without a bean, the detail view is removed from layout and only the list, or the
            // title when the list is empty, is left.
            bindingView.drainageDetailView.visibility = View.GONE
            adapter.setList(storeList)
            if (storeList.isNotEmpty()) {
                bindingView.titleText.visibility = View.INVISIBLE
                bindingView.contentLayout.visibility = View.VISIBLE
                bindingView.emptyText.visibility = View.GONE

            } else {
                bindingView.titleText.visibility = View.VISIBLE
                bindingView.contentLayout.visibility = View.GONE
            }
            bindingView.scrollView.setBackgroundColor(Color.parseColor("#F3F5F8"))
            // Resource id 0 clears the image.
            bindingView.emptyImage.setImageResource(0)
        }
    }

    companion object {
        private const val KEY_YKLGN = "key_yklgn"

        /**
         * Stores the key in the arguments Bundle, which Android keeps when it recreates the
         * fragment; the lazy yklgn reads it back.
         */
        fun newInstance(yklgn: String): DrainageDetailFragment {
            val result = DrainageDetailFragment()
            val bundle = Bundle()
            bundle.putString(KEY_YKLGN, yklgn)
            result.arguments = bundle
            return result
        }
    }
}
