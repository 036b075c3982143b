package com.rensarix.lanzhi_home

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.bean.BaseReq
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.features.SignedInMerchant
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.DishesSearchBean
import com.rensarix.lanzhi_home.bean.FoodChargeBean
import com.rensarix.lanzhi_home.bean.FoodChargeStuffBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.view.activity.FoodChargeAddActivity
import com.rensarix.lanzhi_home.view.activity.FoodChargeChooseActivity
import com.rensarix.lanzhi_home.view.activity.FoodChargeEditActivity
import com.rensarix.lanzhi_home.view.activity.FoodCreatActivity
import com.rensarix.lanzhi_home.view.activity.FoodIconPreviewActivity
import com.rensarix.lanzhi_home.view.activity.FoodKWEditActivity
import com.rensarix.lanzhi_home.view.activity.FoodKWShowActivity
import com.rensarix.lanzhi_home.view.activity.FoodSalesMsgActivity
import com.rensarix.lanzhi_home.view.activity.FoodTypeSortActivity
import com.rensarix.lanzhi_home.view.activity.GoodsDemoActivity
import com.rensarix.lanzhi_home.view.activity.GoodsDemoSearchActivity
import com.rensarix.lanzhi_home.view.activity.NetPhotoCheckActivity
import java.io.Serializable
import com.rensarix.features.answered
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The cashier's dishes: creating one, copying the platform's dish cases, the sales data. */
class HomeFoodTest : HomeScreens() {

    private fun menu(): List<DishesBean> = answered { DishRepository.getDishesMsg() }.result!!.spList

    private fun addDish(name: String, category: String = "", picture: String = "") =
        answered { DishRepository.addDish("", name, category, "18", "", "", "", "", picture, null, null, "", "") }

    /** A dish another store put on its menu: one of the platform's dish cases. */
    private fun dishCase(name: String, picture: String) {
        val other = app.server.accounts().add("13900000001", "Passw0rd!")
        SignedInMerchant.signInAs(app.server, other)
        addDish(name, picture = picture)
        app.signIn()
    }

    /** The list's row, laid out here once its data is in (not on a later frame). */
    private fun row(screen: Activity, id: Int, at: Int) = screen.findViewById<RecyclerView>(id).also { SignedInMerchant.layOut(it) }.getChildAt(at)

