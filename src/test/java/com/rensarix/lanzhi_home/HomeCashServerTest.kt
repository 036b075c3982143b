package com.rensarix.lanzhi_home

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.features.SignedInMerchant
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.databinding.ActivityWmSettingBinding
import com.rensarix.lanzhi_home.databinding.CashDeliverBinding
import com.rensarix.lanzhi_home.view.activity.CashActiveDinnerCodeActivity
import com.rensarix.lanzhi_home.view.activity.CashDeliverSetActivity
import com.rensarix.lanzhi_home.view.activity.CashParaManagerActivity
import com.rensarix.lanzhi_home.view.activity.CashPrintSettingActivity
import com.rensarix.lanzhi_home.view.activity.CashServerActivity
import com.rensarix.lanzhi_home.view.activity.CashTableManagerActivity
import com.rensarix.lanzhi_home.view.activity.DeskManagerActivity
import com.rensarix.lanzhi_home.view.activity.DeskSetActivity
import com.rensarix.lanzhi_home.view.activity.FoodSortActivity
import com.rensarix.lanzhi_home.view.activity.WmSettingActivity
import com.rensarix.lanzhi_home.view.cashier.CashFoodFragment
import com.rensarix.lanzhi_home.view.cashier.CashOffFragment
import com.rensarix.lanzhi_home.view.cashier.OffShelfFragment
import com.rensarix.features.answered
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The cash server's settings and its off-shelf and sold-out dish lists. */
class HomeCashServerTest : HomeScreens() {

    private fun dish(name: String): DishesBean = answered { DishRepository.getDishesMsg() }.result!!.spList.single { it.spmc == name }

    /** A dish on the menu, then changed (off shelf, sold out) as the cashier's edit sends it. */
    private fun dishThat(name: String, change: DishesBean.() -> Unit) {
        answered { DishRepository.addDish("", name, "", "12", "", "", "", "", "", null, null, "", "") }
        val changed = dish(name).apply(change)
        answered { DishRepository.updateDish(changed, "", false, "", "", "") }
    }

    /** Taps the dish row's first action on the cash server's tab, confirms, and waits for the dish. */
    private inline fun <reified F : Fragment> putBackOnSale(tab: Int, name: String, crossinline back: DishesBean.() -> Boolean) {
        confirmOnRow<F>(tab, name, R.id.tv_action1)
        waitUntil { dish(name).back() }
        assertTrue(dish(name).back())
    }

