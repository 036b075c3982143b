/*
 * Builds and edits one face-to-face coupon configuration: a single coupon, a coupon pack of up to
 * five threshold/amount rows, or a discount coupon. Intent extras seed the screen, and an existing
 * FaceCouponBean is parsed into the shared FaceCouponRequestBean, which the data binding, every
 * text watcher, the choice dialogs and the image-picker result all write into. After each edit,
 * updateConfirmState recomputes whether the confirm button is enabled. In edit mode that also
 * requires a difference from the original bean. On confirm, cross-field and amount checks run in a
 * fixed order before submitCoupon is launched in lifecycleScope.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.FaceCouponEditBinding
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponRequestBean
import com.quaravel.lanzhi.mvp.dialog.FaceEditChooseDialog
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.FaceCouponBean
import com.rensarix.business_common.bean.PackConfigBean
import com.rensarix.business_common.helper.focusAndShowKeyboard
import com.rensarix.business_common.helper.moveCursorToEnd
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 面对面配券 - 编辑页（整合单张券 + 券礼包）
 */
class FaceCouponEditActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, FaceCouponEditBinding>() {

    companion object Launcher {
        /**
         * Puts each argument under the same key that the lazy properties below read back. bean may
         * be null, which opens the screen for a new configuration rather than an edit.
         */
        fun start(
            context: Context, qydm: String, kfpje: String, bean: FaceCouponBean? = null,
            couponEnable: Boolean = true, packEnable: Boolean = true
        ) {
            val intent = Intent(context, FaceCouponEditActivity::class.java)
            intent.putExtra("qydm", qydm)
            intent.putExtra("kfpje", kfpje)
            intent.putExtra("bean", bean)
            intent.putExtra("couponEnable", couponEnable)
            intent.putExtra("packEnable", packEnable)
            context.startActivity(intent)
        }
    }
    /**
     * Created on first use and reused by both the type chooser and the source chooser. Each click
     * replaces its labels, selected index and callback before showing it.
     */
    private var typeDialog: FaceEditChooseDialog? = null

