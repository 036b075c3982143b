package com.quaravel.lanzhi

import com.quaravel.lanzhi.mvp.data.network.LanzhiApi
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardViewModel
import com.quaravel.libs.common.base.app.BaseCleanApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.rensarix.features.SignedInMerchant

/** Member cards: issuing a card, listing it, taking it off the shelf; the server's refusals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class MemberCardTest {

    companion object {
        @JvmField @ClassRule val signedIn = SignedInMerchant("13800138011")
        private val server get() = signedIn.server
        private val merchant get() = signedIn.merchant
    }

    @Before
    fun signedInAgainstThisServer() = signedIn.signIn(ShanShanNetWork::class.java, "api", LanzhiApi::class.java)

    private fun <T> until(value: () -> T?): T {
        var got: T? = null
        SignedInMerchant.waitUntil { value().also { got = it } != null }
        return got ?: throw AssertionError("no answer from the server")
    }

    private fun issue(vm: StoreMemberCardViewModel, type: String, name: String, discount: String): Boolean {
        vm.loadPublishableCard()
        val card = until { vm.publishableCard.value }.dataList.first { it.kzsx == type }
        var result: Boolean? = null
        vm.publishCard(name, name, "500", discount, card) { result = it }
        return until { result }
    }

    @Test
    fun anIssuedDiscountCardIsListedAndCanBeTakenOff() {
        val vm = StoreMemberCardViewModel()
        assertTrue(issue(vm, "8", "金卡", "8.5"))

        vm.loadCardData()
        val card = until { vm.cardInfo.value }.dataList!!.single()
        assertEquals("金卡", card.kbm)
        assertEquals("8.5", card.getDiscountDisplayText())
        assertEquals("500", card.getDiscountCzje())

        var off: Boolean? = null
        vm.takeOffCard(card.czkId!!) { off = it }
        assertTrue(until { off })
        vm.loadOffCardData()
        assertEquals(listOf(card.czkId), until { vm.cardList.value }.map { it.czkId })
        assertTrue(until { vm.cardList.value }.single().isOff)
    }

    @Test
    fun aDiscountOutsideTheRangeOrANamelessCardIsRefused() {
        val vm = StoreMemberCardViewModel()
        assertFalse(issue(vm, "3", "银卡", "10"))
        assertFalse(issue(vm, "8", "", "9"))
    }
}
