package com.rensarix.lanzhi_home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.support.ConfigLoader
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import android.widget.CheckBox
import com.rensarix.lanzhi_home.view.activity.CashEndBillSettingActivity
import android.widget.TextView
import com.rensarix.lanzhi_home.view.activity.CashServerActivity
import com.rensarix.lanzhi_home.view.activity.DeskManagerActivity
import com.rensarix.lanzhi_home.view.cashier.CashFoodFragment
import com.rensarix.lanzhi_home.view.activity.FoodTypeCreatActivity
import com.rensarix.lanzhi_home.view.activity.FoodTypeEditActivity
import com.rensarix.lanzhi_home.view.activity.PostersAddActivity
import android.content.Intent
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.backend.Accounts
import standin.backend.StubServer

/** The home tab's cashier jobs, against the backend stand-in with a signed-in merchant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
class LanzhiHomeTest {

    companion object {
        private lateinit var server: StubServer
        private lateinit var merchant: Accounts.Account
        private lateinit var token: String

        @BeforeClass @JvmStatic
        fun startServer() {
            CommonUtils.setFLAVOR("proHyx")
            server = StubServer().start()
            merchant = server.accounts().add("13800138002", "Passw0rd!")
            val open = Accounts::class.java.getDeclaredMethod("openSession", Accounts.Account::class.java)
            open.isAccessible = true
            token = open.invoke(server.accounts(), merchant) as String
            System.setProperty("lanzhi.server.baseUrl", server.baseUrl())
            System.setProperty("lanzhi.server.publicKey", server.publicKey())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun signIn() {
        ConfigLoader.loadConfig()
        ApiFactory.refresh()
        UserRoomStore.getInstance().saveLoginUser(LoginUserInfo().apply {
            userId = merchant.userId; mobile = merchant.phone; authorization = token
        })
    }

    private inline fun <reified A : Activity> opened(start: (Activity) -> Unit): A {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(from)
        return Robolectric.buildActivity(A::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun categories() = runBlocking { DishRepository.getDishesMsg() }.result!!.cpflList.map { it.flmc }

    private fun createCategory(name: String): FoodTypeCreatActivity {
        val screen = opened<FoodTypeCreatActivity> { FoodTypeCreatActivity.start(it, null) }
        screen.findViewById<EditText>(R.id.edit_mc).setText(name)
        screen.findViewById<View>(R.id.btn_right).performClick()
        waitUntil { screen.isFinishing || ShadowToast.getTextOfLatestToast() != null }
        return screen
    }

    @Test
    fun aNewCategoryGoesOnTheStoreMenu() {
        val screen = createCategory("凉菜")
        assertTrue(screen.isFinishing)
        assertTrue(categories().contains("凉菜"))
    }

    @Test
    fun aCategoryNameAlreadyOnTheMenuIsRefusedAndTheScreenStays() {
        createCategory("热菜")
        ShadowToast.reset()
        val again = createCategory("热菜")
        assertFalse(again.isFinishing)
        assertEquals(1, categories().count { it == "热菜" })
    }

    private fun category(name: String) = runBlocking { DishRepository.getDishesMsg() }.result!!.cpflList.first { it.flmc == name }

    @Test
    fun renamingACategoryChangesItOnTheMenu() {
        runBlocking { DishRepository.queryFoodTypes("1", "小吃", "", "", "", "N") }
        val snack = category("小吃")
        val screen = opened<FoodTypeEditActivity> { FoodTypeEditActivity.launch(it, snack, 0, null) }
        screen.findViewById<EditText>(R.id.et_name).setText("特色小吃")
        screen.findViewById<View>(R.id.btn_right).performClick()
        waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertTrue(categories().contains("特色小吃"))
        assertFalse(categories().contains("小吃"))
    }

    @Test
    fun aSystemCategoryKeepsItsNameAndCannotBeDeleted() {
        val screen = opened<FoodTypeEditActivity> {
            FoodTypeEditActivity.launch(it, FoodTypeBean("A0000", "杉杉推荐", "", "1", ""), 0, null)
        }
        assertFalse(screen.findViewById<EditText>(R.id.et_name).isFocusable)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_delete).visibility)
    }

    @Test
    fun aPosterFromATemplateLeadingToADishGoesOnTheStorePosters() {
        runBlocking { DishRepository.addDish("", "红烧肉", "", "38", "", "", "", "", "", null, null, "", "") }
        val dish: DishesBean = runBlocking { DishRepository.getDishesMsg() }.result!!.spList.first { it.spmc == "红烧肉" }
        val screen = Robolectric.buildActivity(PostersAddActivity::class.java).setup().get()
        tap(screen.findViewById(R.id.add_image_button))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.net))
        val template = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(template.intent, Activity.RESULT_OK,
            Intent().putExtra("img_id", "MB1").putExtra("img_url", "files/MB1/poster.png"))
        tap(screen.findViewById(R.id.add_food_button))
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, 0, Intent().putExtra("food", dish))
        tap(screen.findViewById(R.id.publish_button))
        waitUntil { screen.isFinishing }
        val posters = runBlocking { DishRepository.getPosterList() }.result!!.dataList!!
        assertEquals(listOf("MB1"), posters.map { it.zpid })
        assertEquals(dish.spid, posters[0].getCpid())
    }

    @Test
    fun switchingTheSettlementSlipOnIsKeptForTheStore() {
        val screen = Robolectric.buildActivity(CashEndBillSettingActivity::class.java).setup().get()
        val box = screen.findViewById<CheckBox>(R.id.cb_take_status)
        waitUntil { box.visibility == View.VISIBLE }
        waitUntil { false } // both loads (create and resume) answered before the tap
        assertFalse(box.isChecked)
        tap(box)
        waitUntil { runBlocking { DishRepository.getDishParamManage() }.result!!.jsdsz == "Y" }
        assertEquals("Y", runBlocking { DishRepository.getDishParamManage() }.result!!.jsdsz)
        val again = Robolectric.buildActivity(CashEndBillSettingActivity::class.java).setup().get()
        waitUntil { again.findViewById<CheckBox>(R.id.cb_take_status).isChecked }
        assertTrue(again.findViewById<CheckBox>(R.id.cb_take_status).isChecked)
    }

    private fun desks() = runBlocking { DishRepository.getDeskManage("2") }.result!!.ztList.map { it.ztbh }

    private fun addDesk(screen: DeskManagerActivity, name: String) {
        tap(screen.findViewById(R.id.add_desk))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et).setText(name)
        tap(dialog.findViewById(R.id.btn_check))
        waitUntil { !dialog.isShowing || ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun aDeskAddedByNameIsListedForTheStore() {
        val screen = Robolectric.buildActivity(DeskManagerActivity::class.java).setup().get()
        addDesk(screen, "A1")
        waitUntil { screen.findViewById<View>(R.id.d_recyclerView).visibility == View.VISIBLE }
        assertEquals(listOf("A1"), desks())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.no_data).visibility)
    }

    @Test
    fun aDeskNameAlreadyUsedIsRefusedAndTheDialogStays() {
        runBlocking { DishRepository.addTable("B2") }
        val screen = Robolectric.buildActivity(DeskManagerActivity::class.java).setup().get()
        ShadowToast.reset()
        addDesk(screen, "B2")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, desks().count { it == "B2" })
    }

    @Test
    fun theCashierListsTheStoreDishesUnderTheirCategory() {
        runBlocking { DishRepository.addDish("", "清蒸鱼", "A0000", "58", "", "", "", "", "", null, null, "", "") }
        val screen = Robolectric.buildActivity(CashServerActivity::class.java).setup().get()
        val dishes = screen.supportFragmentManager.fragments.filterIsInstance<CashFoodFragment>().first()
        waitUntil { dishes.getDishList().any { it.spmc == "清蒸鱼" } }
        assertEquals(listOf("清蒸鱼"), dishes.getDishList().map { it.spmc })
        assertEquals("杉杉推荐", dishes.requireView().findViewById<TextView>(R.id.fl_msg_tv1).text.toString())
    }
}
