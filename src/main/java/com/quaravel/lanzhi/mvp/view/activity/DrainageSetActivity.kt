/*
 * Runs the screen where a merchant sets up or edits a store drainage coupon, based on a
 * StoreDrainageBean and edit and return flags taken from the launching Intent. initView and
 * updateTemplateVisibility pick the panels for the bean's template (yklgn). initData fetches the
 * stored template, merges it into the bean and hands it to fillEditView. From then on, listeners,
 * the EventBus scope event and the image result write shared fields (scope, frequency, couponType,
 * packFlag, sourceType, dataChanged), and updateCouponPreview turns them into the coupon preview
 * and the confirm button state. On confirm, onConfirmClick validates the input, confirmSave picks
 * a confirmation dialog, and openOrEdit submits the request, shows the success animation and
 * finishes.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CouponSendSettingBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.CouponEditJljBean
import com.quaravel.lanzhi.mvp.data.bean.CouponJljBean
import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageModifyBean
import com.quaravel.lanzhi.mvp.dialog.FaceEditChooseDialog
import com.quaravel.lanzhi.mvp.dialog.StoreDrainageGuideDialog
import com.quaravel.lanzhi.mvp.dialog.DrainageReplaceNoticeDialog
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.ifEmpty
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.rensarix.business_common.bean.BigQuanStateInfo
import com.rensarix.business_common.bean.CommonCouponBean
import com.rensarix.business_common.bean.drainage.PackItemBean
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.bean.drainage.StoreDrainageBean.Companion.QLX_DISCOUNT
import com.rensarix.business_common.bean.drainage.StoreDrainageBean.Companion.QLX_FULL_GIFT
import com.rensarix.business_common.bean.drainage.StoreDrainageBean.Companion.QLY_AWARD
import com.rensarix.business_common.bean.drainage.StoreDrainageBean.Companion.QLY_MERCHANT
import com.rensarix.business_common.bean.drainage.StoreDrainageBean.Companion.TEMPLATE_BIG_QUAN
import com.rensarix.business_common.bean.drainage.StoreDrainageBean.Companion.TEMPLATE_FACE_COUPON
import com.rensarix.business_common.bean.drainage.StoreDrainageBean.Companion.TEMPLATE_RED_CODE
import com.rensarix.business_common.bean.drainage.StoreDrainageBean.Companion.TEMPLATE_ZHIXUAN
import com.rensarix.business_common.bean.drainage.StoreDrainageBean.Companion.getFFrqText
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.api.user.room.UserSession
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.helper.addLengthWatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.lang.reflect.Type
import kotlinx.coroutines.launch

/**
 * 店铺引流设置页面
 */
class DrainageSetActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CouponSendSettingBaseBinding>() {

    // ---- Intent 参数 ----
    private val drainageBean: StoreDrainageBean? by lazy {
        // Null if the extra is missing or is not a StoreDrainageBean; initView then renders
        // nothing and every drainageBean?. chain below falls back to its default.
        intent.getSerializableExtra(DrainageSetLauncher.KEY_DATA) as? StoreDrainageBean
    }
    /**
     * Edit mode decides whether initView calls fillEditView directly, whether initData sends
     * qzdyId, which dialog confirmSave shows, and whether the confirm button also needs
     * dataChanged.
     */
    private val isEdit: Boolean by lazy {
        intent.getBooleanExtra(DrainageSetLauncher.KEY_IS_EDIT, false)
    }
    /**
     * Checked only after a successful submit on a bean that is not in the using state: true shows
     * a toast and finishes instead of opening DrainageSuccessActivity.
     */
    private val needReturn: Boolean by lazy {
        intent.getBooleanExtra(DrainageSetLauncher.KEY_NEED_RETURN, false)
    }

    // ---- 数据状态 ----
    private var scope = ""
    /**
     * Crowd code taken from the radio groups. getCrowdGroupValue falls back to "1111", and
     * setCrowdGroupChecked maps any code it does not recognise back to the all radio.
     */
    private var frequency = "1111"
    /**
     * Set by every input listener, by scope event 8002 and by a returned image. It gates the
     * back-press warning, the early finish in confirmSave and, in edit mode, the confirm button.
     */
    private var dataChanged: Boolean = false
    /**
     * Filled from queryBigQuanState for big-quan templates and passed to
     * LanzhiBigQuanChooseActivity; stays "" if the query fails.
     */
    private var storeCode: String? = ""
    /**
     * Lower bound of the award coupon amount, written by updateQmeLimit. It is enforced only while
     * isRangeValid holds.
     */
    private var rangeMin = 0f
    private var rangeMax = 0f
    /**
     * Read from the bean's zjly in fillEditView. QLY_AWARD turns on the range check, the
     * allocatable-total check and the rightLayout amount row.
     */
    private var sourceType = StoreDrainageBean.QLY_MERCHANT
    /**
     * Switched by discountGroup and loaded from the bean's qlx. Anything other than QLX_DISCOUNT
     * is handled as full gift.
     */
    private var couponType = StoreDrainageBean.QLX_FULL_GIFT
    /**
     * Holds the bean's lbbs, or the index chosen in the type dialog plus one. isPackMode treats a
     * value above 1 as pack mode.
     */
    private var packFlag = ""
    /**
     * Assigned in initView and fillEditView. Validation and submission read the pack items from
     * cvFullView.getPackList instead.
     */
    private var packList: List<PackItemBean> = ArrayList()

    /**
     * Allocatable amount from loadStoreCouponInfo. onConfirmClick caps amount times count by this
     * value for award coupons.
     */
    private var kfpAmount = ""
    /**
     * merchantCode and kfpCode are submitted only for non-pack zhixuan award coupons, as set in
     * openOrEdit.
     */
    private var merchantCode = ""
    private var kfpCode = ""
    /**
     * Created on the first typeLayout click and reused on later clicks.
     */
    private var typeDialog: FaceEditChooseDialog? = null

