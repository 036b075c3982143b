/*
 * These tests cover three device screens, each against a server built once for the class, with
 * sign-in before each test. The device center is opened through its router path. It lists a
 * speaker shipped to this store, reports an inactive order code, and opens the speaker's own
 * screen. A speaker shown by ShanShanFakeActivity opens a feature intro dialog from its yell tile.
 * DeviceBindRouterActivity, given a scanned device extra, starts the ShanShan bind page and
 * finishes.
 */
package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quaravel.lanzhi.databinding.ActivityShanShanFakeBinding
import com.quaravel.lanzhi.databinding.DialogFeatureIntroBinding
import com.quaravel.lanzhi.mvp.dialog.FeatureIntroDialog
import com.quaravel.lanzhi.mvp.view.activity.ShanShanFakeActivity
import com.quaravel.lanzhi.mvp.view.activity.DeviceBindRouterActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanBindActivity
import com.quaravel.lanzhi.databinding.DrainageHomeBindingBase
import com.quaravel.lanzhi.mvp.view.activity.DeviceCenterActivity
import com.quaravel.lanzhi.mvp.view.fragment.DeviceInfoFragment
import com.quaravel.lanzhi.mvp.view.activity.ShanShanMainActivity
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.features.SignedInMerchant
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The device center, opened by its route as the mine tab opens it, and a speaker that is not a ShanShan one, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class DeviceScreensTest {

    companion object {
        private lateinit var merchant: SignedInMerchant

        @BeforeClass @JvmStatic
        fun startServer() {
            merchant = SignedInMerchant("13800138210")
        }

        @AfterClass @JvmStatic
        fun stopServer() = merchant.server.stop()
    }

    @Before
    fun signIn() = merchant.signIn()

    @Test
    fun theBoundSpeakerIsListedAndOpensItsOwnScreen() {
        // ship creates the device on the server. Its storeId field is then set by reflection to
        // this store's dpid, so that the device center lists it.
        ReflectionHelpers.setField(merchant.server.lanzhi().ship("SS20260042", "K-1"), "storeId", merchant.merchant.store.dpid)
        // The route is started with no activity, so the intent it sends is taken from the
        // application's shadow.
        RouterUtils.navigate("/zhidao/DeviceCenterActivity")
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val center = Robolectric.buildActivity(DeviceCenterActivity::class.java, opened).setup().get()
        // single() fails unless exactly one DeviceInfoFragment is attached.
        val info = center.supportFragmentManager.fragments.filterIsInstance<DeviceInfoFragment>().single()
        val grid = ReflectionHelpers.getField<DrainageHomeBindingBase>(info, "bindingView").g
        SignedInMerchant.waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        // measure(0, 0) passes UNSPECIFIED specs. The layout pass then binds rows, so that
        // findViewHolderForAdapterPosition(0) is not null.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        val row = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("闪闪0042", row.findViewById<android.widget.TextView>(R.id.d_name).text.toString())
        // no table's order code is activated: the order-code entry says so
        ReflectionHelpers.getField<DrainageHomeBindingBase>(info, "bindingView").c.performClick()
        SignedInMerchant.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您还没有激活点餐码", ShadowToast.getTextOfLatestToast())
        // Clicking the row must start ShanShanMainActivity with the shipped id as its ssid extra.
        row.performClick()
        val speaker = shadowOf(center).nextStartedActivity
        assertEquals(ShanShanMainActivity::class.java.name, speaker.component!!.className)
        assertEquals("SS20260042", speaker.getStringExtra("ssid"))
    }

    @Test
    fun aFakeSpeakersYellTileIntroducesTheFeatureUntilClosed() {
        // A plain activity acts as the launcher, so the intent that start sends can be taken back
        // from its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShanShanFakeActivity.start(from, "SS20260043") // as the device list opens a speaker that is not a ShanShan one
        val fake = Robolectric.buildActivity(ShanShanFakeActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ReflectionHelpers.getField<ActivityShanShanFakeBinding>(fake, "bindingView").vpYh.performClick()
        // The dialog is shown asynchronously, so the test waits until the latest dialog is a
        // FeatureIntroDialog.
        SignedInMerchant.waitUntil { ShadowDialog.getLatestDialog() is FeatureIntroDialog }
        val intro = ShadowDialog.getLatestDialog() as FeatureIntroDialog
        val text = ReflectionHelpers.getField<DialogFeatureIntroBinding>(intro, "binding")
        // Pairing the title text with the hint's visibility checks both in one assertion.
        assertEquals("吆喝,开口招财" to View.GONE, text.titleText.text.toString() to text.hintText.visibility)
        text.closeButton.performClick()
        // The close button must dismiss the dialog.
        assertFalse(intro.isShowing)
    }

    @Test
    fun aScannedShanShanSpeakerIsRoutedToItsBindPage() {
        val scanned = Intent().putExtra("deviceInfo", "{\"sbsx\":\"A\",\"sbmc\":\"闪闪音箱\"}") // no opener in the tree: the extra it reads
        val router = Robolectric.buildActivity(DeviceBindRouterActivity::class.java, scanned).setup().get()
        var bind: Intent? = null
        // nextStartedActivity removes the intent it returns, so the value is kept in bind as soon
        // as one arrives.
        SignedInMerchant.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { bind = it } != null }
        assertEquals(ShanShanBindActivity::class.java.name, bind!!.component!!.className)
        // The router finishes itself after forwarding, so it does not stay on the back stack.
        assertTrue(router.isFinishing)
    }
}
