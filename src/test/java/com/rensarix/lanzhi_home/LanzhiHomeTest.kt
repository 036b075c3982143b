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
import com.rensarix.lanzhi_home.view.activity.FoodTypeCreatActivity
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
}
