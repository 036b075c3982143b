package com.quaravel.lanzhi

import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quaravel.lanzhi.mvp.view.activity.SplashCustomizedDetailsActivity
import com.quaravel.lib_bean.bean.lanzhi.LocalSplashDisplayInfo
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import com.quaravel.lanzhi.mvp.viewmodel.StoreEditViewModel
import com.quaravel.libs.common.base.app.BaseCleanApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.rensarix.features.SignedInMerchant

/** The rules the store decoration screens rest on, through their view model and the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class StoreEditTest {

    companion object {
        @JvmField @ClassRule val signedIn = SignedInMerchant("13800138013")
        private val server get() = signedIn.server
        private val merchant get() = signedIn.merchant
    }

    @Before
    fun signIn() = signedIn.signInAtStore()

    private fun <T> await(result: () -> T?): T {
        var got: T? = null
        SignedInMerchant.waitUntil { result().also { got = it } != null }
        return got ?: throw AssertionError("no answer")
    }

    @Test
    fun editedDescriptionAndBusinessComeBackInTheStoreDetails() {
        val model = StoreEditViewModel()
        var saved: Boolean? = null
        model.editStore("dzms", "地铁口100米") { saved = it }
        assertEquals(true, await { saved })
        saved = null
        model.editStore("jynr", "面食 小吃") { saved = it }
        assertEquals(true, await { saved })

        model.loadDpInfo()
        val info = await { model.storeInfo.value }
        assertEquals("地铁口100米 ｜ 面食 小吃", info.getDescAndEngage())
        assertEquals("", info.getPhoneText())
    }

    @Test
    fun aMalformedPhoneIsRefusedAndAShownPhoneCanBeHiddenAgain() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = StoreEditViewModel()
        var ok: Boolean? = null
        model.submitStoreCheck(screen, "12ab", "1") { ok = it }
        assertEquals(false, await { ok })

        ok = null
        model.submitStoreCheck(screen, "13900001111", "1") { ok = it }
        assertEquals(true, await { ok })
        model.loadDpInfo()
        assertEquals("13900001111", await { model.storeInfo.value }.getPhoneText())

        ok = null
        model.submitStoreCheck(screen, "", "2") { ok = it }
        assertEquals(true, await { ok })
        model.storeInfo.value = null
        model.loadDpInfo()
        assertEquals("", await { model.storeInfo.value }.getPhoneText())
    }

    @Test
    fun aSplashTemplateNotInUseIsAppliedAndTheDetailCloses() {
        val template = LocalSplashDisplayInfo().apply { pz = "002"; mbid = "M1"; mbmc = "新春"; zssc = "3"; mburl = "" }
        val screen = Robolectric.buildActivity(SplashCustomizedDetailsActivity::class.java, // nothing in the tree opens it
            Intent(RuntimeEnvironment.getApplication(), SplashCustomizedDetailsActivity::class.java).putExtra("loacl_info", template)).setup().get()
        fun text(id: Int) = (screen.findViewById<View>(id) as TextView).text.toString()
        assertEquals("新春" to "立即应用", text(R.id.toolbar_title) to text(R.id.tv_apply))
        screen.findViewById<View>(R.id.card_apply).performClick()
        SignedInMerchant.waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }
}
