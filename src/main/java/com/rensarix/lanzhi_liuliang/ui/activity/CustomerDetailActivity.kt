/*
 * Shows one customer's detail page: header, remember state, remark, store discount totals,
 * supported VIP cards, recommendations and a coupon entry. Launcher.start packs four extras, and
 * initListeners reads them into the view model and local fields. With no uid it shows a
 * placeholder header; otherwise it starts the view-model loads, whose LiveData results reach the
 * update methods wired in initObservers. Click handlers open info dialogs, the remark editor,
 * remember/unremember confirmation and a coupon flow. That coupon flow fetches drainage settings
 * and then picks a dialog or a settings screen. EventBus messages trigger reloads, and the
 * resume-to-pause span is logged for analytics.
 */
package com.rensarix.lanzhi_liuliang.ui.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.bean.CustomMarkBean
import com.rensarix.business_common.bean.CustomerDetailBean
import com.rensarix.business_common.bean.LanzhiStoreLiuliangBean
import com.rensarix.business_common.bean.QiangfensiBean
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.bean.drainage.StoreMineDrainageInfo
import com.rensarix.business_common.dialog.CustomerUnvalidDialog
import com.rensarix.business_common.dialog.LiuliangFaquanDialog
import com.rensarix.business_common.dialog.QiangfenStatusDialog
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_liuliang.R
import com.rensarix.lanzhi_liuliang.bean.CustomRightBean
import com.rensarix.lanzhi_liuliang.bean.CustomStoreDiscountBean
import com.rensarix.lanzhi_liuliang.bean.CustomerRecommendInfo
import com.rensarix.lanzhi_liuliang.bean.VipCardBean
import com.rensarix.lanzhi_liuliang.databinding.CustomerDetailBaseBinding
import com.rensarix.lanzhi_liuliang.viewmodel.CustomerDetailViewModel
import com.rensarix.lanzhi_liuliang.ui.adapter.CustomerRecommendAdapter
import com.rensarix.lanzhi_liuliang.ui.adapter.CustomerStoreAdapter
import com.rensarix.lanzhi_liuliang.ui.adapter.VipCardAdapter
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomerDetailActivity : BaseDataBindingCoroutineScopeActivity<CustomerDetailViewModel, CustomerDetailBaseBinding>() {

    /**
     * Created on the first eligible coupon attempt and reused afterwards; showCouponDialog checks
     * isAdded before showing it again.
     */
    private var faquanDialog: LiuliangFaquanDialog? = null
    /**
     * Reused across calls to showCustomerDialog, so its hasCoupon flag is updated in place rather
     * than on a fresh dialog.
     */
    private var customerDialog: CustomerUnvalidDialog? = null

    /**
     * Built together with editRemark on the first showRemarkDialog call and reused afterwards, so
     * the typed remark survives between openings.
     */
    private var smartDialog: SmartDialog? = null
    /**
     * Non-null whenever smartDialog is non-null; saveRemark and showKeyboard rely on that with !!.
     */
    private var editRemark: EditText? = null
    /**
     * Set in onResume and subtracted in onPause to get the visible duration in milliseconds.
     */
    private var lastResumeTime: Long = 0
    /**
     * Initial remember-button state from the intent; "1" shows the checked icon until the loaded
     * detail overrides it in updateCustomerInfo.
     */
    private var saveType: String? = "1"
    /**
     * Forwarded unchanged into the analytics payload as f=.
     */
    private var from: String? = "S"

    /**
     * Lazy, so the dialog is only constructed the first time the qiangfensi view is clicked.
     */
    private val qiangfenDialogDelegate: Lazy<QiangfenStatusDialog> = lazy { QiangfenStatusDialog(this, 0) }
    private val qiangfenDialog by qiangfenDialogDelegate

    /**
     * The adapters are lazy too, but initView touches all three, so they exist once the view is
     * set up.
     */
    private val vipCardAdapterDelegate: Lazy<VipCardAdapter> = lazy { VipCardAdapter() }
    private val vipCardAdapter by vipCardAdapterDelegate

    private val recommendAdapterDelegate: Lazy<CustomerRecommendAdapter> = lazy { CustomerRecommendAdapter() }
    private val recommendAdapter by recommendAdapterDelegate

    private val storeAdapterDelegate: Lazy<CustomerStoreAdapter> = lazy { CustomerStoreAdapter() }
    private val storeAdapter by storeAdapterDelegate

    override fun getLayoutId(): Int {
        return R.layout.activity_liuliang_customer_detail
    }

    override fun initView() {

        // Push the back button below the status bar
        bindingView.backImage.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this@CustomerDetailActivity) + ScreenUtils.dpToPx(this@CustomerDetailActivity, 10f)
            layoutParams = params
        }

        ScreenUtils.dpToPx(this, 15f)
        ScreenUtils.dpToPx(this, 10f)

        bindingView.run {
            // The layout binds to view-model LiveData, so the binding needs a lifecycle owner for
            // those expressions to refresh.
            lifecycleOwner = this@CustomerDetailActivity
            viewModel = this@CustomerDetailActivity.viewModel
            recordList.layoutManager = LinearLayoutManager(this@CustomerDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            recordList.adapter = vipCardAdapter

            rvList.adapter = recommendAdapter

            // Three columns: seven recommended stores fill three rows, the last holding one item.
            rvItems.layoutManager = GridLayoutManager(this@CustomerDetailActivity, 3)
            rvItems.adapter = storeAdapter
        }
    }

    override fun initData() {
        // Click handling
        RxViews.bindClick(bindingView.backImage, this) { finish() }

        // Does nothing until customerDetail has loaded. A remembered customer gets a confirmation
        // sheet first; otherwise removeCustomer runs at once. Both paths end in setCustomerTag.
        RxViews.bindClick(bindingView.rememberText, this) {
            val detail = viewModel.customerDetail.value
            detail?.let {
                if (it.showStar()) {
                    showDeleteDialog()
                } else {
                    removeCustomer()
                }
            }
        }

        RxViews.bindClick(bindingView.remarkView, this) {
            showRemarkDialog()
        }

        // Explanation dialogs have only a positive button and change no state.
        RxViews.bindClick(bindingView.recommendIndexInfo, this) {
            SmartDialog.with(this@CustomerDetailActivity)
                .setTitle("同业推荐指数")
                .setMessage(
                    "根据客户在所有蓝知店的消费类型、消费轨迹等综合维度评估得出，推荐指数越高，代表该客户在本店的消费意愿越强。"
                )
                .setMessageTextColor(Color.parseColor("#0F1E34"))
                .setMessageGravity(Gravity.START)
                .setShowNegaText(false)
                .setPositive(R.string.common_i_known)
                .show()
        }

        RxViews.bindClick(bindingView.consumeAbilityInfo, this) {
            SmartDialog.with(this@CustomerDetailActivity)
                .setTitle("消费能力")
                .setMessage(
                    "根据客户在本店的客单价、消费频率、消费喜好等综合维度评估得出，消费能力越高，该客户在本店的购买力越高。"
                )
                .setMessageTextColor(Color.parseColor("#0F1E34"))
                .setMessageGravity(Gravity.START)
                .setShowNegaText(false)
                .setPositive(R.string.common_i_known)
                .show()
        }

        RxViews.bindClick(bindingView.couponEntry, this) {
            showCouponDialog()
        }

        RxViews.bindClick(bindingView.qiangfensiView, this) {
            // Only uid and projectId are filled; the remaining string fields are empty and the
            // last is "0".
            qiangfenDialog.bindAndShow(QiangfensiBean("", "", "",  "",  viewModel.uid, viewModel.projectId,"0"), 0)
        }

        // Logs the click, then asks the view model whether coupons may be sent. A true result
        // starts the drainage-based flow; false shows the invalid-customer dialog with hasCoupon
        // false.
        RxViews.bindClick(bindingView.couponText, this) {
            Log.e("main", "----智选发券:LWK")
            AnalysisLogger.recordEvent("009", "0037", "f=LWK")
            viewModel.checkCoupon {
                if(it){
                    showCouponDialog()
                }else{
                    showCustomerDialog(false)
                }
            }
        }

        // Items without a dpid are ignored; otherwise the street store detail opens with chat
        // disabled.
        storeAdapter.setOnItemClickListener { _, _, position ->
            val item = storeAdapter.getItem(position)
            val dpid = item.dpid
            if (!dpid.isNullOrEmpty()) {
                val bundle = Bundle().apply {
                    putSerializable("dpid", item.dpid)
                    putBoolean("couldChat", false)
                }
                RouterUtils.navigate("/lanzhistreet/LanzhiStreetStoreDetailActivity", bundle)
            }
        }

    }

    override fun initListeners() {
        // Fallbacks match the Launcher defaults, so a plain intent without extras behaves like one
        // built with start and an empty uid.
        viewModel.uid = intent.getStringExtra("ckUid") ?: ""
        viewModel.projectId = intent.getStringExtra("ckPjid") ?: ""
        saveType = intent.getStringExtra("saveType") ?: "1"
        from = intent.getStringExtra("from") ?: "S"
        // Without a uid the whole container below the header is hidden, and no loads are started.
        if(viewModel.uid.isEmpty()){
            bindingView.llContainer.visibility = View.GONE
        }else{
            bindingView.llContainer.visibility = View.VISIBLE
        }
        // Placeholder header: default avatar, fixed name and zero amounts; the remark entry is
        // hidden.
        if (viewModel.uid.isEmpty()) {
            bindingView.remarkView.visibility = View.GONE
            bindingView.headImage.setImageResource(R.mipmap.icon_liuliang_customer_new)
            bindingView.nameText.text = "蓝知用户"
            bindingView.couponAmountText.text = "¥0.00"
            bindingView.couponBonusText.text = "¥0.00"
        } else {
            // Save strategy buttons state
            if (saveType == "1") {
                bindingView.rememberText.text = "已记住"
                bindingView.rememberText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.icon_liuliang_customer_save_checked,
                    0,
                    0
                )
            } else {
                bindingView.rememberText.text = "记住客户"
                bindingView.rememberText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.icon_liuliang_customer_save_normal,
                    0,
                    0
                )
            }

            // Fire-and-forget loads; results come back through the observers registered in
            // initObservers, not here.
            viewModel.getCustomerInfo()
            viewModel.queryStoreDiscount()
            viewModel.queryVipCardList()
            updateCouponButton()
        }
    }

    override fun initObservers() {
        // Setup observers
        viewModel.customerDetail.observe(this) { bean ->
            updateCustomerInfo(bean)
        }
        viewModel.vipCardList.observe(this) { bean ->
            updateVipCards(bean)
        }
        viewModel.recommendInfo.observe(this) { bean ->
            updateRecommend(bean)
        }
        viewModel.customRight.observe(this) { bean ->
            updateRightsBanner(bean)
        }
        viewModel.storeDiscount.observe(this) { bean ->
            updateStoreDiscount(bean)
        }
    }

    /**
     * Avatar placeholder priority: VIP (hybz "1"), then sfbqc containing "03", then lx "H", else
     * the new-customer icon. Example: hybz "0", sfbqc "01,03", lx "H" gives the old-customer icon,
     * because "03" is checked before lx.
     */
    private fun updateCustomerInfo(detail: CustomerDetailBean) {
        // header section
        ImageLoader.loadImageWithResource(
            detail.txUrl,
            bindingView.headImage, if (detail.hybz == "1") {
                R.mipmap.icon_liuliang_customer_head_vip
            } else {
                if (detail.sfbqc?.contains("03") == true) {
                    R.mipmap.icon_liuliang_customer_old
                } else {
                    if (detail.lx == "H") {
                        R.mipmap.icon_liuliang_customer_back
                    } else {
                        R.mipmap.icon_liuliang_customer_new
                    }
                }
            }
        )
        // Same priority as the avatar, except the last fallback needs sfbqc to contain "01".
        // Without it, resource 0 is passed instead of a label.
        bindingView.labelImage.setImageResource(
            if (detail.hybz == "1") {
                R.mipmap.ic_liuliang_label_vip
            } else {
                if (detail.sfbqc?.contains("03") == true) {
                    R.mipmap.ic_liuliang_label_old
                } else {
                    if (detail.lx == "H") {
                        R.mipmap.ic_liuliang_label_back
                    } else {
                        if (detail.sfbqc?.contains("01") == true) {
                            R.mipmap.ic_liuliang_label_new
                        } else {
                            0
                        }
                    }
                }
            }
        )
        bindingView.nameText.text = detail.getName()

        // Store logos
        ImageLoader.loadImageWithResource(
            detail.fsdptx,
            bindingView.sourceStoreLogo,
            R.mipmap.ic_default_icon_store
        )
        // The right-hand logo is the signed-in store from the session, while the left one is the
        // customer's source store (fsdptx).
        val logo = UserSession.getStoreInfo().txUrl
        ImageLoader.loadImageWithResource(logo, bindingView.storeLogo, R.mipmap.ic_default_icon_store)

        // Re-syncs the remember button from server data each time the detail is emitted, including
        // after saveRemark reassigns it.
        if (detail.showStar()) {
            bindingView.rememberText.text = "已记住"
            bindingView.rememberText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.icon_liuliang_customer_save_checked,
                0,
                0
            )
        } else {
            bindingView.rememberText.text = "记住客户"
            bindingView.rememberText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.icon_liuliang_customer_save_normal,
                0,
                0
            )
        }
    }

    /**
     * Only cards whose isSupport() is true are counted and shown. Example: 5 cards with 2
     * supported give "(2张)" and a visible section; 0 supported hides the section.
     */
    private fun updateVipCards(data: List<VipCardBean>) {
        val supportedCards: MutableList<VipCardBean> = ArrayList()
        for (item in data) {
            if (item.isSupport()) {
                supportedCards.add(item)
            }
        }
        bindingView.vipCardCountText.text = "(" + supportedCards.size + "张)"
        if (supportedCards.size > 0) {
            bindingView.vipCardLayout.visibility = View.VISIBLE
        } else {
            bindingView.vipCardLayout.visibility = View.GONE
        }

        vipCardAdapter.setNewInstance(supportedCards)
    }

    private fun updateRecommend(data: CustomerRecommendInfo) {
        recommendAdapter.setNewInstance(data.wzList)
        storeAdapter.setNewInstance(data.dpList)
    }

    /**
     * A null rights bean leaves the banner and text untouched.
     */
    private fun updateRightsBanner(data: CustomRightBean?) {
        data?.let {
            ImageLoader.loadImageWithResource(
                it.qyhburl,
                bindingView.rightsBanner,
                R.drawable.common_shape_gray_round4
            )
            // ddknx goes through toIntOrZero, so a missing or non-numeric value counts as 0 and
            // takes the plain-text branch.
            if (it.ddknx.toIntOrZero() > 50) {
                val spannable = SpannableStringBuilder()
                spannable.append("给他发券，吸引到店消费可能性")
                spannable.append(it.ddknx ?: "")
                spannable.append("%")

                val color = ForegroundColorSpan(Color.parseColor("#FF9C05"))
                // Start = length - 1 - len(ddknx), which colors the number plus the "%". Example:
                // ddknx "78" after a 14-character prefix gives length 17, so the span runs from 14
                // to 17 and covers "78%".
                spannable.setSpan(
                    color,
                    spannable.length - 1 - (it.ddknx?.length ?: 0),
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                bindingView.rightsDescText.text = spannable
            } else {
                bindingView.rightsDescText.text = "给他发券，吸引他到店消费"
            }
        }
    }

    private fun updateStoreDiscount(data: CustomStoreDiscountBean?) {
        data?.let {
            // Formatting comes from the bean's getters; a null bean keeps the previous amounts,
            // such as the ¥0.00 placeholders.
            bindingView.couponAmountText.text = it.getCouponAmount()
            bindingView.couponBonusText.text = it.getCouponBonus()
        }
    }

    /**
     * Serves both remembering and un-remembering, since setCustomerTag is called either way. The
     * loading dialog closes on any result. On success it posts 7201 with the uid and whether xb is
     * "1", then 7203.
     */
    private fun removeCustomer() {
        LoadingDialog.show(this)
        viewModel.setCustomerTag {
            LoadingDialog.close()
            if (it) {
                val data = viewModel.customerDetail.value
                EventBus.getDefault().post(
                    EventMessage(
                        7201,
                        CustomMarkBean(viewModel.uid, data?.xb == "1")
                    )
                )
                EventBus.getDefault().post(
                    EventMessage(
                        7203,
                        null
                    )
                )
            }
        }
    }

    /**
     * Remark dialog handling
     */
    private fun showRemarkDialog() {
        // The view, listeners and dismiss hook are set up only once; later calls just reopen the
        // cached dialog.
        if (smartDialog == null) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.dialog_liuliang_customer_remark, null
            )
            smartDialog = SmartDialog.with(this)
                .setCustomView(view)

            // Initialize dialog views
            editRemark = view.findViewById(R.id.remarkEditor)
            val saveApply = view.findViewById<TextView>(R.id.saveText)
            val btnCancel = view.findViewById<View>(R.id.cancelText)

            RxViews.bindClick(btnCancel, this) { dismissRemarkDialog() }

            // Save is enabled only while the text is non-empty, so an empty remark cannot be
            // submitted.
            RxViews.bindTextChange(editRemark!!, this) {
                updateSaveButtonState(saveApply, it)
            }
            RxViews.bindClick(saveApply, this) { saveRemark() }

            // Dialog dismiss handling
            smartDialog?.setOnDismissListener { dialog -> onRemarkDialogDismiss(dialog) }
        }

        // Focus on remark input field and show keyboard
        editRemark?.postDelayed({ showKeyboard() }, 200)

        // Show dialog
        smartDialog?.show()
    }

    private fun dismissRemarkDialog() {
        smartDialog?.dismiss()
    }


    private fun updateSaveButtonState(saveButton: TextView, s: CharSequence?) {
        // Null and empty text both disable the button.
        saveButton.isEnabled = !(s == null || s.isEmpty())
    }


    /**
     * The dialog is dismissed right after the request starts, not when it finishes; the callback
     * later reads editRemark again, which still holds the text because the view is cached.
     */
    private fun saveRemark() {
        LoadingDialog.show(this)
        val value = editRemark!!.text.toString()
        viewModel.setCustomerRemark(value) { success ->
            LoadingDialog.close()
            if (success) {
                // Posts 7202 and 7203 only on success; a failure just closes the loading dialog.
                EventBus.getDefault().post(
                    EventMessage(
                        7202,
                        null
                    )
                )
                EventBus.getDefault().post(
                    EventMessage(
                        7203,
                        null
                    )
                )

                val data = viewModel.customerDetail.value
                data?.bz = editRemark!!.text.toString()
                // Reassigning the value notifies the customerDetail observers with the new remark
                // in bz. When no detail is loaded, nothing is written back.
                if (data != null) {
                    viewModel.customerDetail.value = data
                }
            }
        }

        smartDialog?.dismiss()
    }

    /**
     * Delayed so the keyboard is hidden after the dialog's dismissal has settled.
     */
    private fun onRemarkDialogDismiss(dialog: DialogInterface) {
        // After dialog is dismissed, hide keyboard
        bindingView.remarkView.postDelayed({ hideKeyboard() }, 200)
    }

    private fun hideKeyboard() {
        CommonUtils.hideInput(this, bindingView.remarkView)
    }

    /**
     * Focus first, so the toggled keyboard attaches to the remark editor.
     */
    private fun showKeyboard() {
        editRemark?.requestFocus()
        CommonUtils.toggleKeyboard(this, editRemark!!)
    }

    /**
     * Delete confirmation dialog
     */
    private fun showDeleteDialog() {
        // A new bottom sheet is built on each call; confirming dismisses it before removeCustomer
        // shows its loading dialog.
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.delete_dialog_layout)
        dialog.window?.findViewById<View>(R.id.de_dialog_no)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.findViewById<View>(R.id.de_dialog_yes)?.setOnClickListener {
            dialog.dismiss()
            removeCustomer()
        }
        dialog.show()
    }

    /**
     * 避免重复展示
     */
    private fun showCustomerDialog(hasCoupon:Boolean) {
        // Any exception from creating or showing the dialog is printed and swallowed.
        try {
            if (customerDialog == null) {
                customerDialog = CustomerUnvalidDialog(this)
            }
            // The flag is updated even when the dialog is already showing, so an open dialog
            // reflects the latest caller.
            customerDialog?.setHasCoupon(hasCoupon)
            if (customerDialog?.isShowing == true) {
                return
            }
            customerDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Runs in lifecycleScope, so the request is cancelled with the activity. The loading dialog
     * closes once the response arrives, before any branch is chosen.
     */
    private fun showCouponDialog() {
        LoadingDialog.show(this)
        lifecycleScope.launch {

            // The base request map is extended with the session's city and syrflid before the
            // call.
            val map = BaseReq.getBaseReqMap()
            map["csmc"] = UserSession.getShi()
            map["syrflid"] = UserSession.getSyrflid()
            val type = object : TypeToken<CommonResp<StoreMineDrainageInfo>>() {}.type
            val resp = NetClient.request<CommonResp<StoreMineDrainageInfo>?>(
                "/msvr-lz/0205230807000001",
                map,
                type,
                false,
                null
            )

            // Only the TEMPLATE_ZHIXUAN drainage is used. A null response, null result or no such
            // template all lead to showCustomerDialog(true).
            val drainage = resp?.result?.getDrainageByType(StoreDrainageBean.TEMPLATE_ZHIXUAN)
            LoadingDialog.close()
            if (drainage != null) {
                // Using or paused settings open the coupon dialog; any other state routes to the
                // settings page.
                if (drainage.isStateUsing() || drainage.isStatePause()) {
                    // 已开启/暂停中 - 弹框引导
                    try {
                        faquanDialog = faquanDialog ?: LiuliangFaquanDialog()
                        val bean = LanzhiStoreLiuliangBean(
                            viewModel.uid,
                            viewModel.projectId,
                            null,
                            if (viewModel.customerDetail.value?.hybz == "1") "V" else if (viewModel.customerDetail.value?.lx == "H") "H" else "X",
                            null,
                            null
                        )
                        // A fragment already added to the manager is not bound or shown again,
                        // which avoids adding the same instance twice.
                        if (faquanDialog?.isAdded != true) {
                            faquanDialog?.bindData(
                                bean,
                                drainage
                            )?.show(supportFragmentManager, "")
                        }
                    } catch (e: Exception) {
                        e.handleException()
                    }
                } else {
                    // 未开启 - 跳转设置页面
                    val nav = RouterUtils.buildPostcard("/zhidao/DrainageSimpleSetActivity")
                        .withSerializable("data", drainage).withBoolean("needReturn", true)
                    nav.navigation()
                }
            } else {
                // 无引流信息 - 显示客户弹框
                showCustomerDialog(true)
            }
        }
    }

    private fun updateCouponButton() {
        // Reads a per-uid timestamp from KvStore; only a positive value from today switches the
        // label to the already-sent text.
        var time = KvStore.getDefaultStore().decodeLong(KvStore.getPostedRightKey(viewModel.uid))
        if (time > 0 && DateUtils2.isToday(time)) {
            bindingView.couponText.text = "去发券(今日已发)"
        } else {
            bindingView.couponText.text = "去发券"
        }
    }

    /**
     * Configures the immersion status bar
     */
    override fun setStatusBarColor(color: Int) {
        // Sets up ImmersionBar with keyboard handling and dark status-bar font; any exception is
        // printed rather than thrown.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread because the handler touches views and LiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(msg: EventMessage<*>) {
        // On 7001 the detail is reloaded, then 7201 (with a null payload) and 7203 are posted. On
        // 5002 only the coupon label is recomputed.
        if (msg.code == 7001) {
            viewModel.getCustomerInfo()
            EventBus.getDefault().post(
                EventMessage(
                    7201,
                    null
                )
            )
            EventBus.getDefault().post(
                EventMessage(
                    7203,
                    null
                )
            )
        } else if (msg.code == 5002) {
            updateCouponButton()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the start time on every resume, so each pause reports only the latest visible
        // span.
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // t is the elapsed milliseconds since the last resume; e.g. resume at 10,000 and pause at
        // 13,500 logs t=3500 with the from value.
        AnalysisLogger.recordEvent(
            "009",
            "0008",
            "t=${(System.currentTimeMillis() - lastResumeTime)};f=${from}"
        )
    }

    companion object Launcher {
        /**
         * Defaults "1" and "S" match the fallbacks in initListeners, so omitted arguments and
         * missing extras behave the same.
         */
        fun start(context: Context, ckUid: String, ckPjid: String, saveType: String = "1", from:String="S") {
            val intent = Intent(context, CustomerDetailActivity::class.java)
            intent.putExtra("ckUid", ckUid)
            intent.putExtra("ckPjid", ckPjid)
            intent.putExtra("saveType", saveType)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
