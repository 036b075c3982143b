/*
 * Checks StoreEditViewModel on its own, without its screens: saving store fields, reloading the
 * store's details, and accepting or refusing a phone number. Callbacks and LiveData values are
 * read through await, which runs the main looper between checks. Each answer variable is reset to
 * null before the next call, so await cannot return an earlier answer.
 */
package com.quaravel.lanzhi

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.quaravel.lanzhi.mvp.viewmodel.StoreEditViewModel
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.app.BaseCleanApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.rensarix.features.SignedInMerchant
import standin.backend.Accounts
import standin.backend.StubServer

/** The rules the store decoration screens rest on, through their view model and the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class StoreEditTest {

    companion object {
        /**
         * These are filled once for the class from one SignedInMerchant, whose server is stopped
         * after the last test.
         */
        private lateinit var server: StubServer
        private lateinit var merchant: Accounts.Account
        private lateinit var signedIn: SignedInMerchant

        @BeforeClass @JvmStatic
        fun startServer() {
            signedIn = SignedInMerchant("13800138013")
            server = signedIn.server
            merchant = signedIn.merchant
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun signIn() {
        signedIn.signIn()
        UserSession.setStoreInfo(NewDpxxInfo().apply {
            uid = merchant.userId; sjid = merchant.store.sjid; dpid = merchant.store.dpid; mdmc = merchant.store.mdmc
        })
    }

    /**
     * Polls up to 200 times, each time idling the main looper, checking, and then sleeping 20 ms.
     * It returns the first non-null value, or throws AssertionError after about 4 seconds of
     * sleeps.
     */
    private fun <T> await(result: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun editedDescriptionAndBusinessComeBackInTheStoreDetails() {
        val model = StoreEditViewModel()
        var saved: Boolean? = null
        model.editStore("dzms", "地铁口100米") { saved = it }
        assertEquals(true, await { saved })
        // Reset so that await waits for the second save instead of returning the first save's
        // true.
        saved = null
        model.editStore("jynr", "面食 小吃") { saved = it }
        assertEquals(true, await { saved })

        model.loadDpInfo()
        val info = await { model.storeInfo.value }
        // getDescAndEngage joins dzms and jynr with " ｜ " and keeps the space inside jynr. With no
        // phone shown, getPhoneText is empty.
        assertEquals("地铁口100米 ｜ 面食 小吃", info.getDescAndEngage())
        assertEquals("", info.getPhoneText())
    }

    @Test
    fun aMalformedPhoneIsRefusedAndAShownPhoneCanBeHiddenAgain() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = StoreEditViewModel()
        var ok: Boolean? = null
        // A number containing letters is refused, and the callback gets false.
        model.submitStoreCheck(screen, "12ab", "1") { ok = it }
        assertEquals(false, await { ok })

        ok = null
        model.submitStoreCheck(screen, "13900001111", "1") { ok = it }
        assertEquals(true, await { ok })
        model.loadDpInfo()
        assertEquals("13900001111", await { model.storeInfo.value }.getPhoneText())

        ok = null
        // An empty number with "2" hides the phone again.
        model.submitStoreCheck(screen, "", "2") { ok = it }
        assertEquals(true, await { ok })
        // Cleared so that await waits for the new load, instead of returning the earlier details
        // that still show the phone.
        model.storeInfo.value = null
        model.loadDpInfo()
        assertEquals("", await { model.storeInfo.value }.getPhoneText())
    }
}
