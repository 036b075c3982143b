/*
 * Lists card names from setCardNames in a wrapping row, where an item whose mc is "编辑" opens a
 * dialog for typing a custom name. Taps go through updateSelection, which selects, clears or opens
 * the dialog. The dialog's confirm button validates the name and marks the edit item selected with
 * that text. selectedCard, customName and hasCustomName drive both the item binder and
 * getDisplayName; each change ends in a full adapter refresh, and mListener hears every new name,
 * or "" on clearing.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.CardNameInfo
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.utils.ValidateUtils
import com.rensarix.lib_widget.dialog.SmartDialog

class CardNameSelectView(private val context: Activity, recyclerView: RecyclerView) {
    private var customName: String = ""
    /**
     * True only after a non-empty name passed ValidateUtils.isValidName in the dialog.
     */
    private var hasCustomName: Boolean = false

    /**
     * Matched against list items with ==, so equality follows CardNameInfo.equals; while a custom
     * name is set it holds the edit item.
     */
    private var selectedCard: CardNameInfo? = null
    var mListener: OnNameSelectedListener? = null

    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<CardNameInfo>(R.layout.item_member_card_common_select)
            .setItemBinder { viewHolder, data ->
                if (TextUtils.equals("编辑", data.mc)) {
                    if (hasCustomName) {
                        viewHolder.setText(R.id.tvSel, customName)
                    } else {
                        viewHolder.setText(R.id.tvSel, data.mc ?: "")
                    }
                } else {
                    viewHolder.setText(R.id.tvSel, data.mc ?: "")
                }
                viewHolder.getView<TextView>(R.id.tvSel).isSelected = selectedCard == data
            }
            .setItemClickWithPosition { data, _ ->
                updateSelection(data)
            }
            .build()
    }

    init {
        recyclerView.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(TransparentGridDivider(context, 15f))
    }

    /**
     * updateSelection(null) clears in both cases. With nothing selected, the equality branch runs.
     * With a card selected, null's mc doesn't match "编辑", so null is stored. Either way mListener
     * receives "" before the new list is shown.
     */
    fun setCardNames(list: List<CardNameInfo>) {
        updateSelection(null)
        adapter.setList(list)
    }

    /**
     * A confirmed custom name wins over the selected item's mc: custom "Gold" returns "Gold", and
     * nothing selected returns "".
     */
    fun getDisplayName(): String {
        return when {
            hasCustomName && !TextUtils.isEmpty(customName) -> customName
            selectedCard != null -> selectedCard?.mc ?: ""
            else -> ""
        }
    }

    /**
     * A repeat tap on the selected item clears it, and a tap on the edit item leaves the selection
     * to the dialog's confirm button.
     */
    private fun updateSelection(info: CardNameInfo?) {
        if (selectedCard != info) {
            // “编辑”项用于输入自定义卡名
            if (TextUtils.equals(info?.mc, "编辑")) {
                showCustomDialog(info)
            } else {
                selectedCard = info
                hasCustomName = false
                mListener?.onNameSelected(info?.mc ?: "")
            }
        } else {
            mListener?.onNameSelected("")
            hasCustomName = false
            selectedCard = null
        }
        adapter.notifyDataSetChanged()
    }

    private fun showCustomDialog(info: CardNameInfo?) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_card_name, null)
        val dialog = SmartDialog.with(context)
            .setCustomView(view)
            .setCancelable(false)
            .setCancelableOnTouchOutside(false)
        val text = view.findViewById<EditText>(R.id.editor)

        // Focus and the keyboard wait 500 ms so the dialog is shown first.
        text.postDelayed({ focusAndShowKeyboard(text) }, 500)
        view.findViewById<TextView>(R.id.cancel).setOnClickListener { v ->
            onCancelClicked(text, dialog, v)
        }

        view.findViewById<TextView>(R.id.confirm).setOnClickListener { v ->
            onConfirmClicked(text, info, dialog, v)
        }
        dialog.show()
    }

    private fun focusAndShowKeyboard(text: EditText) {
        text.requestFocus()
        CommonUtils.toggleKeyboard(context, text)
    }

    /**
     * selectedCard stays as it was, so an earlier preset remains selected.
     */
    private fun onCancelClicked(text: EditText, dialog: SmartDialog, v: View) {
        CommonUtils.hideInput(context, text)
        dialog.dismiss()
        hasCustomName = false
        customName = ""
    }

    /**
     * An empty name closes the dialog with no change. An invalid name shows a toast and returns
     * before dismiss, which keeps the dialog open.
     */
    private fun onConfirmClicked(text: EditText, info: CardNameInfo?, dialog: SmartDialog, v: View) {
        CommonUtils.hideInput(context, text)
        val name = text.text.toString().trim()
        if (!TextUtils.isEmpty(name)) {
            if (!ValidateUtils.isValidName(name)) {
                ToastUtils.showToast("只能由中文、字母或数字组成")
                return
            }
            // info is the edit item, so the binder highlights it and shows customName in place of
            // "编辑".
            selectedCard = info
            customName = name
            hasCustomName = true
            adapter.notifyDataSetChanged()
            mListener?.onNameSelected(customName)
        }
        dialog.dismiss()
    }

    interface OnNameSelectedListener {
        fun onNameSelected(name: String)
    }
}
