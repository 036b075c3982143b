/*
 * Shows a coupon list that is loaded from the server and can be narrowed by three dropdown
 * filters: discount method, coupon type and source. All three dropdowns share one filter list and
 * one mask overlay. Tapping a header fills the shared list with that header's options and sets
 * openFilter. Picking an option stores its index and calls initListeners, which builds the request
 * from the three indices and refills couponAdapter. Editing fetches the full coupon before
 * launching the editor. Deleting asks for confirmation, calls the server, removes the row and
 * posts event 5001, which onMessage turns into a reload. commonCount and packCount decide whether
 * the new button lets each kind be created.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CouponListBinding
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponListInfo
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter.KotlinAdapterBuilder
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.FaceCouponBean
import com.rensarix.business_common.view.CommonCouponView
import com.rensarix.business_common.view.CommonPackCouponView
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 配券中心
 */
class FaceCouponCenterActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CouponListBinding>() {

    /**
     * Selected position in each option list, where 0 is the "全部" entry that leaves that filter
     * off; initListeners turns these three indices into request codes.
     */
    private var discountIndex = 0
    private var sourceIndex = 0
    private var typeIndex = 0
    /**
     * Both are found in the empty view the first time initListeners inflates it, and they stay
     * null until that happens.
     */
    private var toCreateText: TextView? = null
    private var emptyText: TextView? = null
    /**
     * Counts of single coupons and packs, compared with 5 by the new button; initListeners
     * recounts them only when no source or discount filter is set, and deleteCoupon lowers them.
     */
    var commonCount = 0
    var packCount = 0
    /**
     * Copied from the last list response, with an empty string when it is missing, and passed to
     * the edit screen when creating a coupon.
     */
    private var kfpQydm = ""
    private var kfpqje = ""

    // 当前所处筛选框，1优惠方式，2券规格，3券来源
    private var openFilter = 1

    /**
     * The position of each option matches a request code in initListeners; for example, position 2
     * here sends yhfs "D".
     */
    private val discountOptions by lazy {
        mutableListOf("全部", "满减优惠", "折扣优惠", )
    }

    private val sourceOptions by lazy {
        mutableListOf("全部", "商户自有", "奖励金")
    }

    private val typeOptions by lazy {
        mutableListOf("全部", "单张券", "券礼包")
    }