    /**
     * Takes the name editor's latest text, except while the stored name was already "新客专享券" before
     * the edit.
     */
    var sourceCode: String = ""
    /**
     * Rows are drawn by ConfigItemBinder, and taps on deleteImg go to ConfigItemChildClick. Both
     * are given this activity.
     */
    internal val configAdapter: KotlinAdapter<PackConfigBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<PackConfigBean>(R.layout.item_face_coupon_config)
            .setItemBinder(ConfigItemBinder(this))
            .addChildClickIds(R.id.deleteImg)
            .setItemChildClick(ConfigItemChildClick(this))
            .build()
    }
    /**
     * A missing extra becomes an empty string, so loadStoreInfo falls back to the bean's qydm.
     */
    internal val qydm by lazy { intent.getStringExtra("qydm") ?: "" }
    private val kfpje by lazy { intent.getStringExtra("kfpje") ?: "" }
    /**
     * Null when no bean was passed. That null is what chooses "new" over "edit" throughout the
     * screen.
     */
    internal val bean: FaceCouponBean? by lazy { intent.getSerializableExtra("bean") as? FaceCouponBean }
    /**
     * Read only in onResume, where it decides whether the quantity editor is prefilled and
     * focused.
     */
    private val isFromMainPage by lazy { intent.getBooleanExtra("fromMainPage", false) }
    internal val requestBean by lazy { FaceCouponRequestBean() }
    internal val isCouponEnable by lazy { intent.getBooleanExtra("couponEnable", true) }
    internal val isPackEnable by lazy { intent.getBooleanExtra("packEnable", true) }
    /**
     * Must match the request code handed to DiscountImagePreviewActivity for onActivityResult to
     * accept the picked image.
     */
    private val imageRequestCode = 100

    /** The binding, for the steps in FaceCouponEditActions. */
    internal val editBinding: FaceCouponEditBinding get() = bindingView

    override fun getLayoutId(): Int = R.layout.activity_lanzhi_face_coupon_edit

    override fun initView() {
        // 状态栏适配
        bindingView.imgBack.layoutParams = (bindingView.imgBack.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Pushes the back button below the status bar by the bar's height.
            topMargin = ImmersionBar.getStatusBarHeight(this@FaceCouponEditActivity)
        }
        // 设置 requestBean
        if (bean != null) {
            // The original bean has to be parsed before setBean and the adapter read requestBean.
            // Otherwise they would show empty values.
            requestBean.parse(bean!!)
            requestBean.edit = true
            bindingView.titleText.text = "编辑券配置"
        } else {
            bindingView.titleText.text = "新建券配置"
        }
        bindingView.lifecycleOwner = this
        bindingView.setBean(requestBean)

        bindingView.configRecycler.adapter = configAdapter
        // The adapter is given requestBean.list, so rows start from the parsed pack entries.
        configAdapter.setNewInstance(requestBean.list)
        // The add link disappears once five rows exist. For example, three parsed rows show
        // "(3/5)" and keep it visible.
        bindingView.addConfigText.visibility = if (configAdapter.itemCount < 5) View.VISIBLE else View.GONE
        bindingView.addConfigText.text = "＋ 新增优惠(${configAdapter.itemCount}/5)张"

        // In edit mode the disable layout keeps its layout default. Only a new configuration
        // reacts to couponEnable.
        if (!requestBean.edit) {
            bindingView.couponDisableLayout.visibility = if (isCouponEnable) View.GONE else View.VISIBLE
        }
        bindingView.availableAmountText.text = "${AmountFormatter.formatDoubleString(kfpje)}元"
        // The "new" tag stays visible until the stored "hasDiscountCoupon" flag reads true.
        bindingView.discountNewTag.visibility = if (!KvStore.getDefaultStore().decodeBool("hasDiscountCoupon")) View.VISIBLE else View.GONE

        if (requestBean.tpurl.isNotEmpty()) {
            ImageLoader.loadImageWithPlaceholder(requestBean.tpurl, bindingView.couponImage)
        }

        loadStoreInfo()
    }

    override fun onResume() {
        super.onResume()
        if (bean != null && isFromMainPage) {
            // A null or empty num shows as "0".
            val num = bean?.num.let { if (it.isNullOrEmpty()) "0" else it }
            bindingView.numEditor.setText(num)
            bindingView.numEditor.moveCursorToEnd()

            // Looper.getQueue is only available from API 23. Older devices wait 300 ms in a
            // coroutine instead of waiting for the idle queue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mainLooper.queue.addIdleHandler { showKeyboardOnIdle() }
            } else {
                lifecycleScope.launch {
                    delay(300)
                    bindingView.numEditor.focusAndShowKeyboard(this@FaceCouponEditActivity)
                }
            }
        }
    }

    private fun showKeyboardOnIdle(): Boolean {
        bindingView.numEditor.focusAndShowKeyboard(this)
        // Returning false removes this idle handler, so the keyboard is requested once per
        // onResume.
        return false
    }

    override fun onBackPressed() {
        // An edit is compared with the original bean. A new entry only checks whether anything was
        // typed.
        val changed = if (requestBean.edit) isEditedFromOriginal() else hasUnsavedNewInput()
        if (changed) {
            SmartDialog.with(this)
                .setTitle("返回后将不保存当前已录入的信息，确认返回？")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setPositive("继续填写").setNegative("确认返回") { finish() }.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Compares the common fields, then either the discount trio (zkyxq, zksl, zkqmc) or the normal
     * trio (yxq, sl, qmc) against the bean's yxq, num and qbt. With a null b, each comparison is
     * made against null.
     */
    private fun fieldsChanged(b: FaceCouponBean?): Boolean {
        return requestBean.zybs != b?.zybs || requestBean.qbs != b?.qbs ||
            if (requestBean.isDiscount()) {
                requestBean.zkyxq != b?.yxq || requestBean.zksl != b?.num || requestBean.zkqmc != b?.qbt
            } else {
                requestBean.yxq != b?.yxq || requestBean.sl != b?.num || requestBean.qmc != b?.qbt
            }
    }

    private fun isEditedFromOriginal(): Boolean {
        val b = bean
        val changedFields = fieldsChanged(b)
        return when {
            requestBean.isPack() -> {
                val mj = b?.mjList
                // A pack counts as edited if the bean has no mjList, the row counts differ, or any
                // row's zdje or me differs at the same index. The size check runs first, so mj[i]
                // is never read out of range.
                changedFields || mj == null || requestBean.list.size != mj.size ||
                    requestBean.list.indices.any { i ->
                        requestBean.list[i].zdje != mj[i]?.zdje || requestBean.list[i].me != mj[i]?.me
                    }
            }
            requestBean.isDiscount() -> changedFields || requestBean.qzk != b?.qme || requestBean.tpurl != b?.sptp
            else -> changedFields || requestBean.qme != b?.qme || requestBean.yqzdje != b?.yqzdje
        }
    }

    private fun hasUnsavedNewInput(): Boolean {
        val hasInput = if (requestBean.isDiscount()) {
            !(requestBean.zksl.isEmpty() && requestBean.desc.isEmpty())
        } else {
            // A name still equal to UserSession.getMdmc() counts as untouched input.
            !(requestBean.sl.isEmpty() && requestBean.qmc == UserSession.getMdmc())
        }
        // Beyond the shared fields, only the inputs of the current type are checked. For example,
        // a pack counts as having input if any row has either field filled.
        return hasInput || when {
            requestBean.isPack() -> requestBean.list.any { it.zdje.isNotEmpty() || it.me.isNotEmpty() }
            requestBean.isDiscount() -> requestBean.qzk.isNotEmpty()
            else -> requestBean.qme.isNotEmpty() || requestBean.yqzdje.isNotEmpty()
        }
    }

    override fun initData() {
        // 返回键
        RxViews.bindClick(bindingView.imgBack, 1000, this, object : ClickListener {
            override fun handleClick() { onBackPressed() }
        })

        // 预览
        RxViews.bindClick(bindingView.rightText, 1000, this, object : ClickListener {
            override fun handleClick() {
                FaceCouponPreviewActivity.start(this@FaceCouponEditActivity, requestBean)
            }
        })

        // 券类型选择
        bindingView.typeRadioGroup.setOnCheckedChangeListener { group, checkedId -> onTypeChanged(group, checkedId) }

        // 单张券/券礼包选择
        RxViews.bindClick(bindingView.typeLayout, 1000, this, object : ClickListener {
            override fun handleClick() {
                // The coupon type is fixed once editing or when a discount coupon is chosen.
                if (requestBean.edit || requestBean.isDiscount()) return
                if (typeDialog == null) typeDialog = FaceEditChooseDialog()
                typeDialog?.setContent("单张券", "券礼包", if (requestBean.isPack()) 1 else 0,
                    TypeChooseCallback(this@FaceCouponEditActivity))
                typeDialog?.show(supportFragmentManager, null)
            }
        })

        // 券来源选择
        RxViews.bindClick(bindingView.sourceLayout, 1000, this, object : ClickListener {
            override fun handleClick() {
                // The source is fixed while editing or for packs. Index 1 marks the non-store
                // source as selected.
                if (requestBean.edit || requestBean.isPack()) return
                if (typeDialog == null) typeDialog = FaceEditChooseDialog()
                typeDialog?.setContent("商户自有", "奖励金", if (!requestBean.isStoreSource()) 1 else 0,
                    SourceChooseCallback(this@FaceCouponEditActivity))
                typeDialog?.show(supportFragmentManager, null)
            }
        })

        // 券来源帮助
        RxViews.bindClick(bindingView.tipText, 1000, this, object : ClickListener {
            override fun handleClick() {
                SmartDialog.with(this@FaceCouponEditActivity)
                    .setTitle("券来源是指发券所用资金获取的来源，目前支持商家自己承担，或使用平台奖励金发券")
                    .setTitleTextTypeface(Typeface.DEFAULT_BOLD).setPositive(R.string.common_i_known)
                    .setShowNegaText(false).show()
            }
        })

        // 券金额输入校验
        bindingView.amountEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The setText calls below re-enter this watcher with the corrected text. That nested
            // pass stores the value and calls afterTextChanged, and the outer pass then returns.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString()
                // 校验前导零
                if (str.startsWith("0") && str.trim().length > 1) {
                    val sub = str.substring(1, 2)
                    if (sub != ".") {
                        bindingView.amountEditor.setText("0")
                        bindingView.amountEditor.setSelection(1)
                        if (requestBean.isDiscount()) requestBean.qzk = "0" else requestBean.qme = "0"
                        return
                    }
                }
                // ".5" becomes "0.". The nested pass stores "0." in qzk or qme, which is why this
                // branch assigns nothing itself.
                if (str.startsWith(".")) {
                    bindingView.amountEditor.setText("0.")
                    bindingView.amountEditor.setSelection(2)
                    return
                }
                // 小数位数的校验
                if (requestBean.isDiscount()) {
                    // A discount keeps one decimal place, so "8.75" is cut to "8.7" (index of "."
                    // is 1, cut at 3). Any value above 9.9 is then clamped to "9.9".
                    if (str.contains(".") && s!!.length - 1 - str.indexOf(".") > 1) {
                        val _s = str.subSequence(0, str.indexOf(".") + 1 + 1)
                        bindingView.amountEditor.setText(_s)
                        bindingView.amountEditor.setSelection(_s.length)
                        requestBean.qzk = _s.toString()
                        return
                    }
                    if (str.toDoubleOrZero() > 9.9) {
                        bindingView.amountEditor.setText("9.9")
                        bindingView.amountEditor.setSelection(3)
                        requestBean.qzk = "9.9"
                        return
                    }
                    requestBean.qzk = str
                } else {
                    // An amount keeps two decimal places, so "12.345" becomes "12.34". Any value
                    // above 999.99 is clamped to "999.99".
                    if (str.contains(".") && s!!.length - 1 - str.indexOf(".") > 2) {
                        val _s = str.subSequence(0, str.indexOf(".") + 2 + 1)
                        bindingView.amountEditor.setText(_s)
                        bindingView.amountEditor.setSelection(_s.length)
                        requestBean.qme = _s.toString()
                        return
                    }
                    if (str.toDoubleOrZero() > 999.99) {
                        bindingView.amountEditor.setText("999.99")
                        bindingView.amountEditor.setSelection(6)
                        requestBean.qme = "999.99"
                        return
                    }
                    requestBean.qme = str
                }
            }
            override fun afterTextChanged(edt: Editable?) { updateConfirmState() }
        })

        // 满减金额
        bindEditor(bindingView.fullEditor, true) { requestBean.yqzdje = it }

        // 券名称
        bindingView.nameEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(edt: Editable?) {
                // While a discount coupon is chosen, the name shown here comes from the
                // description and does not overwrite qmc.
                if (!requestBean.isDiscount()) {
                    if (requestBean.qmc != "新客专享券") sourceCode = edt.toString()
                    requestBean.qmc = edt.toString()
                    updateConfirmState()
                }
            }
        })

        // 商品描述
        bindingView.descEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(edt: Editable?) {
                requestBean.desc = edt.toString()
                // The discount name is "限购" plus the description, or the "限购+商品描述" placeholder
                // when the description is empty. It is mirrored into the name editor.
                if (edt.isNullOrEmpty()) requestBean.zkqmc = "限购+商品描述"
                else requestBean.zkqmc = "限购$edt"
                bindingView.nameEditor.setText(requestBean.zkqmc)
                updateConfirmState()
            }
        })

        // 券图片
        RxViews.bindClick(bindingView.imageLayout, 1000, this, object : ClickListener {
            override fun handleClick() {
                DiscountImagePreviewActivity.start(this@FaceCouponEditActivity, requestBean.tpurl, imageRequestCode)
            }
        })

        // 有效期
        bindingView.validityEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A leading zero clears the field, so a validity value can't start with 0. The
                // clear re-enters the watcher with an empty string.
                if (s.toString().startsWith("0")) {
                    bindingView.validityEditor.setText("")
                    bindingView.validityEditor.setSelection(0)
                }
            }
            override fun afterTextChanged(edt: Editable?) {
                if (requestBean.isDiscount()) requestBean.zkyxq = edt.toString()
                else requestBean.yxq = edt.toString()
                updateConfirmState()
            }
        })

        // 礼包添加配置
        bindingView.addConfigText.setOnClickListener { onAddDiscountClicked(it) }

        // 数量
        bindingView.numEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(edt: Editable?) {
                // Typing "0" clears the field instead of storing it. The re-entered call with ""
                // then stores the empty string and refreshes the button.
                if (edt.toString().startsWith("0")) {
                    bindingView.numEditor.setText("")
                    bindingView.numEditor.setSelection(0)
                } else {
                    if (requestBean.isDiscount()) requestBean.zksl = edt.toString()
                    else requestBean.sl = edt.toString()
                    updateConfirmState()
                }
            }
        })

        // 生成按钮
        RxViews.bindClick(bindingView.confirmBtn, 1000, this, object : ClickListener {
            override fun handleClick() {
                // 校验特殊字符
                if (requestBean.qmc.contains(" ") || TextFilterUtils.containsInvalidChar(requestBean.qmc)) {
                    ToastUtils.showToast("券名称不可输入特殊字符！")
                    return
                }
                if (requestBean.desc.contains(" ") || TextFilterUtils.containsInvalidChar(requestBean.desc)) {
                    ToastUtils.showToast("商品描述不可输入特殊字符！")
                    return
                }
                // 可用券金额校验
                if (!requestBean.isStoreSource()) {
                    val bean1 = bean
                    val rb = requestBean
                    // The qmeggLimitValid gate decides whether the zxje–zdje face-value range is
                    // enforced.
                    if (rb.qmeggLimitValid() && (rb.qme.toFloatOrZero() < rb.zxje.toFloatOrZero()
                                || rb.qme.toFloatOrZero() > rb.zdje.toFloatOrZero())) {
                        ToastUtils.showToast("超出券面额范围（${rb.zxje}～${rb.zdje}）,请修改券面额")
                        return
                    }
                    // The spendable total is kfpje plus what the original bean already used. For
                    // example, kfpje 100 with an original 2 × 10 allows up to 120.
                    if (rb.qme.toFloatOrZero() > kfpje.toFloatOrZero() + (bean1?.num.toIntOrZero()) * (bean1?.qme.toFloatOrZero())) {
                        ToastUtils.showToast("券面额超过可配券金额")
                        return
                    }
                    // The count may not exceed that total divided by the face value. For example,
                    // 120 / 10 allows at most 12 coupons.
                    if (rb.sl.toIntOrZero() > (kfpje.toFloatOrZero() + (bean1?.num.toIntOrZero()) * (bean1?.qme.toFloatOrZero())) / rb.qme.toFloatOrZero()) {
                        ToastUtils.showToast("配券总额超过可配券金额")
                        return
                    }
                }
                if (requestBean.isPack()) {
                    if (requestBean.list.size > 5) {
                        ToastUtils.showToast("超过礼包券最大张数")
                        return
                    }
                    for (item in requestBean.list) {
                        // Each pack row needs a face value of at least 0.01 and a threshold above
                        // that face value.
                        if (item.me.toFloatOrZero() < 0.01f) { ToastUtils.showToast("券面额不小于0.01"); return }
                        if (item.zdje.toFloatOrZero() <= item.me.toFloatOrZero()) { ToastUtils.showToast("满减金额需大于券面额"); return }
                    }
                } else if (requestBean.isDiscount()) {
                    if (requestBean.qzk.toFloatOrZero() < 0.1f || requestBean.qzk.toFloatOrZero() > 9.9f) {
                        ToastUtils.showToast("请输入0.1-9.9之间的折扣")
                        return
                    }
                } else {
                    if (requestBean.qme.toFloatOrZero() < 0.01f) { ToastUtils.showToast("券面额不小于0.01"); return }
                    if (requestBean.yqzdje.toFloatOrZero() <= requestBean.qme.toFloatOrZero()) { ToastUtils.showToast("满减金额需大于券面额"); return }
                }
                // The loading dialog is shown before submitCoupon runs in lifecycleScope.
                LoadingDialog.show(this@FaceCouponEditActivity)
                lifecycleScope.launch {
                    submitCoupon(this@FaceCouponEditActivity)
                }
            }
        })
    }

    private fun onTypeChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.discountRadio) {
            // Switching to discount also sets qbs to "1" and zybs to "C", and rebuilds zkqmc from
            // the current description. Switching back sets qlx "Q" and qbs "1" but leaves zybs as
            // it is.
            requestBean.qlx = "D"
            requestBean.qbs = "1"
            requestBean.zybs = "C"
            if (requestBean.desc.isEmpty()) requestBean.zkqmc = "限购+商品描述"
            else requestBean.zkqmc = "限购${requestBean.desc}"
        } else {
            requestBean.qlx = "Q"
            requestBean.qbs = "1"
        }
        if (!requestBean.edit) {
            bindingView.couponDisableLayout.visibility = if (isCouponEnable) View.GONE else View.VISIBLE
        }
        // Rebinding is needed so the layout reflects the new qlx and fields.
        bindingView.setBean(requestBean)
        updateConfirmState()
    }

    private fun onAddDiscountClicked(view: View) {
        val newConfig = PackConfigBean()
        configAdapter.addData(newConfig)
        // When the second row is added, the first row is bound again so it is redrawn now that the
        // list holds two rows.
        if (configAdapter.itemCount == 2) {
            configAdapter.notifyItemChanged(0)
        }
        // Hides the add link at five rows and refreshes the "(n/5)" counter.
        bindingView.addConfigText.visibility = if (configAdapter.data.size >= 5) View.GONE else View.VISIBLE
        bindingView.addConfigText.text = "＋ 新增优惠(${configAdapter.itemCount}/5)张"
        updateConfirmState()
    }

    private fun loadStoreInfo() {
        // The intent's qydm wins, then the bean's. If both are empty, no store info is fetched.
        val qy = qydm.ifEmpty { bean?.qydm ?: "" }
        if (TextUtils.isEmpty(qy)) return
        lifecycleScope.launch {
            fetchStoreInfo(qy, this@FaceCouponEditActivity)
        }
    }

    internal fun bindEditor(text: EditText, allowEmpty: Boolean, onChange: (String) -> Unit) {
        val watcher = EditorTextWatcher(text, onChange, allowEmpty, this)
        text.addTextChangedListener(watcher)
        // The watcher is kept in the view's tag so it can be looked up from the editor later.
        text.tag = watcher
    }

    internal fun updateConfirmState() {
        val rb = requestBean
        // The button stays disabled while couponDisableLayout is visible, whatever the other
        // fields hold.
        var enable = rb.zybs.isNotEmpty() && rb.qbs.isNotEmpty() && bindingView.couponDisableLayout.visibility != View.VISIBLE
        enable = if (rb.isDiscount()) {
            enable && rb.zkyxq.isNotEmpty() && rb.zksl.isNotEmpty()
        } else {
            enable && rb.yxq.isNotEmpty() && rb.sl.isNotEmpty()
        }
        enable = when {
            // A pack needs at least one row, and every row needs both zdje and me. A discount
            // needs a rate, a description and an uploaded image id.
            rb.isPack() -> enable && rb.list.isNotEmpty() && rb.list.all { it.zdje.isNotEmpty() && it.me.isNotEmpty() }
            rb.isDiscount() -> enable && rb.qzk.isNotEmpty() && rb.desc.isNotEmpty() && rb.tpid.isNotEmpty()
            else -> enable && rb.qme.isNotEmpty() && rb.yqzdje.isNotEmpty() && rb.qmc.isNotEmpty()
        }
        // When editing, valid input is not enough: something must also differ from the original
        // bean.
        if (rb.edit) {
            val b = bean
            val changedFields = fieldsChanged(b)
            enable = enable && when {
                rb.isPack() -> {
                    val mj = b?.mjList
                    // If the bean has no mjList or the row count changed, any non-empty list
                    // counts as a change. Otherwise the rows are compared index by index.
                    changedFields || if (mj == null || rb.list.size != mj.size) rb.list.isNotEmpty()
                        else rb.list.indices.any { i -> rb.list[i].zdje != mj[i]?.zdje || rb.list[i].me != mj[i]?.me }
                }
                rb.isDiscount() -> changedFields || rb.qzk != b?.qme || rb.tpurl != b?.sptp
                else -> changedFields || rb.qme != b?.qme || rb.yqzdje != b?.yqzdje
            }
        }
        bindingView.confirmBtn.isEnabled = enable
    }

    override fun setStatusBarColor(color: Int) {
        // Failures while configuring ImmersionBar are printed and ignored, so the screen still
        // opens.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.keyboardEnable(true, 16).statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for imageRequestCode that carries data is applied. Missing extras
        // become empty strings, which keep a discount coupon's confirm button disabled.
        if (requestCode == imageRequestCode && resultCode == RESULT_OK && data != null) {
            requestBean.tpid = data.getStringExtra("tpid") ?: ""
            requestBean.tpurl = data.getStringExtra("tpurl") ?: ""
            ImageLoader.loadImageWithPlaceholder(requestBean.tpurl, bindingView.couponImage)
            bindingView.setBean(requestBean)
            updateConfirmState()
        }
    }
}
