package com.rensarix.lanzhi_home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.features.SignedInMerchant
import com.rensarix.lanzhi_home.api.HomeApi
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The part's screen-family tests: a fresh stand-in with one signed-in merchant whose store is known. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseCleanApplication::class)
abstract class HomeScreens {
    lateinit var app: SignedInMerchant

    companion object {
        @BeforeClass @JvmStatic
        fun flavor() = CommonUtils.setFLAVOR("proHyx") // as LzApplication sets it, before the application starts
    }

    @Before
    fun signIn() {
        app = SignedInMerchant().start()
        app.signIn()
        val store = app.merchant.store
        UserSession.setStoreInfo(SignedInMerchant.storeInfo(app.merchant).apply { ztid = store.ztid; jylbbm = "" })
        ReflectionHelpers.setStaticField(HomeApi::class.java, "service", null)
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun shown(screen: Activity) = texts(screen.window.decorView)

    @Suppress("UNCHECKED_CAST")
    fun <T> rows(screen: Activity, id: Int) = (screen.findViewById<RecyclerView>(id).adapter as BaseQuickAdapter<T, *>).data

    inline fun <reified A : Activity> opened(start: (Activity) -> Unit): A {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(from)
        return Robolectric.buildActivity(A::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    inline fun <reified A : Activity> open(): A = Robolectric.buildActivity(A::class.java).setup().get()

    fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun waitUntil(done: () -> Boolean) = SignedInMerchant.waitUntil { done() }
}
