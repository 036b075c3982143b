package com.quaravel.lanzhi

import com.quaravel.libs.common.constant.Constants
import android.widget.EditText
import com.rensarix.commonui.dialog.PermissionDialog
import com.rensarix.shanshan.view.VoiceView
import org.robolectric.util.ReflectionHelpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lanzhi.mvp.dialog.TextInputDialog
import com.quaravel.lanzhi.mvp.data.bean.YellItem
import com.quaravel.libs.common.support.AppPaths
import com.quaravel.libs.common.utils.Md5Utils
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.RuntimeEnvironment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.utils.KvStore
import java.io.File
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.lanzhi.mvp.view.activity.ShanShanYellActivity
import com.quaravel.lanzhi.mvp.data.network.LanzhiApiProvider
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.view.activity.ShanShanGuideActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanMainActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanRouterActivity
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.rensarix.features.answered
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.rensarix.features.SignedInMerchant

/** The ShanShan speaker jobs against the backend stand-in, with a signed-in L3 merchant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class ShanShanTest {

    companion object {
        @JvmField @ClassRule val signedIn = SignedInMerchant("13800138012")
        private val server get() = signedIn.server
        private val merchant get() = signedIn.merchant
    }

    @Before
    fun signIn() {
        signedIn.signInAtStore()
        UserCache.getInstance().setPayCodeStateInfo(PayCodeStateInfo().apply {
            yhjs = "3"; ztid = merchant.store.ztid; sjid = merchant.store.sjid
        })
    }

    @After
    fun leaveNoPayCodeState() = UserCache.getInstance().setPayCodeStateInfo(null)

    private fun openedFromEntry(): android.content.Intent {
        val router = Robolectric.buildActivity(ShanShanRouterActivity::class.java).setup().get()
        SignedInMerchant.waitUntil { router.isFinishing }
        assertTrue(router.isFinishing)
        return shadowOf(router).nextStartedActivity
    }

    @Test
    fun entryOpensTheGuideUntilASpeakerIsBoundThenItsMainScreen() {
        assertEquals(ShanShanGuideActivity::class.java.name, openedFromEntry().component!!.className)

        server.lanzhi().ship("SS20261216", "K-778")
        answered {
            ShanShanNetWork.deviceCheck("SS20261216", "K-778")
            ShanShanNetWork.getVerificationCode("SS20261216")
            ShanShanNetWork.bindSSDevice("SS20261216", server.lanzhi().device("SS20261216").code!!)
        }
        val main = openedFromEntry()
        assertEquals(ShanShanMainActivity::class.java.name, main.component!!.className)
        assertEquals("SS20261216", (main.getSerializableExtra("deviceBean") as ShanShanDeviceBean).ssid)
    }

    @Test
    fun aWrongActivationKeyIsRefusedAndNothingIsBound() {
        server.lanzhi().ship("SS20260001", "K-1")
        val refused = runCatching { answered { ShanShanNetWork.deviceCheck("SS20260001", "K-2") } }
        assertTrue(refused.isFailure)
        assertEquals(null, server.lanzhi().device("SS20260001").let { d ->
            d.javaClass.getDeclaredField("storeId").apply { isAccessible = true }.get(d)
        })
    }

    private fun yell(text: String): String {
        val req = BaseReq.getBaseReqMap().apply {
            put("ssid", ""); put("lx", "1"); put("wjid", "F1"); put("sc", "3200"); put("dx", "2048")
            put("nr", text); put("bt", "店铺吆喝")
        }
        return LanzhiApiProvider.getService().setYell(req).blockingFirst().result!!.yhid!!
    }

    /** Taps a row's delete and confirms; returns the screen's rows afterwards. */
    private fun deleteRow(screen: ShanShanYellActivity, position: Int): Int {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.del).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.smart_dialog_positive).performClick()
        SignedInMerchant.waitUntil { !confirm.isShowing } // closed once the server answered, deleted or not
        return list.adapter!!.itemCount
    }

    /** The yell screen, as the speaker's main screen opens it with its volume. */
    private fun openYellScreen(): ShanShanYellActivity = yellScreen().get()

    private fun yellScreen(): org.robolectric.android.controller.ActivityController<ShanShanYellActivity> {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        from.startActivity(android.content.Intent(from, ShanShanYellActivity::class.java).putExtra("volume", 30f))
        return Robolectric.buildActivity(ShanShanYellActivity::class.java, shadowOf(from).nextStartedActivity).setup()
    }

    @Test
    fun aTypedYellIsSynthesizedUploadedAndListed() {
        Constants.EMPTY = "SS20260003"
        val text = "今日特价欢迎光临"
        // the host's media player reads no file: it is told the synthesized audio's length
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + AppPaths.ttsDir + "/" + Md5Utils.md5(text, null) + ".mp3"),
            ShadowMediaPlayer.MediaInfo(1600, 0))
        val screen = openYellScreen()
        screen.findViewById<View>(R.id.voiceTextInput).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val editor = screen.supportFragmentManager.fragments.filterIsInstance<TextInputDialog>().single().requireView()
        editor.findViewById<EditText>(R.id.editor).setText(text)
        editor.findViewById<View>(R.id.confirm).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        SignedInMerchant.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.any { (it as YellItem).nr == text } }
        val saved = LanzhiApiProvider.getService().getYellList(BaseReq.getBaseReqMap()).blockingFirst().result!!.dataList!!
        assertEquals(listOf("1600"), saved.filter { it.nr == text }.map { it.sc })
    }

    /** Signs in as the merchant of another store, whose yells (three at most) start empty. */
    private fun inAStoreOfItsOwn(phone: String) = SignedInMerchant.signInAs(server, server.accounts().add(phone, "Passw0rd!"))

    /** Types [text] into the yell editor the screen shows, and confirms it. */
    private fun confirmInEditor(screen: ShanShanYellActivity, text: String) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val editor = screen.supportFragmentManager.fragments.filterIsInstance<TextInputDialog>().single().requireView()
        editor.findViewById<EditText>(R.id.editor).setText(text)
        editor.findViewById<View>(R.id.confirm).performClick()
    }

    @Test
    fun thePlayersThatReadATypedYellsLengthAreReleasedWhenItIsAddedAndWhenItIsEdited() {
        Constants.EMPTY = "SS20260006"
        inAStoreOfItsOwn("13800138013")
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        for (text in listOf("新品上市", "新品上市八折")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + AppPaths.ttsDir + "/" + Md5Utils.md5(text, null) + ".mp3"),
                ShadowMediaPlayer.MediaInfo(1600, 0))
        }
        val screen = openYellScreen()
        screen.findViewById<View>(R.id.voiceTextInput).performClick()
        confirmInEditor(screen, "新品上市")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = { (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as YellItem).nr } }
        SignedInMerchant.waitUntil { rows() == listOf("新品上市") }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val text = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text) // its 修改 link
        confirmInEditor(screen, "新品上市八折")
        SignedInMerchant.waitUntil { rows() == listOf("新品上市八折") }
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END), players.map { it.state })
    }

    @Test
    fun aRecordingKeptOnThePhoneStaysThereWhenItsUploadIsRefused() {
        Constants.EMPTY = "SS20260007"
        inAStoreOfItsOwn("13800138014")
        val recording = File(RuntimeEnvironment.getApplication().cacheDir, "yell.mp3").apply { writeBytes(ByteArray(1024)) }
        val kept = GsonUtils.toJson(listOf(YellItem("", "2", "", "5", "0", "", "", "file://" + recording.path, "", "")))
        KvStore.getDefaultStore().putString("localYellInfo", kept) // as the screen keeps a recording whose upload failed
        val screen = openYellScreen()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        SignedInMerchant.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        repeat(3) { yell("新品上市") } // the store's three yells, saved from another phone meanwhile
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.begin).performClick() // 重新上传
        SignedInMerchant.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("最多保存3条吆喝", ShadowToast.getTextOfLatestToast())
        assertEquals(kept, KvStore.getDefaultStore().getString("localYellInfo", ""))
        deleteRow(screen, 0) // deleted on the phone: the class's other tests find no recording kept
    }

    @Test
    fun aYellsPlayerIsReleasedWhenItIsPlayedAgainAndWhenTheScreenCloses() {
        Constants.EMPTY = "SS20260008"
        inAStoreOfItsOwn("13800138015")
        val recording = "file://" + File(RuntimeEnvironment.getApplication().cacheDir, "kept.mp3").path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), ShadowMediaPlayer.MediaInfo(1600, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        KvStore.getDefaultStore().putString("localYellInfo", GsonUtils.toJson(listOf(YellItem("", "2", "", "5", "0", "", "", recording, "", ""))))
        val shown = yellScreen()
        val list = shown.get().findViewById<RecyclerView>(R.id.recyclerView)
        SignedInMerchant.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        KvStore.getDefaultStore().putString("localYellInfo", "") // the class's other tests find no recording kept
        repeat(3) { // play, stop, play again
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.play).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        shown.pause().stop().destroy()
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END), players.map { it.state })
    }

    @Test
    fun aYellBeingTypedIsStillThereWhenTheScreenComesBack() {
        Constants.EMPTY = "SS20260004"
        val shown = yellScreen()
        shown.get().findViewById<View>(R.id.voiceTextInput).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val editor = shown.get().supportFragmentManager.fragments.filterIsInstance<TextInputDialog>().single()
            .requireView().findViewById<EditText>(R.id.editor)
        editor.setText("今日特价")
        shown.pause().resume()
        assertEquals("今日特价", editor.text.toString())
    }

    @Test
    fun aWaitingYellIsDeletedButOneBeingCalledOutStays() {
        Constants.EMPTY = "SS20260002" // the speaker the entry screen picked, as the app sets it
        yell("新品上市")
        val calling = yell("全场八折")
        LanzhiApiProvider.getService().startYell(BaseReq.getBaseReqMap().apply {
            put("ssid", ""); put("yhid", calling); put("yhsc", "3600")
        }).blockingFirst()
        val screen = openYellScreen()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        SignedInMerchant.waitUntil { (list.adapter?.itemCount ?: 0) >= 2 }

        assertEquals(2, deleteRow(screen, 1))
        assertEquals(1, deleteRow(screen, 0))
        val left = LanzhiApiProvider.getService().getYellList(BaseReq.getBaseReqMap()).blockingFirst().result!!.dataList!!
        assertEquals(listOf(calling), left.map { it.yhid })
    }

    @Test
    fun holdingToRecordWithoutMicrophoneAndStoragePermissionsAsksForThemBeforeRecording() {
        Constants.EMPTY = "SS20260005"
        val screen = openYellScreen()
        val voice = screen.findViewById<VoiceView>(R.id.voiceView)
        val button = voice.findViewById<View>(R.id.voiceLayout)
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, button.x + 1, button.y + 1, 0))
        Thread.sleep(400) // a hold of 200 ms, timed on the view's own timer thread
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals(PermissionDialog::class.java, ask?.javaClass)
        assertEquals(null, ReflectionHelpers.getField<Any?>(screen, "recorder"))
        ask.findViewById<View>(R.id.settingText).performClick()
        assertEquals(listOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"),
            shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
    }
}
