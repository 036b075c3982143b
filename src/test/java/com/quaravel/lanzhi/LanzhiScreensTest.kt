/*
 * One Robolectric test opens the store message details screen through its own start helper and
 * checks what it shows for a message previewed from the send page. The app runs as
 * BaseCleanApplication, and the flavor is set once before the class runs. The opened helper
 * captures the intent that start fires and builds the screen from it, so the screen receives the
 * same extras.
 */
package com.quaravel.lanzhi

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.quaravel.lanzhi.mvp.view.activity.StoreMessageDetailsActivity
import com.quaravel.lib_bean.bean.lanzhi.MemberPosterMessageInfo
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class LanzhiScreensTest {

    companion object {
        /**
         * setFLAVOR runs once, before any activity in this class is created.
         */
        @BeforeClass @JvmStatic
        fun flavor() = CommonUtils.setFLAVOR("proHyx")
    }

    /**
     * The host is a plain Activity; Robolectric records the intent passed to startActivity, and
     * nextStartedActivity hands it to buildActivity so that A starts with those extras.
     */
    private inline fun <reified A : Activity> opened(start: (Activity) -> Unit): A {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(from)
        return Robolectric.buildActivity(A::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun messagePreviewFromTheSendPageForecastsTheAudience() {
        val message = MemberPosterMessageInfo.MemberPosterMessageBean().apply {
            xxnr = "新品八折"; fsl = "30"; ydl = "12"; fssj = "2026/12/01 10:20:30"
        }
        val screen = opened<StoreMessageDetailsActivity> {
            StoreMessageDetailsActivity.start(it, message, isFromSendPage = true)
        }
        assertEquals("新品八折", screen.findViewById<TextView>(R.id.tv_content).text.toString())
        // The fsl value "30" fills the audience forecast text.
        assertEquals("预计发送给30位顾客", screen.findViewById<TextView>(R.id.tv_send_count).text.toString())
        // Only the date part of fssj "2026/12/01 10:20:30" is expected, which gives "2026/12/01".
        assertEquals("2026/12/01", screen.findViewById<TextView>(R.id.tv_time).text.toString())
        // The read count is hidden when the preview comes from the send page.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_look_count).visibility)
    }
}
