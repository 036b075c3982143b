/*
 * Drives two poster screens under Robolectric, with a merchant signed in on a server started once
 * for the class. The first is the privacy setting, which returns the chosen row. The second is the
 * poster list and detail, where a published poster is taken down. Each test builds its screens
 * from the intents that a bare Activity's start call records, and waits with idleUntil.
 */
package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.mvp.view.activity.MyPosterDetailActivity
import com.quaravel.lanzhi.mvp.view.activity.PosterPrivacySettingActivity
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoPosterListActivity
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.bean.BaseReq
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.rensarix.features.SignedInMerchant
import standin.backend.Accounts
import standin.backend.StubServer

/** The poster ("ZhiDao") screens against the backend stand-in, with a signed-in merchant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class ZhiDaoPosterTest {

    companion object {
        private lateinit var server: StubServer
        private lateinit var merchant: Accounts.Account
        private lateinit var signedIn: SignedInMerchant

        @BeforeClass @JvmStatic
        fun startServer() {
            signedIn = SignedInMerchant("13800138011")
            server = signedIn.server
            merchant = signedIn.merchant
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun signIn() {
        signedIn.signIn()
        UserSession.setStoreInfo(NewDpxxInfo().apply {
            uid = merchant.userId; sjid = merchant.store.sjid; dpid = merchant.store.dpid; mdmc = merchant.store.mdmc
        })
    }

    /**
     * Runs up to 200 rounds, each time idling the main looper, checking, and sleeping 20 ms. It
     * never fails by itself, so the assertions after it report a wait that ran out.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun privacyChoiceIsHandedBackToThePosterEditor() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The start call records its intent on from's shadow, and the screen is then built from
        // that intent as the app would start it.
        PosterPrivacySettingActivity.start(from, "0", 7)
        val screen = Robolectric.buildActivity(PosterPrivacySettingActivity::class.java,
            shadowOf(from).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out the list creates the view holders the tap below needs.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The row at position 2 is tapped through its parentLayout view, and then tvComplete
        // closes the screen.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.parentLayout).performClick()
        screen.findViewById<android.view.View>(R.id.tvComplete).performClick()
        idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Tapping the row at position 2 hands back "2" under key_common_data, with RESULT_OK.
        assertEquals("2", shadowOf(screen).resultIntent.getStringExtra("key_common_data"))
    }

    @Test
    fun publishedPosterIsListedAndTakingItDownRemovesIt() {
        // A poster is published through the API first, so the list has it to show.
        ApiRepository.savePosterInfo("F9", "开业海报", "全场八折", "", "0").blockingFirst()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ZhiDaoPosterListActivity.start(from, "test")
        val list = Robolectric.buildActivity(ZhiDaoPosterListActivity::class.java,
            shadowOf(from).nextStartedActivity).setup().get()
        val grid = list.findViewById<RecyclerView>(R.id.poster_list)
        // Waits until the grid holds more than one item before laying it out and tapping position
        // 0.
        idleUntil { (grid.adapter?.itemCount ?: 0) > 1 }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val opened: Intent = shadowOf(list).nextStartedActivity
        assertEquals(MyPosterDetailActivity::class.java.name, opened.component!!.className)
        // The list passes the tapped poster as the serializable extra "data". Its bt is the title
        // saved above.
        val poster = opened.getSerializableExtra("data") as ZhiDaoPosterInfo.PosterItem
        assertEquals("开业海报", poster.bt)
        val detail = Robolectric.buildActivity(MyPosterDetailActivity::class.java, opened).setup().get()
        detail.findViewById<android.view.View>(R.id.poster_undercarriage).performClick()
        // The take-down tap asks for confirmation. The positive button performs the take-down, and
        // the detail screen then finishes.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.smart_dialog_positive).performClick()
        idleUntil { detail.isFinishing }

        assertTrue(detail.isFinishing)
        // Asks the server directly for the first page of up to 10 posters. An empty or missing
        // list shows the poster is gone.
        val query = BaseReq.getBaseReqMap().apply { put("page", "1"); put("max", "10") }
        val left = ApiRepository.getService().getDiscover(query).blockingFirst().result?.dataList
        assertTrue(left.isNullOrEmpty())
    }
}
