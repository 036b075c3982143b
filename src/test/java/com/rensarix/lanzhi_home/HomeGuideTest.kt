package com.rensarix.lanzhi_home

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lib_bean.bean.MyAwardGoingBean
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.features.SignedInMerchant
import com.rensarix.lanzhi_home.bean.CheckCustomBean
import com.rensarix.lanzhi_home.bean.HomeCustomerBean
import com.rensarix.lanzhi_home.bean.HomeMemberDetailBean
import com.rensarix.lanzhi_home.bean.HomeQQAwardBean
import com.rensarix.lanzhi_home.view.activity.BigQuanGuideActivity
import com.rensarix.lanzhi_home.view.activity.CheckCustomActivity
import com.rensarix.lanzhi_home.view.activity.MemberGuideActivity
import com.rensarix.lanzhi_home.view.activity.MyAwardActivity
import com.rensarix.lanzhi_home.view.activity.QQGuideActivity
import com.rensarix.lanzhi_home.view.activity.RightGuideActivity
import com.rensarix.lanzhi_home.view.cashier.OngoingRewardFragment
import com.rensarix.lanzhi_home.view.dialog.StaticCodeGuideDialog
import com.rensarix.lanzhi_home.viewmodel.StaticQrcodeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home guides (nothing in the tree opens them: opened as the manifest lets them be) and the rewards, listing the store's data. */
class HomeGuideTest : HomeScreens() {

    private fun <T> listed(screen: Activity, size: Int): List<T> {
        waitUntil { rows<T>(screen, R.id.recyclerView).size >= size }
        return rows(screen, R.id.recyclerView)
    }

    private fun visit(uid: String, name: String, kind: String) {
        app.server.customers().visit(app.merchant, uid, name, kind)
    }

    @Test
    fun theBigQuanGuideListsTheStoreCustomers() {
        visit("U1", "小王", "X")
        assertEquals(listOf("小王"), listed<HomeCustomerBean>(open<BigQuanGuideActivity>(), 1).map { it.getName() })
    }

    @Test
    fun theRegisteredCustomersListTheStoreCustomersWithTheirKind() {
        visit("U1", "小王", "V")
        val screen = open<CheckCustomActivity>() // by the class the manifest registers: nothing in the tree starts it
        assertEquals(listOf("小王" to "1"), listed<CheckCustomBean>(screen, 1).map { it.yhnc to it.sfbs })
        val row = screen.findViewById<RecyclerView>(R.id.recyclerView).also { SignedInMerchant.layOut(it) }.getChildAt(0)
        val today = java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.CHINA).format(java.util.Date())
        assertEquals("登记日期 $today", row.findViewById<TextView>(R.id.dateText).text.toString())
    }

    @Test
    fun theRightGuideListsTheStoreMembersAsMembers() {
        visit("U2", "老李", "V")
        val customer = listed<HomeCustomerBean>(open<RightGuideActivity>(), 1).single()
        assertEquals("老李" to true, customer.getName() to customer.isVip)
    }

    @Test
    fun theQQGuideListsARewardForEachTrade() {
        repeat(2) { app.merchant.store.addTrade("5.00", "WX") }
        val awards = listed<HomeQQAwardBean>(open<QQGuideActivity>(), 2)
        assertEquals(listOf("0.01", "0.01"), awards.map { it.jlje })
    }

    @Test
    fun theMemberGuideListsTheMembersCardFees() {
        visit("U3", "小张", "V")
        visit("U4", "路人", "X")
        assertEquals(listOf("F"), listed<HomeMemberDetailBean>(open<MemberGuideActivity>(), 1).map { it.lx })
    }

    @Test
    fun theOngoingRewardsListTheCoinsEarnedToday() {
        repeat(3) { app.merchant.store.addTrade("10.00", "WX") }
        RouterUtils.navigate("/home/MyAwardActivity") // as the web pages' bridge opens it
        var next: Intent? = null
        waitUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        val screen = Robolectric.buildActivity(MyAwardActivity::class.java, next).setup().visible().get()
        val ongoing = screen.supportFragmentManager.fragments.filterIsInstance<OngoingRewardFragment>().single()
        val list = ongoing.requireView().findViewById<RecyclerView>(R.id.my_event_going_recycle)
        @Suppress("UNCHECKED_CAST")
        val rows = { (list.adapter as BaseQuickAdapter<MyAwardGoingBean.CoinListBean, *>).data.filter { !it.isTitle } }
        waitUntil { rows().isNotEmpty() }
        assertEquals(listOf("3"), rows().map { it.num })
        assertTrue(list.height > 0) // not squeezed out by the tab indicator
    }

    @Test
    fun theStaticCodeGuideLoadsTheStoreCodeAndClosesWhenNotNeeded() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get() // the home tab's activity
        val guide = StaticCodeGuideDialog(home).apply { show() }
        val codes = ViewModelProvider(home)[StaticQrcodeViewModel::class.java]
        waitUntil { codes.successLiveData.value == true }
        assertEquals(app.merchant.store.dpid, codes.qrcodeInfo!!.ewmbh)
        tap(guide.findViewById(R.id.noNeed))
        assertFalse(guide.isShowing)
    }
}
