package com.rensarix.zhidaoUi

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rensarix.features.SignedInMerchant.waitUntil
import com.rensarix.zhidaoUi.activity.ZhiDaoGroupMessageActivity
import com.rensarix.zhidaoUi.activity.ZhiDaoMessageDetailActivity
import com.rensarix.zhidao_core.bean.ZhiDaoButtonBean
import com.rensarix.zhidao_core.bean.ZhiDaoGroupBean
import com.rensarix.zhidao_core.data.CoreConfig
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageDetailTest {

    @Test
    fun anAnnouncementOpensWithItsTitleTextAndKindInTheToolbar() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bean = ZhiDaoMessageBean("m1", "u1", "d1", "12", "Opening hours", "Open until 22:00 today",
            null, null, "2020-01-02 08:30:00", null)
        ZhiDaoMessageDetailActivity.start(caller, bean, null)

        val screen = Robolectric.buildActivity(ZhiDaoMessageDetailActivity::class.java,
            shadowOf(caller).nextStartedActivity).setup().get()

        assertEquals("公告详情", screen.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("Opening hours", screen.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Open until 22:00 today", screen.findViewById<TextView>(R.id.contentText).text.toString())
        assertEquals("2020-01-02 08:30", screen.findViewById<TextView>(R.id.timeText).text.toString())
    }

    @Test
    fun aGroupOpensWithItsStoredMessagesNewestFirst() {
        ZhiDaoHaoDataBase.init(RuntimeEnvironment.getApplication())
        CoreConfig.userId = "u1"
        CoreConfig.zdhId = "d1"
        fun message(id: String, group: String, time: String) = ZhiDaoMessageBean(id, "u1", "d1", "12", "Notice $id",
            "text", null, null, time, "Y", zdfzmc = group, fjan = ZhiDaoButtonBean(null, null, null, null, null, false))
        ZhiDaoRepository.saveMessages(listOf(message("g1", "Events", "2020-01-02 08:30:00"),
            message("g2", "Events", "2020-01-03 08:30:00"), message("o1", "Other", "2020-01-04 08:30:00")))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ZhiDaoGroupMessageActivity.start(caller, ZhiDaoGroupBean("Events"))

        val screen = Robolectric.buildActivity(ZhiDaoGroupMessageActivity::class.java,
            shadowOf(caller).nextStartedActivity).setup().get()
        val adapter = screen.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
        waitUntil { adapter.data.isNotEmpty() }

        assertEquals("Events", screen.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(listOf("g2", "g1"), adapter.data.map { (it as ZhiDaoMessageBean).xxid })
    }
}
