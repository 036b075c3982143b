/*
 * Screen for creating or editing an automatic coupon rule, which pairs a customer payment amount
 * with a chosen coupon or coupon pack. An optional FaceCouponBean in the "data" extra turns on
 * edit mode: initListeners fills in the stored amount and coupon and records originalId. A
 * TextWatcher normalises the amount, and FaceCouponChooseDialog writes picks into selectedId; both
 * paths call updateConfirmEnabled. Confirm sends the old id, the new id and the amount, and on
 * state "0" posts event 5010 and finishes, while back asks before discarding changes.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CouponInputBinding
import com.quaravel.lanzhi.mvp.dialog.FaceCouponChooseDialog
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.FaceCouponBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 自动发券创建页面
 */
class FaceCouponAutoEditActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CouponInputBinding>() {
    /**
     * Null means create mode, non-null means edit mode; a missing extra or one of another type
     * also gives null because of the safe cast.
     */
    private val couponBean : FaceCouponBean? by lazy {
        intent.getSerializableExtra("data") as? FaceCouponBean
    }
    override fun getLayoutId(): Int = R.layout.activity_lanzhi_face_auto_edit
    private var couponDialog: FaceCouponChooseDialog? = null
    /**
     * Id of the stored coupon; it stays empty in create mode or when the stored bean has no
     * qzdyid, and is sent as yqzdyid.
     */
    var originalId = ""
        private set
    /**
     * Set only by the dialog callback; while empty, originalId counts as the current coupon.
     */
    var selectedId = ""
    override fun initView() {
        setTitleText("自动发券")

        RxViews.bindClick(findViewById<View>(R.id.img_back), 1000L, this) { onBackPressed() }
    }

    /**
     * Leaves at once only when the amount is empty or equals the stored zfje and no coupon other
     * than originalId was picked. In create mode couponBean is null, so any typed amount such as
     * "5" counts as content and the dialog appears.
     */
    override fun onBackPressed() {
        val couponId = bindingView.limitEditor.text
        val hasContent = couponId.isNotEmpty() && couponId.toString() != couponBean?.zfje
        var changeSelected = selectedId.isNotEmpty() && selectedId != originalId
        if (!hasContent && !changeSelected){
            super.onBackPressed()
            return
        }
        SmartDialog.with(this@FaceCouponAutoEditActivity).setTitle("返回后将不保存当前已录入的信息，确认返回？")
            .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
            .setPositive("继续填写")
            .setNegative("确认返回") {
                // Only the negative button finishes the screen; the positive one has no action
                // attached.
                finish()
            }.show()
    }


