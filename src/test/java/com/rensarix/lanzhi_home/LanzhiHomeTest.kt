package com.rensarix.lanzhi_home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lib_bean.bean.clerksign.ClerkHisInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.wallet.laijc.clerksign.activity.ClerkSignDetailActivity
import com.quaravel.wallet.laijc.ui.main.fragment.HomeMerchantStallFragment
import com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel
import com.quaravel.wallet.laijc.ui.shop.activity.ClerkSettingActivity
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.features.SignedInMerchant
import com.rensarix.lanzhi_home.api.CashierModel
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.FoodChargeBean
import com.rensarix.lanzhi_home.bean.FoodChargeStuffBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.bean.FoodTypeItemBean
import com.rensarix.lanzhi_home.bean.PrintDeviceBean
import com.rensarix.lanzhi_home.bean.PrintVoiceSetBean
import com.rensarix.lanzhi_home.view.activity.CashEndBillSettingActivity
import com.rensarix.lanzhi_home.view.activity.CashPrintDeviceListActivity
import com.rensarix.lanzhi_home.view.activity.CashPrintTemplateListActivity
import com.rensarix.lanzhi_home.view.activity.CashServerActivity
import com.rensarix.lanzhi_home.view.activity.CashServerCloseActivity
import com.rensarix.lanzhi_home.view.activity.CashVoiceSettingActivity
import com.rensarix.lanzhi_home.view.activity.DeskManagerActivity
import com.rensarix.lanzhi_home.view.activity.FoodChargeEditActivity
import com.rensarix.lanzhi_home.view.activity.FoodChargeManagerActivity
import com.rensarix.lanzhi_home.view.activity.FoodChargeSortActivity
import com.rensarix.lanzhi_home.view.activity.FoodGgManagerActivity
import com.rensarix.lanzhi_home.view.activity.FoodGgSetActivity
import com.rensarix.lanzhi_home.view.activity.FoodKWCreatActivity
import com.rensarix.lanzhi_home.view.activity.FoodTypeCreatActivity
import com.rensarix.lanzhi_home.view.activity.FoodTypeEditActivity
import com.rensarix.lanzhi_home.view.activity.FoodTypeManagerActivity
import com.rensarix.lanzhi_home.view.activity.MyAwardActivity
import com.rensarix.lanzhi_home.view.activity.PostersAddActivity
import com.rensarix.lanzhi_home.view.activity.PrintDeviceDetailActivity
import com.rensarix.lanzhi_home.view.activity.PrintVoiceSetTypeToken
import com.rensarix.lanzhi_home.view.activity.ShanShanCashActivity
import com.rensarix.lanzhi_home.view.activity.TodayTradeActivity
import com.rensarix.lanzhi_home.view.cashier.CashFoodFragment
import io.reactivex.Observable
import com.rensarix.features.answered
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The home tab's cashier jobs, against the backend stand-in with a signed-in merchant. */
class LanzhiHomeTest : HomeScreens() {

    private fun categories() = answered { DishRepository.getDishesMsg() }.result!!.cpflList.map { it.flmc }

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

    private fun category(name: String) = answered { DishRepository.getDishesMsg() }.result!!.cpflList.first { it.flmc == name }

    @Test
    fun renamingACategoryChangesItOnTheMenu() {
        answered { DishRepository.saveFoodCategory("1", "小吃", "", "", "", "N") }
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
        answered { DishRepository.addDish("", "红烧肉", "", "38", "", "", "", "", "", null, null, "", "") }
        val dish: DishesBean = answered { DishRepository.getDishesMsg() }.result!!.spList.first { it.spmc == "红烧肉" }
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
        val posters = answered { DishRepository.getPosterList() }.result!!.dataList!!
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
        waitUntil { answered { DishRepository.getDishParamManage() }.result!!.jsdsz == "Y" }
        assertEquals("Y", answered { DishRepository.getDishParamManage() }.result!!.jsdsz)
        val again = Robolectric.buildActivity(CashEndBillSettingActivity::class.java).setup().get()
        waitUntil { again.findViewById<CheckBox>(R.id.cb_take_status).isChecked }
        assertTrue(again.findViewById<CheckBox>(R.id.cb_take_status).isChecked)
    }

