package com.rensarix.lanzhi_home

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.features.SignedInMerchant
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.ShanShanDeviceBean
import com.rensarix.lanzhi_home.view.activity.CashierPCActivity
import com.rensarix.lanzhi_home.view.activity.CashierSSMHDeviceActivity
import com.rensarix.lanzhi_home.view.activity.CashierShanShanDeviceActivity
import com.rensarix.lanzhi_home.view.activity.ShanShanCashActivity
import com.rensarix.lanzhi_home.view.activity.ShanShanManagerActivity
import com.rensarix.features.answered
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The store's ShanShan devices: the cashier list, a cashier's and a box's unbinding, the chain's stores. */
class HomeDeviceTest : HomeScreens() {

    private fun bind(id: String) = answered {
        app.server.lanzhi().ship(id, "K$id")
        ShanShanNetWork.getVerificationCode(id)
        ShanShanNetWork.bindSSDevice(id, app.server.lanzhi().device(id).code!!)
    }

    private fun storeOf(id: String) = ReflectionHelpers.getField<String>(app.server.lanzhi().device(id), "storeId")

    /** The screen a route opened in this application. */
    private inline fun <reified A : android.app.Activity> routed(): A {
        var next: android.content.Intent? = null
        waitUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return Robolectric.buildActivity(A::class.java, next).setup().get()
    }

    @Test
    fun theCashierDevicesListTheShanShanDeviceBoundToTheStore() {
        bind("SY1001")
        val screen = open<CashierPCActivity>()
        waitUntil { rows<ShanShanDeviceBean>(screen, R.id.recyclerView).size == 2 }
        val rows = rows<ShanShanDeviceBean>(screen, R.id.recyclerView)
        assertEquals("闪闪智能收银一体机(1)", rows[0].titleText)
        assertEquals("SY1001", rows[1].sbid)
    }

    private inline fun <reified A : android.app.Activity> unbindFrom(path: String, button: Int) {
        RouterUtils.navigate(path, Bundle().apply { putString("sbid", "SY1002"); putString("sbxh", "X1") })
        val screen = routed<A>()
        tap(screen.findViewById(button))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive))
        waitUntil { screen.isFinishing }
        assertNull(storeOf("SY1002"))
    }

    @Test
    fun unbindingAShanShanCashierFromItsScreenFreesIt() {
        bind("SY1002")
        unbindFrom<CashierShanShanDeviceActivity>("/home/CashierShanShanDeviceActivity", R.id.tvSubmit)
    }

    @Test
    fun unbindingTheCashierTappedInTheCashierListFreesIt() {
        bind("SY1004")
        val list = open<CashierPCActivity>()
        waitUntil { rows<ShanShanDeviceBean>(list, R.id.recyclerView).size == 2 }
        tap(list.findViewById<RecyclerView>(R.id.recyclerView).also { SignedInMerchant.layOut(it) }.getChildAt(1))
        val screen = Robolectric.buildActivity(CashierShanShanDeviceActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        tap(screen.findViewById(R.id.tvSubmit))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive))
        waitUntil { screen.isFinishing }
        assertNull(storeOf("SY1004"))
    }

    @Test
    fun unbindingAShanShanBoxFromItsScreenFreesIt() {
        bind("SY1002")
        unbindFrom<CashierSSMHDeviceActivity>("/home/CashierSSMHDeviceActivity", R.id.btn)
    }

    @Test
    fun theChainManagerListsTheStoresWithADeviceAndCountsBoth() {
        bind("SY1003")
        ARouter.getInstance().build("/home/ShanShanManagerActivity").withString("source", "f=S").navigation()
        val screen = routed<ShanShanManagerActivity>()
        waitUntil { rows<Any>(screen, R.id.recyclerView).isNotEmpty() }
        assertEquals(1, rows<Any>(screen, R.id.recyclerView).size)
        assertEquals("1", screen.findViewById<TextView>(R.id.tv_bind_count).text.toString())
        assertEquals("0", screen.findViewById<TextView>(R.id.tv_unbind_count).text.toString())
    }

    @Test
    fun theCloudPrinterPromptOfAnOpenedCashServerLeadsToThePrinterPass() {
        answered { DishRepository.getShanShanActive() } // the cash server opened, no device bound
        val opened = Robolectric.buildActivity(ShanShanCashActivity::class.java).setup()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.knowBtn) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.knowBtn))
        val pass = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.quaravel.lanzhi.mvp.view.activity.ShanShanPassActivity", pass.component!!.className)
        assertEquals(false, pass.getBooleanExtra("cashierOrPrinter", true))
        opened.pause().stop().destroy() // unregistered: a later test's 4012 would reload it after that test ends
    }
}
