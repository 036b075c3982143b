/*
 * Shows one of two screens: when a StoreDrainageBean is selected, that drainage's coupon list with
 * edit, regain and reuse actions; when none is selected, the home drainage list or a no-data
 * placeholder. setData and initData choose the mode from storeDrainage. A non-null value runs
 * loadData, which fetches, filters and sorts coupons into couponAdapter and then calls refreshUi.
 * A null value goes straight to refreshUi with dataList. Reusing a coupon goes through
 * performReuse, which sends the reuse request, updates storeDrainage in place, and then either
 * reloads or runs the callback from AddCouponDialog.
 */
package com.quaravel.lanzhi.mvp.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CouponListBaseBinding2
import com.quaravel.lanzhi.mvp.adapter.StoreHomeDrainageAdapter
import com.quaravel.lanzhi.mvp.dialog.AddCouponDialog
import com.quaravel.lanzhi.mvp.dialog.DrainageRegainDialog
import com.quaravel.lanzhi.mvp.dialog.DrainageZxGuideDialog
import com.quaravel.lanzhi.mvp.view.activity.DrainageRegainListActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageSetActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageSimpleSetActivity
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.view.CommonCouponView
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_liuliang.ui.activity.TodayCustomListActivity
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.noober.background.drawable.DrawableCreator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DrainageDetailZxFragment : BaseFragment<BaseViewModel2, CouponListBaseBinding2>() {

    companion object {
        /**
         * Puts yklgn into the arguments under "key_yklgn", the same key relationType reads back.
         */
        fun newInstance(yklgn: String): DrainageDetailZxFragment {
            val fragment = DrainageDetailZxFragment()
            val bundle = Bundle()
            bundle.putString("key_yklgn", yklgn)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Short alias for the base class's bindingView, so every view access goes through one name.
     */
    private val binding get() = this.bindingView
    /**
     * Controls the mode: null means the home drainage list, non-null means this drainage's coupon
     * list. Several places change it: setData assigns it, and performReuse updates its zt and
     * qzdyId after a successful reuse.
     */
    private var storeDrainage: StoreDrainageBean? = null
    private var couponDialog: AddCouponDialog? = null
    private var regainDialog: DrainageRegainDialog? = null
    private var guideDialog: DrainageZxGuideDialog? = null
    /**
     * Starts empty, and setData replaces a null list with an empty one, so refreshUi can call
     * isNotEmpty without a null check.
     */
    private var dataList: List<StoreDrainageBean> = ArrayList()

    /**
     * Built once, on first use by refreshUi, and then attached to couponAdapter as its empty view.
     */
    private val mEmptyLayout: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.empty_layout_drainage_center, null)
            .apply {
                findViewById<TextView>(R.id.emptyText)?.apply {
                    text = "您暂无可用的券~"
                    val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
                    // Pushes the empty-state text 100 dp down, converted to pixels for the current
                    // screen. This is only done when the TextView's layout params carry margins.
                    marginParams?.topMargin =
                        ScreenUtils.dpToPx(requireContext(), 100f)
                    this.layoutParams = marginParams
                }
            }
    }

    private val relationType: String by lazy {
        // Reads the value newInstance stored. It is an empty string when the fragment was created
        // without arguments.
        arguments?.getString("key_yklgn") ?: ""
    }

    override fun initView() {
        // 已使用列表
        binding.usedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The coupon list uses couponAdapter, and the footer inflated below is attached to that
        // same adapter.
        binding.usedRecyclerView.adapter = couponAdapter

        LayoutInflater.from(context).inflate(R.layout.common_empty_footer, null)
            .apply { couponAdapter.setFooterView(this) }

        // 首页引流
        binding.homeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.homeRecyclerView.adapter = homeAdapter
        // Tapping a home drainage item opens DrainageSimpleSetActivity for that item, always with
        // false and "L" as the extra arguments.
        homeAdapter.setOnItemClickListener { _, _, position ->
            val bean = homeAdapter.getItem(position)
            DrainageSimpleSetActivity.start(requireContext(), bean, false, "L")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_drainage_detail_zx
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            // A pull does not reload here. It ends the refresh animation after 500 ms and posts
            // EventMessage 5023 with no payload for other EventBus subscribers.
            binding.refreshLayout.finishRefresh(500)
            EventBus.getDefault().post(EventMessage(5023, null))
        }
        RxViews.bindClick(binding.editButton, this) {
            // The edit and regain buttons do nothing while no drainage is selected, that is, while
            // the home list is showing.
            storeDrainage?.run {
                DrainageSetActivity.start(requireContext(), this, false, true)
            }
        }
        RxViews.bindClick(binding.regainButton, this) {
            storeDrainage?.run {
                DrainageRegainListActivity.start(requireContext(), this)
            }
        }
        RxViews.bindClick(binding.guideButton, this) {
            showGuideDialog()
        }
    }

    override fun initData() {
        super.initData()
        // Same branching as setData: a selected drainage is fetched from the server, otherwise
        // only the visibility and home list are refreshed.
        storeDrainage?.run { loadData() } ?: kotlin.run { refreshUi() }
    }

    private val couponAdapter: KotlinAdapter<StoreDrainageBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<StoreDrainageBean>(R.layout.item_store_drainage_used)
            .setItemBinder { holder, data ->
                holder.getView<CommonCouponView>(R.id.couponView).setCoupon(data.createCoupon())
                holder.setText(R.id.sendText, "${data.cdrs}张")
                holder.setText(R.id.usedText, "${data.dkrs}张")
                holder.setText(R.id.leftText, "${data.sykyq}张")
                holder.setVisible(R.id.ivHasNoCoupon, data.hasNoCoupon())
                val view = holder.getView<TextView>(R.id.tvReuse)
                // Each bind sets every toggled view explicitly in both branches. Because
                // RecyclerView reuses item views, a view left unset here would keep the state of
                // whichever coupon it showed before.
                if ((storeDrainage?.isZhiXuan()) == true) {
                    holder.setGone(R.id.usingText, true)
                    holder.setVisible(R.id.tvCouponLessLabel, data.showLess())
                    holder.setGone(R.id.functionLayout, false)
                    holder.setGone(R.id.divider, false)
                    holder.itemView.background = null
                    view.text = "编辑"
                    holder.setCompoundDrawableRes(R.id.tvReuse, R.drawable.ic_store_drainage_reuse_zx)
                } else {
                    // In the non-isZhiXuan branch, usingText is shown only for zt "C". That is the
                    // state performReuse writes after a successful reuse.
                    holder.setGone(R.id.usingText, data.zt != "C")
                    holder.setVisible(R.id.tvCouponLessLabel, false)
                    holder.setGone(R.id.functionLayout, data.isStateUsing())
                    holder.setGone(R.id.divider, data.isStateUsing())
                    // A coupon in use gets a solid #1882FB background with 8 dp rounded corners.
                    // Every other coupon has its background cleared so a recycled view does not
                    // keep the blue.
                    holder.itemView.background = if (data.isStateUsing()) {
                        DrawableCreator.Builder().setCornersRadius(
                            ScreenUtils.dpToPx(
                                context,
                                8f
                            ).toFloat()
                        ).setSolidColor(Color.parseColor("#1882FB"))
                            .build()
                    } else {
                        null
                    }
                    view.text = "重新使用"
                    holder.setCompoundDrawableRes(R.id.tvReuse, R.drawable.ic_store_drainage_reuse)
                }
            }
            .addChildClickIds(R.id.regainLayout, R.id.reuseLayout)
            .setItemChildClick { viewId, bean ->
                when (viewId) {
                    R.id.regainLayout -> {
                        // One DrainageRegainDialog instance is reused across clicks. The isAdded
                        // check skips the show when it is already on screen, because showing an
                        // added DialogFragment again throws.
                        if (regainDialog == null) {
                            regainDialog = DrainageRegainDialog()
                        }
                        if (regainDialog?.isAdded == false) {
                            regainDialog?.setBean(bean)
                            regainDialog?.show(childFragmentManager, null)
                        }
                    }

                    R.id.reuseLayout -> {
                        // The reuse click picks one of four paths, in this order. If isZhiXuan()
                        // is true, it opens the set page. If yltlmbbs is "1", it first asks for
                        // confirmation. Otherwise, if qbzbs is "1", it opens AddCouponDialog. In
                        // every remaining case it calls performReuse directly.
                        if (storeDrainage?.isZhiXuan() == true) {
                            // 直选的，直接进入设置页面
                            bean.yklgn = storeDrainage?.yklgn ?: ""
                            DrainageSetActivity.start(requireContext(), bean, true, true)
                        } else if (storeDrainage?.yltlmbbs == "1") {
                            // This branch applies when yltlmbbs is "1". A custom SmartDialog warns
                            // that reusing this coupon replaces the drainage tool in use, and only
                            // the confirm button continues the reuse.
                            val view = LayoutInflater.from(context)
                                .inflate(R.layout.dialog_store_drainage_reuse, null)
                            val builder = SmartDialog.with(activity).setCustomView(view)
                            view.findViewById<TextView>(R.id.tipText).text =
                                "您正在使用其他引流工具，重新使用该券后，将为您替换使用当前引流工具哦～"
                            val cancelText = view.findViewById<TextView>(R.id.cancelText)
                            cancelText.setOnClickListener {
                                builder.dismiss()
                            }
                            val confirmText = view.findViewById<TextView>(R.id.confirmText)
                            confirmText.setOnClickListener {
                                builder.dismiss()
                                // After confirmation, the flow follows the same qbzbs rule as the
                                // branch further down. "1" goes through AddCouponDialog, anything
                                // else reuses at once.
                                if (bean.qbzbs == "1") {
                                    if (couponDialog == null) {
                                        couponDialog = AddCouponDialog()
                                    }
                                    if (couponDialog?.isAdded == false) {
                                        // The dialog's callback is passed on as performReuse's
                                        // immediately argument. After a successful request, the
                                        // dialog's own follow-up runs instead of the reload, toast
                                        // and event.
                                        couponDialog?.setData(bean) {
                                            performReuse(bean, it)
                                        }
                                        couponDialog?.show(childFragmentManager, null)
                                    }
                                } else {
                                    performReuse(bean)
                                }
                            }
                            builder.show()
                        } else if (bean.qbzbs == "1") {
                            if (couponDialog == null) {
                                couponDialog = AddCouponDialog()
                            }
                            if (couponDialog?.isAdded == false) {
                                couponDialog?.setData(bean) {
                                    performReuse(bean, it)
                                }
                                couponDialog?.show(childFragmentManager, null)
                            }
                        } else {
                            performReuse(bean)
                        }
                    }
                }
            }
            .build()
    }

    /**
     * The false flag is passed to StoreHomeDrainageAdapter as it stands. This adapter backs
     * homeRecyclerView and receives dataList in refreshUi.
     */
    private val homeAdapter by lazy { StoreHomeDrainageAdapter(false) }

    /**
     * A null bean switches the screen to the home drainage list. A non-null one switches it
     * to that drainage's coupon list.
     */
    fun setData(bean: StoreDrainageBean?, data: List<StoreDrainageBean>?) {
        this.storeDrainage = bean
        this.dataList = data ?: ArrayList()
        if (isAdded) {
            // Before the fragment is added, only the fields are stored. initData applies them
            // later, when the fragment goes through its setup.
            storeDrainage?.run { loadData() } ?: kotlin.run { refreshUi() }
        }
    }

    private fun loadData() {
        // Guard for callers reaching this in home mode. Without a drainage there are no ylmbdm or
        // yklgn values to query.
        if (storeDrainage == null) {
            return
        }
        lifecycleScope.launch {
            val paramMap = BaseReq.getBaseReqMap()
            paramMap["ylmbdm"] = storeDrainage?.ylmbdm ?: ""
            paramMap["yklgn"] = storeDrainage?.yklgn ?: ""
            // Requests the coupons of the selected drainage. The request is keyed by its ylmbdm
            // and yklgn, and an empty string is sent for either one when it is missing.
            val resp: CommonListResp<StoreDrainageBean>? = NetClient.request<CommonListResp<StoreDrainageBean>>(
                "/msvr-lz/0205230515000012",
                paramMap,
                object : TypeToken<CommonListResp<StoreDrainageBean>>() {}.type,
                false,
                null
            )
            try {
                // Edits the response list in place. It stamps every coupon with the drainage's
                // yklgn, then drops the coupons whose isSupportQlx() is false, before anything
                // reaches the adapter.
                resp?.result?.dataList?.run {
                    val yklgn = storeDrainage?.yklgn ?: ""
                    this.forEach { it.yklgn = yklgn }
                    removeAll { !it.isSupportQlx() }
                }
                resp?.result?.dataList?.run {
                    if (size > 1) {
                        // Orders coupons by zt string in ascending order, so a coupon with zt "C"
                        // comes before one with "D". Lists of zero or one item are left untouched.
                        sortBy {
                            it.zt
                        }
                    }
                }
                // The adapter data must be set before refreshUi, because refreshUi shows
                // usedTitleLayout based on whether couponAdapter.data is empty.
                couponAdapter.setNewInstance(resp?.result?.dataList)
                refreshUi()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 刷新UI
     */
    private fun refreshUi() {
        if (storeDrainage != null) {
            binding.usedLayout.isVisible = true
            binding.homeDrainageLayout.isVisible = false
            // noDataLayout is hidden with isInvisible, so it keeps its layout space, while the
            // other sections use isVisible and collapse completely.
            binding.noDataLayout.isInvisible = true
            binding.bottomLayout.isVisible = true
            binding.usedTitleLayout.isVisible = couponAdapter.data.isNotEmpty()
            // The empty view is attached only once. Later calls find it already set and skip.
            if (couponAdapter.hasEmptyView().not()) {
                couponAdapter.setEmptyView(mEmptyLayout)
            }
        } else {
            binding.usedLayout.isVisible = false
            binding.bottomLayout.isVisible = false
            when {
                // In home mode, a non-empty dataList shows the home list. An empty dataList shows
                // the no-data placeholder instead.
                dataList.isNotEmpty() -> {
                    binding.homeDrainageLayout.isVisible = true
                    binding.noDataLayout.isInvisible = true
                }

                else -> {
                    binding.homeDrainageLayout.isVisible = false
                    binding.noDataLayout.isInvisible = false
                }
            }
            // The home adapter is given dataList even when it is empty, so items from an earlier
            // call are cleared.
            homeAdapter.setList(dataList)
        }
    }

    private fun performReuse(bean: StoreDrainageBean, immediately: (() -> Unit)? = null) {
        LoadingDialog.show(context)
        lifecycleScope.launch {
            val paramMap = BaseReq.getBaseReqMap()
            paramMap["ylmbdm"] = storeDrainage?.ylmbdm ?: ""
            // oldQzdyId is sent only when the chosen coupon differs from the drainage's current
            // one. For example, current "A" and chosen "B" send oldQzdyId "A" and newQzdyId "B".
            // Choosing "A" again sends only newQzdyId "A".
            if (storeDrainage?.qzdyId != bean.qzdyId) {
                paramMap["oldQzdyId"] = storeDrainage?.qzdyId ?: ""
            }
            paramMap["yklgn"] = storeDrainage?.yklgn ?: ""
            paramMap["qydm"] = storeDrainage?.qydm ?: ""
            paramMap["newQzdyId"] = bean.qzdyId ?: ""
            paramMap["yxq"] = bean.sxsjcs ?: ""
            paramMap["sl"] = bean.sykyq ?: ""
            paramMap["qmc"] = bean.qbt ?: ""
            paramMap["qme"] = bean.qme ?: ""
            paramMap["yqzdje"] = bean.yqzdje ?: ""
            paramMap["qlx"] = bean.qlx ?: ""
            paramMap["ffrq"] = bean.fqyhsf ?: ""
            // The bean's qmxqtcs goes under fqtj for an isFaceTo() drainage, or under dffw for an
            // isBigQuan() one. The first check wins, and neither key is sent when both checks are
            // false.
            if (storeDrainage?.isFaceTo() == true) {
                paramMap["fqtj"] = bean.qmxqtcs ?: ""
            } else if (storeDrainage?.isBigQuan() == true) {
                paramMap["dffw"] = bean.qmxqtcs ?: ""
            }
            val resp: CommonResp<NullInfo>? = NetClient.request<CommonResp<NullInfo>>(
                "/msvr-lz/0205230515000011",
                paramMap,
                object : TypeToken<CommonResp<NullInfo>>() {}.type,
                false,
                null
            )
            if (resp?.isSuccess == true) {
                // The selected drainage is updated in place to zt "C" with the new qzdyId. A later
                // reuse of the same coupon therefore sends no oldQzdyId, and the list rebinds it
                // as in use.
                storeDrainage?.zt = "C"
                storeDrainage?.qzdyId = bean.qzdyId
                if (immediately == null) {
                    // Without a dialog callback, initData runs loadData again to show the new
                    // state. A toast is shown and EventMessage 5020 is posted with the new qzdyId.
                    initData()
                    ToastUtils.showToast("开启成功，正在为您拉客中")
                    EventBus.getDefault()
                        .post(EventMessage(5020, bean.qzdyId))
                } else {
                    immediately.invoke()
                }
            }
            // The loading dialog is closed after both a successful and a failed response.
            LoadingDialog.close()
        }
    }
    /**
     * 显示操作指南弹窗
     */
    private fun showGuideDialog() {
        if (guideDialog == null) {
            // The guide dialog and its listener are created only on the first call and reused
            // afterwards. Its three callbacks open the main screen at index "0",
            // TodayCustomListActivity with "1", and the bill chart route with costume set to true.
            guideDialog = DrainageZxGuideDialog().setListener(object : DrainageZxGuideDialog.ZxGuideListener {
                override fun onTodayCustomer() {
                    RouterUtils.navigateToMainWithIndex("0")
                }

                override fun onMineCustomer() {
                    TodayCustomListActivity.start(requireContext(), "1")
                }

                override fun onCostRank() {
                    RouterUtils.buildPostcard("/bill/BillChartActivity")
                            .withBoolean("costume", true)
                            .navigation()
                }
            })
        }
        // The "ZxGuide" tag is used only when showing. The isAdded check keeps a second tap from
        // showing the dialog again while it is already added.
        if (guideDialog?.isAdded == false) {
            guideDialog?.show(childFragmentManager, "ZxGuide")
        }
    }
}
