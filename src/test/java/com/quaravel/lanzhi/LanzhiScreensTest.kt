package com.quaravel.lanzhi

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.quaravel.lanzhi.mvp.view.activity.ScanCodeResultActivity
import com.quaravel.lanzhi.mvp.view.activity.StoreMessageImageDisplayActivity
import com.rensarix.features.SignedInMerchant
import com.quaravel.lanzhi.mvp.view.activity.StoreMessageDetailsActivity
import com.quaravel.lib_bean.bean.lanzhi.MemberPosterMessageInfo
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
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
        @BeforeClass @JvmStatic
        fun flavor() = CommonUtils.setFLAVOR("proHyx")
    }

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
        assertEquals("预计发送给30位顾客", screen.findViewById<TextView>(R.id.tv_send_count).text.toString())
        assertEquals("2026/12/01", screen.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_look_count).visibility)
    }

    @Test
    fun aFailedScanShowsItsReasonAndClosesOnTheCross() {
        val failed = android.content.Intent(RuntimeEnvironment.getApplication(), ScanCodeResultActivity::class.java)
            .putExtra("scan_code_result", false).putExtra("scan_code_failed_reason", "该码已被使用") // nothing in the tree opens it
        val screen = Robolectric.buildActivity(ScanCodeResultActivity::class.java, failed).setup().get()
        fun text(id: Int) = (screen.findViewById<View>(id) as TextView).text.toString()
        assertEquals("扫码失败" to "该码已被使用", text(R.id.scan_code_result) to text(R.id.scan_code_failed_reason))
        screen.findViewById<View>(R.id.scan_code_close).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle() // its clicks come through RxViews, on the next turn
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aMessagePictureTakenOnThePhoneIsPreviewed() {
        val app = RuntimeEnvironment.getApplication()
        val picture = java.io.File(app.filesDir, "message.png").apply { outputStream().use {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        val screen = Robolectric.buildActivity(StoreMessageImageDisplayActivity::class.java, android.content.Intent(app, StoreMessageImageDisplayActivity::class.java)
            .putExtra(StoreMessageImageDisplayActivity.getLocalPathKey(), picture.path)).setup().get() // nothing in the tree opens it
        val image = screen.findViewById<android.widget.ImageView>(R.id.ivMessageImage)
        SignedInMerchant.waitUntil { image.drawable != null }
        assertEquals("预览", (screen.findViewById<View>(R.id.toolbar_title) as TextView).text.toString())
        assertTrue(image.drawable != null)
    }
}