    private fun desks() = answered { DishRepository.getDeskManage("2") }.result!!.ztList.map { it.ztbh }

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
        answered { DishRepository.addTable("B2") }
        val screen = Robolectric.buildActivity(DeskManagerActivity::class.java).setup().get()
        ShadowToast.reset()
        addDesk(screen, "B2")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, desks().count { it == "B2" })
        assertEquals("桌台名称已存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCashierListsTheStoreDishesUnderTheirCategory() {
        answered { DishRepository.addDish("", "清蒸鱼", "A0000", "58", "", "", "", "", "", null, null, "", "") }
        val screen = Robolectric.buildActivity(CashServerActivity::class.java).setup().visible().get()
        val dishes = screen.supportFragmentManager.fragments.filterIsInstance<CashFoodFragment>().first()
        waitUntil { dishes.getDishList().any { it.spmc == "清蒸鱼" } }
        assertEquals(listOf("清蒸鱼"), dishes.getDishList().map { it.spmc })
        assertEquals("杉杉推荐", dishes.requireView().findViewById<TextView>(R.id.fl_msg_tv1).text.toString())
        assertTrue(dishes.requireView().findViewById<View>(R.id.food_recyclerview).height > 0) // the list is not squeezed out by the head
    }

    private fun typeInto(opener: View, text: String) {
        tap(opener)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.tv_content).setText(text)
        tap(dialog.findViewById(R.id.btn_positive))
    }

    @Test
    fun aTasteGroupWithItsChoicesIsSavedAndHandedBack() {
        val screen = Robolectric.buildActivity(FoodKWCreatActivity::class.java).setup().get()
        typeInto(screen.findViewById(R.id.et_title), "辣度")
        typeInto(screen.findViewById(R.id.et_item), "微辣")
        typeInto(screen.findViewById(R.id.et_item), "特辣")
        tap(screen.findViewById(R.id.btn_right))
        waitUntil { screen.isFinishing }
        val saved = answered { DishRepository.getTastesMsg() }.result!!.dataList!!.single { it.sxms == "辣度" }
        assertEquals("微辣,特辣", saved.sxxx)
        val back = shadowOf(screen).resultIntent.getSerializableExtra("TastesPostBean") as DishesBean.TastesPostBean
        assertEquals(saved.sxid, back.sxid)
    }

    @Test
    fun aSpecAddedOnTheSpecScreenJoinsTheDishSpecsChecked() {
        val specs = opened<FoodGgManagerActivity> { FoodGgManagerActivity.start(it, null, "1", 1001) }
        val before = specs.specs.size
        tap(specs.findViewById(R.id.btn_right))
        val ask = shadowOf(specs).nextStartedActivityForResult
        val set = Robolectric.buildActivity(FoodGgSetActivity::class.java, ask.intent).setup().get()
        set.findViewById<EditText>(R.id.et_gg_name).setText("大份") // already one of the dish's specs
        set.findViewById<EditText>(R.id.et_gg_price).setText("48")
        tap(set.findViewById(R.id.btn_confirm))
        assertFalse(set.isFinishing)
        set.findViewById<EditText>(R.id.et_gg_name).setText("特大份")
        Thread.sleep(1100) // taps closer than a second apart count once
        tap(set.findViewById(R.id.btn_confirm))
        assertTrue(set.isFinishing)
        shadowOf(specs).receiveResult(ask.intent, shadowOf(set).resultCode, shadowOf(set).resultIntent)
        assertEquals(before + 1, specs.specs.size)
        assertTrue(specs.specs.last().let { it.ggms == "特大份" && it.jg == "48" && it.isCheck })
    }

    @Test
    fun theCashierEntryShowsTheCashServerOnceOpenedFromItsClosedScreen() {
        val entry = Robolectric.buildActivity(ShanShanCashActivity::class.java).setup().get()
        val status = entry.findViewById<TextView>(R.id.server_status)
        waitUntil { status.text.isNotEmpty() }
        assertEquals("未激活", status.text.toString())
        tap(entry.findViewById(R.id.layout_cash_server))
        val closed = Robolectric.buildActivity(CashServerCloseActivity::class.java, shadowOf(entry).nextStartedActivity).setup().get()
        tap(closed.findViewById(R.id.tv_btn))
        waitUntil { status.text.toString() == "已激活" }
        assertTrue(ShadowToast.getTextOfLatestToast(), closed.isFinishing)
        assertEquals("已激活", status.text.toString())
    }

    @Test
    fun aChargeGroupWithItsDishesIsListedOnTheChargeManager() {
        answered { DishRepository.addDish("", "加蛋", "", "2", "", "", "", "", "", null, null, "", "") }
        val egg = answered { DishRepository.getDishesMsg() }.result!!.spList.first { it.spmc == "加蛋" }
        val manager = Robolectric.buildActivity(FoodChargeManagerActivity::class.java).setup().get()
        tap(manager.findViewById(R.id.layout_new))
        val edit = Robolectric.buildActivity(FoodChargeEditActivity::class.java, shadowOf(manager).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.et_mc).setText("小料")
        tap(edit.findViewById(R.id.addText))
        val choose = shadowOf(edit).nextStartedActivityForResult
        shadowOf(edit).receiveResult(choose.intent, Activity.RESULT_OK, Intent().putExtra("data",
            arrayListOf(FoodChargeStuffBean(egg.spid, egg.spmc, egg.xsjg, "", "0", ""))))
        tap(edit.findViewById(R.id.confirmBtn))
        waitUntil { edit.isFinishing }
        val again = Robolectric.buildActivity(FoodChargeManagerActivity::class.java).setup().get()
        waitUntil { rows<FoodChargeBean>(again, R.id.recyclerView).isNotEmpty() }
        val group = rows<FoodChargeBean>(again, R.id.recyclerView).single()
        assertEquals("小料", group.fzmc)
        assertEquals(listOf("加蛋"), group.cpList!!.map { it.cpmc })
    }

    @Test
    fun theCategoryManagerCountsTheDishesOfEachCategory() {
        answered { DishRepository.addDish("", "凉拌黄瓜", "B0000", "12", "", "", "", "", "", null, null, "", "") }
        val screen = Robolectric.buildActivity(FoodTypeManagerActivity::class.java).setup().get()
        waitUntil { rows<FoodTypeItemBean>(screen, R.id.recyclerView).any { it.fldm == "B0000" } }
        assertEquals("1", rows<FoodTypeItemBean>(screen, R.id.recyclerView).first { it.fldm == "B0000" }.sl)
    }

    @Test
    fun aRequiredCategoryHandedOverByTheCashierIsListedAsRequired() {
        answered { DishRepository.saveFoodCategory("1", "面食", "", "", "", "Y") }
        val menu = answered { DishRepository.getDishesMsg() }.result!!
        val intent = Intent(RuntimeEnvironment.getApplication(), FoodTypeManagerActivity::class.java).putExtra("msgBean", menu)
        val screen = Robolectric.buildActivity(FoodTypeManagerActivity::class.java, intent).create().get() // the list handed over, before its reload
        assertTrue(rows<FoodTypeItemBean>(screen, R.id.recyclerView).single { it.flmc == "面食" }.isMust())
    }

    private fun printerDetail(): PrintDeviceDetailActivity {
        val detail = opened<PrintDeviceDetailActivity> {
            it.startActivity(Intent(it, PrintDeviceDetailActivity::class.java).putExtra("sbid", "PR58001").putExtra("gg", "58"))
        }
        waitUntil { texts(detail.window.decorView).any { it.endsWith("配置") } }
        return detail
    }

    /** The device's print slips, opened from its detail as the user taps them. */
    private fun printSlips(): CashPrintDeviceListActivity {
        val detail = printerDetail()
        tap(detail.findViewById(R.id.printLayout))
        return Robolectric.buildActivity(CashPrintDeviceListActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    /** The voice and print settings the stand-in keeps for the device. */
    private fun kept() = answered { NetClient.request<CommonResp<PrintVoiceSetBean>>("/msvr-lz/3001230614000001",
        BaseReq.getBaseReqMap().apply { put("sbid", "PR58001") }, PrintVoiceSetTypeToken().type, false, null) }.result!!

    /** The voice and print settings the device detail shows, once the stand-in keeps the expected ones. */
    private fun printerShows(vararg expected: String): List<String> {
        waitUntil { kept().let { listOf(it.voiceSetText(), it.printSetText()) } == expected.toList() }
        return texts(printerDetail().window.decorView).filter { it.endsWith("配置") }
    }

    @Test
    fun thePrinterOrderVoiceTurnedOnIsKeptForTheDevice() {
        val detail = printerDetail()
        tap(detail.findViewById(R.id.voiceLayout))
        val voice = Robolectric.buildActivity(CashVoiceSettingActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        tap(voice.findViewById<CompoundButton>(R.id.order_switch))
        assertEquals(listOf("已配置", "未配置"), printerShows("已配置", "未配置"))
        assertTrue(voice.findViewById<CompoundButton>(R.id.order_switch).isChecked)
    }

    @Test
    fun aBillSlipSwitchedOnIsPrintedByThePrinter() {
        val slips = printSlips()
        assertEquals(listOf("厨房点菜", "结账单"), rows<PrintDeviceBean>(slips, R.id.print_list).map { it.sbmc })
        val bill = slips.findViewById<RecyclerView>(R.id.print_list).getChildAt(1)
        tap(bill.findViewById(R.id.cb_take_status))
        assertEquals(listOf("未配置", "已配置"), printerShows("未配置", "已配置"))
    }

    @Test
    fun twoSlipsSwitchedOnOneAfterTheOtherAreBothKept() {
        val slips = printSlips()
        tap(slips.findViewById<RecyclerView>(R.id.print_list).getChildAt(0).findViewById(R.id.cb_take_status))
        waitUntil { kept().cfdy == "Y" }
        tap(slips.findViewById<RecyclerView>(R.id.print_list).getChildAt(1).findViewById(R.id.cb_take_status))
        waitUntil { kept().jzd == "Y" }
        assertEquals("Y", kept().cfdy)
    }

    @Test
    fun myAwardsShowTheCoinsTheStoreTradesEarned() {
        repeat(3) { app.merchant.store.addTrade("10.00", "WX") }
        RouterUtils.navigate("/home/MyAwardActivity") // as the web pages' bridge opens it
        var next: Intent? = null
        waitUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        val screen = Robolectric.buildActivity(MyAwardActivity::class.java, next).setup().get()
        waitUntil { screen.findViewById<TextView>(R.id.tv_current).text.isNotEmpty() }
        assertEquals("3", screen.findViewById<TextView>(R.id.tv_current).text.toString())
    }

    @Test
    fun aTemplateChosenForTheBillSlipIsShownOnTheSlipAndKept() {
        val slips = printSlips()
        tap(slips.findViewById<RecyclerView>(R.id.print_list).getChildAt(1).findViewById(R.id.cell_xpmb))
        val ask = shadowOf(slips).nextStartedActivityForResult
        val templates = Robolectric.buildActivity(CashPrintTemplateListActivity::class.java, ask.intent).setup().get()
        waitUntil { rows<Any>(templates, R.id.recyclerView).size == 2 }
        SignedInMerchant.layOut(templates.findViewById(R.id.recyclerView))
        tap(templates.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1))
        tap(templates.findViewById(R.id.confirm_btn))
        shadowOf(slips).receiveResult(ask.intent, shadowOf(templates).resultCode, shadowOf(templates).resultIntent)
        waitUntil { rows<PrintDeviceBean>(slips, R.id.print_list)[1].mbid == "D2" }
        assertEquals("大字模板", rows<PrintDeviceBean>(slips, R.id.print_list)[1].sbxh)
        val kept = printSlips()
        assertEquals("大字模板", rows<PrintDeviceBean>(kept, R.id.print_list)[1].sbxh)
    }

    private fun addCharge(name: String) = answered {
        NetClient.request<CommonResp<Any>>("/msvr-lz/3004230804000001", BaseReq.getBaseReqMap().apply {
            put("flmc", name); put("cpids", ""); put("xh", "0")
        }, object : TypeToken<CommonResp<Any>>() {}.type, false, null)
    }

    @Test
    fun aChargeGroupDeletedOnTheSortScreenLeavesTheManager() {
        addCharge("酱料")
        addCharge("小菜")
        val manager = Robolectric.buildActivity(FoodChargeManagerActivity::class.java).setup().get()
        waitUntil { rows<FoodChargeBean>(manager, R.id.recyclerView).size == 2 }
        tap(manager.findViewById(R.id.layout_sort))
        val sort = Robolectric.buildActivity(FoodChargeSortActivity::class.java, shadowOf(manager).nextStartedActivity).setup().get()
        tap(sort.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById(R.id.deleteImg))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive))
        waitUntil { rows<FoodChargeBean>(sort, R.id.recyclerView).size == 1 }
        val again = Robolectric.buildActivity(FoodChargeManagerActivity::class.java).setup().get()
        waitUntil { rows<FoodChargeBean>(again, R.id.recyclerView).isNotEmpty() }
        assertEquals(listOf("小菜"), rows<FoodChargeBean>(again, R.id.recyclerView).map { it.fzmc })
    }

    @Test
    fun todaysTradesListTheStoreTradesOfToday() {
        app.merchant.store.addTrade("12.50", "WX")
        app.merchant.store.addTrade("8.00", "ZFB")
        val screen = opened<TodayTradeActivity> { TodayTradeActivity.start(it, false, "home") }
        waitUntil { rows<Any>(screen, R.id.recyclerView).size == 2 }
        assertEquals(2, rows<Any>(screen, R.id.recyclerView).size)
    }

    /** The result a CashierModel call hands its subscriber on the main thread. */
    private fun <T> answer(call: Observable<com.quaravel.libs.common.bean.CommonResp<T>>): T? {
        var result: T? = null
        var done = false
        call.subscribe({ result = it.result; done = true }, { done = true })
        waitUntil { done }
        return result
    }

    @Test
    fun aShiftSignedOutIsListedWithItsTakingsInTheSignHistory() {
        val signedIn = answer(CashierModel.clerkSign())!!
        app.merchant.store.addTrade("20.00", "WX")
        val takings = answer(CashierModel.queryBillByClerkOut(signedIn.qdsj))!!
        answer(CashierModel.clerkSignOut(takings))
        val screen = opened<ClerkSignDetailActivity> { ClerkSignDetailActivity.start(it) }
        waitUntil { rows<ClerkHisInfo.ClerkHisBean>(screen, R.id.recycler_detail).isNotEmpty() }
        val shift = rows<ClerkHisInfo.ClerkHisBean>(screen, R.id.recycler_detail).single()
        assertEquals(signedIn.qdsj, shift.qdsj)
        assertEquals("1" to "20.00", shift.jybs to shift.jyje)
    }

    private fun clerkSetting(): ClerkSettingActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClerkSettingActivity.start(host, 3)
        val screen = Robolectric.buildActivity(ClerkSettingActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        waitUntil { screen.window.decorView.findViewById<View>(R.id.ll_container).visibility == View.VISIBLE }
        return screen
    }

    @Test
    fun theClerkSignOutRuleSwitchedOnIsKeptForTheStore() {
        val screen = clerkSetting()
        fun toggle(of: Activity) = of.window.decorView.findViewById<CompoundButton>(R.id.switch_button)
        assertFalse(toggle(screen).isChecked)
        tap(toggle(screen))
        waitUntil { shadowOf(screen).resultCode == Activity.RESULT_OK }
        assertTrue(toggle(clerkSetting()).isChecked)
    }

    @Test
    fun unbindingTheCloudPrinterFreesItFromTheStore() {
        app.server.lanzhi().ship("PR58001", "K58")
        answered {
            ShanShanNetWork.getVerificationCode("PR58001")
            ShanShanNetWork.bindSSDevice("PR58001", app.server.lanzhi().device("PR58001").code!!)
        }
        val detail = printerDetail()
        tap(detail.findViewById(R.id.tvSubmit))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive))
        waitUntil { detail.isFinishing }
        assertTrue(detail.isFinishing)
        assertNull(ReflectionHelpers.getField<String>(app.server.lanzhi().device("PR58001"), "storeId"))
    }

    @Test
    fun theHomeChartShowsEachOfTheLastSevenDaysTakingsAndTheMemberFiguresTodaysTopUps() {
        val day = 24 * 3600_000L
        app.merchant.store.addTrade("30.00", "WX", System.currentTimeMillis() - day)
        app.merchant.store.addTrade("12.50", "WX", System.currentTimeMillis() - 3 * day)
        app.merchant.store.addTrade("120.00", "W")
        answered { // today's payment charged into a discount card, as the charge screen does
            ShanShanNetWork.publishMembershipCard("金卡", "金卡", "100", "8.5", ShanShanNetWork.getPublishableCard()!!.dataList.first { it.kzsx == "8" })
            val bill = ShanShanNetWork.queryMemberCardChargeList("", "1", "")!!.dataList!!.first()
            ShanShanNetWork.chargeMemberCard(ShanShanNetWork.queryCardChargeable(bill.ddje)!!.first(), bill)
        }
        val home = HomeMerchantStallFragment()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.CommonAppTheme) }
        host.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        ViewModelProvider(host.get())[HomeMerchantStallViewModel::class.java].loadDpxx() // as the main screen does
        val header = { home.requireView().findViewById<ViewPager>(R.id.viewPager).getChildAt(0) }
        val takings = { header().findViewById<BarChart>(R.id.billChart).data?.getDataSetByIndex(0)?.entries?.map { it.y } }
        waitUntil { takings() == listOf(0f, 0f, 0f, 0f, 12.5f, 0f, 30f) }
        assertEquals(listOf(0f, 0f, 0f, 0f, 12.5f, 0f, 30f), takings())
        assertEquals(View.GONE, header().findViewById<View>(R.id.billEmpty).visibility)
        val topUps = home.requireView().findViewById<TextView>(R.id.singleAmountText)
        waitUntil { topUps.text.toString() == "120.00" }
        assertEquals("120.00", topUps.text.toString())
    }

    @Test
    fun theHomeChartScaleFollowsTakingsThatComeAfterAnEmptyWeek() {
        val home = HomeMerchantStallFragment()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.CommonAppTheme) }
        host.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val main = ViewModelProvider(host.get())[HomeMerchantStallViewModel::class.java]
        main.loadDpxx() // as the main screen does
        val chart = { home.requireView().findViewById<ViewPager>(R.id.viewPager).getChildAt(0).findViewById<BarChart>(R.id.billChart) }
        waitUntil { main.homeStaticsLiveData.value != null }
        assertEquals(1500f, chart().axisLeft.axisMaximum) // no takings: the fixed scale
        app.merchant.store.addTrade("2000.00", "WX", System.currentTimeMillis() - 24 * 3600_000L)
        main.loadDpxx() // pulled to refresh
        waitUntil { chart().data?.getDataSetByIndex(0)?.entries?.last()?.y == 2000f }
        chart().apply { layout(0, 0, 1080, 600); draw(Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888))) }
        assertTrue(chart().axisLeft.axisMaximum >= 2000f) // the bar drawn whole
    }
}