    /** Picks the first case picture on the screen the upload sheet's "net" choice opens, and hands its answer back to [from]. */
    private fun pickCasePicture(from: Activity) {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.check_net))
        val ask = shadowOf(from).nextStartedActivityForResult
        val pictures = Robolectric.buildActivity(NetPhotoCheckActivity::class.java, ask.intent).setup().get()
        waitUntil { rows<Any>(pictures, R.id.recyclerView).isNotEmpty() }
        tap(row(pictures, R.id.recyclerView, 0))
        tap(pictures.findViewById(R.id.layout_check))
        shadowOf(from).receiveResult(ask.intent, shadowOf(pictures).resultCode, shadowOf(pictures).resultIntent)
    }

    /** Opens the new dish screen with 卤肉饭's name and price filled and 红烧肉's case picture chosen. */
    private fun newDishWithACasePicture(): FoodCreatActivity {
        dishCase("红烧肉", "P9")
        val categories = answered { DishRepository.getDishesMsg() }.result!!.cpflList.map { FoodTypeBean(it.flbm, it.flmc, "", "1", "") }
        val create = opened<FoodCreatActivity> {
            it.startActivity(Intent(it, FoodCreatActivity::class.java).putExtra("key_cplbList", ArrayList(categories) as Serializable).putExtra("type", "1"))
        }
        create.findViewById<EditText>(R.id.et_name).setText("卤肉饭")
        create.findViewById<EditText>(R.id.et_cost).setText("16")
        tap(create.findViewById(R.id.iv_upload))
        pickCasePicture(create)
        return create
    }

    @Test
    fun aDishCreatedWithACasePictureGoesOnTheMenu() {
        val create = newDishWithACasePicture()
        tap(create.findViewById(R.id.btn_right))
        waitUntil { create.isFinishing }
        assertEquals("P9", menu().single { it.spmc == "卤肉饭" }.zpid)
    }

    @Test
    fun aCasePictureStaysChosenWhenTheAlbumIsLeftWithoutAPick() {
        val create = newDishWithACasePicture()
        tap(create.findViewById(R.id.iv_upload))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.check_bd))
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        tap(create.findViewById(R.id.btn_right))
        waitUntil { create.isFinishing }
        assertEquals("P9", menu().single { it.spmc == "卤肉饭" }.zpid)
    }

    @Test
    fun aCategoryTickedOnTheSheetAndCancelledIsNotSaved() {
        val create = newDishWithACasePicture()
        val shown = rows<FoodTypeBean>(create, R.id.type_recyclerView).joinToString(",") { it.flbm.orEmpty() }
        tap(row(create, R.id.type_recyclerView, 0))
        val sheet = ShadowDialog.getLatestDialog()
        tap(sheet.findViewById<RecyclerView>(R.id.type_list).also { SignedInMerchant.layOut(it) }.getChildAt(0).findViewById(R.id.check))
        tap(sheet.findViewById(R.id.cancel))
        tap(create.findViewById(R.id.btn_right))
        waitUntil { create.isFinishing }
        assertEquals(shown, menu().single { it.spmc == "卤肉饭" }.flbm)
    }

    @Test
    fun aCasePictureChosenOnTheDishPicturePreviewIsHandedBack() {
        dishCase("红烧肉", "P9")
        val preview = opened<FoodIconPreviewActivity> { // by the class the manifest registers: nothing in the tree starts it
            it.startActivity(Intent(it, FoodIconPreviewActivity::class.java).putExtra("url", ""))
        }
        tap(preview.findViewById(R.id.upload))
        pickCasePicture(preview)
        assertTrue(preview.isFinishing)
        assertEquals("P9", (shadowOf(preview).resultIntent.getSerializableExtra("data") as DishesSearchBean).zpid)
    }

    private fun cases(): GoodsDemoActivity {
        dishCase("宫保鸡丁", "P1")
        val screen = opened<GoodsDemoActivity> { GoodsDemoActivity.start(it, "B0000", menu()) }
        waitUntil { rows<Any>(screen, R.id.recyclerView).isNotEmpty() }
        return screen
    }

    private fun copied() {
        waitUntil { menu().isNotEmpty() }
        val dish = menu().single()
        assertEquals("宫保鸡丁" to "B0000", dish.spmc to dish.flbm)
    }

    @Test
    fun aDishCaseAddedToTheStoreGoesOnItsMenuInTheCategory() {
        tap(row(cases(), R.id.recyclerView, 0).findViewById(R.id.layout_add))
        copied()
    }

    @Test
    fun aDishCasePreviewedIsAddedFromItsPreview() {
        com.rensarix.lanzhi_home.view.cashier.CashFoodFragment.currentCategoryCode = "B0000"
        val screen = cases()
        tap(row(screen, R.id.recyclerView, 0).findViewById(R.id.layout_review))
        val preview = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        tap(preview.requireView().findViewById(R.id.tv_add))
        copied()
    }

    @Test
    fun aDishCaseFoundBySearchIsAddedToTheStore() {
        dishCase("宫保鸡丁", "P1")
        val search = opened<GoodsDemoSearchActivity> { GoodsDemoSearchActivity.start(it, "B0000", menu()) }
        search.findViewById<EditText>(R.id.et_search).setText("鸡丁")
        waitUntil { rows<Any>(search, R.id.recyclerView).isNotEmpty() }
        tap(row(search, R.id.recyclerView, 0).findViewById(R.id.layout_add))
        copied()
    }

    @Test
    fun dishesPickedOnTheSalesDataBecomeRecommended() {
        addDish("卤蛋")
        addDish("豆浆")
        val screen = opened<FoodSalesMsgActivity> { FoodSalesMsgActivity.start(it) }
        waitUntil { rows<Any>(screen, R.id.fs_rc).size == 2 }
        tap(screen.findViewById(R.id.fs_btn))
        tap(row(screen, R.id.fs_rc, 0))
        tap(screen.findViewById(R.id.fs_btn_check))
        waitUntil { menu().any { it.flbm.orEmpty().contains("A0000") } }
        assertEquals(1, menu().count { it.flbm.orEmpty().contains("A0000") })
        assertTrue(screen.findViewById<android.view.View>(R.id.fs_btn).isShown)
    }

    private fun tastes() = answered { DishRepository.getTastesMsg() }.result!!.dataList.orEmpty()

    private fun kwShow(): FoodKWShowActivity {
        answered { DishRepository.createTasteGroup("辣度", "微辣,特辣"); DishRepository.createTasteGroup("甜度", "少糖") }
        val screen = opened<FoodKWShowActivity> { it.startActivity(Intent(it, FoodKWShowActivity::class.java)) }
        waitUntil { rows<Any>(screen, R.id.recyclerView).size == 2 }
        return screen
    }

    @Test
    fun aTasteGroupTickedForADishIsHandedBack() {
        val screen = kwShow()
        tap(row(screen, R.id.recyclerView, 1).findViewById(R.id.cb2))
        tap(screen.findViewById(R.id.save))
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(screen).resultIntent.getSerializableExtra("kwList") as List<DishesBean.TastesPostBean>
        assertEquals(listOf("甜度"), picked.map { it.sxms })
    }

    @Test
    fun aTasteGroupDeletedOnItsEditScreenLeavesTheStore() {
        val show = kwShow()
        tap(row(show, R.id.recyclerView, 0).findViewById(R.id.tv_name))
        val edit = Robolectric.buildActivity(FoodKWEditActivity::class.java, shadowOf(show).nextStartedActivityForResult.intent).setup().get()
        tap(edit.findViewById(R.id.delete))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive))
        waitUntil { edit.isFinishing }
        assertEquals(listOf("甜度"), tastes().map { it.sxms })
    }

    @Test
    fun aCategoryDeletedOnTheSortScreenLeavesTheMenu() {
        answered { DishRepository.saveFoodCategory("1", "面食", "", "", "", "N") }
        val sort = opened<FoodTypeSortActivity> { it.startActivity(Intent(it, FoodTypeSortActivity::class.java)) }
        waitUntil { rows<Any>(sort, R.id.recyclerView).size == 1 }
        tap(row(sort, R.id.recyclerView, 0).findViewById(R.id.iv_delete))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive))
        val names = { answered { DishRepository.getDishesMsg() }.result!!.cpflList.map { it.flmc } }
        waitUntil { "面食" !in names() }
        assertFalse("面食" in names())
    }

    @Test
    fun aChargeGroupTickedForADishIsHandedBack() {
        answered { // as the charge group editor posts it
            NetClient.request<CommonResp<Any>>("/msvr-lz/3004230804000001", BaseReq.getBaseReqMap().apply {
                put("flmc", "酱料"); put("cpids", ""); put("xh", "0")
            }, object : TypeToken<CommonResp<Any>>() {}.type, false, null)
        }
        val screen = opened<FoodChargeAddActivity> { it.startActivity(Intent(it, FoodChargeAddActivity::class.java).putExtra("data", ArrayList<FoodChargeBean>())) }
        waitUntil { rows<Any>(screen, R.id.recyclerView).size == 1 }
        tap(row(screen, R.id.recyclerView, 0).findViewById(R.id.chargeCheck))
        tap(screen.findViewById(R.id.confirmBtn))
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(screen).resultIntent.getSerializableExtra("data") as List<FoodChargeBean>
        assertEquals(listOf("酱料"), picked.map { it.fzmc })
    }

    @Test
    fun aDishTickedForAChargeGroupIsHandedBack() {
        addDish("加蛋", "A0000")
        val edit = opened<FoodChargeEditActivity> { it.startActivity(Intent(it, FoodChargeEditActivity::class.java)) }
        tap(edit.findViewById(R.id.addText))
        val choose = Robolectric.buildActivity(FoodChargeChooseActivity::class.java, shadowOf(edit).nextStartedActivityForResult.intent).setup().get()
        waitUntil { rows<Any>(choose, R.id.food_recyclerview).size == 1 }
        tap(row(choose, R.id.food_recyclerview, 0))
        tap(choose.findViewById(R.id.confirmBtn))
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(choose).resultIntent.getSerializableExtra("data") as List<FoodChargeStuffBean>
        assertEquals(listOf("加蛋"), picked.map { it.cpmc })
    }

    @Test
    fun aDishPickedForAChargeGroupIsTickedWhenTheChooserOpensAgain() {
        addDish("加蛋", "A0000")
        val edit = opened<FoodChargeEditActivity> { it.startActivity(Intent(it, FoodChargeEditActivity::class.java)) }
        tap(edit.findViewById(R.id.addText))
        val ask = shadowOf(edit).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(FoodChargeChooseActivity::class.java, ask.intent).setup().get()
        waitUntil { rows<Any>(choose, R.id.food_recyclerview).size == 1 }
        tap(row(choose, R.id.food_recyclerview, 0))
        tap(choose.findViewById(R.id.confirmBtn))
        shadowOf(edit).receiveResult(ask.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        Thread.sleep(1100) // taps closer than a second apart count once
        tap(edit.findViewById(R.id.addText))
        val again = Robolectric.buildActivity(FoodChargeChooseActivity::class.java, shadowOf(edit).nextStartedActivityForResult.intent).setup().get()
        waitUntil { rows<DishesBean>(again, R.id.food_recyclerview).size == 1 }
        assertTrue(rows<DishesBean>(again, R.id.food_recyclerview).single().checked)
    }
}
