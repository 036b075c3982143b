/*
 * A bottom dialog where the user picks at most one of four options, each tied to a one-letter
 * code, and then confirms it. bindClickListeners runs on every resume and makes each option row
 * toggle selectedOption and then call updateSelection. updateSelection redraws every row and
 * indicator from that single field and enables the confirm button only while a code is chosen.
 * Pressing confirm passes the current code to the callback given to showWithConfirm, and the
 * dialog does not close itself on confirm.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.commonui.view.HyxCommonButton

class StoreLastDialog : DialogFragment() {

    /**
     * Receives the chosen code on confirm. It is null until showWithConfirm assigns it, and while
     * it is null, confirm does nothing.
     */
    private var confirmCallback: ((String) -> Unit)? = null

    // 当前选择的类型：A:城市，B:商圈，J:街道，X:关闭, ""表示未选择
    private var selectedOption: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback set by showWithConfirm is not kept when the framework recreates the dialog,
        // so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Builds a plain dialog with no title using the app's dialog style; its content comes from
     * onCreateView.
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
    ): View {
        return inflater.inflate(R.layout.dialog_big_quan_kick_store_last, container, false)
    }

    /**
     * Window attributes are reapplied on every resume. Each step is null-safe, so a missing window
     * leaves the size unchanged.
     */
    override fun onResume() {
        super.onResume()
        // 设置弹窗大小与位置
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 屏幕高度减去 80dp
        lp?.height =
            ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(context, 80f)
        lp?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = lp

        dialog?.setCanceledOnTouchOutside(false)
        // setOnClickListener replaces any earlier listener, so rebinding on each resume does not
        // stack handlers.
        bindClickListeners()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        val view = requireView()

        // 关闭按钮
        val closeImage = view.findViewById<ImageView>(R.id.closeImage)
        closeImage.setOnClickListener {
            dismiss()
        }

        // 街道类型选择
        val chooseStreet = view.findViewById<RelativeLayout>(R.id.chooseStreet)
        chooseStreet.setOnClickListener {
            // Tapping the chosen row again clears it. With "J" selected, this tap gives "" and
            // updateSelection disables confirm; with "B" selected, it switches straight to "J".
            selectedOption = if (selectedOption == "J") "" else "J"
            updateSelection()
        }

        // 商圈类型选择
        val chooseAround = view.findViewById<RelativeLayout>(R.id.chooseAround)
        chooseAround.setOnClickListener {
            selectedOption = if (selectedOption == "B") "" else "B"
            updateSelection()
        }

        // 城市类型选择
        val chooseCity = view.findViewById<RelativeLayout>(R.id.chooseCity)
        chooseCity.setOnClickListener {
            selectedOption = if (selectedOption == "A") "" else "A"
            updateSelection()
        }

        // 关闭类型选择
        val chooseClose = view.findViewById<RelativeLayout>(R.id.chooseClose)
        chooseClose.setOnClickListener {
            selectedOption = if (selectedOption == "X") "" else "X"
            updateSelection()
        }

        // 确认按钮
        val confirmBtn = view.findViewById<HyxCommonButton>(R.id.confirmBtn)
        // Confirm sends whatever code is current and leaves closing the dialog to the code that
        // supplied the callback.
        confirmBtn.setOnClickListener {
            confirmCallback?.invoke(selectedOption)
        }
    }

    /**
     * 更新选择状态 UI
     */
    private fun updateSelection() {
        val view = requireView()

        // 获取所有选择区域
        val chooseStreet = view.findViewById<RelativeLayout>(R.id.chooseStreet)
        val chooseAround = view.findViewById<RelativeLayout>(R.id.chooseAround)
        val chooseCity = view.findViewById<RelativeLayout>(R.id.chooseCity)
        val chooseClose = view.findViewById<RelativeLayout>(R.id.chooseClose)

        // 获取所有选择指示器
        val streetSelector = view.findViewById<ImageView>(R.id.streetSelector)
        val aroundSelector = view.findViewById<ImageView>(R.id.aroundSelector)
        val citySelector = view.findViewById<ImageView>(R.id.citySelector)
        val closeSelector = view.findViewById<ImageView>(R.id.closeSelector)

        // 获取确认按钮
        val confirmBtn = view.findViewById<HyxCommonButton>(R.id.confirmBtn)

        // 重置所有选择状态
        chooseStreet.isSelected = false
        chooseAround.isSelected = false
        chooseCity.isSelected = false
        chooseClose.isSelected = false
        streetSelector.visibility = View.GONE
        aroundSelector.visibility = View.GONE
        citySelector.visibility = View.GONE
        closeSelector.visibility = View.GONE

        // 根据当前选择设置UI状态
        when (selectedOption) {
            "J" -> {
                chooseStreet.isSelected = true
                streetSelector.visibility = View.VISIBLE
                confirmBtn.isEnabled = true
            }

            "A" -> {
                chooseCity.isSelected = true
                citySelector.visibility = View.VISIBLE
                confirmBtn.isEnabled = true
            }

            "B" -> {
                chooseAround.isSelected = true
                aroundSelector.visibility = View.VISIBLE
                confirmBtn.isEnabled = true
            }

            "X" -> {
                chooseClose.isSelected = true
                closeSelector.visibility = View.VISIBLE
                confirmBtn.isEnabled = true
            }

            else -> {
                // Covers the empty code, so confirm is enabled only while one of the four codes is
                // set.
                confirmBtn.isEnabled = false
            }
        }
    }

    fun showWithConfirm(manager: FragmentManager, confirm: (String) -> Unit) {
        // show commits its fragment transaction asynchronously, so the callback is in place before
        // the views get their listeners in onResume.
        this.show(manager, "")
        this.confirmCallback = confirm
    }
}
