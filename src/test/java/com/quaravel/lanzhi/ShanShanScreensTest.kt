package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton
import com.quaravel.lanzhi.mvp.data.network.LanzhiApi
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.view.activity.ShanShanAboutActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanAudioSettingActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanMainActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanRouterActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanTimerCycleActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanTimerEditActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanTimerListActivity
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.rensarix.features.SignedInMerchant
import com.rensarix.features.SignedInMerchant.waitUntil
import com.rensarix.features.answered
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The bound ShanShan speaker's screens opened from its main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class ShanShanScreensTest {

    companion object {
        @JvmField @ClassRule val app = SignedInMerchant("13800138072")
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() {
        app.signInAtStore(ShanShanNetWork::class.java, "api", LanzhiApi::class.java)
        val store = app.merchant.store
        UserCache.getInstance().setPayCodeStateInfo(PayCodeStateInfo().apply { yhjs = "3"; ztid = store.ztid; sjid = store.sjid })
    }

    @After
    fun close() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        UserCache.getInstance().setPayCodeStateInfo(null)
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** The speaker's main screen, as the ShanShan entry opens it for the store's bound speaker. */
    private fun mainScreen(ssid: String): ShanShanMainActivity {
        while (true) ReflectionHelpers.setField(app.server.lanzhi().boundTo(app.merchant.store.dpid) ?: break, "storeId", null)
        ReflectionHelpers.setField(app.server.lanzhi().ship(ssid, "K-1"), "storeId", app.merchant.store.dpid)
        val router = open(ShanShanRouterActivity::class.java, null)
        waitUntil { router.isFinishing }
        return open(ShanShanMainActivity::class.java, shadowOf(router).nextStartedActivity)
    }

    /** Taps a view whose clicks the app takes through RxViews (handled on the next turn of the main looper). */
    private fun click(view: View) {
        view.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun dialogWith(id: Int) = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    private fun <A : Activity> tap(from: Activity, id: Int, type: Class<A>): A {
        from.findViewById<View>(id).performClick()
        var next: Intent? = null
        waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
        assertEquals(type.name, next!!.component!!.className)
        return open(type, next)
    }

    @Test
    fun theAwardSwitchAndACustomVoiceAreKeptForTheSpeaker() {
        val main = mainScreen("SS30000001")
        var settings = tap(main, R.id.vp_yysk, ShanShanAudioSettingActivity::class.java)
        waitUntil { settings.findViewById<View>(R.id.ll_has_data).visibility == View.VISIBLE }
        val award = { settings.findViewById<SwitchButton>(R.id.awardSwitchButton) }
        assertEquals(true, award().isChecked)
        award().isChecked = false
        waitUntil { ReflectionHelpers.getField<com.quaravel.lanzhi.mvp.viewmodel.ShanShanAudioSettingViewModel>(settings, "viewModel").awardGateResult.value == true }

        click(settings.findViewById(R.id.voiceSettingCustom))
        val dialog = dialogWith(R.id.tv_content)
        dialog.findViewById<EditText>(R.id.tv_content).setText("小蓝")
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        waitUntil { shadowOf(settings).resultIntent != null }
        assertEquals("小蓝", shadowOf(settings).resultIntent.getStringExtra("customVoice"))

        settings = open(ShanShanAudioSettingActivity::class.java, Intent(settings.intent)) // opened again from the main screen
        val sample = settings.findViewById<TextView>(R.id.voiceSettingCustomSample)
        waitUntil { sample.text.contains("小蓝") }
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.voiceSettingCustomCheck).visibility)
        assertEquals(false, award().isChecked)
    }

    @Test
    fun theAboutPageShowsTheSpeakersNumberAndUnbindingFreesIt() {
        val about = tap(mainScreen("SS30000002"), R.id.vp_about, ShanShanAboutActivity::class.java)
        assertEquals("SS30000002", about.findViewById<TextView>(R.id.deviceNumber).text.toString())
        click(about.findViewById(R.id.tv_unind))
        dialogWith(R.id.smart_dialog_positive).findViewById<View>(R.id.smart_dialog_positive).performClick()
        waitUntil { about.isFinishing }
        assertNull(ReflectionHelpers.getField<String>(app.server.lanzhi().device("SS30000002"), "storeId"))
    }

    @Test
    fun remindersAndTemplatesAreListedAndAWeeklyCycleIsPicked() {
        answered { ShanShanNetWork.setRemind("开门营业", "08:00", "2", "", "") }
        val list = tap(mainScreen("SS30000003"), R.id.vp_dstx, ShanShanTimerListActivity::class.java)
        val tasks = list.findViewById<RecyclerView>(R.id.rv_task)
        val types = list.findViewById<RecyclerView>(R.id.rv_type)
        waitUntil { tasks.adapter!!.itemCount == 1 && types.adapter!!.itemCount == 4 }
        types.measure(0, 0); types.layout(0, 0, 1080, 1920)
        types.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_add).performClick()
        val create = shadowOf(list).nextStartedActivity
        assertEquals("开店提醒", create.getStringExtra("txnr"))

        val editor = open(ShanShanTimerEditActivity::class.java, create)
        editor.findViewById<View>(R.id.vp_zhouqi).performClick()
        val cycle = open(ShanShanTimerCycleActivity::class.java, shadowOf(editor).nextStartedActivityForResult.intent)
        fun pick(id: Int, position: Int) = cycle.findViewById<RecyclerView>(id).run {
            measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        pick(R.id.rv_group, 2) // 每周
        pick(R.id.rv_child, 2) // 每周一 (after the header)
        pick(R.id.rv_child, 4) // 每周三
        cycle.findViewById<View>(R.id.btn_right).performClick()
        waitUntil { cycle.isFinishing }
        assertEquals("3", shadowOf(cycle).resultIntent.getStringExtra("xhlx"))
        assertEquals(listOf("1", "3"), shadowOf(cycle).resultIntent.getStringExtra("mztx")!!.split(",").sorted())
    }

    @Test
    fun theYellTextEditorHandsBackChineseTextAndRefusesOtherSigns() {
        val host = open(androidx.fragment.app.FragmentActivity::class.java)
        val typed = mutableListOf<String>()
        val dialog = com.quaravel.lanzhi.mvp.dialog.TextInputDialog()
        dialog.showEditor(host.supportFragmentManager, null) { typed.add(it) } // as the yell screen's text entry opens it
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val editor = dialog.requireView().findViewById<EditText>(R.id.editor)
        editor.setText("sale!")
        dialog.requireView().findViewById<View>(R.id.confirm).performClick()
        editor.setText("新品上市，全场八折")
        dialog.requireView().findViewById<View>(R.id.confirm).performClick()
        assertEquals(listOf("新品上市，全场八折"), typed)
    }

    @Test
    fun aScannedSpeakerIsBoundWithTheCodeItReadsOut() {
        val speaker = app.server.lanzhi().ship("SS30000005", "K-5")
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/zhidao/ShanShanBindActivity") // as the bind router opens it
            .withSerializable("key_common_data", com.rensarix.business_common.bean.DeviceBindBean(
                null, "A", null, "K-5", "SS30000005", null, null, null, null, null, null)).navigation()
        val bind = open(com.quaravel.lanzhi.mvp.view.activity.ShanShanBindActivity::class.java,
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity)
        waitUntil { speaker.code != null }
        bind.findViewById<EditText>(R.id.edtCode).setText(speaker.code)
        bind.findViewById<View>(R.id.tvBind).performClick()
        waitUntil { bind.isFinishing }
        assertEquals(app.merchant.store.dpid, ReflectionHelpers.getField<String>(speaker, "storeId"))
    }

    @Test
    fun thePassPagesBuyButtonOpensTheGoodsPage() {
        val from = open(Activity::class.java)
        com.quaravel.lanzhi.mvp.view.activity.ShanShanPassActivity.start(from, true, "SP01", "store") // as the store tab opens it
        val pass = open(com.quaravel.lanzhi.mvp.view.activity.ShanShanPassActivity::class.java, shadowOf(from).nextStartedActivity)
        pass.findViewById<View>(R.id.buyBtn).performClick()
        var page: Intent? = null
        waitUntil { page = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity; page != null }
        assertEquals(com.rensarix.business_common.webview.CustomWebViewActivity::class.java.name, page!!.component!!.className)
        assertTrue(page!!.getStringExtra("url")!!.contains("SP01"))
    }
}
