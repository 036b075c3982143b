package com.rensarix.lanzhi_home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.features.SignedInMerchant
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.databinding.ViewPagerBindingBase
import com.rensarix.lanzhi_home.view.activity.PostersAddActivity
import com.rensarix.lanzhi_home.view.activity.PostersBindFoodActivity
import com.rensarix.lanzhi_home.view.activity.PostersManagerActivity
import com.rensarix.lanzhi_home.view.activity.PostersTemplateActivity
import com.rensarix.lanzhi_home.view.activity.PostersYDActivity
import com.rensarix.features.answered
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The store's posters: the list, the guide into it, and the template and dish pickers of a new poster. */
class HomePostersTest : HomeScreens() {

    /** The list's row, laid out here once its data is in (not on a later frame). */
    private fun row(list: RecyclerView, at: Int) = list.also { SignedInMerchant.layOut(it) }.getChildAt(at)

    @Test
    fun theManagerListsTheStorePosters() {
        answered { DishRepository.savePosterLink("MB2", "", "", "1") }
        val screen = open<PostersManagerActivity>()
        waitUntil { rows<Any>(screen, R.id.rc).isNotEmpty() }
        assertEquals(1, rows<Any>(screen, R.id.rc).size)
    }

    @Test
    fun theGuideLeadsIntoThePosterManager() {
        val guide = open<PostersYDActivity>()
        tap(ReflectionHelpers.getField<ViewPagerBindingBase>(guide, "bindingView").enterManagerButton)
        assertEquals(PostersManagerActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTemplatePickedForANewPosterIsHandedBack() {
        val add = open<PostersAddActivity>()
        tap(add.findViewById(R.id.add_image_button))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.net))
        val ask = shadowOf(add).nextStartedActivityForResult
        val templates = Robolectric.buildActivity(PostersTemplateActivity::class.java, ask.intent).setup().get()
        val list = templates.findViewById<RecyclerView>(R.id.rc)
        waitUntil { rows<Any>(templates, R.id.rc).size == 3 }
        tap(row(list, 1))
        assertEquals("MB2", shadowOf(templates).resultIntent.getStringExtra("img_id"))
    }

    @Test
    fun aDishPickedForANewPosterIsHandedBack() {
        answered { DishRepository.addDish("", "肉夹馍", "A0000", "9", "", "", "", "", "", null, null, "", "") }
        val add = open<PostersAddActivity>()
        tap(add.findViewById(R.id.add_food_button))
        val ask = shadowOf(add).nextStartedActivityForResult
        val pick = Robolectric.buildActivity(PostersBindFoodActivity::class.java, ask.intent).setup().get()
        val list = pick.findViewById<RecyclerView>(R.id.food_recyclerview)
        waitUntil { rows<Any>(pick, R.id.food_recyclerview).isNotEmpty() }
        tap(row(list, 0))
        tap(pick.findViewById<View>(R.id.btn_check))
        waitUntil { shadowOf(pick).resultIntent != null }
        assertEquals("肉夹馍", (shadowOf(pick).resultIntent.getSerializableExtra("food") as DishesBean).spmc)
    }

    @Test
    fun aTemplateKeptWhenThePickerIsLeftWithoutAChoiceIsPublished() {
        answered { DishRepository.addDish("", "肉夹馍", "A0000", "9", "", "", "", "", "", null, null, "", "") }
        val add = open<PostersAddActivity>()
        tap(add.findViewById(R.id.add_image_button))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.net))
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("img_id", "MB2").putExtra("img_url", "u"))
        tap(add.findViewById(R.id.add_food_button))
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("food", answered { DishRepository.getDishesMsg() }.result!!.spList.single()))
        tap(add.findViewById(R.id.change_image_button))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.net))
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        tap(add.findViewById(R.id.publish_button))
        waitUntil { add.isFinishing }
        assertEquals(listOf("MB2"), answered { DishRepository.getPosterList() }.result!!.dataList!!.map { it.zpid })
    }
}
