package com.quaravel.lanzhi

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton
import com.quaravel.lanzhi.mvp.data.bean.EditableStoreInfo
import com.quaravel.lanzhi.mvp.data.network.LanzhiApi
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lanzhi.mvp.view.activity.StoreEditActivity
import com.quaravel.lanzhi.mvp.view.activity.StoreEnvActivity
import com.quaravel.lanzhi.mvp.view.activity.StoreEnvPreviewActivity
import com.quaravel.lanzhi.mvp.view.activity.StorePreviewActivity
import com.quaravel.lanzhi.mvp.viewmodel.StoreEditViewModel
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.rensarix.features.SignedInMerchant
import com.rensarix.features.SignedInMerchant.waitUntil
import com.rensarix.features.answered
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.util.ReflectionHelpers

/** The store decoration screens the store tab's "edit" opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class StoreDecorationTest {

    companion object {
        @JvmField @ClassRule val app = SignedInMerchant("13800138071")
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() = app.signInAtStore(ShanShanNetWork::class.java, "api", LanzhiApi::class.java)

    @After
    fun closeScreens() = opened.reversed().forEach { it.pause().stop().destroy() }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** The edit page as the store tab opens it, once the store's details came. */
    private fun editPage(): StoreEditActivity {
        val from = open(Activity::class.java, null)
        StoreEditActivity.start(from)
        val page = open(StoreEditActivity::class.java, shadowOf(from).nextStartedActivity)
        waitUntil { info(page) != null }
        return page
    }

    private fun info(page: StoreEditActivity): EditableStoreInfo? =
        ReflectionHelpers.getField<StoreEditViewModel>(page, "viewModel").storeInfo.value

    /** Taps the entry on the edit page and opens the screen it starts. */
    private fun <A : Activity> tap(page: Activity, id: Int, type: Class<A>): A {
        page.findViewById<android.view.View>(id).performClick()
        var next: Intent? = null
        waitUntil { next = shadowOf(page).nextStartedActivity; next != null }
        assertEquals(type.name, next!!.component!!.className)
        return open(type, next)
    }

    /** Saves a text editor's content and waits until the edit page reloaded with it. */
    private fun save(page: StoreEditActivity, editor: Activity, text: String, saveId: Int, field: (EditableStoreInfo) -> String?) {
        val field0 = editor.findViewById<EditText>(if (saveId == R.id.cancelText) R.id.searchEdit else R.id.editorField)
        field0.setText(text)
        editor.findViewById<android.view.View>(saveId).performClick()
        waitUntil { editor.isFinishing && info(page)?.let(field) == text }
        assertEquals(text, info(page)?.let(field))
    }

    @Test
    fun aSavedDescriptionShowsInTheStorePreviewWithThePublishedPosters() {
        ApiRepository.savePosterInfo("F7", "开业海报", "全场八折", "", "0").blockingFirst()
        val page = editPage()
        save(page, tap(page, R.id.descLayout, com.quaravel.lanzhi.mvp.view.activity.StoreDescEditActivity::class.java),
            "地铁口100米", R.id.cancelText) { it.dzms }

        val preview = tap(page, R.id.btn_right, StorePreviewActivity::class.java)
        val binding = ReflectionHelpers.getField<Any>(preview, "bindingView")
        assertEquals("地铁口100米", ReflectionHelpers.getField<TextView>(binding, "descText").text.toString().substringBefore(" "))
        val banner = ReflectionHelpers.getField<com.zhpan.bannerview.BannerViewPager<com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo.PosterItem>>(binding, "posterBanner")
        waitUntil { banner.data.any { it.bt == "开业海报" } }
        assertEquals(listOf("开业海报"), banner.data.map { it.bt })
    }

    @Test
    fun theBusinessAndTheNoticeEditorsSaveToTheStore() {
        val page = editPage()
        save(page, tap(page, R.id.engageLayout, com.quaravel.lanzhi.mvp.view.activity.StoreEngageEditActivity::class.java),
            "面食小吃", R.id.saveText) { it.jynr }
        save(page, tap(page, R.id.introLayout, com.quaravel.lanzhi.mvp.view.activity.StoreIntroduceEditActivity::class.java),
            "周一店休", R.id.saveText) { it.dpgg }
    }

    @Test
    fun aNoticeWithSpacesOpensInItsEditorWithTheSpacesTakenOut() {
        val from = open(Activity::class.java, null)
        com.quaravel.lanzhi.mvp.view.activity.StoreIntroduceEditActivity.start(from, "周一 店休")
        val editor = open(com.quaravel.lanzhi.mvp.view.activity.StoreIntroduceEditActivity::class.java, shadowOf(from).nextStartedActivity)
        val field = editor.findViewById<EditText>(R.id.editorField)
        assertEquals("周一店休", field.text.toString())
        assertEquals(4, field.selectionEnd)
    }

    @Test
    fun aPhoneSwitchedOnIsShownToCustomers() {
        val page = editPage()
        val editor = tap(page, R.id.phoneLayout, com.quaravel.lanzhi.mvp.view.activity.StorePhoneEditActivity::class.java)
        editor.findViewById<SwitchButton>(R.id.allowCall).isChecked = true
        editor.findViewById<EditText>(R.id.etPhone).setText("13900001111")
        val confirm = editor.findViewById<android.view.View>(R.id.tvConfirm)
        waitUntil { confirm.isEnabled }
        confirm.performClick()
        waitUntil { info(page)?.zxdh == "13900001111" }
        assertEquals("1", info(page)?.dhgkbs)
    }

    @Test
    fun environmentPicturesAreListedAndOneDeletedInThePreview() {
        answered { ShanShanNetWork.updatePicCategory("F1;F2", "56") }
        val env = tap(editPage(), R.id.envImage, StoreEnvActivity::class.java)
        val tab = env.supportFragmentManager.fragments.filterIsInstance<com.quaravel.lanzhi.mvp.view.fragment.StoreEnvFragment>().first().requireView()
        val tip = tab.findViewById<TextView>(R.id.tipText)
        waitUntil { tip.text.contains("已传") }
        assertEquals("最多可上传6张，已传2张", tip.text.toString())

        val grid = tab.findViewById<RecyclerView>(R.id.recyclerView)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val preview = open(StoreEnvPreviewActivity::class.java, shadowOf(env).nextStartedActivity)
        val title = preview.findViewById<TextView>(R.id.titleText)
        assertEquals("(1/2)", title.text.toString())
        preview.findViewById<android.view.View>(R.id.delText).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() // RxViews clicks come on the next turn
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.smart_dialog_positive).performClick()
        waitUntil { title.text.toString() == "(1/1)" }
        waitUntil { tip.text.contains("已传1张") }
        assertEquals("最多可上传6张，已传1张", tip.text.toString())
    }

    @Test
    fun aChosenDefaultSignboardBecomesTheStores() {
        val page = editPage()
        val signboards = tap(page, R.id.signboardImage, com.quaravel.lanzhi.mvp.view.activity.StoreSignboardEditActivity::class.java)
        val list = signboards.findViewById<RecyclerView>(R.id.rv_default_signboard)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { !info(page)?.mtzUrl.isNullOrEmpty() }
        assertEquals(ImageView.ScaleType.CENTER_CROP, page.findViewById<ImageView>(R.id.signboardImage).scaleType)
    }

    @Test
    fun aPickedLogoBecomesTheStores() {
        val page = editPage()
        val logo = tap(page, R.id.avatarImage, com.quaravel.lanzhi.mvp.view.activity.StoreIconPreviewActivity::class.java)
        logo.findViewById<android.view.View>(R.id.editLogoText).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() // RxViews clicks come on the next turn
        val pick = shadowOf(logo).nextStartedActivityForResult
        val file = java.io.File(logo.filesDir, "logo.png").apply { outputStream().use {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(logo).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
            com.rensarix.mediapicker.metadata.MediaPicker.EXTRA_RESULT,
            arrayListOf(com.rensarix.mediapicker.entity.MediaEntity().apply { path = file.path })))
        waitUntil { logo.isFinishing }
        assertEquals(true, logo.isFinishing)
        waitUntil { !info(page)?.txUrl.isNullOrEmpty() }
        assertEquals(ImageView.ScaleType.CENTER_CROP, page.findViewById<ImageView>(R.id.avatarImage).scaleType)
    }
}
