package com.quaravel.lanzhi

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.databinding.StoreMineBaseBinding
import com.quaravel.lanzhi.mvp.view.LanzhiStoreFragmentV2
import com.quaravel.lanzhi.mvp.adapter.StoreMessageAdapter
import com.quaravel.lanzhi.mvp.view.activity.SendStoreMessageActivity
import com.quaravel.lanzhi.mvp.view.activity.StoreMessageListActivity
import com.quaravel.lanzhi.mvp.view.activity.StoreMineMemberActivity
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiStoreViewModel
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.event.EventBusUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.api.BusinessApi
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.webview.CustomWebViewActivity
import com.rensarix.features.SignedInMerchant
import com.rensarix.features.SignedInMerchant.waitUntil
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
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The store tab of the main screen and the store's messages, against the backend stand-in, for a signed-in L3 merchant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class StoreTabTest {

    companion object {
        @JvmField @ClassRule val signedIn = SignedInMerchant("13800138031")
        private val server get() = signedIn.server
        private val merchant get() = signedIn.merchant
    }

    @Before
    fun signIn() {
        signedIn.signInAtStore(CommonNetwork::class.java, "commonApi", BusinessApi::class.java)
        UserCache.getInstance().setPayCodeStateInfo(PayCodeStateInfo().apply {
            yhjs = "3"; ztid = merchant.store.ztid; sjid = merchant.store.sjid; dpid = merchant.store.dpid
        })
    }

    @After
    fun leaveNoPayCodeState() = UserCache.getInstance().setPayCodeStateInfo(null)

    @Test
    fun theTabShowsTheStoreAndItsSpeakerAndTheMemberCenterOpensMemberCards() {
        server.lanzhi().ship("SS20261231", "K-9").let {
            ReflectionHelpers.setField(it, "storeId", merchant.store.dpid)
        }
        merchant.store.addTrade("9.90", "W")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the main screen's navigation graph adds the tab by its class name, with no arguments
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LanzhiStoreFragmentV2::class.java, null).commitNow()
        val fragment = host.supportFragmentManager.fragments.single()
        val tab = fragment.requireView()
        val text = { id: Int -> tab.findViewById<TextView>(id).text.toString() }
        val speakerEntry = tab.findViewById<ViewGroup>(R.id.llShanShanCash).getChildAt(1) as TextView
        waitUntil { text(R.id.storeName) == merchant.store.mdmc && speakerEntry.text.isNotEmpty() }
        assertEquals(merchant.store.mdmc, text(R.id.storeName))
        assertEquals("进入收银后台", speakerEntry.text.toString())
        assertEquals("编辑", text(R.id.visitorText))
        // the reward plan's total: a coin a trade, 100 coins a yuan
        val reward = ReflectionHelpers.getField<StoreMineBaseBinding>(fragment, "bindingView").textShanShanTitle
        waitUntil { reward.text.isNotEmpty() }
        assertEquals("赚￥%.2f".format(merchant.store.trades().size / 100.0), reward.text.toString())

        // no member cards yet: the member center opens their introduction and turns them on
        assertEquals(CustomWebViewActivity::class.java.name, opened(tab, R.id.iconMemberCz).component!!.className)
        // a card issued (its screen posts 5101, again until the server has turned cards on): the member
        // center (its label: the icon takes one tap a second) opens the store's members
        val model = ViewModelProvider(fragment).get(LanzhiStoreViewModel::class.java)
        var polls = 0
        waitUntil {
            if (polls++ % 10 == 0) EventBusUtils.postEvent(5101)
            model.storeMarket.value?.getVipState() == true
        }
        assertEquals(StoreMineMemberActivity::class.java.name, opened(tab, R.id.textMemberCz).component!!.className)
    }

    @Test
    fun theMessagesSentAreListedNewestFirstAndATypeOpensItsSendingPage() {
        for (text in listOf("新品上市", "全场八折")) { // answered on the main thread
            var sent = false
            ApiRepository.queryWithParams(mapOf("xxnr" to text, "zpUrl" to "")).subscribe { sent = true }
            waitUntil { sent }
        }
        RouterUtils.navigate("/zhidao/StoreMessageListActivity") // as the customers' messages tab opens it
        var route: Intent? = null
        waitUntil { route = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; route != null }
        val screen = Robolectric.buildActivity(StoreMessageListActivity::class.java, route).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_message)
        val rows = { (list.adapter as StoreMessageAdapter).data.map { it.xxnr } }
        waitUntil { rows().size == 2 }
        assertEquals(listOf("全场八折", "新品上市"), rows())

        val types = screen.findViewById<RecyclerView>(R.id.rvMessageTypeList)
        types.measure(0, 0); types.layout(0, 0, 1080, 600)
        types.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val send = shadowOf(screen).nextStartedActivity
        assertEquals(SendStoreMessageActivity::class.java.name, send.component!!.className)
        assertEquals("1", send.getStringExtra("type"))
    }

    private fun opened(tab: View, id: Int): Intent {
        tab.findViewById<View>(id).performClick()
        var next: Intent? = null
        waitUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }
}
