package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.quaravel.lanzhi.databinding.CouponListBaseBinding2
import com.quaravel.lanzhi.databinding.IndicatorPagerBinding
import com.quaravel.lanzhi.databinding.RecordListLayoutBinding
import com.quaravel.lanzhi.databinding.RecyclerRefreshAltBaseBinding
import com.quaravel.lanzhi.databinding.StoreDrainageBinding
import com.quaravel.lanzhi.databinding.StoreDrainageBindingBase
import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageResultBean
import com.quaravel.lanzhi.mvp.data.network.LanzhiApi
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.dialog.DrainageRegainDialog
import com.quaravel.lanzhi.mvp.dialog.DrainageStopDialog
import com.quaravel.lanzhi.mvp.dialog.DrainageZxGuideDialog
import com.quaravel.lanzhi.mvp.view.activity.DrainageCenterActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageDetailActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageOffListActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageRegainListActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageSimpleSetActivity
import com.quaravel.lanzhi.mvp.view.fragment.DrainageDetailFragment
import com.quaravel.lanzhi.mvp.view.fragment.DrainageDetailZxFragment
import com.quaravel.lanzhi.mvp.view.fragment.DrainageRegainFragment
import com.quaravel.lanzhi.mvp.view.fragment.DrainageUsableFragment
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.features.SignedInMerchant
import com.rensarix.features.SignedInMerchant.layOut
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
import java.time.LocalDate

