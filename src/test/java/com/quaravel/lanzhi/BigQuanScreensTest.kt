package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.quaravel.lanzhi.databinding.CouponSelectBinding
import com.quaravel.lanzhi.databinding.SwipeListBinding
import com.quaravel.lanzhi.mvp.view.activity.LanzhiBigQuanCarefulCardActivity
import com.quaravel.lanzhi.mvp.view.activity.LanzhiBigQuanChooseAwardActivity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.databinding.CarefulStreetAroundBinding
import com.quaravel.lanzhi.mvp.data.bean.BigQuanCarefulStoreBean
import com.quaravel.lanzhi.mvp.data.network.LanzhiApi
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.view.activity.LanZhiBigQuanCarefulStoreActivity
import com.quaravel.lanzhi.mvp.view.activity.LanzhiBigQuanChooseActivity
import com.quaravel.lanzhi.mvp.view.activity.LanzhiBigQuanOpenActivity
import com.quaravel.lanzhi.mvp.view.activity.LanzhiBigQuanPullResultActivity
import com.quaravel.lanzhi.databinding.BigQuanBinding
import com.quaravel.lanzhi.databinding.CouponPagerBinding
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiBigQuanChooseViewModel
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.rensarix.features.SignedInMerchant
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The big circle's range and the stores picked to hand out the coupon, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class BigQuanScreensTest {

    companion object {
        private lateinit var merchant: SignedInMerchant

        @BeforeClass @JvmStatic
        fun startServer() {
            merchant = SignedInMerchant("13800138200").start()
            merchant.merchant.store.jylb = "餐饮"
            merchant.merchant.store.jd = "120.15"; merchant.merchant.store.wd = "30.28"
            fun neighbour(phone: String, name: String, trade: String, jd: String) =
                merchant.server.accounts().add(phone, "Passw0rd!").store.apply { mdmc = name; jylb = trade; this.jd = jd; wd = "30.28" }
            neighbour("13800138201", "花店", "鲜花", "120.16")
            neighbour("13800138202", "面馆", "餐饮", "120.151")
        }

        @AfterClass @JvmStatic
        fun stopServer() = merchant.server.stop()
    }

    @Before
    fun signIn() = merchant.signInAtStore(ShanShanNetWork::class.java, "api", LanzhiApi::class.java)

    private fun <T> until(value: () -> T?): T {
        var got: T? = null
        SignedInMerchant.waitUntil { value().also { got = it } != null }
        return got ?: throw AssertionError("the screen never got there")
    }

    /** The range screen as the drainage set screen opens it (nearby, careful stores allowed), then its careful-store list. */
    private fun carefulStores(): Pair<LanzhiBigQuanChooseActivity, LanZhiBigQuanCarefulStoreActivity> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanzhiBigQuanChooseActivity.start(from, "2", "1")
        val choose = Robolectric.buildActivity(LanzhiBigQuanChooseActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val range = ReflectionHelpers.getField<CarefulStreetAroundBinding>(choose, "bindingView")
        until { ReflectionHelpers.getField<LanzhiBigQuanChooseViewModel>(choose, "viewModel").hasStoresLiveData.value }
        range.chooseCareful.performClick()
        val stores = Robolectric.buildActivity(LanZhiBigQuanCarefulStoreActivity::class.java, shadowOf(choose).nextStartedActivity).setup().get()
        return choose to stores
    }

    private fun picked(stores: LanZhiBigQuanCarefulStoreActivity) =
        ReflectionHelpers.getField<List<BigQuanCarefulStoreBean>>(ReflectionHelpers.getField<Any>(stores, "viewModel"), "pageItems")

    private fun row(list: RecyclerView, name: String): View {
        val rows = until { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(rows.indexOfFirst { (it as BigQuanCarefulStoreBean).dpmc == name })!!.itemView
    }

    private fun join(stores: LanZhiBigQuanCarefulStoreActivity, name: String) =
        row(stores.findViewById(R.id.recyclerView), name).findViewById<View>(R.id.joinBtn).performClick()

    @Test
    fun aStoreJoinedFromTheNearestIsSavedWithTheRange() {
        val (choose, stores) = carefulStores()
        val nearest = until { (stores.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>).data.takeIf { it.size == 2 } }
        assertEquals(listOf("面馆", "花店"), nearest.map { (it as BigQuanCarefulStoreBean).dpmc })
        join(stores, "花店")
        stores.finish()
        ReflectionHelpers.getField<CarefulStreetAroundBinding>(choose, "bindingView").confirmButton.performClick()
        until { choose.isFinishing.takeIf { it } }

        val reopened = carefulStores().second
        assertEquals(listOf("花店"), until { picked(reopened).takeIf { it.isNotEmpty() } }.map { it.dpmc })
    }

    @Test
    fun aStoreOfTheSameTradeIsRefused() {
        val stores = carefulStores().second
        ShadowToast.reset()
        join(stores, "面馆")
        assertEquals("暂不支持选择同行业店铺", until { ShadowToast.getTextOfLatestToast() })
        assertTrue(picked(stores).none { it.dpmc == "面馆" })
    }

    @Test
    fun aStoreJoinedOnItsCardIsPickedInTheListBehindIt() {
        val stores = carefulStores().second
        row(stores.findViewById(R.id.recyclerView), "花店").performClick()
        val card = Robolectric.buildActivity(LanzhiBigQuanCarefulCardActivity::class.java, shadowOf(stores).nextStartedActivity).setup().get()
        val deck = ReflectionHelpers.getField<SwipeListBinding>(card, "bindingView").recyclerView
        assertEquals("花店", (row(deck, "花店").findViewById<TextView>(R.id.nameText)).text.toString())
        row(deck, "花店").findViewById<View>(R.id.joinBtn).performClick()
        assertEquals(listOf("花店"), until { picked(stores).takeIf { it.isNotEmpty() } }.map { it.dpmc })
    }

    /** The award screen has no opener in the tree; opened with the extras it reads (first opening, nearby range). */
    private fun award(open: String): LanzhiBigQuanChooseAwardActivity = Robolectric.buildActivity(LanzhiBigQuanChooseAwardActivity::class.java,
        Intent().putExtra("open", open).putExtra("tffw", "2").putExtra("award", "")).setup().get()

    @Test
    fun theBonusAwardOpensTheCircleAfterWhichItCanBeTurnedOnAgainOrItsAwardChanged() {
        val early = award("1")
        ReflectionHelpers.getField<CouponSelectBinding>(early, "bindingView").chooseBonus.performClick()
        assertEquals("大圈圈未开通", until { ShadowToast.getTextOfLatestToast() })
        assertTrue(!early.isFinishing)
        for (open in listOf("0", "1")) {
            ShadowToast.reset()
            val screen = award(open)
            ReflectionHelpers.getField<CouponSelectBinding>(screen, "bindingView").chooseBonus.performClick()
            assertEquals("开启成功", until { ShadowToast.getTextOfLatestToast() })
            assertTrue(screen.isFinishing)
        }
        ShadowToast.reset() // the award of the opened circle changed, from the coupon to the bonus
        val change = Robolectric.buildActivity(LanzhiBigQuanChooseAwardActivity::class.java,
            Intent().putExtra("tffw", "2").putExtra("award", "010")).setup().get()
        ReflectionHelpers.getField<CouponSelectBinding>(change, "bindingView").chooseBonus.performClick()
        assertEquals("选择成功", until { ShadowToast.getTextOfLatestToast() })
        assertTrue(change.isFinishing)
    }

    @Test
    fun theOpenPageCountsOneMoreStoreForEachWholeDaySinceTheLastVisit() {
        KvStore.getDefaultStore().putInt("key_lzac_num", 4000)
        KvStore.getDefaultStore().putLong("key_lzac_time", System.currentTimeMillis() - 60 * 3600 * 1000L) // two and a half days ago
        val open = Robolectric.buildActivity(LanzhiBigQuanOpenActivity::class.java).setup().get() // nothing in the tree opens it
        assertEquals("4002家同城商家已开通", ReflectionHelpers.getField<CouponPagerBinding>(open, "bindingView").countText.text.toString())
        assertEquals(4002, KvStore.getDefaultStore().getInt("key_lzac_num", 0))
    }

    @Test
    fun thePullResultChartsTodaysNewCustomersVisitorsAndTakings() {
        merchant.server.customers().visit(merchant.merchant, "GK-P1", "新客", "X")
        merchant.server.customers().visit(merchant.merchant, "GK-P2", "回头客", "H")
        merchant.merchant.store.addTrade("88.50", "W")
        val screen = Robolectric.buildActivity(LanzhiBigQuanPullResultActivity::class.java).setup().get() // nothing in the tree opens it
        val charts = ReflectionHelpers.getField<BigQuanBinding>(screen, "bindingView")
        val touched = until { charts.touchChart.data?.barData?.getDataSetByIndex(0) }
        val came = until { charts.comeChart.data?.barData?.getDataSetByIndex(0) }
        assertEquals(7, touched.entryCount) // the last seven days, today last
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f, 0f, 2f), (0 until 7).map { touched.getEntryForIndex(it).y })
        assertEquals(2f, came.getEntryForIndex(6).y)
        assertEquals(88.5f, charts.comeChart.data.lineData.getDataSetByIndex(0).getEntryForIndex(6).y)
    }
}
