package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoAdvertChooseActivity
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoAdvertModifyActivity
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoPosterActivity
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoPosterListActivity
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoPosterRouterActivity
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.bean.BaseReq
import com.rensarix.features.SignedInMerchant
import com.rensarix.features.SignedInMerchant.waitUntil
import com.rensarix.mediapicker.entity.MediaEntity
import com.rensarix.mediapicker.metadata.MediaPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Posting a poster and promoting one, for a signed-in L3 merchant, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class ZhiDaoScreensTest {

    companion object {
        @JvmField @ClassRule val app = SignedInMerchant("13800138074")
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() {
        app.signIn()
        val store = app.merchant.store
        UserSession.setStoreInfo(SignedInMerchant.storeInfo(app.merchant).apply { hbsx = "9" })
        UserCache.getInstance().setPayCodeStateInfo(PayCodeStateInfo().apply { yhjs = "3"; ztid = store.ztid; sjid = store.sjid })
    }

    @After
    fun close() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        UserCache.getInstance().setPayCodeStateInfo(null)
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** Taps a view whose clicks the app takes through RxViews (handled on the next turn of the main looper). */
    private fun click(view: View) {
        view.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun <A : Activity> tap(from: Activity, id: Int, type: Class<A>, view: View = from.findViewById(id)): A {
        view.performClick()
        var next: Intent? = null
        waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
        assertEquals(type.name, next!!.component!!.className)
        return open(type, next)
    }

    /** The poster list, as the poster entry opens it for an L3 merchant. */
    private fun posterList(): ZhiDaoPosterListActivity {
        val router = open(ZhiDaoPosterRouterActivity::class.java, Intent().putExtra("source", "M"))
        waitUntil { router.isFinishing }
        val list = shadowOf(router).nextStartedActivity
        assertEquals("f=M", list.getStringExtra("source"))
        return open(ZhiDaoPosterListActivity::class.java, list)
    }

    private fun posters() = ApiRepository.getService().getDiscover(BaseReq.getBaseReqMap().apply { put("page", "1"); put("max", "10") })
        .blockingFirst().result?.dataList.orEmpty()

    @Test
    fun aPosterMadeInTheEditorIsPublishedOnceConfirmed() {
        val editor = posterList().let { tap(it, 0, ZhiDaoPosterActivity::class.java, org.robolectric.util.ReflectionHelpers.getField(it, "addButton")) }
        click(editor.findViewById(R.id.poster_image_chooser))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_album))
        val pick = shadowOf(editor).nextStartedActivityForResult
        val file = File(editor.filesDir, "poster.png").apply { outputStream().use {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
            MediaPicker.EXTRA_RESULT, arrayListOf(MediaEntity().apply { path = file.path })))
        editor.findViewById<EditText>(R.id.poster_title_editor).setText("冬季上新")
        editor.findViewById<EditText>(R.id.poster_content_editor).setText("羽绒服八折")
        click(editor.findViewById(R.id.poster_commit))
        (editor.supportFragmentManager.findFragmentByTag("dialogFragment") as DialogFragment)
            .dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { editor.isFinishing }
        assertTrue("冬季上新" in posters().map { it.bt })
    }

    @Test
    fun thePromotionPicksAmongThePostersAndIsTakenDown() {
        ApiRepository.savePosterInfo("F8", "年货节", "满百减十", "", "0").blockingFirst()
        val tpid = posters().first { it.bt == "年货节" }.tpid
        ApiRepository.getService().postAdvertising(BaseReq.getBaseReqMap().apply {
            put("bt", "年货节"); put("ms", "满百减十"); put("tpid", "F8"); put("gltpid", tpid) }).blockingFirst()
        val promotion = posterList().let { tap(it, 0, ZhiDaoAdvertModifyActivity::class.java, org.robolectric.util.ReflectionHelpers.getField(it, "popularButton")) }

        val choose = tap(promotion, R.id.titleView, ZhiDaoAdvertChooseActivity::class.java)
        val grid = choose.findViewById<RecyclerView>(R.id.poster_list)
        val titles = { (grid.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .map { (it as com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo.PosterItem).bt } }
        waitUntil { "年货节" in titles() }
        assertTrue("年货节" in titles())

        click(promotion.findViewById(R.id.undercarriageView))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.smart_dialog_positive).performClick()
        waitUntil { promotion.isFinishing }
        assertNull(ApiRepository.getService().getAdvertising(BaseReq.getBaseReqMap()).blockingFirst().result?.tpid)
    }
}
