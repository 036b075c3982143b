/*
 * A two-option selection sheet with a cancel button that highlights one option and reports which
 * option was tapped. The caller stores the texts, starting index and callback with setContent
 * before showing it. onResume then puts them into the views, binds the clicks and pins the window
 * to the bottom at full width. Tapping an option calls the callback with 0 or 1 and closes the
 * sheet, while cancel only closes it.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.view2.RxViews

/**
 * 人脸编辑选择弹窗
 */
class FaceEditChooseDialog : BottomSheetDialogFragment() {

    /**
     * These defaults stay until setContent runs, so without it both options are blank, the first
     * is highlighted and taps only close the sheet.
     */
    private var firstText: String = ""
    private var secondText: String = ""
    private var selectedIndex: Int = 0
    private var callback: ((index: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What setContent set is not kept when the framework recreates the sheet, so a recreated
        // one closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Returns a plain Dialog with the app style instead of the superclass's sheet dialog, so the
     * bottom placement comes only from the window gravity set in onResume.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.widget_dialog_fragment)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_face_edit_choose,
            null
        )
    }

    /**
     * Runs on every resume, re-applying window size, texts, colors and click bindings; a
     * setContent call made while the sheet is showing appears only on the next resume.
     */
    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = params

        setupClickListeners()
        
        // 设置文本内容
        val view = requireView()
        view.findViewById<TextView>(R.id.textView1).text = firstText
        view.findViewById<TextView>(R.id.textView2).text = secondText
        
        // 设置初始选中状态
        if (selectedIndex == 0) {
            view.findViewById<TextView>(R.id.textView1).setTextColor(Color.parseColor("#1882FB"))
            view.findViewById<TextView>(R.id.textView2).setTextColor(Color.parseColor("#46505F"))
        } else {
            view.findViewById<TextView>(R.id.textView1).setTextColor(Color.parseColor("#46505F"))
            view.findViewById<TextView>(R.id.textView2).setTextColor(Color.parseColor("#1882FB"))
        }
    }

    private fun setupClickListeners() {
        val view = requireView()
        
        // 取消按钮
        RxViews.bindClick(view.findViewById<TextView>(R.id.cancelText), 1000L, context as? LifecycleOwner) {
            dismiss()
        }
        
        // 第一项点击
        RxViews.bindClick(view.findViewById<TextView>(R.id.textView1), 1000L, context as? LifecycleOwner) {
            // The index passed is fixed per view regardless of selectedIndex, and the callback
            // runs before dismiss.
            callback?.invoke(0)
            dismiss()
        }
        
        // 第二项点击
        RxViews.bindClick(view.findViewById<TextView>(R.id.textView2), 1000L, context as? LifecycleOwner) {
            callback?.invoke(1)
            dismiss()
        }
    }

    /**
     * 设置弹窗内容和回调
     * 
     * @param firstText 第一项文本
     * @param secondText 第二项文本  
     * @param selectedIndex 初始选中索引 (0: 第一项, 1: 第二项)
     * @param callback 选择回调，返回选中的索引 (0: 第一项, 1: 第二项)
     */
    fun setContent(firstText: String, secondText: String, selectedIndex: Int, callback: (index: Int) -> Unit) {
        this.firstText = firstText
        this.secondText = secondText
        this.selectedIndex = selectedIndex
        this.callback = callback
    }
}
