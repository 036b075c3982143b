/*
 * Shows a bottom-anchored notice that a running drainage plan will be replaced if a new one is
 * started. Before the sheet is shown, the caller passes the bean and a confirm callback through
 * the setters. onCreateView binds the two buttons, and onResume sizes the window and fills the
 * message from the bean's yklgn template. Cancel dismisses the sheet, while confirm only runs the
 * callback and does not dismiss it.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.lanzhi.R
import com.rensarix.business_common.bean.drainage.StoreDrainageBean

/**
 * 引流方案替换通知弹窗
 * 当已存在引流方案时提示用户将替换
 */
class DrainageReplaceNoticeDialog : BottomSheetDialogFragment() {
    private val cachedViews = mutableMapOf<Int, View>()
    private var contentText: TextView? = null
    private var confirmButton: View? = null
    private var cancelButton: View? = null
    /**
     * The callback is read when confirm is clicked, not when the view is built, so setting it
     * after the sheet is shown still takes effect.
     */
    private var confirmCallback: (() -> Unit)? = null
    private var drainageBean: StoreDrainageBean? = null

    fun setConfirmCallback(callback: (() -> Unit)?) {
        confirmCallback = callback
    }

    fun setDrainageBean(bean: StoreDrainageBean?) {
        drainageBean = bean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What setDrainageBean and setConfirmCallback set is not kept when the framework recreates
        // the sheet, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This returns a plain Dialog with the bottom style in place of the default bottom-sheet
        // dialog, so the sheet sits at the bottom only because of the gravity set in onResume.
        val dialog = Dialog(requireActivity(), R.style.BaseDialog_Bottom)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so the root's layout params are dropped, and
        // the window width and height come from onResume instead.
        val view = inflater.inflate(R.layout.dialog_drainage_replace_notice, null)
        contentText = view.findViewById(R.id.tvContent)
        confirmButton = view.findViewById(R.id.confirmBtn)
        cancelButton = view.findViewById(R.id.tvCancel)

        confirmButton?.setOnClickListener {
            confirmCallback?.invoke()
        }

        cancelButton?.setOnClickListener {
            dismiss()
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // DialogFragment shows its dialog in onStart, so the window exists here. This block runs
        // again on every resume.
        val window = dialog?.window
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        isCancelable = true

        // 设置通知文案
        val bean = drainageBean
        // If the bean or yklgn is null, or the key matches none of the four templates, the else
        // branch gives an empty name and the layout's own text stays unchanged.
        if (bean?.yklgn != null) {
            // 模板名称映射
            val templateName = when (bean.yklgn) {
                StoreDrainageBean.TEMPLATE_BIG_QUAN -> "大圈圈"
                StoreDrainageBean.TEMPLATE_FACE_COUPON -> "面对面"
                StoreDrainageBean.TEMPLATE_ZHIXUAN -> "智选发券"
                StoreDrainageBean.TEMPLATE_RED_CODE -> "红包码"
                else -> ""
            }

            // 设置文案
            if (!TextUtils.isEmpty(templateName)) {
                val content = "您已有${templateName}的引流方案正在进行," +
                        "若需启动新的引流方案,系统将自动为您替换"
                contentText?.text = content
            }
        }
    }

    fun clearViews() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
