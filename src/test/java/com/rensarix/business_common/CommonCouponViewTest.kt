package com.rensarix.business_common

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.rensarix.business_common.bean.CommonCouponBean
import com.rensarix.business_common.view.CommonCouponView
import com.quaravel.libs.common.utils.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The coupon card the marketing screens show: its type tag, unit, choice and spent mark. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class CommonCouponViewTest {

    companion object {
        @BeforeClass @JvmStatic
        fun flavor() = CommonUtils.setFLAVOR("proHyx")
    }

    private fun card() = CommonCouponView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())

    @Test
    fun aDiscountCouponShowsTheDiscountUnitAndItsChoice() {
        val view = card()
        view.setCoupon(CommonCouponBean("8.5", "八五折", CommonCouponBean.TYPE_DISCOUNT, "指定商品可用", "领取后7天内有效",
            showChoose = true, selected = true))
        with(view.bindingView) {
            assertEquals("折扣券", tvType.text.toString())
            assertEquals(View.VISIBLE, tvDiscountUnit.visibility)
            assertEquals(View.GONE, tvCurrency.visibility)
            assertEquals("已选择", tvChoose.text.toString())
            assertEquals(View.GONE, viewMark.visibility)
        }
    }

    @Test
    fun aSpentStoreCouponIsMarkedAndKeepsItsTag() {
        val view = card()
        view.setCoupon(CommonCouponBean("20", "店铺券", CommonCouponBean.TYPE_CUSTOM, "满100可用", "领取后7天内有效",
            valid = false))
        with(view.bindingView) {
            assertEquals("商家券", tvType.text.toString())
            assertEquals(View.VISIBLE, viewMark.visibility)
            assertEquals(View.VISIBLE, tvCurrency.visibility)
            assertEquals("20", tvAmount.text.toString())
        }
    }

    @Test
    fun aStoreCouponWhoseTagIsTurnedOffShowsNoTag() {
        val view = card()
        view.setCoupon(CommonCouponBean("20", "店铺券", CommonCouponBean.TYPE_CUSTOM, "满100可用", "领取后7天内有效",
            showType = false))
        assertEquals(View.GONE, view.bindingView.tvType.visibility)
    }
}
