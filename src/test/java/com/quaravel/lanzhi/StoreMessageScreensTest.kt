package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import com.quaravel.lanzhi.mvp.view.activity.StoreMessageSystemImageActivity
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The store message pages that need no server: the recommended picture a message may use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class StoreMessageScreensTest {

    companion object {
        @BeforeClass @JvmStatic
        fun flavor() = CommonUtils.setFLAVOR("proHyx") // as LzApplication sets it, before the application starts
    }

    private fun systemImage(url: String?) = Robolectric.buildActivity(StoreMessageSystemImageActivity::class.java,
        Intent().putExtra(StoreMessageSystemImageActivity.extraKey, url)).setup()

    @Test
    fun theRecommendedPictureIsHandedBackForUseAndNoPictureClosesThePage() {
        val page = systemImage("http://127.0.0.1/files/T1.png")
        page.get().findViewById<android.view.View>(R.id.btn_right).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle() // its clicks come through RxViews, on the next turn
        assertTrue(page.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).resultCode)
        assertTrue(shadowOf(page.get()).resultIntent.getBooleanExtra("use", false))
        page.destroy()

        val empty = systemImage(null)
        assertTrue(empty.get().isFinishing)
        empty.destroy()
    }
}
