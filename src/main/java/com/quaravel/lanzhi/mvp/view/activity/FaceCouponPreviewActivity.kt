/*
 * Shows a preview of a coupon built from the FaceCouponRequestBean that start puts in the launch
 * intent under the key "data". initView reads that bean and shows either the single coupon view or
 * the pack coupon view with a wrapping list of pack items. It then builds rule lines from the
 * bean's flags and hands them to CouponRuleAdapter. If the extra is missing or of another type, no
 * view is bound, and initData does nothing.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.CouponPackBaseBinding
import com.quaravel.lanzhi.mvp.adapter.CouponRuleAdapter
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponRequestBean
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.rensarix.business_common.bean.PackConfigBean

class FaceCouponPreviewActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CouponPackBaseBinding>() {


    /**
     * Created on first use in the pack branch, so a non-pack preview never builds it; each row
     * shows "满" + zdje + "减" + me, e.g. 100 and 20 give "满100减20".
     */
    private val packAdapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<PackConfigBean>(R.layout.item_face_coupon_pack_mini)
            .setItemBinder { holder, item ->
                holder.setText(R.id.textView, "满" + item.zdje + "减" + item.me)
            }.build()
    }
    override fun getLayoutId() = R.layout.activity_lanzhi_face_preview

    override fun initView() {
        setTitleText("预览")

        // Rows flow left to right and wrap to a new line when the width runs out.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        bindingView.packList.layoutManager = layoutManager

        (intent.getSerializableExtra("data") as? FaceCouponRequestBean)?.let {
            val bean = it.createCoupon()
            // Exactly one of the two coupon views is visible after either branch, and both get the
            // same bean.
            if (it.isPack()) {
                // Each amount is parsed; the result is not used
                it.list.forEach { item ->
                    item.me.toFloatOrZero()
                }
                bindingView.commonCouponView.visibility = GONE
                bindingView.packCouponView.visibility = VISIBLE
                bindingView.packCouponView.setCoupon(bean)
                bindingView.packList.visibility = VISIBLE
                bindingView.packList.adapter = packAdapter
                packAdapter.setNewInstance(it.list)
            } else {
                bindingView.commonCouponView.setCoupon(bean)
                bindingView.commonCouponView.visibility = VISIBLE
                bindingView.packCouponView.visibility = GONE
                bindingView.packList.visibility = GONE
            }

            // Discount coupons get three fixed rules; the other coupons get a usage rule and then
            // two more.
            val rules = ArrayList<String>()
            if (it.isDiscount()) {
                rules.add("单笔订单只可使用一张折扣券")
                rules.add("折扣券仅限到店使用")
                rules.add("折扣券仅限指定商品可用")
            } else {
                // Only "A" adds the once-per-day clause; any other value, null included, gets the
                // plain rule.
                if (it.zybs == "A") {
                    rules.add("单笔订单只可使用一张优惠券，每天只可用一张")
                } else {
                    rules.add("单笔订单只可使用一张优惠券")
                }
                rules.add("该优惠券仅限扫码支付使用")
                rules.add("仅限本店可用")
            }
            // This check runs for both coupon kinds, so a discount coupon with "U" shows four
            // rules.
            if (it.yqyhsf == "U") {
                rules.add("仅限新客使用")
            }
            bindingView.ruleList.adapter = CouponRuleAdapter(rules)
        }
    }

    override fun initData() {
    }

    companion object {
        /**
         * The bean goes in as a Serializable extra under "data", the key initView reads back.
         */
        fun start(context: Context, bean: FaceCouponRequestBean) {
            context.startActivity(Intent(context, FaceCouponPreviewActivity::class.java).apply {
                putExtra("data", bean)
            })
        }
    }
}
