package com.rensarix.chat

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kyleduo.switchbutton.SwitchButton
import com.rensarix.chat.view.ClearChatDialog
import com.rensarix.features.SignedInMerchant
import com.rensarix.zhidao_core.bean.ChatInfo
import com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo
import com.rensarix.zhidao_core.data.CoreConfig
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatSetTest {

    @Test
    fun pinningAChatIsStoredForItsAccount() {
        val app = RuntimeEnvironment.getApplication()
        ZhiDaoHaoDataBase.init(app)
        CoreConfig.userId = "u1"
        CoreConfig.deviceId = "d1"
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
        CoreConfig.deviceId = "d2"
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
}
