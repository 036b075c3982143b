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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.mvp.view.activity.DeviceCodeActivity
import com.quaravel.lanzhi.mvp.view.activity.DeviceListActivity
import com.quaravel.lanzhi.mvp.view.activity.DeviceOrderCodeActivity
import com.quaravel.lanzhi.mvp.view.fragment.DeviceListFragment
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.features.answered

/** The device center, opened by its route as the mine tab opens it, and a speaker that is not a ShanShan one, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class DeviceScreensTest {

    companion object {
        @JvmField @ClassRule val merchant = SignedInMerchant("13800138210")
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
        // no table's order code is activated: the order-code entry says so
        ReflectionHelpers.getField<DrainageHomeBindingBase>(info, "bindingView").c.performClick()
        SignedInMerchant.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您还没有激活点餐码", ShadowToast.getTextOfLatestToast())
        row.performClick()
        val speaker = shadowOf(center).nextStartedActivity
        assertEquals(ShanShanMainActivity::class.java.name, speaker.component!!.className)
        assertEquals("SS20260042", speaker.getStringExtra("ssid"))
    }

    @Test
    fun aFakeSpeakersYellTileIntroducesTheFeatureUntilClosed() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShanShanFakeActivity.start(from, "SS20260043") // as the device list opens a speaker that is not a ShanShan one
        val fake = Robolectric.buildActivity(ShanShanFakeActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        ReflectionHelpers.getField<ActivityShanShanFakeBinding>(fake, "bindingView").vpYh.performClick()
        SignedInMerchant.waitUntil { ShadowDialog.getLatestDialog() is FeatureIntroDialog }
        val intro = ShadowDialog.getLatestDialog() as FeatureIntroDialog
        val text = ReflectionHelpers.getField<DialogFeatureIntroBinding>(intro, "binding")
        assertEquals("吆喝,开口招财" to View.GONE, text.titleText.text.toString() to text.hintText.visibility)
        text.closeButton.performClick()
        assertFalse(intro.isShowing)
    }

    @Test
    fun aScannedShanShanSpeakerIsRoutedToItsBindPage() {
        val scanned = Intent().putExtra("deviceInfo", "{\"sbsx\":\"A\",\"sbmc\":\"闪闪音箱\"}") // no opener in the tree: the extra it reads
        val router = Robolectric.buildActivity(DeviceBindRouterActivity::class.java, scanned).setup().get()
        var bind: Intent? = null
        SignedInMerchant.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { bind = it } != null }
        assertEquals(ShanShanBindActivity::class.java.name, bind!!.component!!.className)
        assertTrue(router.isFinishing)
    }

    private fun bindSpeaker() =
        ReflectionHelpers.setField(merchant.server.lanzhi().ship("SS20260042", "K-1"), "storeId", merchant.merchant.store.dpid)

    /** The row at [position] of a list whose data has come, laid out. */
    private fun row(list: RecyclerView, position: Int = 0): View {
        SignedInMerchant.waitUntil { ((list.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > position }
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun theStoresCashierIsListedAndOpensItsDeviceScreen() {
        bindSpeaker()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceListActivity.start(from, "SY") // as the device center opens a cashier row
        val list = Robolectric.buildActivity(DeviceListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val row = row(list.findViewById(R.id.rc))
        assertEquals("闪闪收银机" to "设备ID：SS20260042", text(row, R.id.nameText) to text(row, R.id.tipText))
        row.performClick()
        val device = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.rensarix.lanzhi_home.view.activity.CashierShanShanDeviceActivity", device.component!!.className)
        assertEquals("SS20260042", device.getStringExtra("sbid"))
    }

    @Test
    fun theDeviceListPartListsTheBoundSpeakerByItsId() {
        bindSpeaker()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get() // nothing in the tree hosts it
        val part = DeviceListFragment().apply { arguments = Bundle().apply { putString(DeviceListFragment.getModeKey(), "2") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, part).commitNow()
        val row = row(part.requireView().findViewById(R.id.recyclerView))
        assertEquals("闪闪0042" to "设备ID：SS20260042", text(row, R.id.nameText) to text(row, R.id.tipText))
        row.performClick()
        assertEquals("SS20260042", shadowOf(host).nextStartedActivity.getStringExtra("ssid"))
    }

    @Test
    fun theStoresDesksAreListedWithTheirOrderCodes() {
        SignedInMerchant.repoint(DishRepository::class.java, "service", com.rensarix.lanzhi_home.api.DishApi::class.java)
        answered { DishRepository.addTable("A8") }
        RouterUtils.navigate("/zhidao/DeviceOrderCodeActivity") // as the desk manager opens it
        val codes = Robolectric.buildActivity(DeviceOrderCodeActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val area = row(codes.findViewById(R.id.recyclerView))
        assertEquals("桌台", text(area, R.id.nameText))
        assertEquals("A8已绑定1张", text(row(area.findViewById(R.id.recyclerView)), R.id.nameText))
    }

    /** The store's collection codes, as the codes list loads them. */
    private fun codes() = com.quaravel.libs.common.network.ApiFactory.getInstance().create(com.rensarix.lanzhi_home.api.FinanceService::class.java)
        .getStaticQrcode(com.quaravel.libs.common.bean.BaseReq.getBaseReqMap()).blockingFirst().result!!

    @Test
    fun aClosedCollectionCodeIsListedClosed() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceCodeActivity.start(from, codes(), 0) // as the codes list opens its first row
        val code = Robolectric.buildActivity(DeviceCodeActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        code.findViewById<View>(R.id.tvClose).performClick()
        SignedInMerchant.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        SignedInMerchant.waitUntil { code.isFinishing }
        assertTrue(code.isFinishing)
        assertEquals("C", codes().qrCodeList.single().qrState)
    }
}