    companion object DrainageSetLauncher {
        /**
         * Shared by the DiscountImagePreviewActivity launch and the check in onActivityResult, so
         * both must use requestCode().
         */
        private val REQUEST_CODE = 10
        private const val KEY_DATA = "data"
        private const val KEY_IS_EDIT = "isEdit"
        private const val KEY_NEED_RETURN = "needReturn"

        /**
         * Starts the screen without expecting a result; with the defaults it opens in create mode,
         * and the bean travels as a Serializable extra.
         */
        fun start(context: Context, bean: StoreDrainageBean, isEdit: Boolean = false, needReturn: Boolean = false) {
            Intent(context, DrainageSetActivity::class.java).apply {
                putExtra(KEY_DATA, bean as Serializable)
                putExtra(KEY_IS_EDIT, isEdit)
                putExtra(KEY_NEED_RETURN, needReturn)
                context.startActivity(this)
            }
        }

        fun requestCode(): Int {
            return REQUEST_CODE
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_store_drainage_set

    /**
     * Ignores the color argument and sets up ImmersionBar with a dark status bar font; any
     * exception is only printed, so the screen still opens.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.keyboardEnable(true).keyboardEnable(false, 32).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Everything here runs only when the Intent carried a bean; the right title button opens the
     * template guide.
     */
    override fun initView() {
        drainageBean?.run {
            bindingView.tvQuanCondition.isVisible = isFaceTo()
            bindingView.llQuanCondition.isVisible = isFaceTo()
            // The binding's enabled variable follows edit mode.
            bindingView.enabled = isEdit
            setTitleText(if (isEdit) "" else "")
            updateTemplateVisibility(this)
            findViewById<TextView>(R.id.btn_right).apply {
                text = ""
                setTextColor(Color.parseColor(""))
                textSize = 13f
                // Keeps the button's other padding and sets the end padding to 15dp converted to
                // pixels.
                setPadding(paddingStart, paddingTop, ScreenUtils.dpToPx(this@DrainageSetActivity, 15f), paddingBottom)
                setOnClickListener { onBigQuanClick(this@run, this@DrainageSetActivity) }
            }
            scope = if (TextUtils.equals(lzjsx, "")) lzjsx else (dffw ?: "")
            // A null fqyhsf falls back to the all-crowd code "1111".
            frequency = fqyhsf ?: "1111"
            this@DrainageSetActivity.packList = packList
            // updateScopeText gives a label only for scope "3" and clears the text for any other
            // value.
            updateScopeText(scope)
            // In create mode the preview starts as a custom coupon with amount 0, the store name
            // as title and 0 days of validity. In edit mode fillEditView fills it from the bean
            // instead.
            if (isEdit) {
                fillEditView()
            } else {
                bindingView.couponView.setCoupon(
                    CommonCouponBean(
                        qme = "0",
                        title = UserSession.getMdmc(),
                        type = CommonCouponBean.TYPE_CUSTOM,
                        limitText = "",
                        validText = "领取后0天内有效",
                        showChoose = false,
                        showType = true,
                        yhbs = getFFrqText(frequency)
                    )
                )
            }
            // Big-quan templates fetch the store permission state in a lifecycle-bound coroutine;
            // on failure handleException runs and storeCode keeps its previous value.
            if (isBigQuan()) {
                lifecycleScope.launch {
                    try {
                        val info = CommonNetwork.queryBigQuanState() as BigQuanStateInfo?
                        storeCode = info?.zdshqx ?: ""
                    } catch (e: Exception) {
                        e.handleException()
                    }
                }
            }
            // Zhixuan templates load the allocatable amount and the award amount range.
            if (isZhiXuan()) loadStoreCouponInfo()
        }
    }

    /**
     * Opens the guide dialog for the current template when the bean supports it, otherwise shows a
     * toast.
     */
    private fun onBigQuanClick(bean: StoreDrainageBean, activity: DrainageSetActivity) {
        if (bean.isSupportType()) {
            guideDialog.setTemplate(drainageBean?.yklgn ?: "")
            guideDialog.show(supportFragmentManager, null)
        } else {
            ToastUtils.showToast("")
        }
    }

    /**
     * 根据模板更新各面板可见性。
     */
    private fun updateTemplateVisibility(bean: StoreDrainageBean) {
        bindingView.tvQuanCondition.isVisible = bean.isFaceTo()
        bindingView.llQuanCondition.isVisible = bean.isFaceTo()

        // A yklgn that matches none of the four templates leaves every panel as laid out in XML.
        val yklgn = bean.yklgn
        when (yklgn) {
            TEMPLATE_BIG_QUAN -> {
                bindingView.llSendStore.isVisible = true
                bindingView.lineSendStore.isVisible = true
                bindingView.llSendCostum.isVisible = true
                bindingView.typeLayout.isVisible = false
                bindingView.llSendCostum.isVisible = true
                bindingView.llSendCostumZx.isVisible = false
            }

            TEMPLATE_FACE_COUPON -> {
                bindingView.llSendStore.isVisible = false
                bindingView.lineSendStore.isVisible = false
                bindingView.llSendCostum.isVisible = true
                bindingView.typeLayout.isVisible = false
                bindingView.llSendCostum.isVisible = true
                bindingView.llSendCostumZx.isVisible = false
            }

            // Zhixuan swaps llSendCostum for its own llSendCostumZx row and is the only template
            // that shows typeLayout here.
            TEMPLATE_ZHIXUAN -> {
                bindingView.llSendStore.isVisible = false
                bindingView.lineSendStore.isVisible = false
                bindingView.llSendCostum.isVisible = true
                bindingView.typeLayout.isVisible = true
                bindingView.llSendCostum.isVisible = false
                bindingView.llSendCostumZx.isVisible = true
            }

            TEMPLATE_RED_CODE -> {
                bindingView.llSendStore.isVisible = false
                bindingView.lineSendStore.isVisible = false
                bindingView.llSendCostum.isVisible = true
                bindingView.typeLayout.isVisible = false
                bindingView.llSendCostum.isVisible = true
                bindingView.llSendCostumZx.isVisible = false
            }
        }
    }

    /**
     * Pack mode needs both conditions. For example, packFlag "2" with full gift gives true; "1", a
     * non-numeric value (read as 0) or a discount coupon gives false.
     */
    private fun isPackMode() = packFlag.toIntOrZero() > 1 && couponType == QLX_FULL_GIFT

    /**
     * Fetches the stored template by ylmbdm, yklgn and lbbs, and in edit mode also qzdyId. Each
     * bean field then takes the result's value through ifEmpty, with the bean's current value as
     * the fallback. A null response or result changes nothing.
     */
    override fun initData() {
        lifecycleScope.launch {
            val params = BaseReq.getBaseReqMap().apply {
                this[""] = drainageBean?.ylmbdm ?: ""
                this[""] = drainageBean?.yklgn ?: ""
                this[""] = drainageBean?.lbbs ?: ""
                this[""] = if (!isEdit) "" else (drainageBean?.qzdyId ?: "")
            }
            // The anonymous TypeToken subclass keeps the generic CommonResp<StoreDrainageBean>
            // type so Gson can parse the nested result.
            val type: Type = object : TypeToken<CommonResp<StoreDrainageBean>>() {}.type

            (NetClient.request<CommonResp<StoreDrainageBean>>("", params, type, false, null) as CommonResp<StoreDrainageBean>?)?.result?.let { result ->
                drainageBean?.qbt = result.qbt.ifEmpty(drainageBean?.qbt ?: "")
                drainageBean?.qfbt = result.qfbt.ifEmpty(drainageBean?.qfbt ?: "")
                drainageBean?.qzdyId = result.qzdyId.ifEmpty(drainageBean?.qzdyId ?: "")
                drainageBean?.yqzdje = result.yqzdje.ifEmpty(drainageBean?.yqzdje ?: "")
                drainageBean?.qlx = result.qlx.ifEmpty(drainageBean?.qlx ?: "")
                drainageBean?.qme = result.qme.ifEmpty(drainageBean?.qme ?: "")
                drainageBean?.fqyhsf = result.fqyhsf.ifEmpty(drainageBean?.fqyhsf ?: "")
                drainageBean?.sxsjcs = result.sxsjcs.ifEmpty(drainageBean?.sxsjcs ?: "")
                drainageBean?.syqsl = result.syqsl.ifEmpty(drainageBean?.syqsl ?: "")
                drainageBean?.ylzssl = result.ylzssl.ifEmpty(drainageBean?.ylzssl ?: "")
                drainageBean?.zjly = result.zjly.ifEmpty(drainageBean?.zjly ?: "")
                drainageBean?.qmxqtcs = result.qmxqtcs.ifEmpty(drainageBean?.qmxqtcs ?: "")
                drainageBean?.qbzbs = result.qbzbs.ifEmpty(drainageBean?.qbzbs ?: "")
                drainageBean?.yqyhsf = result.yqyhsf.ifEmpty(drainageBean?.yqyhsf ?: "")
                drainageBean?.yqzdje = result.yqzdje.ifEmpty(drainageBean?.yqzdje ?: "")
                drainageBean?.sxsj = result.sxsj.ifEmpty(drainageBean?.sxsj ?: "")
                drainageBean?.spms = result.spms.ifEmpty(drainageBean?.spms ?: "")
                drainageBean?.sptp = result.sptp.ifEmpty(drainageBean?.sptp ?: "")
                drainageBean?.sptpUrl = result.sptpUrl.ifEmpty(drainageBean?.sptpUrl ?: "")
                drainageBean?.yltlmbbs = result.yltlmbbs.ifEmpty(drainageBean?.yltlmbbs ?: "")
                drainageBean?.qydm = result.qydm.ifEmpty(drainageBean?.qydm ?: "")
                // dffw is replaced only when the result has a non-null, non-empty value.
                result.dffw?.takeIf { it.isNotEmpty() }?.let { drainageBean?.dffw = it }

                drainageBean?.lbbs = result.lbbs.ifEmpty(drainageBean?.lbbs ?: "")
                drainageBean?.lbmc = result.lbmc.ifEmpty(drainageBean?.lbmc ?: "")
                // Unlike the fields above, lbList is always replaced, with an empty list when the
                // result has none.
                drainageBean?.lbList = result.lbList ?: arrayListOf()
                // Runs in both modes once the merged data is in, so the panels and preview show
                // the server values.
                fillEditView()
            }
        }
    }

    /**
     * Copies the bean into the UI and the state fields. The order matters: couponType, packFlag
     * and sourceType must be set before updateTypeLayout, because it reads them through isPackMode
     * and updateGiftLayout.
     */
    private fun fillEditView() {
        drainageBean?.run {
            bindingView.minEditor.setText(ylzssl)
            // A null syqsl shows as "0张".
            bindingView.countText.text = "${syqsl ?: 0}张"
            scope = if (TextUtils.equals("", lzjsx)) "" else (dffw ?: "")
            frequency = fqyhsf ?: "1111"
            setCrowdGroupChecked(frequency)
            // A null qlx falls back to full gift.
            couponType = drainageBean?.qlx ?: QLX_FULL_GIFT
            packFlag = lbbs ?: ""
            this@DrainageSetActivity.packList = packList
            // An empty zjly falls back to the merchant source.
            sourceType = zjly.ifEmpty(QLY_MERCHANT)
            updateTypeLayout()

            if (isEdit) {
                // Only the panel that updateTypeLayout just made visible receives the bean's
                // values.
                if (bindingView.cvFullView.isVisible) bindingView.cvFullView.setData(this)
                if (bindingView.cvDiscountView.isVisible) bindingView.cvDiscountView.setData(this)
            }

            // Runs after the panels are filled so the preview and the button state read the
            // restored inputs.
            updateCouponPreview()
            updateScopeText(scope)
        }
    }

    /**
     * Shows the full-gift or discount panel for couponType and sets the related rows. For zhixuan
     * full-gift coupons it also switches cvFullView between pack and single mode.
     */
    private fun updateTypeLayout() {
        if (couponType == QLX_FULL_GIFT) {
            bindingView.discountGroup.check(R.id.cashRadio)
            bindingView.cvFullView.isVisible = true
            bindingView.cvDiscountView.isVisible = false
            if (drainageBean?.isZhiXuan() == true) {
                bindingView.typeLayout.isVisible = true
                bindingView.lineQuanType.isVisible = true
                // In pack mode the count text is hidden.
                if (isPackMode()) {
                    bindingView.cvFullView.setPackMode(true)
                    bindingView.countText.isVisible = false
                } else {
                    bindingView.cvFullView.setPackMode(false)
                    bindingView.countText.isVisible = true
                }
            } else {
                bindingView.typeLayout.isVisible = false
                bindingView.lineQuanType.isVisible = false
                bindingView.countText.isVisible = true
            }
            updateGiftLayout()
        } else {
            // The discount panel never shows the pack type row or the allocatable amount row.
            bindingView.discountGroup.check(R.id.discountRadio)
            bindingView.cvFullView.isVisible = false
            bindingView.cvDiscountView.isVisible = true
            bindingView.rightLayout.isVisible = false
            bindingView.typeLayout.isVisible = false
            bindingView.countText.isVisible = true
        }
    }

    override fun initListeners() {
        // Every change to the minimum-spend field marks the form dirty and refreshes the preview.
        bindingView.minEditor.addLengthWatcher("") { dataChanged = true;updateCouponPreview() }

        val context: Context = this
        // The activity is passed to RxViews as the lifecycle owner, with a 1000 ms interval on
        // each bound click.
        val lifecycleOwner = context as? LifecycleOwner
        RxViews.bindClick(bindingView.storeTip, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                SmartDialog.with(this@DrainageSetActivity)
                    .setTitle("拉客店铺是指您配置的优惠券将通过周边店铺/所属星河街店铺为您发放给客户，助您拉客")
                    .setTitleTextTypeface(Typeface.DEFAULT_BOLD).setTitleTextColor("").setTitleSize(16)
                    .setShowNegaText(false)
                    .setPositive("") { it.dismiss() }.show()
            }
        })
        RxViews.bindClick(bindingView.aroundText, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // Opens the store-range chooser with the current scope and storeCode; the chosen
                // scope comes back through event 8002 in onEvent.
                LanzhiBigQuanChooseActivity.start(this@DrainageSetActivity, scope, storeCode ?: "")
            }
        })

        bindingView.crowdGroup.setOnCheckedChangeListener { _, _ ->
            frequency = getCrowdGroupValue(); dataChanged = true;updateCouponPreview()
        }
        // The zhixuan group also refreshes the label under its radios.
        bindingView.crowdGroupZx.setOnCheckedChangeListener { _, _ ->
            frequency = getCrowdGroupValue(); dataChanged = true;updateCrowdGroupDisplay();updateCouponPreview()
        }

        RxViews.bindClick(bindingView.confirmButton, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                onConfirmClick()
            }
        })

        RxViews.bindClick(bindingView.typeLayout, 1000L, lifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (typeDialog == null) typeDialog = FaceEditChooseDialog()
                // The dialog preselects index 1 in pack mode and 0 otherwise. The callback stores
                // index plus one, so picking index 1 sets packFlag "2" and turns on pack mode.
                typeDialog?.setContent("", "", if (isPackMode()) 1 else 0) {
                    packFlag = (it + 1).toString()
                    dataChanged = true
                    updateTypeLayout()
                    updateCouponPreview()
                }
                typeDialog?.show(supportFragmentManager, null)
            }
        })

        bindingView.discountGroup.setOnCheckedChangeListener { _, checkedId -> onCouponTypeChanged(checkedId) }

        // The result of the image picker arrives in onActivityResult under requestCode().
        bindingView.cvDiscountView.mUploadImage = {
            DiscountImagePreviewActivity.start(this, bindingView.cvDiscountView.mGoodImageUrl, requestCode())
        }

        bindingView.cvFullView.mEditChanged = {
            dataChanged = true
            updateCouponPreview()
        }

        bindingView.cvDiscountView.mEditChanged = {
            dataChanged = true
            updateCouponPreview()
        }
    }

    /**
     * Any checked id other than cashRadio means discount; the layout is rebuilt before the preview
     * so the preview reads the newly visible panel.
     */
    private fun onCouponTypeChanged(checkedId: Int) {
        couponType = if (checkedId == R.id.cashRadio) QLX_FULL_GIFT else QLX_DISCOUNT
        updateTypeLayout()

        updateCouponPreview()
    }

    /**
     * Validates in order and stops at the first failure with a toast. It then works out theSame,
     * checks the allocatable total for zhixuan award coupons and passes theSame to confirmSave.
     */
    private fun onConfirmClick() {
        val discount = couponType == QLX_DISCOUNT
        val limitAmount = bindingView.minEditor.text.toString()
        val packList = bindingView.cvFullView.getPackList()
        // The face template needs a minimum spend of at least 0.01; non-numeric text reads as 0
        // and is rejected.
        if (drainageBean?.isFaceTo() == true && limitAmount.toFloatOrZero() < 0.01f) {
            ToastUtils.showToast("顾客支付需满不小于0.01")
            return
        }
        val packCouponCount: String
        val goodDesc: String
        val couponName: String
        val amount: String
        val threshold: String
        val validTime: String

        if (discount) {
            goodDesc = bindingView.cvDiscountView.getGoodDesc()
            couponName = bindingView.cvDiscountView.getCouponName()
            amount = bindingView.cvDiscountView.getDiscount()
            threshold = ""
            validTime = bindingView.cvDiscountView.getCouponYxq()
            packCouponCount = bindingView.cvDiscountView.getCouponCount()
            bindingView.cvDiscountView.mGoodImageId
            // Descriptions with a space, or anything TextFilterUtils flags, are rejected.
            if (goodDesc.contains(" ") || TextFilterUtils.containsInvalidChar(goodDesc)) {
                ToastUtils.showToast("商品描述不可输入特殊字符！");return
            }
            // The discount must be between 0.1 and 9.9, both included: "9.9" passes, "10" or
            // "0.05" is rejected.
            if (amount.toFloatOrZero() < 0.1f || amount.toFloatOrZero() > 9.9f) {
                ToastUtils.showToast("请输入0.1-9.9之间的折扣");
                return
            }
        } else {
            couponName = bindingView.cvFullView.getCouponName()
            threshold = bindingView.cvFullView.getLimitAmount()
            amount = bindingView.cvFullView.getGiftAmount()
            validTime = bindingView.cvFullView.getCouponYxq()
            packCouponCount = bindingView.cvFullView.getCouponCount()
            goodDesc = ""
            // A single coupon runs the when branches in order and stops at the first that matches.
            if (!isPackMode()) {
                when {
                    amount.toFloatOrZero() < 0.01f -> {
                        ToastUtils.showToast("券面额不小于0.01");return
                    }

                    // The threshold must be strictly above the amount: threshold 10 with amount 10
                    // is rejected, 20 with 10 passes.
                    threshold.toFloatOrZero() <= amount.toFloatOrZero() -> {
                        ToastUtils.showToast("顾客支付金额需大于券面额")
                        return
                    }

                    // The range is enforced only for zhixuan award coupons with a valid range.
                    // With range 1 to 5, an amount of 6 is rejected.
                    drainageBean?.isZhiXuan() == true && sourceType == QLY_AWARD && isRangeValid() && (amount.toFloatOrZero() < rangeMin || amount.toFloatOrZero() > rangeMax) -> {
                        ToastUtils.showToast("超出券面额范围（${rangeMin}${rangeMax}）,请修改券面额");return
                    }
                }
            } else {
                // Each pack item must have a legal amount and threshold, and no two may share a
                // threshold; a null yqzdje counts as "". The return inside forEach leaves
                // onConfirmClick itself, because forEach is inline.
                val set = hashSetOf<String>()
                packList.forEach {
                    if (!it.isQmeLegal()) {
                        ToastUtils.showToast("券面额不小于0.01");return
                    }
                    if (!it.isYqzdjeLegal()) {
                        ToastUtils.showToast("满减金额需大于券面额");return
                    }
                    if (set.contains(it.yqzdje ?: "")) {
                        ToastUtils.showToast("满减金额不能相同");return
                    }
                    set.add(it.yqzdje ?: "")
                }
                // Checked after the per-item loop, so an empty or single-item pack passes the loop
                // and is rejected here.
                if (packList.size < 2) {
                    ToastUtils.showToast("至少完成2个优惠设置");return
                }
            }
        }

        // Applies to both coupon types; only the toast wording depends on pack mode.
        if (couponName.contains(" ") || TextFilterUtils.containsInvalidChar(couponName)) {
            if (isPackMode()) ToastUtils.showToast("礼包名称不可输入特殊字符！") else ToastUtils.showToast("券名称不可输入特殊字符！");return
        }

        // theSame is true when the entered values equal the bean's stored ones. For zhixuan,
        // switching between pack and single mode always counts as changed.
        val theSame: Boolean
        if (discount) {
            theSame = drainageBean?.qlx == couponType &&
                    drainageBean?.qme == amount &&
                    drainageBean?.getGoodsDesc() == goodDesc &&
                    drainageBean?.sxsjcs == validTime
        } else {
            if (drainageBean?.isZhiXuan() == true) {
                if (drainageBean?.isPack() == isPackMode()) {
                    val listSource = drainageBean?.getPackList() ?: arrayListOf()
                    theSame = if (isPackMode()) {
                        PackItemBean.isSameList(listSource, packList) && drainageBean?.sxsjcs == validTime
                    } else {
                        drainageBean?.qlx == couponType &&
                                sourceType == drainageBean?.zjly &&
                                drainageBean?.qme == amount &&
                                threshold == drainageBean?.yqzdje &&
                                drainageBean?.sxsjcs == validTime
                    }
                } else {
                    theSame = false
                }
            } else {
                theSame = drainageBean?.qlx == couponType &&
                        drainageBean?.qme == amount &&
                        threshold == drainageBean?.yqzdje &&
                        drainageBean?.sxsjcs == validTime
            }
        }
        // Checks amount times count against kfpAmount plus, for an unchanged edit, the remaining
        // stock's value. Example: kfpAmount 100, syqsl 5 and qme 10 give leftNum 50; amount 10
        // with count 16 gives 160 > 150 and is rejected, count 15 passes.
        if (drainageBean?.isZhiXuan() == true && couponType == QLX_FULL_GIFT && sourceType == QLY_AWARD) {
            // 编辑且券未改动时，剩余券的金额也可用于配券
            val leftNum = if (isEdit && theSame) {
                (drainageBean?.syqsl?.toFloatOrZero() ?: 0f) * (drainageBean?.qme?.toFloatOrZero() ?: 0f)
            } else 0f
            if (amount.toFloatOrZero() * packCouponCount.toFloatOrZero() > kfpAmount.toFloatOrZero() + leftNum
            ) {
                ToastUtils.showToast("配券总额超过可配券金额");return
            }
        }
        confirmSave(theSame)
    }

    /**
     * In edit mode, an untouched form just finishes. An unchanged coupon asks through a message
     * dialog and submits with isCover true; a changed one asks through the custom confirm layout
     * and submits with false. In create mode, a non-zhixuan template that already has the same
     * drainage running first shows the replace notice.
     */
    private fun confirmSave(theSame: Boolean) {
        if (isEdit) {
            if (!dataChanged) {
                finish();return
            }
            if (theSame) {
                SmartDialog.with(this)
                    .setMessage("")
                    .setNegative("") { it.dismiss() }
                    .setPositive("") { it.dismiss();openOrEdit(true) }.show()
            } else {
                // Inflated with no parent, since SmartDialog hosts it as a custom view.
                val view = LayoutInflater.from(this).inflate(R.layout.dialog_store_drainage_confirm, null)
                val dialog = SmartDialog.with(this)
                dialog.setCustomView(view)
                view.findViewById<TextView>(R.id.cancelText).setOnClickListener { dialog.dismiss() }
                view.findViewById<TextView>(R.id.confirmText).setOnClickListener {
                    dialog.dismiss();openOrEdit(false)
                }
                dialog.show()
            }
        } else {
            if (!(drainageBean?.isZhiXuan() == true) && drainageBean?.hasSameDrainageUsing() == true) {
                DrainageReplaceNoticeDialog().apply {
                    setDrainageBean(drainageBean)
                    setConfirmCallback { openOrEdit(false) }
                }.show(supportFragmentManager, "")
            } else {
                openOrEdit(false)
            }
        }
    }

    /**
     * With unsaved input the negative button finishes without saving and the positive one only
     * closes the dialog; with no changes the default back handling runs.
     */
    override fun onBackPressed() {
        if (dataChanged) {
            SmartDialog.with(this).setTitle("返回后将不保存当前已录入的信息，确认返回？")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setNegative("") { it.dismiss()
                    finish()
                }
                .setPositive("") { it.dismiss()
                }.show()
        } else super.onBackPressed()
    }

    /**
     * The allocatable amount row shows only for award coupons outside pack mode.
     */
    private fun updateGiftLayout() {
        val isWardType = sourceType == QLY_AWARD
        if (isWardType) {
            bindingView.rightLayout.isVisible = !isPackMode()
        } else {
            bindingView.rightLayout.isVisible = false
        }
        if (isPackMode()) {
            bindingView.tvQuanStype.text = ""
        } else {
            bindingView.tvQuanStype.text = ""
        }
    }

    /**
     * 更新优惠券卡片预览、张数文本和确认按钮状态。
     */
    private fun updateCouponPreview() {
        // Builds the preview from the visible panel in one of three branches (pack, discount, full
        // gift), each of which sets isValidInputPrev to 1 or 0. The button is enabled only when
        // that is 1, the template requirement holds and, in edit mode, something changed.
        val isPack = isPackMode()
        val isDiscount = couponType == QLX_DISCOUNT
        val isValidInputPrev: Int
        if (isPack) {
            val packName = bindingView.cvFullView.getCouponName()
            val effectiveDay = bindingView.cvFullView.getCouponYxq()

            val couponCount = bindingView.cvFullView.getCouponCount()
            // The pack amount is the sum of the item amounts: items of 5 and 10 show "15.0".
            var discount = 0f
            // 任一礼包项无效则不可提交
            var allValid = true
            val packList: List<PackItemBean> = bindingView.cvFullView.getPackList()
            for (i in packList) {
                discount += i.qme.toFloatOrZero()
                allValid = allValid && i.isValid()
            }
            bindingView.couponView.setCoupon(
                CommonCouponBean(
                    qme = discount.toString().ifBlank { "0" },
                    title = packName.ifBlank { UserSession.getMdmc() },
                    type = CommonCouponBean.TYPE_PACKAGE,
                    limitText = "",
                    validText = "${effectiveDay.ifBlank { "0" }}",
                    showChoose = false,
                    showType = true,
                    yhbs = getFFrqText(frequency),
                    lbList = packList
                )
            )
            // A pack is valid only when every item is valid and both validity days and count are
            // filled.
            isValidInputPrev =
                if (allValid && effectiveDay.isNotBlank() && couponCount.isNotBlank()) 1 else 0
        } else if (isDiscount) {
            val goodName = bindingView.cvDiscountView.getGoodDesc()
            val couponName = bindingView.cvDiscountView.getCouponName()
            val discount = bindingView.cvDiscountView.getDiscount()
            val effectiveDay = bindingView.cvDiscountView.getCouponYxq()
            val couponCount = bindingView.cvDiscountView.getCouponCount()

            // An empty count shows as "0张".
            bindingView.countText.text = "${couponCount.ifEmpty { "0" }}张"
            bindingView.couponView.setCoupon(
                CommonCouponBean(
                    qme = discount.ifBlank { "0" },
                    title = couponName.ifBlank { UserSession.getMdmc() },
                    type = CommonCouponBean.TYPE_DISCOUNT,
                    limitText = "指定商品可用",
                    validText = "${effectiveDay.ifBlank { "0" }}",
                    showChoose = false,
                    showType = true,
                    yhbs = getFFrqText(frequency)
                )
            )

            isValidInputPrev =
                if (goodName.isBlank() || couponName.isBlank() || discount.isBlank() || effectiveDay.isBlank() || couponCount.isBlank()) 0 else 1

        } else {
            val awardCoupon = sourceType == QLY_AWARD
            // Award-source coupons use the award card style; all others use the custom style.
            val couponType = if (awardCoupon) CommonCouponBean.TYPE_AWARD else CommonCouponBean.TYPE_CUSTOM
            val couponName = bindingView.cvFullView.getCouponName()
            val limitAmount = bindingView.cvFullView.getLimitAmount()
            val amount = bindingView.cvFullView.getGiftAmount()
            val effectiveDay = bindingView.cvFullView.getCouponYxq()
            val couponCount = bindingView.cvFullView.getCouponCount()
            bindingView.countText.text = "${couponCount.ifEmpty { "0" }}张"

            bindingView.couponView.setCoupon(
                CommonCouponBean(
                    qme = amount.ifBlank { "0" },
                    title = couponName.ifBlank { UserSession.getMdmc() },
                    type = couponType,
                    limitText = "满${limitAmount.ifBlank { "0" }}",
                    validText = "${effectiveDay.ifBlank { "0" }}",
                    showChoose = false,
                    showType = true,
                    yhbs = getFFrqText(frequency)
                )
            )
            isValidInputPrev =
                if (limitAmount.isBlank() || amount.isBlank() || effectiveDay.isBlank() || couponCount.isBlank()) 0 else 1
        }

        // 按模板检查必填项
        val isAroundSelect = when (drainageBean?.yklgn) {
            // Big-quan needs a chosen scope and face coupons need a minimum spend. Zhixuan and
            // red-code need nothing extra, and any other template never enables the button.
            TEMPLATE_BIG_QUAN -> scope.isEmpty().not()
            TEMPLATE_FACE_COUPON -> bindingView.minEditor.text.isBlank().not()
            TEMPLATE_ZHIXUAN, TEMPLATE_RED_CODE -> true
            else -> false
        }
        // 编辑时需有改动才可提交
        val isValidInputChecked = if (isEdit) dataChanged else true
        // All three conditions must hold at once.
        bindingView.confirmButton.isEnabled = isValidInputPrev != 0 && isAroundSelect && isValidInputChecked
    }

    /**
     * Reads the radio group that matches the template. Each specific radio maps to its own code,
     * and anything else, including no selection, gives "1111".
     */
    private fun getCrowdGroupValue(): String {
        return if (drainageBean?.isZhiXuan() == true) {
            when (bindingView.crowdGroupZx.checkedRadioButtonId) {
                R.id.newRadioZx -> ""
                R.id.htkRadioZx -> "0100"
                R.id.vipRadioZx -> "0010"
                else -> "1111"
            }
        } else {
            when (bindingView.crowdGroup.checkedRadioButtonId) {
                R.id.newRadio -> ""
                else -> "1111"
            }
        }
    }

    /**
     * The reverse of getCrowdGroupValue; any unknown code checks the all radio, then the zhixuan
     * label is refreshed.
     */
    private fun setCrowdGroupChecked(frequency: String) {
        if (drainageBean?.isZhiXuan() == true) {
            when (frequency) {
                "1000" -> bindingView.crowdGroupZx.check(R.id.newRadioZx)
                "0100" -> bindingView.crowdGroupZx.check(R.id.htkRadioZx)
                "0010" -> bindingView.crowdGroupZx.check(R.id.vipRadioZx)
                else -> bindingView.crowdGroupZx.check(R.id.allRadioZx)
            }
        } else if (frequency == "1000") {
            bindingView.crowdGroup.check(R.id.newRadio)
        } else {
            bindingView.crowdGroup.check(R.id.allRadio)
        }
        updateCrowdGroupDisplay()
    }

    /**
     * Only zhixuan templates have this label; for other templates it is left unchanged.
     */
    private fun updateCrowdGroupDisplay() {
        if (drainageBean?.isZhiXuan() == true) {
            bindingView.crowdGroupZxDisplay.text = when (frequency) {
                "1000" -> ""
                "0100" -> ""
                "0010" -> ""
                else -> ""
            }
        }
    }

    /**
     * Shows the loading dialog and submits from the visible panel. isDiscount comes from the radio
     * group rather than couponType, and frequency is read again from the radios before it is sent.
     */
    private fun openOrEdit(isCover: Boolean) {
        LoadingDialog.show(this)
        lifecycleScope.launch {
            val isPack = isPackMode()
            val isDiscount = bindingView.discountGroup.checkedRadioButtonId != R.id.cashRadio
            frequency = getCrowdGroupValue()

            val params = BaseReq.getBaseReqMap().apply {
                // Every request carries the current user id under yhid.
                this["yhid"] = UserSession.getUserId()

                if (!isDiscount) {
                    val couponName: String
                    val amount: String
                    val limitAmount: String
                    val yhqlb: List<PackItemBean>

                    couponName = this@DrainageSetActivity.bindingView.cvFullView.getCouponName()
                    amount = this@DrainageSetActivity.bindingView.cvFullView.getGiftAmount()
                    limitAmount = this@DrainageSetActivity.bindingView.cvFullView.getLimitAmount()
                    yhqlb = this@DrainageSetActivity.bindingView.cvFullView.getPackList()

                    this[""] = QLX_FULL_GIFT
                    this[""] = this@DrainageSetActivity.bindingView.cvFullView.getCouponYxq()
                    this[""] = this@DrainageSetActivity.bindingView.cvFullView.getCouponCount()
                    this[""] = couponName

                    // The source is sent only when editing: the chosen source for a non-pack
                    // zhixuan coupon, otherwise the merchant source.
                    if (isEdit) {
                        if (drainageBean?.isZhiXuan() == true && !isPack) {
                            this[""] = sourceType
                        } else {
                            this[""] = QLY_MERCHANT
                        }
                    }
                    if (isPack) {
                        this[""] = packFlag
                        this[""] = couponName
                        // The pack items are sent as a Gson JSON string under lbList.
                        this["lbList"] = GsonUtils.toJson(yhqlb)
                    } else {
                        this[""] = amount
                        this[""] = limitAmount
                    }
                } else {
                    val couponName: String

                    couponName = this@DrainageSetActivity.bindingView.cvDiscountView.getCouponName()

                    this[""] = QLX_DISCOUNT
                    this[""] = couponName
                    this[""] = this@DrainageSetActivity.bindingView.cvDiscountView.getDiscount()
                    this[""] = "0"
                    this[""] = this@DrainageSetActivity.bindingView.cvDiscountView.getGoodDesc()
                    this[""] = this@DrainageSetActivity.bindingView.cvDiscountView.mGoodImageId

                    this[""] = this@DrainageSetActivity.bindingView.cvDiscountView.getCouponYxq()
                    this[""] = this@DrainageSetActivity.bindingView.cvDiscountView.getCouponCount()
                }
                // The scope is sent for big-quan templates and the minimum spend for face
                // templates.
                if (drainageBean?.isBigQuan() == true) {
                    this[""] = this@DrainageSetActivity.scope
                }
                if (drainageBean?.isFaceTo() == true) {
                    this[""] = this@DrainageSetActivity.bindingView.minEditor.text.toString()
                }
                this[""] = frequency
                this[""] = this@DrainageSetActivity.scope

                this[""] = drainageBean?.ylmbdm ?: ""
                this[""] = drainageBean?.yklgn ?: ""
                this[""] = drainageBean?.qzdyId ?: ""
                // isCover is "1" only on the unchanged-coupon path of confirmSave.
                this[""] = if (isCover) "1" else ""

                // Non-pack zhixuan award coupons send the two codes from loadStoreCouponInfo;
                // everything else sends the bean's qydm.
                if (drainageBean?.isZhiXuan() == true && sourceType == QLY_AWARD && !isPack) {
                    this[""] = merchantCode
                    this[""] = kfpCode
                } else this[""] = drainageBean?.qydm ?: ""

                // When editing zhixuan, "1" marks a change from pack to single, "2" a change from
                // single to pack, and a third value means no mode change.
                if (drainageBean?.isZhiXuan() == true && isEdit) {
                    if (drainageBean?.isPack() == true && !isPack) {
                        this[""] = "1"
                    } else if (drainageBean?.isPack() != true && isPack) {
                        this[""] = "2"
                    } else {
                        this[""] = ""
                    }
                }
            }

            val type: Type = object : TypeToken<CommonResp<StoreDrainageModifyBean>>() {}.type
            val response =
                NetClient.request<CommonResp<StoreDrainageBean>>(if (isEdit) "" else "", params, type, false, null) as CommonResp<StoreDrainageModifyBean>?
            if (response?.isSuccess == true) {
                val result = response.result
                // Broadcasts code 5020 with the returned qzdyid so EventBus subscribers can
                // refresh.
                EventBus.getDefault().post(EventMessage(5020, result?.qzdyid))
                // 成功动画弹窗
                LottieAnimationView(this@DrainageSetActivity).apply {
                    setImageAssetsFolder("optionSuccessImages")
                    setAnimation("optionSuccess.json")
                    repeatCount = 100
                }.let {
                    val dialog = SmartDialog.with(this@DrainageSetActivity)
                        .setCustomView(it).setCancelableOnTouchOutside(false)
                    dialog.show()
                    it.playAnimation()
                    // After 3000 ms the dialog closes. A bean in the using state gets a toast;
                    // otherwise needReturn picks a toast or the success screen. The activity
                    // finishes in every case.
                    it.postDelayed({
                        it.clearAnimation()
                        dialog.dismiss()
                        if (drainageBean?.isStateUsing() == true) {
                            ToastUtils.showToast(if (isEdit) "" else "")
                        } else {
                            if (needReturn) {
                                ToastUtils.showToast("开启成功，正在为您拉客中")
                            } else {
                                DrainageSuccessActivity.start(
                                    this@DrainageSetActivity,
                                    drainageBean?.yklgn ?: ""
                                )
                            }
                        }
                        finish()
                    }, 3000)
                }
            }
            // Runs as soon as the request returns, whether or not it succeeded; on failure the
            // screen stays open.
            LoadingDialog.close()
        }
    }

    /**
     * Edit mode with an award bean queries by the bean's qydm and qme; every other case sends a
     * plain request. Both paths store the allocatable amount and codes, then look up the amount
     * range, but only while the activity is not finishing.
     */
    private fun loadStoreCouponInfo() {
        val bean = drainageBean
        if (isEdit && bean?.isAWard() == true) {
            lifecycleScope.launch {
                val params = BaseReq.getBaseReqMap().apply {
                    this[""] = drainageBean?.qydm ?: ""
                    this[""] = drainageBean?.qme ?: ""
                }
                val type: Type = object : TypeToken<CommonResp<CouponEditJljBean>>() {}.type
                (NetClient.request<CommonResp<StoreDrainageBean>>("", params, type, false, null) as CommonResp<CouponEditJljBean>?)?.result?.let {
                    this@DrainageSetActivity.kfpAmount = it.kfpqje.ifEmpty("")
                    this@DrainageSetActivity.merchantCode = drainageBean?.qydm ?: ""
                    // An empty or null kfpQydm gives "".
                    kfpCode = if (TextUtils.isEmpty(it.kfpQydm)) "" else it.kfpQydm ?: ""
                    if (!isFinishing) {
                        bindingView.rightAmount.text = "${AmountFormatter.formatDoubleString(kfpAmount)}"
                        // The range lookup uses kfpCode when it has one, otherwise merchantCode.
                        updateQmeLimit(if (!TextUtils.isEmpty(kfpCode)) kfpCode else merchantCode)
                    }
                }
            }
        } else {
            lifecycleScope.launch {
                val type: Type = object : TypeToken<CommonResp<CouponJljBean>>() {}.type
                (NetClient.request<CommonResp<StoreDrainageBean>>(
                    "",
                    BaseReq.getBaseReqMap(),
                    type,
                    false,
                    null
                ) as CommonResp<CouponJljBean>?)?.result?.let {
                    kfpAmount = it.kfpqje.ifEmpty("")
                    merchantCode = it.kfpQydm ?: ""
                    if (!isFinishing) {
                        bindingView.rightAmount.text = "${AmountFormatter.formatDoubleString(kfpAmount)}"
                        updateQmeLimit(merchantCode)
                    }
                }
            }
        }
    }

    private fun updateScopeText(scope: String) {
        bindingView.aroundText.text = when (scope) {
            "3" -> "星河街、精选好店"
            else -> ""
        }
    }

    /**
     * 按区域代码更新券面额范围。
     */
    private fun updateQmeLimit(qydm: String) {
        // Takes the first list element as the minimum and the second as the maximum; a missing or
        // non-numeric one becomes 0. For example, ["1","50"] gives 1 to 50, while [] leaves the
        // range invalid so the check is skipped.
        lifecycleScope.launch {
            val params = BaseReq.getBaseReqMap().apply {
                this[""] = qydm
            }
            val type: Type = object : TypeToken<CommonResp<List<String>>>() {}.type
            (NetClient.request<CommonResp<StoreDrainageBean>>("", params, type, false, null) as CommonResp<List<String>>?)?.result?.let {
                rangeMin = it.getOrNull(0).toFloatOrZero()
                rangeMax = it.getOrNull(1).toFloatOrZero()
            }
        }
    }

    /**
     * Requires a positive minimum strictly below the maximum: 1 and 50 is valid, while 0 and 0 or
     * 5 and 5 are not.
     */
    fun isRangeValid(): Boolean {
        return rangeMin > 0 && rangeMax > rangeMin
    }


    /**
     * Created on the first guide click and reused for later ones.
     */
    private val guideDialog: StoreDrainageGuideDialog by lazy { StoreDrainageGuideDialog() }

    /**
     * Handled on the main thread; only code 8002, sent back by the range chooser, is acted on. A
     * non-String payload clears the scope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            8002 -> {
                scope = event.data as? String ?: ""
                dataChanged = true
                updateScopeText(scope)
                updateCouponPreview()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result is used only with the matching request code, RESULT_OK, non-null data and both
        // image id and URL non-empty; otherwise the current image stays.
        if (requestCode == DrainageSetLauncher.requestCode() && resultCode == RESULT_OK && null != data) {
            val tpid = data.getStringExtra("tpid") ?: ""
            val tpurl = data.getStringExtra("tpurl") ?: ""

            if (!TextUtils.isEmpty(tpid) && !TextUtils.isEmpty(tpurl)) {
                dataChanged = true
                bindingView.cvDiscountView.setImageUrl(tpid, tpurl)
            }
        }
    }
}