/** The drainage center, its pause records, the stop, restart, detail and figures, regain, reuse and the smart coupon guide, against the backend stand-in. */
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
    /** The center's first tab's DrainageDetailView. */
    private fun centerTab(): View = center().supportFragmentManager.fragments.filterIsInstance<DrainageDetailFragment>().first()
        .requireView().findViewById(R.id.drainageDetailView)

    private fun center(): DrainageCenterActivity {
        RouterUtils.navigate("/zhidao/DrainageCenterActivity")
        val center = open(DrainageCenterActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        waitUntil { pages(center) == 4 }
        return center
    }

    /** A store of its own, signed in: the other tests' store has no drainage. */
    private fun storeOfItsOwn(phone: String): String {
        val other = app.server.accounts().add(phone, "Passw0rd!")
        SignedInMerchant.signInAs(app.server, other)
        return other.store.dpid
    }

    /** A drainage the back office starts with a single coupon (lbbs 1) of 20: 10 off a bill of 50, for 7 days. */
    private fun startDrainage(store: String, ylmbdm: String, yklgn: String, name: String): Map<String, Any?> =
        app.server.lanzhiStore().startDrainage(store, ylmbdm, yklgn).apply {
            putAll(mapOf("qbt" to name, "qme" to "10", "yqzdje" to "50", "sxsjcs" to "7", "syqsl" to "20", "lbbs" to "1"))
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
        val store = storeOfItsOwn("13800138076")
        val drainage = app.server.lanzhiStore().startDrainage(store, "YL01", StoreDrainageBean.TEMPLATE_BIG_QUAN)
        val center = center()
        val page = center.supportFragmentManager.fragments.filterIsInstance<DrainageDetailFragment>().first().requireView()
        val detail = page.findViewById<View>(R.id.drainageDetailView)
        waitUntil { ReflectionHelpers.getField<StoreDrainageBean?>(detail, "bean") != null } // shown from the start; 停用 does nothing until the drainage is read
        page.findViewById<View>(R.id.stopLayout).performClick() // 停用
        shadowOf(Looper.getMainLooper()).idle()
        val stop = center.supportFragmentManager.fragments.filterIsInstance<DrainageStopDialog>().single()
        stop.requireView().findViewById<View>(R.id.awardReason).performClick() // 奖励太少，吸引不来客户
        stop.requireView().findViewById<View>(R.id.confirmBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { !stop.isAdded }
        assertEquals("奖励太少，吸引不来客户", drainage["tzyy"])
        assertEquals(listOf(drainage), app.server.lanzhiStore().decoration(store).stoppedDrainages)
    }

    @Test
    fun aPausedDrainageShowsItsCouponAndItsWeeksFiguresAndContinueRunsItAgain() {
        val store = storeOfItsOwn("13800138077")
        val backOffice = app.server.lanzhiStore()
        val drainage = startDrainage(store, "YL02", StoreDrainageBean.TEMPLATE_BIG_QUAN, "进店满50减10")
        val id = drainage["qzdyId"] as String
        val yesterday = LocalDate.now().minusDays(1)
        backOffice.handOut(store, id, yesterday, "58.00")
        backOffice.handOut(store, id, yesterday, null)
        backOffice.handOut(store, id, yesterday.minusDays(3), "30.00")
        backOffice.handOut(store, id, yesterday.minusDays(8), "99.00") // before the 7 days
        backOffice.pause(store, id, "其他原因")
        val center = center()
        center.findViewById<View>(R.id.btn_right).performClick() // 暂停记录
        shadowOf(Looper.getMainLooper()).idle()
        val off = open(DrainageOffListActivity::class.java, shadowOf(center).nextStartedActivity)
        val rows = ReflectionHelpers.getField<RecordListLayoutBinding>(off, "bindingView").recylerView
        waitUntil { rows.adapter!!.itemCount > 0 }
        layOut(rows)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = open(DrainageDetailActivity::class.java, shadowOf(off).nextStartedActivity)
        val page = ReflectionHelpers.getField<StoreDrainageBinding>(detail, "bindingView")
        val days = ReflectionHelpers.getField<List<StoreDrainageResultBean>>(detail, "resultList")
        waitUntil { page.storeDrainage != null && days.lastOrNull()?.cdrs == "2" }
        assertEquals("进店满50减10", page.couponView.bindingView.tvTitle.text.toString())
        assertEquals("配置16张", page.configCountText.text.toString())
        assertEquals(7, days.size)
        assertEquals(listOf("0", "0", "0", "1", "0", "0", "2"), days.map { it.cdrs })
        assertEquals(listOf("30.00", "58.00"), days.map { it.dlyye }.filter { it != "0" })
        assertEquals("2人", page.footerText.text.toString()) // yesterday's coupons handed out
        ShadowToast.reset()
        page.stopLayout.performClick() // 继续拉客
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { ShadowToast.getTextOfLatestToast() == "开启成功，正在为您拉客中" }
        assertEquals("开启成功，正在为您拉客中", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(drainage), backOffice.decoration(store).drainages) // the center's openList
        val offList = ReflectionHelpers.getField<RecordListLayoutBinding>(off, "bindingView")
        waitUntil { offList.emptyText.visibility == View.VISIBLE } // 5022: no longer among the paused
    }

    @Test
    fun aRunningDrainagesCenterTabShowsItsWeeksFiguresAndItsMonthsOn30Days() {
        val store = storeOfItsOwn("13800138080")
        val drainage = startDrainage(store, "YL05", StoreDrainageBean.TEMPLATE_BIG_QUAN, "进店满50减10")
        val yesterday = LocalDate.now().minusDays(1)
        app.server.lanzhiStore().handOut(store, drainage["qzdyId"] as String, yesterday, "58.00")
        app.server.lanzhiStore().handOut(store, drainage["qzdyId"] as String, yesterday, null)
        app.server.lanzhiStore().handOut(store, drainage["qzdyId"] as String, yesterday.minusDays(3), "30.00")
        val detail = centerTab()
        val days = ReflectionHelpers.getField<List<StoreDrainageResultBean>>(detail, "resultList")
        val figures = ReflectionHelpers.getField<StoreDrainageBindingBase>(detail, "binding")
        waitUntil { days.size == 7 && days.last().cdrs == "2" }
        assertEquals(listOf("0", "0", "0", "1", "0", "0", "2"), days.map { it.cdrs })
        assertEquals("2人", figures.numberText.text.toString()) // yesterday's coupons handed out
        figures.touchDay30Text.performClick() // 近30天
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { days.size == 30 && days.last().cdrs == "2" }
        assertEquals(3, days.sumOf { it.cdrs!!.toInt() })
    }

    @Test
    fun theRevenueTabReadsYesterdaysTakingsBesideYesterdaysDate() {
        val store = storeOfItsOwn("13800138082")
        val drainage = startDrainage(store, "YL06", StoreDrainageBean.TEMPLATE_BIG_QUAN, "进店满50减10")
        val yesterday = LocalDate.now().minusDays(1)
        app.server.lanzhiStore().handOut(store, drainage["qzdyId"] as String, yesterday, "58.00")
        app.server.lanzhiStore().handOut(store, drainage["qzdyId"] as String, yesterday.minusDays(3), "30.00")
        val detail = centerTab()
        val days = ReflectionHelpers.getField<List<StoreDrainageResultBean>>(detail, "resultList")
        val figures = ReflectionHelpers.getField<StoreDrainageBindingBase>(detail, "binding")
        waitUntil { days.size == 7 && days.last().dlyye == "58.00" }
        figures.billLayout.performClick() // 营业额提升
        assertEquals(days.last().rq, figures.dateText.text.toString())
        assertEquals("58.00元", figures.numberText.text.toString())
    }

    @Test
    fun aCouponTakenBackOnTheSmartCouponTabIsRegainedAndListedInTheRegainRecords() {
        val store = storeOfItsOwn("13800138078")
        val drainage = startDrainage(store, "YL03", StoreDrainageBean.TEMPLATE_ZHIXUAN, "满50减10")
        app.server.lanzhiStore().handOut(store, drainage["qzdyId"] as String, LocalDate.now().minusDays(1), null)
        val center = center()
        ReflectionHelpers.getField<IndicatorPagerBinding>(center, "bindingView").viewPager.currentItem = 2 // 智选发券
        val zx = center.supportFragmentManager.fragments.filterIsInstance<DrainageDetailZxFragment>().single()
        val tab = ReflectionHelpers.getField<CouponListBaseBinding2>(zx, "bindingView")
        waitUntil { tab.usedRecyclerView.adapter!!.itemCount > 1 } // the coupon and the list's footer
        layOut(tab.usedRecyclerView)
        tab.usedRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.regainLayout).performClick() // 回收
        shadowOf(Looper.getMainLooper()).idle()
        val regain = zx.childFragmentManager.fragments.filterIsInstance<DrainageRegainDialog>().single()
        regain.requireView().findViewById<View>(R.id.leftLayout).performClick() // the 19 not handed out
        shadowOf(Looper.getMainLooper()).idle()
        regain.requireView().findViewById<View>(R.id.confirmBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { drainage["zt"] == "R" }
        assertEquals("0", drainage["syqsl"])
        tab.regainButton.performClick() // 回收记录
        shadowOf(Looper.getMainLooper()).idle()
        val records = open(DrainageRegainListActivity::class.java, shadowOf(center).nextStartedActivity)
        val list = records.supportFragmentManager.fragments.filterIsInstance<DrainageRegainFragment>().single()
        val regained = ReflectionHelpers.getField<List<StoreDrainageBean>>(list, "dataList")
        waitUntil { regained.isNotEmpty() }
        assertEquals(listOf(drainage["qzdyId"]), regained.map { it.qzdyId })
        assertEquals("00", regained.single().hszt) // the ones not handed out come back at once
    }

    @Test
    fun aCouponReusedFromTheUsedListTakesTheRunningOnesPlace() {
        val store = storeOfItsOwn("13800138079")
        // A kind none of the templates names: the list offers 重新使用 outside 智选, whose kind the app holds as "".
        val running = startDrainage(store, "YL04", "YK", "满50减10")
        val other = startDrainage(store, "YL04", "YK", "满100减30")
        app.server.lanzhiStore().pause(store, other["qzdyId"] as String, "其他原因")
        // The used list as DrainageUsedActivity holds it (that screen stops at its title colour, an emptied string).
        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { opened.add(it) }.setup().get()
        val usable = DrainageUsableFragment.newInstance(Gson().fromJson(Gson().toJson(running), StoreDrainageBean::class.java))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, usable).commitNow()
        val list = ReflectionHelpers.getField<RecyclerRefreshAltBaseBinding>(usable, "bindingView").recyclerView
        waitUntil { list.adapter!!.itemCount > 2 } // the two coupons, the running one first, and the footer
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("重新使用", row.findViewById<TextView>(R.id.tvReuse).text.toString())
        ShadowToast.reset()
        row.findViewById<View>(R.id.reuseLayout).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "开启成功，正在为您拉客中" }
        assertEquals(listOf(other), app.server.lanzhiStore().decoration(store).drainages)
        assertEquals(listOf(running), app.server.lanzhiStore().decoration(store).stoppedDrainages)
    }
}
