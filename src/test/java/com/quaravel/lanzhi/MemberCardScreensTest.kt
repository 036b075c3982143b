package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean
import com.quaravel.lanzhi.mvp.data.network.LanzhiApi
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.dialog.StoreMemberCardChargeDialog
import com.quaravel.lanzhi.mvp.view.activity.EditMemberCardActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberCardChargeActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberCardChargeListActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberCardChargeMoreActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberCardChargeSearchActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberCardChargeSuccessActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberCardDetailActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberCardListActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberCardOffListActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberChargedDetailActivity
import com.quaravel.lanzhi.mvp.view.activity.SetFullCardActivity
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardViewModel
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.features.SignedInMerchant
import com.rensarix.features.SignedInMerchant.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Member cards on their screens: charging a payment into a card, the customers charged, card records and settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class MemberCardScreensTest {

    companion object {
        @JvmField @ClassRule val app = SignedInMerchant("13800138073")
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() = app.signInAtStore(ShanShanNetWork::class.java, "api", LanzhiApi::class.java)

    @After
    fun close() = opened.reversed().forEach { it.pause().stop().destroy() }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        var intent: Intent? = null
        waitUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(type.name, intent!!.component!!.className)
        return open(type, intent)
    }

    private fun list(screen: Activity, id: Int = R.id.recyclerView) = screen.findViewById<RecyclerView>(id)

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1080, maxOf(1920, list.measuredHeight))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rows(list: RecyclerView): List<Any?> = (list.adapter as BaseQuickAdapter<*, *>).data

    /** Issues a card the way the card publishing screen does; returns it as the store lists it. */
    private fun issue(type: String, name: String, discount: String, charge: String): StoreMemberCardBean {
        val vm = StoreMemberCardViewModel()
        vm.loadPublishableCard()
        waitUntil { vm.publishableCard.value != null }
        var done: Boolean? = null
        vm.publishCard(name, name, charge, discount, vm.publishableCard.value!!.dataList.first { it.kzsx == type }) { done = it }
        waitUntil { done != null }
        vm.loadCardData()
        waitUntil { vm.cardInfo.value?.dataList?.any { it.kbm == name } == true }
        return vm.cardInfo.value!!.dataList!!.first { it.kbm == name }
    }

    /** The charge screen, opened by its route as the home tab's member charge entry does, with its bills. */
    private fun chargeScreen(): MemberCardChargeActivity {
        RouterUtils.navigate("/zhidao/MemberCardChargeActivity")
        val screen = open(MemberCardChargeActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        waitUntil { rows(list(screen)).isNotEmpty() }
        return screen
    }

    /** Charges the newest bill into the named card from the charge screen; returns the success screen. */
    private fun chargeNewestBill(card: String): MemberCardChargeSuccessActivity {
        val screen = chargeScreen()
        row(list(screen), 0).performClick()
        waitUntil { screen.supportFragmentManager.fragments.any { it is StoreMemberCardChargeDialog } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<StoreMemberCardChargeDialog>().single().requireView()
        val cards = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (cards.adapter?.itemCount ?: 0) > 0 }
        val position = rows(cards).indexOfFirst { ReflectionHelpers.getField<String>(it, "kmc") == card }
        row(cards, position).performClick()
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        return next(screen, MemberCardChargeSuccessActivity::class.java)
    }

    @Test
    fun aPaymentChargedIntoADiscountCardShowsTheCardAndListsTheCustomer() {
        val card = issue("8", "金卡", "8.5", "100")
        app.merchant.store.addTrade("120.00", "W")
        val success = chargeNewestBill("金卡")
        assertEquals("8.5折会员卡", success.findViewById<TextView>(R.id.typeText).text.toString())
        assertEquals("¥120.00", success.findViewById<TextView>(R.id.amountText).text.toString())

        // the card list's member count opens the customers charged into it, and one opens its details
        val cards = open(MemberCardListActivity::class.java)
        waitUntil { rows(list(cards)).isNotEmpty() }
        row(list(cards), rows(list(cards)).indexOfFirst { (it as StoreMemberCardBean).czkId == card.czkId })
            .findViewById<View>(R.id.numberText).performClick()
        val charged = next(cards, MemberCardChargeListActivity::class.java)
        waitUntil { rows(list(charged)).isNotEmpty() }
        val customer = rows(list(charged)).single() as MemberChargeBean
        app.server.customers().visit(app.merchant, customer.ckUid, customer.mc, "V")
        row(list(charged), 0).performClick()
        val detail = next(charged, MemberChargedDetailActivity::class.java)
        val tabs = { detail.supportFragmentManager.fragments.filterIsInstance<com.quaravel.lanzhi.mvp.fragment.MemberChargedDetailListFragment>() }
        waitUntil { tabs().isNotEmpty() }
        val details = tabs().first().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows(details).isNotEmpty() }
        assertEquals(listOf("120.00"), rows(details).map { ReflectionHelpers.getField<String>(it, "je") })
    }

    @Test
    fun aChargedBillOpensNoChargeAgainAndItsCustomerIsFoundByPhone() {
        issue("8", "银卡", "9", "50")
        app.merchant.store.addTrade("66.00", "Z")
        chargeNewestBill("银卡")
        val screen = chargeScreen()
        waitUntil { ReflectionHelpers.getField<String>(rows(list(screen))[0], "zt") == "1" }
        row(list(screen), 0).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.none { it is StoreMemberCardChargeDialog })

        val from = open(FragmentActivity::class.java)
        MemberCardChargeListActivity.start(from, "C", "")
        val charged = open(MemberCardChargeListActivity::class.java, shadowOf(from).nextStartedActivity)
        charged.findViewById<View>(R.id.searchView).performClick()
        val search = next(charged, MemberCardChargeSearchActivity::class.java)
        val phone = String.format("139%08d", app.merchant.store.trades().size.toLong())
        search.findViewById<EditText>(R.id.searchEdit).setText(phone)
        waitUntil { rows(list(search)).isNotEmpty() }
        assertEquals(listOf(phone), rows(list(search)).map { (it as MemberChargeBean).sjh })
    }

    @Test
    fun theCardRecordsListTheChargesAndACustomersBillsAreFilteredByAmount() {
        issue("8", "贵宾卡", "8", "10")
        app.merchant.store.addTrade("30.00", "W")
        chargeNewestBill("贵宾卡")

        val from = open(FragmentActivity::class.java)
        MemberCardDetailActivity.start(from, "")
        val records = open(MemberCardDetailActivity::class.java, shadowOf(from).nextStartedActivity)
        val pinned = list(records, R.id.pinnedRecyclerView)
        waitUntil { rows(pinned).any { ReflectionHelpers.getField<String?>(it, "kmc") == "贵宾卡" } }
        assertTrue(rows(pinned).any { ReflectionHelpers.getField<String?>(it, "kmc") == "贵宾卡" })

        val bill = app.merchant.store.trades().last()
        MemberCardChargeMoreActivity.start(from, "GK" + bill.id, "PJGK" + bill.id)
        val more = open(MemberCardChargeMoreActivity::class.java, shadowOf(from).nextStartedActivity)
        waitUntil { rows(list(more)).size == 1 }
        more.findViewById<View>(R.id.tvFilter).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle() // the filter panel opens on the next turn, with the last bounds
        more.findViewById<EditText>(R.id.etMin).setText("40")
        more.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { rows(list(more)).isEmpty() }
        assertTrue(rows(list(more)).isEmpty())
    }

    @Test
    fun refreshingAChargedBillsStateSaysItWasCharged() {
        issue("8", "刷新卡", "8", "10")
        app.merchant.store.addTrade("30.00", "W")
        chargeNewestBill("刷新卡")
        val bill = app.merchant.store.trades().last()
        val from = open(FragmentActivity::class.java)
        MemberCardChargeMoreActivity.start(from, "GK" + bill.id, "PJGK" + bill.id)
        val more = open(MemberCardChargeMoreActivity::class.java, shadowOf(from).nextStartedActivity)
        waitUntil { rows(list(more)).size == 1 }
        ShadowToast.reset()
        row(list(more), 0).findViewById<View>(R.id.tvOrderRefresh).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFullGiftTierSetOnTheCardIsWhatAChargeGives() {
        app.server.memberCards().cards(app.merchant.store.dpid).forEach { it.onShelf = false } // only this card takes the charge
        val card = issue("2", "满赠卡", "", "")
        val cards = open(MemberCardListActivity::class.java)
        waitUntil { rows(list(cards)).isNotEmpty() }
        row(list(cards), rows(list(cards)).indexOfFirst { (it as StoreMemberCardBean).czkId == card.czkId })
            .findViewById<View>(R.id.setBtn).performClick()
        val settings = next(cards, SetFullCardActivity::class.java)
        waitUntil { ReflectionHelpers.getField<com.quaravel.lanzhi.mvp.viewmodel.SetFullCardViewModel>(settings, "viewModel").cardSetInfo.value != null }
        settings.findViewById<EditText>(R.id.etCharge).setText("100")
        settings.findViewById<EditText>(R.id.etGive).setText("20")
        // the row takes what was typed on a later turn (debounced), and the save sends the rows as taken
        val tiers = settings.findViewById<com.quaravel.lanzhi.mvp.widget.FullMoneyConfigParentView>(R.id.fullLayout).configList
        waitUntil { tiers == listOf(com.quaravel.lanzhi.mvp.data.bean.FullCardConfigReq("100", "20")) }
        settings.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { settings.isFinishing }
        assertTrue(settings.isFinishing)

        app.merchant.store.addTrade("150.00", "W")
        val success = chargeNewestBill("满赠卡")
        assertEquals("满赠卡", success.findViewById<TextView>(R.id.typeText).text.toString())
    }

    @Test
    fun theGiftNoticeOpenedFromTheCardEditorsGiftTypeShowsAndClosesOnItsWord() {
        app.server.memberCards().cards(app.merchant.store.dpid).forEach { it.onShelf = false } // the store issues at most one card at a time
        val card = issue("2", "赠礼卡", "", "")
        val from = open(FragmentActivity::class.java)
        EditMemberCardActivity.start(from, card, listOf(card), "5000")
        val editor = open(EditMemberCardActivity::class.java, shadowOf(from).nextStartedActivity)
        val icon = editor.findViewById<View>(R.id.viewGiftType).findViewById<View>(R.id.ivNotice)
        assertTrue(icon.isShown)
        icon.performClick()
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        val close = notice.findViewById<TextView>(R.id.close)
        assertEquals("关闭", close.text.toString())
        close.performClick()
        assertFalse(notice.isShowing)
    }

    @Test
    fun aCardTakenOffIsListedOffTheShelfAndPutBack() {
        app.server.memberCards().cards(app.merchant.store.dpid).forEach { it.onShelf = false } // the store issues at most one card at a time
        val card = issue("8", "白金卡", "7", "200")
        val cards = open(MemberCardListActivity::class.java)
        val index = { l: RecyclerView -> rows(l).indexOfFirst { (it as StoreMemberCardBean).czkId == card.czkId } }
        waitUntil { index(list(cards)) >= 0 }
        row(list(cards), index(list(cards))).findViewById<View>(R.id.offBtn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.smart_dialog_positive).performClick()
        waitUntil { index(list(cards)) < 0 }

        cards.findViewById<View>(R.id.btn_right).performClick()
        val off = next(cards, MemberCardOffListActivity::class.java)
        waitUntil { index(list(off)) >= 0 }
        row(list(off), index(list(off))).findViewById<View>(R.id.reopenBtn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.smart_dialog_positive).performClick()
        waitUntil { index(list(off)) < 0 }
        assertTrue(app.server.memberCards().cards(app.merchant.store.dpid).single { it.id == card.czkId }.onShelf)
    }

    @Test
    fun theCardACustomerWasChargedIntoIsListedOnItsDetail() {
        app.server.memberCards().cards(app.merchant.store.dpid).forEach { it.onShelf = false } // only this card takes the charge
        issue("8", "钻石卡", "7.5", "20")
        app.merchant.store.addTrade("35.00", "W")
        chargeNewestBill("钻石卡")
        val from = open(FragmentActivity::class.java)
        MemberCardChargeListActivity.start(from, "C", "")
        val charged = open(MemberCardChargeListActivity::class.java, shadowOf(from).nextStartedActivity)
        waitUntil { rows(list(charged)).isNotEmpty() }
        row(list(charged), 0).performClick() // the customer charged last
        val detail = next(charged, MemberChargedDetailActivity::class.java)
        val tab = { detail.supportFragmentManager.fragments.filterIsInstance<com.quaravel.lanzhi.mvp.fragment.MemberChargedCardListFragment>().firstOrNull() }
        waitUntil { tab() != null }
        val cards = tab()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows(cards).isNotEmpty() }
        val card = row(cards, 0)
        assertEquals("钻石卡", card.findViewById<TextView>(R.id.nameText).text.toString())
        assertEquals("35.00", card.findViewById<TextView>(R.id.leftText).text.toString())
    }
}
