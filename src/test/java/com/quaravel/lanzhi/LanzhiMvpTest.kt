/*
 * Robolectric tests drive two dialogs from a bare AppCompat activity and record what each hands
 * back through its callback. Each test shows a dialog, runs the main looper so posted work
 * finishes, clicks views inside the dialog and then checks the recorded values and the dialog
 * state. The message-type test checks the tapped row and that the dialog closes. The store-range
 * test checks that confirm reports the last option tapped before it.
 */
package com.quaravel.lanzhi

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.mvp.dialog.SelectMessageTypeDialog
import com.quaravel.lanzhi.mvp.dialog.StoreLastDialog
import com.quaravel.lib_bean.bean.StoreMessageTypeBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LanzhiMvpTest {

    /**
     * The theme is set on the unstarted activity because AppCompat widgets inflated in onCreate
     * need an AppCompat theme; setup() then runs the create, start and resume steps.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun messageTypeDialogHandsBackTheTappedType() {
        val types = mutableListOf(
            StoreMessageTypeBean("新品上架", "1"), StoreMessageTypeBean("会员活动", "2"),
            StoreMessageTypeBean("店铺公告", "3"))
        val chosen = mutableListOf<StoreMessageTypeBean>()
        SelectMessageTypeDialog.showSelectMessageTypeDialog(activity(), types, types[0]) { chosen.add(it) }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("选择消息类型", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The list builds no rows until its adapter's posted work runs and it is measured and laid
        // out. Without these steps getChildAt(1) would return null.
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.findViewById<RecyclerView>(R.id.rcTypeList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // Child 1 is the second row, so the callback should receive types[1], and picking a row
        // should dismiss the dialog.
        list.getChildAt(1).performClick()
        assertEquals(listOf(types[1]), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun storeRangeDialogConfirmsTheLastTappedOption() {
        val activity = activity()
        val picked = mutableListOf<String>()
        StoreLastDialog().showWithConfirm(activity.supportFragmentManager) { picked.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        // The root view of the dialog window is kept so that every later lookup searches the whole
        // dialog content.
        val view = ShadowDialog.getLatestDialog().findViewById<View>(R.id.chooseStreet).rootView
        view.findViewById<View>(R.id.chooseStreet).performClick()
        view.findViewById<View>(R.id.chooseCity).performClick()
        assertTrue(view.findViewById<View>(R.id.confirmBtn).isEnabled)
        assertEquals(View.GONE, view.findViewById<View>(R.id.streetSelector).visibility)
        // Confirm is pressed once only, so the callback list should hold exactly one entry.
        view.findViewById<View>(R.id.confirmBtn).performClick()
        // Tapping the city option a second time clears the choice, which the next assertion checks
        // through the disabled confirm button.
        view.findViewById<View>(R.id.chooseCity).performClick()
        assertFalse(view.findViewById<View>(R.id.confirmBtn).isEnabled)
        assertEquals(listOf("A"), picked)
    }
}
