package com.quaravel.lanzhi

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import com.quaravel.lanzhi.mvp.dialog.FundingInstructionDialog
import com.quaravel.lanzhi.mvp.dialog.InputLimitDialog
import android.widget.EditText
import org.robolectric.shadows.ShadowToast
import com.quaravel.lanzhi.mvp.dialog.SelectMessageTypeDialog
import com.quaravel.lanzhi.mvp.dialog.StoreLastDialog
import com.quaravel.lib_bean.bean.StoreMessageTypeBean
import com.rensarix.features.SignedInMerchant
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
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.findViewById<RecyclerView>(R.id.rcTypeList)
        SignedInMerchant.layOut(list)
        shadowOf(Looper.getMainLooper()).idle()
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
        val view = ShadowDialog.getLatestDialog().findViewById<View>(R.id.chooseStreet).rootView
        view.findViewById<View>(R.id.chooseStreet).performClick()
        view.findViewById<View>(R.id.chooseCity).performClick()
        assertTrue(view.findViewById<View>(R.id.confirmBtn).isEnabled)
        assertEquals(View.GONE, view.findViewById<View>(R.id.streetSelector).visibility)
        view.findViewById<View>(R.id.confirmBtn).performClick()
        view.findViewById<View>(R.id.chooseCity).performClick()
        assertFalse(view.findViewById<View>(R.id.confirmBtn).isEnabled)
        assertEquals(listOf("A"), picked)
    }

    @Test
    fun fundingInstructionShowsTheFundsRangeAndTheShareReached() {
        // as the circle banner's hint shows it: range 0..10000 in steps of 2000, 2500 reached
        FundingInstructionDialog.showInstruction(activity(), 0, 10000, 2000, 2500.0, "已存入2500元", "满1万可领^^^次月到账")
        val dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("已存入2500元", "满1万可领\n次月到账", "0元", "1万"),
            listOf(text(R.id.instructionMessage), text(R.id.instructionMessage2), text(R.id.startValue), text(R.id.endValue)))
        assertEquals(25, dialog.findViewById<ProgressBar>(R.id.mProgressBar).progress)
        dialog.findViewById<View>(R.id.knowButton).performClick()
        shadowOf(Looper.getMainLooper()).idle() // its clicks come through RxViews, on the next turn
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aMemberLimitOverTwentyThousandIsRefusedAndOneWithinItHandedBack() {
        val limits = mutableListOf<String>()
        val dialog = InputLimitDialog(activity(), "100") { limits.add(it) }.apply { show() } // as the store message's limit edit opens it
        val input = dialog.findViewById<EditText>(R.id.tvInputLimit)
        input.setText("20001")
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tvNotice).visibility)
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals("输入超出限制" to emptyList<String>(), ShadowToast.getTextOfLatestToast() to limits)
        input.setText("500")
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(listOf("500"), limits)
        assertFalse(dialog.isShowing)
    }
}