    /** Taps the action of the dish's row on the cash server's tab and confirms it. */
    private inline fun <reified F : Fragment> confirmOnRow(tab: Int, name: String, action: Int) {
        val server = open<CashServerActivity>()
        server.findViewById<ViewPager>(R.id.viewPager).currentItem = tab
        val list = server.supportFragmentManager.fragments.filterIsInstance<F>().single().requireView()
            .findViewById<RecyclerView>(R.id.food_recyclerview)
        @Suppress("UNCHECKED_CAST")
        val rows = list.adapter as BaseQuickAdapter<DishesBean, BaseViewHolder>
        waitUntil { rows.data.any { it.spmc == name } }
        val row = rows.createViewHolder(list, rows.getItemViewType(0)).also { rows.bindViewHolder(it, 0) }
        tap(row.itemView.findViewById(action))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive))
    }

    /** Deletes the off-shelf dish from its row on the tab and waits for the store's menu. */
    private inline fun <reified F : Fragment> deleteOffShelf(tab: Int, name: String) {
        dishThat(name) { sjbs = "N"; flbm = "A0000" }
        confirmOnRow<F>(tab, name, R.id.tv_action2) // 删除
        val menu = { answered { DishRepository.getDishesMsg() }.result!!.spList.map { it.spmc } }
        waitUntil { name !in menu() }
        assertFalse(name in menu())
    }

    @Test
    fun anOffShelfDishDeletedOnTheDishesTabLeavesTheMenu() = deleteOffShelf<CashFoodFragment>(0, "酸梅汤")

    @Test
    fun anOffShelfDishDeletedOnTheOffShelfTabLeavesTheMenu() = deleteOffShelf<OffShelfFragment>(1, "凉面")

    @Test
    fun anOffShelfDishPutOnShelfIsOnSaleAgain() {
        dishThat("酸梅汤") { sjbs = "N" }
        putBackOnSale<OffShelfFragment>(1, "酸梅汤") { sjbs == "Y" }
    }

    @Test
    fun aSoldOutDishPutOnShelfIsOnSaleAgain() {
        dishThat("烤鸭") { sqbs = "1" }
        putBackOnSale<CashOffFragment>(2, "烤鸭") { sqbs == "0" }
    }

    @Test
    fun theStoreOpenedOnTheSettingsIsKept() {
        val screen = opened<CashParaManagerActivity> { it.startActivity(Intent(it, CashParaManagerActivity::class.java)) }
        waitUntil { screen.findViewById<TextView>(R.id.tv2).text == "未设置" }
        tap(screen.findViewById(R.id.cb_take_time))
        waitUntil { answered { DishRepository.getDishParamManage() }.result!!.yyzt == "Y" }
        assertEquals("Y", answered { DishRepository.getDishParamManage() }.result!!.yyzt)
    }

    @Test
    fun thePrintSettingsShowTheSettlementSlipSwitchedOn() {
        answered { DishRepository.setPrintSwitch("Y") }
        val screen = open<CashPrintSettingActivity>()
        waitUntil { screen.findViewById<TextView>(R.id.print_state).text.isNotEmpty() }
        assertEquals("已开启", screen.findViewById<TextView>(R.id.print_state).text.toString())
    }

    @Test
    fun theTableManagerCountsTheStoreTables() {
        answered { DishRepository.addTable("A1"); DishRepository.addTable("A2") }
        val screen = open<CashTableManagerActivity>()
        waitUntil { screen.findViewById<TextView>(R.id.tip_bottom).text.isNotEmpty() }
        assertEquals("已激活2张点餐二维码", screen.findViewById<TextView>(R.id.tip_bottom).text.toString())
    }

    @Test
    fun theDinnerCodeResultShowsWhatItIsGivenAndCloses() {
        val screen = opened<CashActiveDinnerCodeActivity> {
            it.startActivity(Intent(it, CashActiveDinnerCodeActivity::class.java).putExtra("state", "1")
                .putExtra("title", "激活成功").putExtra("btnTitle", "继续扫码"))
        }
        assertEquals("激活成功", screen.findViewById<TextView>(R.id.tip_title).text.toString())
        tap(screen.findViewById<View>(R.id.scan_code))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aDeskRenamedOnItsDetailsIsRenamedForTheStore() {
        answered { DishRepository.addTable("A1") }
        val manager = open<DeskManagerActivity>()
        val list = manager.findViewById<RecyclerView>(R.id.d_recyclerView)
        waitUntil { rows<Any>(manager, R.id.d_recyclerView).size == 1 }
        SignedInMerchant.layOut(list)
        tap(list.getChildAt(0))
        val set = Robolectric.buildActivity(DeskSetActivity::class.java, shadowOf(manager).nextStartedActivity).setup().get()
        tap(set.findViewById(R.id.desk_layout_name))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et).setText("B1")
        tap(dialog.findViewById(R.id.btn_check))
        val desks = { answered { DishRepository.getDeskManage("2") }.result!!.ztList.map { it.ztbh } }
        waitUntil { desks() == listOf("B1") }
        assertEquals(listOf("B1"), desks())
        assertEquals("B1", set.findViewById<TextView>(R.id.desk_name).text.toString())
    }

    @Test
    fun theTakeoutSettingsSavedWithAValidPhoneAreKept() {
        answered { DishRepository.setDeliveryConfig("N", "5", "0", "2", "20", "") }
        val screen = opened<WmSettingActivity> { it.startActivity(Intent(it, WmSettingActivity::class.java)) }
        val form = ReflectionHelpers.getField<ActivityWmSettingBinding>(screen, "bindingView")
        waitUntil { form.edtFullCut.text.toString() == "5" }
        form.edtPhoneNum.setText("2345678901")
        assertFalse(form.btnSave.isEnabled) // a mobile number starts with 1
        form.edtPhoneNum.setText("13800001111")
        tap(form.btnSave)
        waitUntil { screen.isFinishing }
        assertEquals("13800001111", answered { DishRepository.getDishParamManage() }.result!!.wmlxdh)
    }

    /** The takeout settings screen, open on a store whose start price is 20. */
    private fun takeoutSettingsAtAStartPriceOf20(): Pair<WmSettingActivity, ActivityWmSettingBinding> {
        answered { DishRepository.setDeliveryConfig("N", "5", "0", "2", "20", "13800001111") }
        val screen = opened<WmSettingActivity> { it.startActivity(Intent(it, WmSettingActivity::class.java)) }
        val form = ReflectionHelpers.getField<ActivityWmSettingBinding>(screen, "bindingView")
        waitUntil { form.edtStartPrice.text.toString() == "20" }
        return screen to form
    }

    @Test
    fun aStartPriceTypedFromItsPointIsSavedAsADecimal() {
        val (screen, form) = takeoutSettingsAtAStartPriceOf20()
        form.edtStartPrice.setText("")
        form.edtStartPrice.text!!.append(".") // typed key by key
        form.edtStartPrice.text!!.append("5")
        tap(form.btnSave)
        waitUntil { screen.isFinishing }
        assertEquals("0.5", answered { DishRepository.getDishParamManage() }.result!!.wmqsj)
    }

    @Test
    fun aSecondPointTypedIntoAStartPriceIsRefused() {
        val (screen, form) = takeoutSettingsAtAStartPriceOf20()
        form.edtStartPrice.setText("1.5")
        form.edtStartPrice.text!!.append(".") // typed key by key
        tap(form.btnSave)
        waitUntil { screen.isFinishing }
        assertEquals("1.5", answered { DishRepository.getDishParamManage() }.result!!.wmqsj)
    }

    @Test
    fun theTakeoutSettingsShowWhatTheStoreSaved() {
        answered { DishRepository.setDeliveryConfig("Y", "5", "1", "2", "20", "13800001111") }
        val screen = open<CashDeliverSetActivity>() // by the class the manifest registers: nothing in the tree starts it
        waitUntil { "13800001111" in shown(screen) }
        assertTrue(shown(screen).containsAll(listOf("5", "2", "20")))
        val form = ReflectionHelpers.getField<CashDeliverBinding>(screen, "bindingView")
        assertTrue(form.checkBox.isChecked)
        assertTrue(form.packPiece.isChecked)
    }

    @Test
    fun dishesDraggedAndSavedOnTheSortScreenComeBackInTheirNewOrder() {
        answered {
            DishRepository.addDish("", "米饭", "A0000", "2", "", "", "", "", "", null, null, "", "")
            DishRepository.addDish("", "面条", "A0000", "8", "", "", "", "", "", null, null, "", "")
        }
        val sort = opened<FoodSortActivity> { it.startActivity(Intent(it, FoodSortActivity::class.java)) }
        waitUntil { rows<Any>(sort, R.id.food_recyclerview).size == 2 }
        val list = sort.findViewById<RecyclerView>(R.id.food_recyclerview).also { SignedInMerchant.layOut(it) }
        val drag = ReflectionHelpers.getField<ItemTouchHelper.Callback>((0 until list.itemDecorationCount)
            .map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single(), "mCallback")
        val noodles = list.findViewHolderForAdapterPosition(1)!!
        drag.onMove(list, noodles, list.findViewHolderForAdapterPosition(0)!!) // 面条 dragged above 米饭, then let go
        drag.clearView(list, noodles)
        tap(sort.findViewById(R.id.btn_right))
        waitUntil { sort.isFinishing }

        val again = opened<FoodSortActivity> { it.startActivity(Intent(it, FoodSortActivity::class.java)) }
        waitUntil { rows<Any>(again, R.id.food_recyclerview).size == 2 }
        assertEquals(listOf("面条", "米饭"), rows<DishesBean>(again, R.id.food_recyclerview).map { it.spmc })
    }
}
