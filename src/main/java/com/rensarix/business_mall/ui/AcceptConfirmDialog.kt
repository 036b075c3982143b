/*
 * Shows a bottom-anchored confirmation sheet with an image and an item count, and runs a
 * caller-supplied callback when confirm is pressed. setData must be called before the sheet is
 * shown, because onResume reads the stored URL, count and callback to fill the views and wire the
 * buttons.
 */
package com.rensarix.business_mall.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.business_mall.R
import kotlinx.android.synthetic.main.dialog_mall_accept_confirm.*

/**
 * 验收确认
 */
class AcceptConfirmDialog : BottomSheetDialogFragment() {

    private var imageUrl: String? = null
    private var count = 0
    // Invoked only by the confirm button, just before the sheet closes; the close image never
    // calls it.
    private var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What setData set is not kept when the framework recreates the sheet, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog takes the place of the bottom-sheet dialog, so placement comes from the
        // window attributes set in onResume.
        return Dialog(requireActivity(), R.style.widget_dialog_fragment).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_mall_accept_confirm, null)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }?.let { attr ->
            dialog?.window?.attributes = attr
        }
        // Back presses and outside touches no longer close the sheet; only the two buttons do.
        isCancelable = false
        closeImg.setOnClickListener {
            dismiss()
        }
        confirmBtn.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        // 设置图片
        ImageLoader.loadImageWithOptionalTransform(
            imageUrl, imageView, 0
        )
        // 设置数量
        countText.text = "共${count}件"
    }

    /**
     * 设置数据
     */
    fun setData(url: String, count: Int, callBack: () -> Unit) {
        this.imageUrl = url
        this.count = count
        this.onConfirm = callBack
    }
}
