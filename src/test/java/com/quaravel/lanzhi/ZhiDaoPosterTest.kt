package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.mvp.view.activity.CreatePosterActivity
import com.quaravel.lanzhi.mvp.fragment.PosterTemplateFragment
import com.quaravel.lanzhi.mvp.data.bean.PosterTemplateBean
import com.quaravel.lanzhi.mvp.view.activity.MyPosterDetailActivity
import com.quaravel.lanzhi.mvp.view.activity.PosterPrivacySettingActivity
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoPosterListActivity
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoPosterActivity
import com.quaravel.libs.common.api.user.room.UserSession
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.features.answered
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoPosterOtherActivity
import com.quaravel.lanzhi.mvp.data.network.LanzhiApi
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.bean.BaseReq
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import com.rensarix.doodle.DoodleText
import com.rensarix.doodle.core.IDoodle
import com.rensarix.features.SignedInMerchant

/** The poster ("ZhiDao") screens against the backend stand-in, with a signed-in merchant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class ZhiDaoPosterTest {

    companion object {
        @JvmField @ClassRule val signedIn = SignedInMerchant("13800138011")
        private val server get() = signedIn.server
        private val merchant get() = signedIn.merchant
    }

    @Before
    fun signIn() = signedIn.signInAtStore()

    @Test
    fun privacyChoiceIsHandedBackToThePosterEditor() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PosterPrivacySettingActivity.start(from, "0", 7)
        val screen = Robolectric.buildActivity(PosterPrivacySettingActivity::class.java,
            shadowOf(from).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.parentLayout).performClick()
        screen.findViewById<android.view.View>(R.id.tvComplete).performClick()
        SignedInMerchant.waitUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("2", shadowOf(screen).resultIntent.getStringExtra("key_common_data"))
    }

    @Test
    fun publishedPosterIsListedAndTakingItDownRemovesIt() {
        ApiRepository.savePosterInfo("F9", "开业海报", "全场八折", "", "0").blockingFirst()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ZhiDaoPosterListActivity.start(from, "test")
        val list = Robolectric.buildActivity(ZhiDaoPosterListActivity::class.java,
            shadowOf(from).nextStartedActivity).setup().get()
        val grid = list.findViewById<RecyclerView>(R.id.poster_list)
        SignedInMerchant.waitUntil { (grid.adapter?.itemCount ?: 0) > 1 }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val opened: Intent = shadowOf(list).nextStartedActivity
        assertEquals(MyPosterDetailActivity::class.java.name, opened.component!!.className)
        val poster = opened.getSerializableExtra("data") as ZhiDaoPosterInfo.PosterItem
        assertEquals("开业海报", poster.bt)
        val detail = Robolectric.buildActivity(MyPosterDetailActivity::class.java, opened).setup().get()
        detail.findViewById<android.view.View>(R.id.poster_undercarriage).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.smart_dialog_positive).performClick()
        SignedInMerchant.waitUntil { detail.isFinishing }

        assertTrue(detail.isFinishing)
        val query = BaseReq.getBaseReqMap().apply { put("page", "1"); put("max", "10") }
        val left = ApiRepository.getService().getDiscover(query).blockingFirst().result?.dataList
        assertTrue(left.isNullOrEmpty())
    }

    /** The add button opens the poster editor while the store holds fewer posters than its limit (the store info's hbsx). */
    @Test
    fun addingAPosterIsRefusedOnceTheStoresLimitIsReached() {
        val query = BaseReq.getBaseReqMap().apply { put("page", "1"); put("max", "10") }
        merchant.store.posterLimit = 1 + ApiRepository.getService().getDiscover(query).blockingFirst().result?.dataList.orEmpty().size
        UserSession.setStoreInfo(answered { CommonNetwork.getNewDpxxByClose() }) // as the main screen keeps it
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun tapAdd(): Intent? {
            ZhiDaoPosterListActivity.start(from, "test")
            val list = Robolectric.buildActivity(ZhiDaoPosterListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
            val grid = list.findViewById<RecyclerView>(R.id.poster_list)
            SignedInMerchant.waitUntil { (grid.adapter as BaseQuickAdapter<*, *>).run { hasEmptyView() || data.isNotEmpty() } } // the first page
            // the screen's own add button (the list's empty view and footer hold others of the same id)
            ReflectionHelpers.getField<android.view.View>(list, "addButton").performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return shadowOf(list).nextStartedActivity
        }
        assertEquals(ZhiDaoPosterActivity::class.java.name, tapAdd()!!.component!!.className)
        ApiRepository.savePosterInfo("F7", "新品海报", "新品上市", "", "0").blockingFirst()
        assertNull(tapAdd())
        assertEquals("贴满啦，删掉点再贴吧", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPosterWithNewTextIsSavedAndHandedBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CreatePosterActivity.launch(from, 102) // as the poster editor opens it
        val maker = Robolectric.buildActivity(CreatePosterActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        maker.window.decorView.apply { measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        SignedInMerchant.waitUntil { ReflectionHelpers.getField<IDoodle?>(maker, "doodle") != null }
        maker.findViewById<android.view.View>(R.id.newTextLayout).performClick()
        val doodle = ReflectionHelpers.getField<IDoodle>(maker, "doodle")
        SignedInMerchant.waitUntil { doodle.allItem.isNotEmpty() }
        assertEquals("双击修改文字", (doodle.allItem.single() as DoodleText).text)
        maker.findViewById<android.view.View>(R.id.tvSend).performClick()
        SignedInMerchant.waitUntil { maker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(maker).resultCode)
        assertTrue(java.io.File(shadowOf(maker).resultIntent.getStringExtra("path")!!).length() > 0)
    }

    @Test
    fun anotherStoresPublishedPosterIsListedAmongTheOthers() {
        val other = server.accounts().add("13800138019", "Passw0rd!")
        SignedInMerchant.signInAs(server, other)
        ApiRepository.savePosterInfo("F7", "新店开业", "全场八折", "", "0").blockingFirst()
        signedIn.signIn(ShanShanNetWork::class.java, "api", LanzhiApi::class.java)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.startActivity(Intent(from, ZhiDaoPosterOtherActivity::class.java).putExtra("source", "f=D")) // as the poster banner opens it
        val others = Robolectric.buildActivity(ZhiDaoPosterOtherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = others.findViewById<RecyclerView>(R.id.recyclerView)
        SignedInMerchant.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("新店开业", row.findViewById<android.widget.TextView>(R.id.posterTitle).text.toString())
    }

    @Test
    fun theStoresPostersAreTheMakersTemplatesAndAPickedOneIsMarked() {
        signedIn.signIn(ShanShanNetWork::class.java, "api", LanzhiApi::class.java)
        ApiRepository.savePosterInfo("F9", "周末特惠", "满100减20", "", "0").blockingFirst()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CreatePosterActivity.launch(from, 102) // as the poster editor opens it
        val maker = Robolectric.buildActivity(CreatePosterActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val frame = { maker.window.decorView.apply { measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) } }
        frame()
        val list = maker.supportFragmentManager.fragments.filterIsInstance<PosterTemplateFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.templateRecyclerView)
        val templates = { (list.adapter as BaseQuickAdapter<*, *>).data.map { it as PosterTemplateBean } }
        SignedInMerchant.waitUntil { templates().any { it.ms == "周末特惠" } }
        assertTrue(templates().first().isLocal) // the bundled one comes first
        val at = templates().indexOfFirst { it.ms == "周末特惠" }
        list.scrollToPosition(at); frame()
        val row = list.findViewHolderForAdapterPosition(at)!!.itemView
        assertEquals("周末特惠", row.findViewById<android.widget.TextView>(R.id.templateTitle).text.toString())
        row.performClick()
        frame()
        assertEquals(android.view.View.VISIBLE, list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<android.view.View>(R.id.selectedView).visibility)
    }
}
