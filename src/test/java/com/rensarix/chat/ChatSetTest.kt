package com.rensarix.chat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.utils.KvStore
import com.kyleduo.switchbutton.SwitchButton
import com.rensarix.chat.view.ClearChatDialog
import com.rensarix.features.SignedInMerchant
import com.rensarix.lanzhi.main.MainActivity
import com.rensarix.lanzhi_mine.bean.MerchantStallManagerBean
import com.rensarix.lanzhi_mine.ui.activity.CallXiaoErActivity
import com.rensarix.zhidao_core.bean.ChatInfo
import com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo
import com.rensarix.zhidao_core.data.CoreConfig
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ChatSetTest {
    companion object {
        @ClassRule @JvmField val app = SignedInMerchant("13800138099")
    }

    @Test
    fun pinningAChatIsStoredForItsAccount() {
        val app = RuntimeEnvironment.getApplication()
        ZhiDaoHaoDataBase.init(app)
        CoreConfig.userId = "u1"
        CoreConfig.chatId = "d1"
        ZhiDaoRepository.saveZhiDaoHaoInfo(ZhiDaoHaoInfo("z9", "u1", jsZdhId = "d1", mc = "Corner shop"))

        val intent = Intent(app, ChatSetActivity::class.java).putExtra("zdhId", "z9").putExtra("name", "Corner shop")
        val screen = Robolectric.buildActivity(ChatSetActivity::class.java, intent).setup().get()
        screen.findViewById<SwitchButton>(R.id.topSwitch).isChecked = true

        assertEquals("1", ZhiDaoRepository.getZhiDaoHaoInfo("z9")?.zd)
    }

    @Test
    fun clearingTheHistoryDeletesTheChatsAndItsPreview() {
        val app = RuntimeEnvironment.getApplication()
        ZhiDaoHaoDataBase.init(app)
        CoreConfig.userId = "u1"
        ZhiDaoRepository.saveZhiDaoHaoInfo(ZhiDaoHaoInfo("z8", "u1", jsZdhId = "d1", mc = "Tea house").apply { xxbt = "see you" })
        ZhiDaoRepository.saveChatInfo(ChatInfo().apply { msgId = "m1"; zdhId = "z8"; uid = "u1"; time = "2026-01-02 10:00:00" })

        val intent = Intent(app, ChatSetActivity::class.java).putExtra("zdhId", "z8").putExtra("name", "Tea house")
        val screen = Robolectric.buildActivity(ChatSetActivity::class.java, intent).setup().get()
        screen.findViewById<android.view.View>(R.id.clearButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ClearChatDialog>().single()
        dialog.requireDialog().findViewById<TextView>(R.id.clearText).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, ZhiDaoRepository.getChatInfo("m1"))
        assertEquals("", ZhiDaoRepository.getZhiDaoHaoInfo("z8")?.xxbt)
        assertTrue(screen.isFinishing)
    }

    /** The chat list (no screen in the tree shows it; hosted as a page would): pinned chats first, then the newest; a tapped chat opens. */
    @Test
    fun theChatListPutsPinnedChatsFirstAndOpensATappedOne() {
        val app = RuntimeEnvironment.getApplication()
        ZhiDaoHaoDataBase.init(app)
        CoreConfig.userId = "u2"
        CoreConfig.chatId = "d2"
        ZhiDaoRepository.saveZhiDaoHaoInfo(ZhiDaoHaoInfo("z1", "u2", jsZdhId = "d2", mc = "Florist", xxsj = "1767225600000"))
        ZhiDaoRepository.saveZhiDaoHaoInfo(ZhiDaoHaoInfo("z2", "u2", jsZdhId = "d2", mc = "Bakery", xxsj = "1767312000000", unReadCount = 2))
        ZhiDaoRepository.saveZhiDaoHaoInfo(ZhiDaoHaoInfo("z3", "u2", jsZdhId = "d2", mc = "Corner shop", xxsj = "1767139200000", zd = "1"))

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatListFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recyclerView)
        SignedInMerchant.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 3 }
        SignedInMerchant.layOut(list)
        val titles = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("Corner shop", "Bakery", "Florist"), titles)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ChatMessageActivity::class.java.name, opened.component?.className)
        assertEquals("z2", opened.getStringExtra("zdhid"))
        assertEquals("Bakery", opened.getStringExtra("chatName"))
    }

    /** The chat with the store's customer manager, opened from the mine tab's 呼叫小二 as the app opens it, lays out a row for each message it lists. */
    @Test
    fun theChatOpenedFromTheMineTabLaysOutTheMessagesItLists() {
        app.signIn()
        KvStore.getDefaultStore().encode("isFirstStartApp", false)
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup()
        var next: Intent? = null
        SignedInMerchant.waitUntil { shadowOf(application).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        androidx.startup.AppInitializer.getInstance(application) // the chat's requests need the app's initializers
            .initializeComponent(com.rensarix.business_common.CommonInitializer::class.java)
        ReflectionHelpers.callInstanceMethod<Unit>(main.findViewById<View>(R.id.bottom_nav_view), "setSelectedItemId", // the mine tab
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, R.id.merchantStallMineFragment))
        SignedInMerchant.waitUntil { true }
        val mine = main.supportFragmentManager.findFragmentById(R.id.main_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val entries = mine.requireView().findViewById<RecyclerView>(R.id.listRecyclerView)
        val callXiaoEr = { (entries.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as MerchantStallManagerBean).tag == 7 } }
        SignedInMerchant.waitUntil { callXiaoEr() >= 0 }
        SignedInMerchant.layOut(entries)
        entries.findViewHolderForAdapterPosition(callXiaoEr())!!.itemView.performClick()
        val help = Robolectric.buildActivity(CallXiaoErActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        Thread.sleep(1100) // past the contact button's click throttle
        help.findViewById<View>(R.id.contactText).performClick()
        SignedInMerchant.waitUntil { shadowOf(help).nextStartedActivity?.also { next = it } != null }
        val chat = Robolectric.buildActivity(ChatMessageActivity::class.java, next).setup().get()

        val list = chat.findViewById<RecyclerView>(R.id.messageList)
        val messages = (list.adapter as LanzhiChatMessageAdapter).data
        SignedInMerchant.waitUntil { messages.isNotEmpty() }
        SignedInMerchant.layOut(list)
        assertTrue(list.childCount > 0)
        assertEquals(messages.size, list.childCount)
        assertEquals(messages[0].content, list.getChildAt(0).findViewById<TextView>(R.id.messageContent).text.toString())
    }
}
