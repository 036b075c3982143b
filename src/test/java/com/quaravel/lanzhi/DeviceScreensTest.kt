package com.quaravel.lanzhi

import android.content.Intent
import com.quaravel.lanzhi.databinding.DrainageHomeBindingBase
import com.quaravel.lanzhi.mvp.view.activity.DeviceCenterActivity
import com.quaravel.lanzhi.mvp.view.fragment.DeviceInfoFragment
import com.quaravel.lanzhi.mvp.view.activity.ShanShanMainActivity
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.features.SignedInMerchant
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The device center, opened by its route as the mine tab opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class DeviceScreensTest {

    companion object {
        private lateinit var merchant: SignedInMerchant

        @BeforeClass @JvmStatic
        fun startServer() {
            merchant = SignedInMerchant()
        }

        @AfterClass @JvmStatic
        fun stopServer() = merchant.server.stop()
    }

    @Before
    fun signIn() = merchant.signIn()

    @Test
    fun theBoundSpeakerIsListedAndOpensItsOwnScreen() {
        ReflectionHelpers.setField(merchant.server.lanzhi().ship("SS20260042", "K-1"), "storeId", merchant.merchant.store.dpid)
        RouterUtils.navigate("/zhidao/DeviceCenterActivity")
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val center = Robolectric.buildActivity(DeviceCenterActivity::class.java, opened).setup().get()
        val info = center.supportFragmentManager.fragments.filterIsInstance<DeviceInfoFragment>().single()
        val grid = ReflectionHelpers.getField<DrainageHomeBindingBase>(info, "bindingView").g
        SignedInMerchant.waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        val row = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("闪闪0042", row.findViewById<android.widget.TextView>(R.id.d_name).text.toString())
        row.performClick()
        val speaker = shadowOf(center).nextStartedActivity
        assertEquals(ShanShanMainActivity::class.java.name, speaker.component!!.className)
        assertEquals("SS20260042", speaker.getStringExtra("ssid"))
    }
}