    override fun initData() {
        RxViews.bindClick(bindingView.changeText, 1000L, this) {
            showCouponDialog()
        }
        RxViews.bindClick(bindingView.emptyText, 1000L, this) {
            showCouponDialog()
        }
        bindingView.limitEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each rewrite returns early; setText fires this watcher again, so the rewritten text
            // passes through every rule once more.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // 小数点后只保留2位，金额最高到99999.99
                if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                    val secondStr = s.toString().substring(1, 2)
                    if (secondStr != ".") {
                        bindingView.limitEditor.setText("0")
                        bindingView.limitEditor.setSelection(1)
                        return
                    }
                }
                // A leading dot becomes "0." with the cursor after the dot; ".5" therefore becomes
                // "0." and the digit is dropped.
                if (s.toString().startsWith(".")) {
                    bindingView.limitEditor.setText("0.")
                    bindingView.limitEditor.setSelection(2)
                    return
                }
                if (s.toString().contains(".")) {
                    // 判断输入的消费金额中是否包含"."
                    if ((s!!.length - 1 - s.toString().indexOf(".")) > 2) {
                        val s1 = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1)
                        bindingView.limitEditor.setText(s1)
                        bindingView.limitEditor.setSelection(s1.length)
                        return
                    }
                }
                // For example, "100000" parses above the cap and is replaced by "99999.99", with
                // the cursor at 8, its length.
                if (s.toString().toDoubleOrZero() > 99999.99) {
                    bindingView.limitEditor.setText("99999.99")
                    bindingView.limitEditor.setSelection(8)
                }
            }

            // Runs after every change, including the rewrites above, so the button state follows
            // the final text.
            override fun afterTextChanged(s: Editable?) {
                updateConfirmEnabled()
            }
        })
        RxViews.bindClick(bindingView.confirmBtn, 1000L, this) {
            // Amounts that parse to zero or less, such as "0" or "0.", are rejected here even
            // though the button may be enabled.
            if (bindingView.limitEditor.text.toString().toFloatOrZero() <= 0) {
                ToastUtils.showToast("顾客支付金额不小于0.01")
                return@bindClick
            }
            lifecycleScope.launch {
                // The loading dialog is closed after the request whatever the result; on a non-"0"
                // state the screen stays open.
                LoadingDialog.show(this@FaceCouponAutoEditActivity)
                val body = BaseReq.getBaseReqMap().apply {
                    put("yqzdyid", originalId)
                    // Without a new pick the stored id is resent as the new id, so only the amount
                    // changes.
                    put("qzdyid", selectedId.ifEmpty { originalId })
                    put("zfje", bindingView.limitEditor.text.toString())
                }
                val resp = NetClient.request<CommonResp<NullInfo?>?>(
                    "/msvr-lz/0210221117000010",
                    body,
                    object : TypeToken<CommonResp<NullInfo?>?>() {}.type,
                    false,
                    null
                )
                if (resp?.state == "0") {
                    // The event is posted before finish so that other screens learn of the change.
                    EventBus.getDefault().post(EventMessage<Any?>(5010, null))
                    finish()
                }
                LoadingDialog.close()
            }
        }
    }

    override fun initListeners() {
        // This setText fires the watcher, so the stored amount is normalised too; originalId is
        // still empty at that moment, so the button starts disabled.
        bindingView.limitEditor.setText(couponBean?.zfje)
        couponBean?.let {
            // Edit layout is shown only when the stored bean has a non-empty qzdyid; otherwise the
            // create layout below is used, while couponBean still drives the zfje comparisons.
            if (!it.qzdyid.isNullOrEmpty()) {
                originalId = it.qzdyid ?: ""
                bindingView.changeText.visibility = View.VISIBLE
                bindingView.emptyText.visibility = View.GONE
                bindingView.tipText.visibility = View.VISIBLE
                bindingView.confirmBtn.text = "保存"
                var c = it.createCoupon(false)
                if (it.isPack()){
                    bindingView.couponView.visibility = View.GONE
                    bindingView.packCouponView.visibility = View.VISIBLE
                    bindingView.packCouponView.setCoupon(c)
                    // The valid flag from createCoupon chooses between the remaining count and the
                    // exhausted warning.
                    bindingView.tipText.text = if (c.valid){
                        "券礼包还剩${it.num}个"
                    }else{
                        "券礼包已发完，顾客交易后将收不到返券"
                    }
                }else{
                    bindingView.couponView.visibility = View.VISIBLE
                    bindingView.packCouponView.visibility = View.GONE
                    bindingView.couponView.setCoupon(c)
                    bindingView.tipText.text = if (c.valid)"券还剩${it.num}张" else "券已发完，顾客交易后将收不到返券"
                }
                // Skips the create-mode layout reset below.
                return
            }
        }
        bindingView.changeText.visibility = View.GONE
        bindingView.emptyText.visibility = View.VISIBLE
        bindingView.tipText.visibility = View.GONE
        bindingView.couponView.visibility = View.GONE
        bindingView.packCouponView.visibility = View.GONE
        bindingView.confirmBtn.text = "确认创建"
    }

    // 编辑时金额或所选券有改动才可提交
    private fun updateConfirmEnabled() {
        // Both an amount and a coupon (picked in the dialog, or the stored one) are required. When
        // editing, the amount or the coupon must also differ from the stored values.
        val currentId = selectedId.ifEmpty { originalId }
        var enabled = bindingView.limitEditor.text.isNotEmpty() && currentId.isNotEmpty()
        if (couponBean != null) {
            // Example: stored zfje "10" with originalId "A"; text "10" with no pick gives equal
            // values and disables the button, while text "12" enables it.
            enabled = enabled && (bindingView.limitEditor.text.toString() != couponBean?.zfje || currentId != originalId)
        }
        bindingView.confirmBtn.isEnabled = enabled
    }

    private fun showCouponDialog() {
        // Built once and reused on later taps.
        if (couponDialog == null) {
            couponDialog = FaceCouponChooseDialog(false)
        }
        // Preselects the latest pick if there is one, else the stored coupon.
        var oldSelectedId = couponBean?.qzdyid ?: ""
        if (selectedId.isNotEmpty()){
            oldSelectedId = selectedId
        }
        // The callback does not check validity, so the tip always shows the remaining count.
        couponDialog?.configure(oldSelectedId){
            // A null qzdyid leaves selectedId empty, so the stored coupon, if any, is used instead.
            selectedId = it.qzdyid?:""
            bindingView.changeText.visibility = View.VISIBLE
            bindingView.emptyText.visibility = View.GONE
            bindingView.tipText.visibility = View.VISIBLE
            var c = it.createCoupon(false)
            if (it.isPack()){
                bindingView.couponView.visibility = View.GONE
                bindingView.packCouponView.visibility = View.VISIBLE
                bindingView.packCouponView.setCoupon(c)
                bindingView.tipText.text ="券礼包还剩${it.num}个"
            }else{
                bindingView.couponView.visibility = View.VISIBLE
                bindingView.packCouponView.visibility = View.GONE
                bindingView.couponView.setCoupon(c)
                bindingView.tipText.text = "券还剩${it.num}张"
            }
            updateConfirmEnabled()
        }
        couponDialog?.show(supportFragmentManager, null)
    }

    companion object Launcher {
        /**
         * Passing null opens the screen in create mode.
         */
        fun start(context: Context,bean : FaceCouponBean?) {
            context.startActivity(
                Intent(context, FaceCouponAutoEditActivity::class.java).putExtra("data", bean)
            )
        }
    }

}
