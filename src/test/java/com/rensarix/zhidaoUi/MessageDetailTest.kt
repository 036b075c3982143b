package com.rensarix.zhidaoUi

import android.app.Activity
import android.widget.TextView
import com.rensarix.zhidaoUi.activity.ZhiDaoMessageDetailActivity
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
