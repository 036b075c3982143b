/*
 * Shows a simplified coupon setup screen for the StoreDrainageBean passed in the Intent, lets the
 * user edit it and submits it to the server. initView reads the bean, renders its coupon, picks
 * the starting shop scope and crowd mode, and applies the template-specific layout. initData then
 * fetches a fresh bean and merges its non-empty values into the local one. Editors, radio groups
 * and the shop-type event all set dataChanged and recompute whether confirm is enabled. On confirm
 * the code validates and submits, either directly or after a replace notice, then shows a success
 * animation, navigates and finishes.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CouponDrainageSetBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageModifyBean
import com.quaravel.lanzhi.mvp.dialog.DrainageReplaceNoticeDialog
import com.quaravel.lanzhi.mvp.dialog.StoreDrainageGuideDialog
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.ifEmpty
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.helper.limitDecimal
import com.rensarix.business_common.helper.limitInteger
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class DrainageSimpleSetActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CouponDrainageSetBaseBinding>() {

    /**
     * Read from the "data" extra in initView. When it is null, request fields fall back to empty
     * strings and updateConfirmButtonEnabled keeps the confirm button disabled.
     */
    private var drainageBean: StoreDrainageBean? = null
    /**
     * An empty value turns off the visit timing in onResume and onPause.
     */
    private val fromSource: String by lazy { intent.getStringExtra("from") ?: "" }
    /**
     * Chooses between a toast and DrainageSuccessActivity after a successful submit, and is also
     * forwarded to DrainageSetActivity.
     */
    private val needReturn: Boolean by lazy { intent.getBooleanExtra("needReturn", false) }
    /**
     * Set by every edit path. When true, onBackPressed asks for confirmation before leaving.
     */
    private var dataChanged = false
    /**
     * Set by applyTemplate, and used only to pick the analytics code in onPause.
     */
    private var bigQuan = false
    private val introduceDialog: StoreDrainageGuideDialog by lazy { StoreDrainageGuideDialog() }
    /**
     * Stamped in onResume only when fromSource is non-empty, so onPause measures the duration of
     * the current visit.
     */
    private var startTime = 0L

    /**
     * updateShopTypeText shows a label for this scope code. It is sent as dffw only for big-quan
     * beans, and an empty value disables confirm for beans that are not face-to.
     */
    private var shopType = "B"
    /**
     * Crowd code sent as ffrq. It defaults to "1111", which the radio mapping treats as the
     * all-crowd option.
     */
    private var promotionMode = "1111"
    /**
     * Filled asynchronously by queryBigQuanState and passed to LanzhiBigQuanChooseActivity. It
     * stays empty until the query returns, and also when the query fails.
     */
    private var bigQuanState = ""

    override fun getLayoutId(): Int = R.layout.activity_store_drainage_set_simple

    override fun initView() {
        // as? yields null instead of throwing when the extra is missing or has another type.
        drainageBean = intent.getSerializableExtra("data") as? StoreDrainageBean

        // Moves the title bar down by the status bar height so it starts below the status bar.
        val layoutParams = bindingView.titleLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        bindingView.titleLayout.layoutParams = layoutParams

        drainageBean?.let { bean ->
            bindingView.couponView.setCoupon(bean.createCoupon())

            if (bean.isBigQuan()) {
                // Runs in the background while initView continues. Exceptions go to
                // handleException, and bigQuanState then stays "".
                lifecycleScope.launch {
                    try {
                        val info = CommonNetwork.queryBigQuanState()
                        bigQuanState = info?.zdshqx ?: ""
                    } catch (e: Exception) {
                        handleException(e)
                    }
                }
            }

            // lzjsx "J" takes priority over dffw. For example, lzjsx "J" with dffw "2" gives "J",
            // while lzjsx "X" with dffw null gives "B".
            shopType = if (bean.lzjsx == "J") {
                bean.lzjsx
            } else {
                bean.dffw ?: "B"
            }

            promotionMode = bean.fqyhsf ?: "1111"
            // Selects the radio that matches the bean's code. For beans that are not zhixuan, any
            // code other than "1000" selects the all option.
            checkPromotionRadio(promotionMode)

            // The guide dialog opens automatically only for supported types. Other types get an
            // upgrade toast, and the layout is still applied below.
            if (bean.isSupportType()) {
                introduceDialog.setTemplate(bean.yklgn ?: "")
                introduceDialog.show(supportFragmentManager, null)
            } else {
                ToastUtils.showToast("不支持的数据类型，请升级App")
            }
        }

        // Also runs when drainageBean is null, so the label reflects the default "B".
        updateShopTypeText()
        applyTemplate(drainageBean?.yklgn)
    }

    private fun applyTemplate(template: String?) {
        // An unknown or null template maps to 0, so setImageResource leaves the background without
        // a drawable.
        val bgRes = when (template) {
            StoreDrainageBean.TEMPLATE_BIG_QUAN -> R.drawable.bg_store_drainage_set_dqq
            StoreDrainageBean.TEMPLATE_FACE_COUPON -> R.drawable.bg_store_drainage_set_mdm
            StoreDrainageBean.TEMPLATE_ZHIXUAN, StoreDrainageBean.TEMPLATE_RED_CODE -> {
                R.drawable.bg_store_drainage_set_redcode_and_zhixuan
            }
            else -> 0
        }

        // Compares against "" when the template is null, so a missing template counts as not
        // big-quan.
        bigQuan = (template ?: "") == StoreDrainageBean.TEMPLATE_BIG_QUAN
        bindingView.ivDrainageSetBg.setImageResource(bgRes)

        // Templates that match no branch keep whatever visibility the layout declares.
        when (template) {
            StoreDrainageBean.TEMPLATE_BIG_QUAN -> {
                bindingView.ivBigQuanQuan.visibility = View.VISIBLE
                bindingView.tvCouponCondition.visibility = View.GONE
                bindingView.llCouponCondition.visibility = View.GONE
                bindingView.llSendStore.visibility = View.VISIBLE
                bindingView.lineSendStore.visibility = View.VISIBLE
                bindingView.llSendCostum.visibility = View.VISIBLE
                bindingView.llSendCostumZx.visibility = View.GONE
            }
            StoreDrainageBean.TEMPLATE_FACE_COUPON -> {
                bindingView.ivBigQuanQuan.visibility = View.GONE
                bindingView.tvCouponCondition.visibility = View.VISIBLE
                bindingView.llCouponCondition.visibility = View.VISIBLE
                bindingView.llSendStore.visibility = View.GONE
                bindingView.lineSendStore.visibility = View.GONE
                bindingView.llSendCostum.visibility = View.VISIBLE
                bindingView.llSendCostumZx.visibility = View.GONE
            }
            StoreDrainageBean.TEMPLATE_ZHIXUAN -> {
                bindingView.ivBigQuanQuan.visibility = View.GONE
                bindingView.tvCouponCondition.visibility = View.GONE
                bindingView.llCouponCondition.visibility = View.GONE
                bindingView.llSendStore.visibility = View.GONE
                bindingView.lineSendStore.visibility = View.GONE
                bindingView.llSendCostum.visibility = View.GONE
                bindingView.llSendCostumZx.visibility = View.VISIBLE
            }
            StoreDrainageBean.TEMPLATE_RED_CODE -> {
                bindingView.ivBigQuanQuan.visibility = View.GONE
                bindingView.tvCouponCondition.visibility = View.GONE
                bindingView.llCouponCondition.visibility = View.GONE
                bindingView.llSendStore.visibility = View.GONE
                bindingView.lineSendStore.visibility = View.GONE
                bindingView.llSendCostum.visibility = View.VISIBLE
                bindingView.llSendCostumZx.visibility = View.GONE
            }
        }

        // Tells the binding it is enabled only for the face coupon template.
        bindingView.setEnabled(template == StoreDrainageBean.TEMPLATE_FACE_COUPON)
    }

    override fun initData() {
        lifecycleScope.launch {
            // Re-queries the bean using the same identifying keys that were passed in, so the
            // screen shows fresh server values.
            val req = BaseReq.getBaseReqMap()
            req["ylmbdm"] = drainageBean?.ylmbdm ?: ""
            req["yklgn"] = drainageBean?.yklgn ?: ""
            req["qzdyId"] = drainageBean?.qzdyId ?: ""
            req["lbbs"] = drainageBean?.lbbs ?: ""

            val result = NetClient.request<CommonResp<StoreDrainageBean>>(
                "/msvr-lz/0205230515000015",
                req,
                object : TypeToken<CommonResp<StoreDrainageBean>>() {}.type,
                false,
                null
            )

            val b = result?.result
            // Every assignment goes through old?., so a null local bean receives nothing. shopType
            // is still recomputed below, from newBean.dffw or "B".
            b?.let { newBean ->
                val old = drainageBean

                // Keep the local value wherever the server returns an empty one
                old?.qbt = newBean.qbt.ifEmpty(old?.qbt ?: "")
                old?.qfbt = newBean.qfbt.ifEmpty(old?.qfbt ?: "")
                old?.qzdyId = newBean.qzdyId.ifEmpty(old?.qzdyId ?: "")
                old?.yqzdje = newBean.yqzdje.ifEmpty(old?.yqzdje ?: "")
                old?.qlx = newBean.qlx.ifEmpty(old?.qlx ?: "")
                old?.qme = newBean.qme.ifEmpty(old?.qme ?: "")
                old?.fqyhsf = newBean.fqyhsf.ifEmpty(old?.fqyhsf ?: "")
                old?.sxsjcs = newBean.sxsjcs.ifEmpty(old?.sxsjcs ?: "")
                old?.syqsl = newBean.syqsl.ifEmpty(old?.syqsl ?: "")
                old?.ylzssl = newBean.ylzssl.ifEmpty(old?.ylzssl ?: "")
                old?.zjly = newBean.zjly.ifEmpty(old?.zjly ?: "")
                old?.qmxqtcs = newBean.qmxqtcs.ifEmpty(old?.qmxqtcs ?: "")
                old?.qbzbs = newBean.qbzbs.ifEmpty(old?.qbzbs ?: "")
                old?.yqyhsf = newBean.yqyhsf.ifEmpty(old?.yqyhsf ?: "")
                old?.yqzdje = newBean.yqzdje.ifEmpty(old?.yqzdje ?: "")
                old?.sxsj = newBean.sxsj.ifEmpty(old?.sxsj ?: "")
                old?.spms = newBean.spms.ifEmpty(old?.spms ?: "")
                old?.sptp = newBean.sptp.ifEmpty(old?.sptp ?: "")
                old?.sptpUrl = newBean.sptpUrl.ifEmpty(old?.sptpUrl ?: "")
                old?.yltlmbbs = newBean.yltlmbbs.ifEmpty(old?.yltlmbbs ?: "")
                old?.qydm = newBean.qydm.ifEmpty(old?.qydm ?: "")
                old?.lbbs = newBean.lbbs.ifEmpty(old?.lbbs ?: "")
                old?.lbmc = newBean.lbmc.ifEmpty(old?.lbmc ?: "")
                // Unlike the string fields, the list is replaced outright and becomes empty when
                // the server omits it.
                old?.lbList = newBean.lbList ?: arrayListOf()

                // The redrawn coupon is marked valid, unlike the one drawn in initView.
                old?.let { bindingView.couponView.setCoupon(it.createCoupon().apply { valid = true }) }

                // Order matters. A local lzjsx "J" keeps "J". Otherwise a non-empty server dffw
                // such as "3" is stored on the bean and used. Otherwise the local dffw, or "B", is
                // used.
                shopType = when {
                    old?.lzjsx == "J" -> old?.lzjsx ?: ""
                    !newBean.dffw.isNullOrEmpty() -> {
                        old?.dffw = newBean.dffw
                        newBean.dffw ?: "B"
                    }
                    else -> old?.dffw ?: "B"
                }

                updateShopTypeText()
            }
        }
    }

    override fun initListeners() {
        val context: Context = this
        val owner = context as? LifecycleOwner

        // Each click binding passes a 1000 ms interval and the activity as lifecycle owner.
        RxViews.bindClick(bindingView.imgBack, 1000L, owner) { onBackPressed() }

        RxViews.bindClick(bindingView.introduceText, 1000L, owner) {
            introduceDialog.show(supportFragmentManager, null)
        }

        RxViews.bindClick(bindingView.toSet, 1000L, owner) {
            // Opens the full settings screen with the same bean, passing false and needReturn.
            // This screen finishes even when the bean is null and nothing was started.
            drainageBean?.let { DrainageSetActivity.start(this, it, false, needReturn) }
            finish()
        }

        // The "99999.99" bound is handed to limitDecimal, whose change callback marks the data
        // changed and re-evaluates the confirm button.
        bindingView.minEditor.limitDecimal("99999.99") {
            dataChanged = true
            updateConfirmButtonEnabled()
        }

        bindingView.countEditor.limitInteger("999") {
            dataChanged = true
            updateConfirmButtonEnabled()
        }

        RxViews.bindClick(bindingView.storeTip, 1000L, owner) {
            SmartDialog.with(this)
                .setTitle("拉客店铺是指您配置的优惠券将通过周边店铺/所属蓝知街店铺为您发放给客户，助您拉客")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setTitleTextColor("#0F1E35")
                .setTitleSize(16)
                .setShowNegaText(false)
                .setPositive("我知道了") { dialog -> dialog.dismiss() }
                .show()
        }

        RxViews.bindClick(bindingView.aroundText, 1000L, owner) {
            // Passes the current scope and big-quan state. The chosen scope comes back through
            // onEvent with code 8002.
            LanzhiBigQuanChooseActivity.start(this, shopType, bigQuanState)
        }

        // The group for beans that are not zhixuan only distinguishes new customers from all.
        bindingView.crowdGroup.setOnCheckedChangeListener { group, checkedId -> onNewRadioChecked(group, checkedId) }
        bindingView.crowdGroupZx.setOnCheckedChangeListener { group, checkedId -> onZhiXuanRadioChecked(group, checkedId) }

        RxViews.bindClick(bindingView.confirmButton, 1000L, owner) {
            val fqtj = bindingView.minEditor.text.toString()
            // toFloatOrZero makes blank or non-numeric text count as 0, so it is rejected. Text
            // such as "0.005" is rejected too, because it is below 0.01.
            if (drainageBean?.isFaceTo() == true && fqtj.toFloatOrZero() < 0.01f) {
                ToastUtils.showToast("顾客支付需满不小于0.01")
                return@bindClick
            }

            // Zhixuan beans, or beans with no same drainage in use, submit at once. Otherwise
            // submission happens only through the notice dialog's confirm callback.
            if (drainageBean?.isZhiXuan() == true || drainageBean?.hasSameDrainageUsing() != true) {
                submitDrainage(fqtj)
            } else {
                DrainageReplaceNoticeDialog().apply {
                    setDrainageBean(drainageBean)
                    setConfirmCallback { submitDrainage(fqtj) }
                    show(supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * Ignores its arguments and re-reads the mode from the group's current selection.
     */
    private fun onNewRadioChecked(group: RadioGroup, checkedId: Int) {
        promotionMode = resolvePromotionMode()
        dataChanged = true
        updateConfirmButtonEnabled()
    }

    /**
     * Also refreshes the zhixuan display label, because this group belongs only to zhixuan beans.
     */
    private fun onZhiXuanRadioChecked(group: RadioGroup, checkedId: Int) {
        promotionMode = resolvePromotionMode()
        dataChanged = true
        updatePromotionText()
        updateConfirmButtonEnabled()
    }

    // Crowd codes: 1000 new, 0100 returning, 0010 member, 1111 all
    private fun resolvePromotionMode(): String {
        // Outside zhixuan only "1000" or "1111" can result. A group with nothing checked yields
        // "1111".
        return if (drainageBean?.isZhiXuan() == true) {
            when (bindingView.crowdGroupZx.checkedRadioButtonId) {
                R.id.newRadioZx -> "1000"
                R.id.htkRadioZx -> "0100"
                R.id.vipRadioZx -> "0010"
                else -> "1111"
            }
        } else {
            when (bindingView.crowdGroup.checkedRadioButtonId) {
                R.id.newRadio -> "1000"
                else -> "1111"
            }
        }
    }

    /**
     * Inverse of resolvePromotionMode: codes that resolvePromotionMode cannot produce fall back to
     * the all radio.
     */
    private fun checkPromotionRadio(mode: String) {
        if (drainageBean?.isZhiXuan() == true) {
            when (mode) {
                "1000" -> bindingView.crowdGroupZx.check(R.id.newRadioZx)
                "0100" -> bindingView.crowdGroupZx.check(R.id.htkRadioZx)
                "0010" -> bindingView.crowdGroupZx.check(R.id.vipRadioZx)
                else -> bindingView.crowdGroupZx.check(R.id.allRadioZx)
            }
        } else {
            if (mode == "1000") bindingView.crowdGroup.check(R.id.newRadio)
            else bindingView.crowdGroup.check(R.id.allRadio)
        }
        // The label is built from the promotionMode field, not from mode. In initView the two are
        // equal, because mode is promotionMode.
        updatePromotionText()
    }

    private fun updatePromotionText() {
        if (drainageBean?.isZhiXuan() == true) {
            bindingView.crowdGroupZxDisplay.text = when (promotionMode) {
                "1000" -> "新客"
                "0100" -> "回头客"
                "0010" -> "会员"
                else -> "全部"
            }
        }
    }

    private fun submitDrainage(fqtj: String) {
        // Re-resolves the mode from the radio groups so the request matches what is currently
        // checked.
        promotionMode = resolvePromotionMode()
        LoadingDialog.show(this)

        lifecycleScope.launch {
            // An empty or null title falls back to UserSession.getMdmc(). The same value is used
            // as qmc and, for packs, as lbmc.
            val qmc = if (drainageBean?.qbt.isNullOrEmpty()) {
                UserSession.getMdmc()
            } else {
                drainageBean?.qbt ?: ""
            }

            val req = BaseReq.getBaseReqMap()
            req["yhid"] = UserSession.getUserId()
            req["qlx"] = drainageBean?.qlx ?: ""
            req["yxq"] = drainageBean?.sxsjcs ?: ""
            // Sent as raw editor text. The enablement rules only guarantee that it is not blank.
            req["sl"] = bindingView.countEditor.text.toString()
            req["ffrq"] = promotionMode
            req["ylmbdm"] = drainageBean?.ylmbdm ?: ""
            req["yklgn"] = drainageBean?.yklgn ?: ""
            req["qzdyid"] = drainageBean?.qzdyId ?: ""
            req["qydm"] = drainageBean?.qydm ?: ""
            req["spms"] = drainageBean?.spms ?: ""
            req["sptp"] = drainageBean?.sptp ?: ""

            // dffw is sent only for big-quan beans and fqtj only for face-to beans, so other
            // templates omit these keys.
            if (drainageBean?.isBigQuan() == true) {
                req["dffw"] = shopType
            }
            if (drainageBean?.isFaceTo() == true) {
                req["fqtj"] = fqtj
            }
            req["qmc"] = qmc

            // Zhixuan pack beans send the pack id, name and list JSON. Every other bean sends the
            // amount fields qme and yqzdje instead.
            if (drainageBean?.isZhiXuan() == true && drainageBean?.isPack() == true) {
                req["lbbs"] = drainageBean?.lbbs ?: ""
                req["lbmc"] = qmc
                req["lbList"] = drainageBean?.getPackListJson() ?: ""
            } else {
                req["qme"] = drainageBean?.qme ?: ""
                req["yqzdje"] = drainageBean?.yqzdje ?: ""
            }

            val resp = NetClient.request<CommonResp<StoreDrainageModifyBean>>(
                "/msvr-lz/0205230515000009",
                req,
                object : TypeToken<CommonResp<StoreDrainageModifyBean>>() {}.type,
                false,
                null
            )

            // A null or unsuccessful response shows nothing beyond closing the loading dialog, and
            // the screen stays open.
            if (resp != null && resp.isSuccess) {
                val data = resp.result
                // Posts event 5020 with the returned qzdyid, which is null when the response has
                // no result.
                EventBus.getDefault().post(EventMessage(5020, data?.qzdyid))

                val lottieView = LottieAnimationView(this@DrainageSimpleSetActivity).apply {
                    setImageAssetsFolder("optionSuccessImages")
                    setAnimation("optionSuccess.json")
                    // Loops the animation 100 times, so it keeps playing until the delayed block
                    // dismisses the dialog.
                    repeatCount = 100
                }
                val dialog = SmartDialog.with(this@DrainageSimpleSetActivity)
                    .setCustomView(lottieView)
                    .setCancelableOnTouchOutside(false)
                dialog.show()
                lottieView.playAnimation()

                // After 3000 ms the animation stops and the dialog closes. Then either a toast
                // appears or the success screen opens, depending on needReturn, and this activity
                // finishes.
                lottieView.postDelayed({
                    lottieView.clearAnimation()
                    dialog.dismiss()

                    if (needReturn) {
                        ToastUtils.showToast("开启成功，正在为您拉客中")
                    } else {
                        DrainageSuccessActivity.start(this@DrainageSimpleSetActivity, drainageBean?.yklgn ?: "")
                    }
                    finish()
                }, 3000)
            }
            // Runs once the request has returned, on success and failure alike, while the success
            // dialog is still showing.
            LoadingDialog.close()
        }
    }

    override fun onBackPressed() {
        // With unsaved edits, the negative button leaves and the positive button keeps the user on
        // the screen. Without edits, back behaves normally.
        if (dataChanged) {
            SmartDialog.with(this)
                .setTitle("返回后将不保存当前已录入的信息，确认返回？")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setNegative("确认返回") { dialog ->
                    dialog.dismiss()
                    finish()
                }
                .setPositive("继续填写") { dialog -> dialog.dismiss() }
                .show()
            return
        }
        super.onBackPressed()
    }

    private fun updateConfirmButtonEnabled() {
        // A null bean always disables confirm.
        val bean = drainageBean ?: run {
            bindingView.confirmButton.isEnabled = false
            return
        }
        var isEnabled = when (bean.yklgn) {
            StoreDrainageBean.TEMPLATE_BIG_QUAN -> !(bindingView.countEditor.text.isNullOrBlank() || shopType.isEmpty())
            StoreDrainageBean.TEMPLATE_FACE_COUPON -> !(bindingView.minEditor.text.isNullOrBlank() || bindingView.countEditor.text.isNullOrBlank())
            else -> false
        }
        bindingView.confirmButton.isEnabled = isEnabled
        // This second computation decides the final state. Face-to beans need both editors filled,
        // and other beans need a count and a non-empty shopType. For example, a big-quan bean with
        // count "5" and scope "B" enables the button.
        if (bean.isFaceTo()) {
            isEnabled = !bindingView.minEditor.text.isNullOrBlank() && !bindingView.countEditor.text.isNullOrBlank()
        } else {
            isEnabled = !bindingView.countEditor.text.isNullOrBlank() && shopType.isNotEmpty()
        }
        bindingView.confirmButton.isEnabled = isEnabled
    }

    private fun updateShopTypeText() {
        // Codes other than "B", "2", "J" and "3", including "", show the default label.
        bindingView.aroundText.text = when (shopType) {
            "B" -> "周边店铺"
            "2" -> "周边店铺、精选好店"
            "J" -> "蓝知街"
            "3" -> "蓝知街、精选好店"
            else -> "精选店铺"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Code 8002 carries the newly chosen scope. Data that is not a String becomes "", which
        // disables confirm for beans that are not face-to.
        if (event.code == 8002) {
            shopType = event.data as? String ?: ""
            dataChanged = true
            updateShopTypeText()
            updateConfirmButtonEnabled()
        }
    }

    /**
     * Ignores statusBarColor and keeps the ImmersionBar instance in the inherited field. Failures
     * are only printed, so the screen still opens.
     */
    override fun setStatusBarColor(statusBarColor: Int) {
        try {
            val immersionBar = ImmersionBar.with(this)
            this.immersionBar = immersionBar
            immersionBar.keyboardEnable(false, 32).statusBarDarkFont(false, 0.2f).init()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        if (fromSource.isNotEmpty()) startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        if (fromSource.isNotEmpty()) {
            // For example, a visit of 4200 ms from "home" records "t=4200;f=home". bigQuan chooses
            // "010" over "014" as the first code.
            val duration = System.currentTimeMillis() - startTime
            if (bigQuan) {
                AnalysisLogger.logAndRecord("010", "0001", "t=$duration;f=$fromSource")
            } else {
                AnalysisLogger.logAndRecord("014", "0001", "t=$duration;f=$fromSource")
            }
        }
    }

    companion object {
        /**
         * Packs the bean as Serializable together with the needReturn and from extras that the
         * lazy fields and initView read back.
         */
        fun start(
            context: Context,
            bean: StoreDrainageBean,
            needReturn: Boolean = false,
            from: String = ""
        ) {
            val intent = Intent(context, DrainageSimpleSetActivity::class.java).apply {
                putExtra("data", bean as Serializable)
                putExtra("needReturn", needReturn)
                putExtra("from", from)
            }
            context.startActivity(intent)
        }
    }
}