    /**
     * One adapter serves all three menus, so openFilter must be set before setNewInstance;
     * otherwise the binder would mark rows using another menu's index.
     */
    private val filterAdapter: KotlinAdapter<String> by lazy {
        KotlinAdapterBuilder<String>(R.layout.item_face_coupon_filter)
            .setItemBinder { holder, item ->
                val text = holder.getView<TextView>(R.id.filterText)
                text.text = item
                // openFilter 2 reads typeIndex, while 3 (and any other value) reads sourceIndex,
                // matching the values the header click handlers assign.
                val checkedIndex = when (openFilter) {
                    1 -> discountIndex
                    2 -> typeIndex
                    else -> sourceIndex
                }
                // Only the row whose position equals the stored index gets the check drawable; for
                // example, typeIndex 2 marks "券礼包".
                text.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (checkedIndex == holder.adapterPosition) R.drawable.lanzhi_zhidao_blue_gou else 0,
                    0
                )
            }
            .setItemClickWithPosition { _, position ->
                when (openFilter) {
                    // Choosing position 0 puts back the header's placeholder label in gray; any
                    // other position shows the option text in blue and closes the menu with the
                    // arrow pointing down.
                    1 -> {
                        discountIndex = position
                        // Rebinds every row so the check mark moves from the old selection to the
                        // new one.
                        filterAdapter.notifyDataSetChanged()
                        bindingView.discountText.text = if (discountIndex == 0) "优惠方式" else
                            discountOptions[position]
                        bindingView.discountText.setTextColor(if (discountIndex == 0)
                            Color.parseColor("#46505F") else Color.parseColor("#1882FB"))
                        bindingView.filterList.isGone = true
                        bindingView.maskView.isGone = true
                        bindingView.discountText.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_common_gray_arrow_down, 0)
                    }
                    2 -> {
                        typeIndex = position
                        filterAdapter.notifyDataSetChanged()
                        bindingView.typeText.text = if (typeIndex == 0) "券规格" else typeOptions[position]
                        bindingView.typeText.setTextColor(if (typeIndex == 0)
                            Color.parseColor("#46505F") else Color.parseColor("#1882FB"))
                        bindingView.filterList.isGone = true
                        bindingView.maskView.isGone = true
                        bindingView.typeText.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_common_gray_arrow_down, 0)
                    }
                    else -> {
                        sourceIndex = position
                        filterAdapter.notifyDataSetChanged()
                        bindingView.sourceText.text = if (sourceIndex == 0) "券来源" else sourceOptions[position]
                        bindingView.sourceText.setTextColor(if (sourceIndex == 0) Color.parseColor("#46505F") else Color.parseColor("#1882FB"))
                        bindingView.filterList.isGone = true
                        bindingView.maskView.isGone = true
                        bindingView.sourceText.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_common_gray_arrow_down, 0)
                    }
                }
                // Reloads from the server after every pick, even when the same option is chosen
                // again.
                initListeners()
            }
            .build()
    }

    /**
     * One row layout holds both coupon views; each bind shows one and hides the other based on
     * isPack, so recycled rows never show both.
     */
    private val couponAdapter by lazy {
        KotlinAdapterBuilder<FaceCouponBean>(R.layout.item_face_coupon_center)
            .setItemBinder { holder, item ->
                if (item.isPack()) {
                    holder.setVisible(R.id.commonCouponView, false)
                    holder.setVisible(R.id.packCouponView, true)
                    holder.getView<CommonPackCouponView>(R.id.packCouponView).setCoupon(item.createCoupon(false))
                } else {
                    holder.setVisible(R.id.commonCouponView, true)
                    holder.setVisible(R.id.packCouponView, false)
                    holder.getView<CommonCouponView>(R.id.commonCouponView).setCoupon(item.createCoupon(false))
                }
                // The not-enough label is shown only when txbs is exactly "Y"; null or any other
                // value hides it.
                holder.setVisible(R.id.tvCouponNotEnough, "Y" == item.txbs)
            }
            .addChildClickIds(R.id.editLayout, R.id.deleteLayout)
            .setItemChildClick { viewId, item ->
                if (viewId == R.id.editLayout) {
                    // Fetches the current coupon by qzdyid (an empty string when it is null) and
                    // opens the editor only if the response carries a result.
                    getCoupon(item.qzdyid ?: "") {
                        FaceCouponEditActivity.Launcher.start(
                            this, item.qydm ?: "", item.kfpqjeEdit ?: "", it
                        )
                    }
                } else if (viewId == R.id.deleteLayout) {
                    // Deletion is offered only when cjms is null or empty; otherwise a toast says
                    // the coupon is tied to an activity.
                    if (item.cjms.isNullOrEmpty()) {
                        SmartDialog.with(this)
                            .setTitle("确认删除当前券规格？")
                            .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                            .setPositive(R.string.confirm) {
                                deleteCoupon(item, it)
                            }.show()
                    } else {
                        ToastUtils.showToast("当前券已关联活动，不可删除")
                    }
                }
            }
            .build()
    }

    /**
     * Sets the title and the right-hand "新建" button, attaches both adapters and adds the footer
     * view.
     */
    override fun initView() {
        setTitleText("配券中心")
        val rightText = findViewById<TextView>(R.id.btn_right)
        rightText.setTextColor(Color.parseColor("#0F1E34"))
        rightText.text = "新建"
        // Uses the counts from the last unfiltered load; for example, with commonCount 5 and
        // packCount 2 the editor receives false for singles and true for packs.
        RxViews.bindClick(rightText, 1000L, this, object : ClickListener {
            override fun handleClick() {
                // 数量少于5时，均可创建新券
                FaceCouponEditActivity.Launcher.start(
                    this@FaceCouponCenterActivity,
                    kfpQydm, kfpqje, null, commonCount < 5, packCount < 5)
            }
        })
        bindingView.filterList.adapter = filterAdapter
        bindingView.couponList.adapter = couponAdapter
        val emptyFooter = LayoutInflater.from(this).inflate(R.layout.common_empty_footer, null)
        couponAdapter.setFooterView(emptyFooter)
    }

    /**
     * Wires the three filter headers, the mask, the tip dialog and the link to the retrieve
     * screen.
     */
    override fun initData() {
        bindingView.discountText.setOnClickListener {
            onDiscountFilterClick()
        }
        bindingView.typeText.setOnClickListener {
            onTypeFilterClick()
        }
        bindingView.sourceText.setOnClickListener {
            onSourceFilterClick()
        }
        // Tapping the mask closes whichever menu is open and points every arrow down; it leaves
        // the selected indices alone and does not reload.
        RxViews.bindClick(bindingView.maskView, 1000L, this, object : ClickListener {
            override fun handleClick() {
                bindingView.discountText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_gray_arrow_down, 0)
                bindingView.typeText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_gray_arrow_down, 0)
                bindingView.sourceText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_common_gray_arrow_down, 0)
                bindingView.filterList.isGone = true
                bindingView.maskView.isGone = true
            }
        })
        // Shows an information-only dialog with no negative button.
        RxViews.bindClick(
            bindingView.retrieveTip, 1000L, this, object : ClickListener {
                override fun handleClick() {
                    SmartDialog.with(this@FaceCouponCenterActivity)
                        .setTitle("将已发放客户未使用的优惠活动暂停，暂停后用户将无法使用优惠")
                        .setShowNegaText(false)
                        .setPositive(R.string.common_i_known)
                        .setPositiveColor("#1882FB")
                        .show()
                }
            }
        )
        RxViews.bindClick(
            bindingView.retrieveText, 1000L, this, object : ClickListener {
                override fun handleClick() {
                    startActivity(Intent(this@FaceCouponCenterActivity, FaceCouponRetrieveActivity::class.java))
                }
            }
        )
    }

    /**
     * Opens the menu when the list is hidden or another menu is showing, so switching menus swaps
     * options without closing first; tapping the open discount header again closes it.
     */
    private fun onDiscountFilterClick() {
        if (bindingView.filterList.isGone || openFilter != 1) {
            bindingView.discountText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_up, 0)
            bindingView.sourceText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_down, 0)
            bindingView.typeText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_down, 0)
            bindingView.filterList.isVisible = true
            bindingView.maskView.isVisible = true
            // Set before setNewInstance so the rebinding rows read discountIndex for their check
            // marks.
            openFilter = 1
            filterAdapter.setNewInstance(discountOptions)
        } else {
            bindingView.filterList.isGone = true
            bindingView.maskView.isGone = true
            bindingView.discountText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_down, 0)
        }
    }

    /**
     * Same toggle as the discount header, using openFilter 2 and typeOptions.
     */
    private fun onTypeFilterClick() {
        if (bindingView.filterList.isGone || openFilter != 2) {
            bindingView.typeText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_up, 0)
            bindingView.discountText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_down, 0)
            bindingView.sourceText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_down, 0)
            bindingView.filterList.isVisible = true
            bindingView.maskView.isVisible = true
            openFilter = 2
            filterAdapter.setNewInstance(typeOptions)
        } else {
            bindingView.typeText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_down, 0)
            bindingView.filterList.isGone = true
            bindingView.maskView.isGone = true
        }
    }

    /**
     * Same toggle as the discount header, using openFilter 3 and sourceOptions.
     */
    private fun onSourceFilterClick() {
        if (bindingView.filterList.isGone || openFilter != 3) {
            bindingView.discountText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_down, 0)
            bindingView.typeText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_down, 0)
            bindingView.sourceText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_up, 0)
            bindingView.filterList.isVisible = true
            bindingView.maskView.isVisible = true
            openFilter = 3
            filterAdapter.setNewInstance(sourceOptions)
        } else {
            bindingView.filterList.isGone = true
            bindingView.maskView.isGone = true
            bindingView.sourceText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_common_gray_arrow_down, 0)
        }
    }

    /**
     * Runs in lifecycleScope: it shows the loading dialog, requests the list with the current
     * filters, refreshes the adapter, the counts and the empty view, then closes the dialog.
     */
    override fun initListeners() {
        lifecycleScope.launch {
            LoadingDialog.show(this@FaceCouponCenterActivity)
            val map = BaseReq.getBaseReqMap()
            // Index 0 of each filter sends an empty string; for example, sourceIndex 2 sends czms
            // "A" and typeIndex 1 sends qlx "1".
            map["czms"] = when (sourceIndex) {
                1 -> "C"    // 商户自有
                2 -> "A"    // 奖励金
                else -> ""  // 全部
            }
            map["qlx"] = when (typeIndex) {
                1 -> "1"    // 单张券
                2 -> "2"    // 券礼包
                else -> ""  // 全部
            }
            map["yhfs"] = when (discountIndex) {
                1 -> "Q"    // 满减优惠
                2 -> "D"    // 折扣优惠
                else -> ""  // 全部
            }
            val resp = NetClient.request<CommonResp<FaceCouponListInfo>>(
                "/msvr-lz/0210221117000002", map,
                object: TypeToken<CommonResp<FaceCouponListInfo>>() {}.type, false, null
            )
            // A null response or result passes a null list to the adapter, which then shows the
            // empty view.
            val dataBean = resp?.result
            // An explicit iterator lets coupons whose type is not known be removed from dataList
            // during the loop. The discount check runs before that removal, so even a removed
            // coupon can set hasDiscountCoupon; this loop never sets it back to false.
            val iterator = dataBean?.dataList?.iterator()
            while (iterator?.hasNext() == true) {
                val coupon = iterator.next()
                if (coupon.isDiscount()) KvStore.getDefaultStore().encode("hasDiscountCoupon", true)
                if (!coupon.isKnowType()) iterator.remove()
            }
            couponAdapter.setNewInstance(dataBean?.dataList)
            // Counts are trusted only when no source or discount filter is set, because then the
            // list holds every coupon of the requested type. typeIndex 1 updates only commonCount,
            // and 2 only packCount. For example, 3 packs and 4 singles with typeIndex 0 give
            // packCount 3 and commonCount 4.
            if (sourceIndex == 0 && discountIndex == 0) {
                when (typeIndex) {
                    0 -> {
                        packCount = 0
                        commonCount = 0
                        couponAdapter.data.forEach {
                            if (it.isPack()) packCount++ else commonCount++
                        }
                    }
                    1 -> {
                        commonCount = 0
                        couponAdapter.data.forEach {
                            if (!it.isPack()) commonCount++
                        }
                    }
                    2 -> {
                        packCount = 0
                        couponAdapter.data.forEach {
                            if (it.isPack()) packCount++
                        }
                    }
                }
            }
            kfpQydm = dataBean?.kfpQydm ?: ""
            kfpqje = dataBean?.kfpqje ?: ""
            // The empty view is inflated and bound only once; later loads reuse it and only change
            // the link's visibility and the text.
            if (!couponAdapter.hasEmptyView()) {
                val emptyView = LayoutInflater.from(this@FaceCouponCenterActivity)
                    .inflate(R.layout.empty_layout_face_copuon_center, null)
                toCreateText = emptyView.findViewById(R.id.toCreate)
                emptyText = emptyView.findViewById(R.id.emptyText)
                toCreateText?.let {
                    RxViews.bindClick(it, 1000L,
                        this@FaceCouponCenterActivity, object : ClickListener {
                            override fun handleClick() {
                                // Reads kfpQydm and kfpqje when clicked, so the values from the
                                // latest load are used rather than those from when the view was
                                // created.
                                FaceCouponEditActivity.Launcher.start(
                                    this@FaceCouponCenterActivity, kfpQydm, kfpqje
                                )
                            }
                        }
                    )
                }
                couponAdapter.setEmptyView(emptyView)
            }
            // Checks the list after unknown types were removed. With any filter on, an empty
            // result hides the create link and shows the no-match text.
            val isEmpty = dataBean?.dataList.isNullOrEmpty()
            val noFilter = sourceIndex == 0 && typeIndex == 0 && discountIndex == 0
            toCreateText?.isVisible = isEmpty && noFilter
            emptyText?.text = if (isEmpty && noFilter) "暂时还没有优惠券"
                    else "暂无符合筛选的优惠券"
            LoadingDialog.close()
        }
    }

    /**
     * The callback runs only for a non-null result, while the loading dialog closes either way.
     */
    private fun getCoupon(qzdyid: String, callback: (FaceCouponBean) -> Unit) {
        lifecycleScope.launch {
            LoadingDialog.show(this@FaceCouponCenterActivity)
            val map = BaseReq.getBaseReqMap()
            map["qzdyid"] = qzdyid
            val resp = NetClient.request<CommonResp<FaceCouponBean>>(
                "/msvr-lz/0210221120000003", map,
                object : TypeToken<CommonResp<FaceCouponBean>?>() {}.type, false, null
            )
            resp?.result?.let { callback(it) }
            LoadingDialog.close()
        }
    }

    /**
     * The loading dialog is shown before the coroutine starts, and the confirm dialog is dismissed
     * at once, before the request returns.
     */
    private fun deleteCoupon(item: FaceCouponBean, dialog: Dialog) {
        LoadingDialog.show(this)
        lifecycleScope.launch {
            val map = BaseReq.getBaseReqMap()
            map["qzdyid"] = item.qzdyid ?: ""
            map["zybs"] = item.zybs ?: ""
            val resp = NetClient.request<CommonResp<NullInfo>>(
                "/msvr-lz/0210221128000001", map,
                object : TypeToken<CommonResp<NullInfo>?>() {}.type, false, null
            )
            if (resp?.isSuccess() == true) {
                ToastUtils.showToast("删除成功")
                // On success the row is removed and the matching counter drops; for example,
                // commonCount going from 5 to 4 lets the new button allow singles again.
                couponAdapter.remove(item)
                // Posts event 5001, and onMessage answers it by reloading the list.
                if (item.isPack()) packCount -- else commonCount --
                EventBus.getDefault().post(EventMessage<Any>(5001, null))
            }
            LoadingDialog.close()
        }
        dialog.dismiss()
    }

    /**
     * Runs on the main thread. Any event with code 5001, including the one this activity posts
     * after a delete, reloads the list with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<*>) {
        if (event.code == 5001) {
            initListeners()
        }
    }

    /**
     * Layout inflated for this screen, which holds the filter headers, the mask and both lists.
     */
    override fun getLayoutId() = R.layout.activity_lanzhi_face_coupon_center
}
