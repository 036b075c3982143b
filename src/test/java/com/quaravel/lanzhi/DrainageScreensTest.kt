package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.quaravel.lanzhi.databinding.CouponListBaseBinding2
import com.quaravel.lanzhi.databinding.RecordListLayoutBinding
import com.quaravel.lanzhi.mvp.data.network.LanzhiApi
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.dialog.DrainageStopDialog
import com.quaravel.lanzhi.mvp.dialog.DrainageZxGuideDialog
import com.quaravel.lanzhi.mvp.view.activity.DrainageCenterActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageOffListActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageSimpleSetActivity
import com.quaravel.lanzhi.mvp.view.fragment.DrainageDetailFragment
import com.quaravel.lanzhi.mvp.view.fragment.DrainageDetailZxFragment
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.features.SignedInMerchant
import com.rensarix.features.SignedInMerchant.waitUntil
import com.rensarix.lanzhi_liuliang.ui.activity.TodayCustomListNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The drainage center, its pause records, the stop and the smart coupon guide, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class DrainageScreensTest {

    companion object {
        @JvmField @ClassRule val app = SignedInMerchant("13800138075")
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() = app.signInAtStore(ShanShanNetWork::class.java, "api", LanzhiApi::class.java)

    @After
    fun close() = opened.reversed().forEach { it.pause().stop().destroy() }

    private fun <A : Activity> open(type: Class<A>, intent: Intent?): A {
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()
    }

    /** The center by its route, as the street and the coupon dialogs open it. */
    private fun center(): DrainageCenterActivity {
        RouterUtils.navigate("/zhidao/DrainageCenterActivity")
        val center = open(DrainageCenterActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        waitUntil { pages(center) == 4 }
        return center
    }

    private fun pages(center: DrainageCenterActivity) =
        center.supportFragmentManager.fragments.count { it is DrainageDetailFragment || it is DrainageDetailZxFragment }

    @Test
    fun theCentersPauseRecordsOpenEmptyWhenNoDrainageIsPaused() {
        val center = center()
        assertEquals(4, pages(center)) // big circle, face coupon, smart coupon and red envelope
        ShadowToast.reset()
        center.findViewById<View>(R.id.btn_right).performClick()
        shadowOf(Looper.getMainLooper()).idle() // RxViews clicks come on the next turn
        val off = open(DrainageOffListActivity::class.java, shadowOf(center).nextStartedActivity)
        val list = ReflectionHelpers.getField<RecordListLayoutBinding>(off, "bindingView")
        waitUntil { list.emptyText.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.flContent.visibility)
        assertEquals(null, ShadowToast.getTextOfLatestToast()) // answered, no network error
    }

    @Test
    fun theSmartCouponGuideLeadsToTheMerchantsCustomers() {
        val center = center()
        val zx = center.supportFragmentManager.fragments.filterIsInstance<DrainageDetailZxFragment>().single()
        ReflectionHelpers.getField<CouponListBaseBinding2>(zx, "bindingView").guideButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = zx.childFragmentManager.fragments.filterIsInstance<DrainageZxGuideDialog>().single()
        guide.dialog!!.findViewById<View>(R.id.tvMineCostumer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val customers = shadowOf(center).nextStartedActivity
        assertEquals(TodayCustomListNewActivity::class.java.name, customers.component!!.className)
        assertEquals("1", customers.getStringExtra("key_common_data"))
        assertEquals(false, guide.isAdded)
    }

    @Test
    fun aCrowdTappedOnTheSmartCouponSettingsIsTheOneTheyShow() {
        val smart = Gson().fromJson("{\"fqyhsf\":\"1111\"}", StoreDrainageBean::class.java)
        smart.yklgn = StoreDrainageBean.TEMPLATE_ZHIXUAN
        val from = Robolectric.buildActivity(FragmentActivity::class.java).also { opened.add(it) }.setup().get()
        DrainageSimpleSetActivity.start(from, smart)
        val set = open(DrainageSimpleSetActivity::class.java, shadowOf(from).nextStartedActivity)
        val crowd = set.findViewById<TextView>(R.id.crowdGroupZxDisplay)
        assertEquals("全部", crowd.text.toString())
        set.findViewById<View>(R.id.htkRadioZx).performClick() // 回头客
        assertEquals("回头客", crowd.text.toString())
    }

    @Test
    fun aStopWithTooLittleRewardPickedPausesTheDrainageWithThatReason() {
        val other = app.server.accounts().add("13800138076", "Passw0rd!") // a store of its own: the other tests' has none paused
        SignedInMerchant.signInAs(app.server, other)
        val drainage = app.server.lanzhiStore().startDrainage(other.store.dpid, "YL01", StoreDrainageBean.TEMPLATE_BIG_QUAN)
        val center = center()
        val page = center.supportFragmentManager.fragments.filterIsInstance<DrainageDetailFragment>().first().requireView()
        waitUntil { page.findViewById<View>(R.id.drainageDetailView).visibility == View.VISIBLE }
        page.findViewById<View>(R.id.stopLayout).performClick() // 停用
        shadowOf(Looper.getMainLooper()).idle()
        val stop = center.supportFragmentManager.fragments.filterIsInstance<DrainageStopDialog>().single()
        stop.requireView().findViewById<View>(R.id.awardReason).performClick() // 奖励太少，吸引不来客户
        stop.requireView().findViewById<View>(R.id.confirmBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { !stop.isAdded }
        assertEquals("奖励太少，吸引不来客户", drainage["tzyy"])
        assertEquals(listOf(drainage), app.server.lanzhiStore().decoration(other.store.dpid).stoppedDrainages)
    }
}
