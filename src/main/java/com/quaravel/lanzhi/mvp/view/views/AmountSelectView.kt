/*
 * Shows a wrapping row of preset amounts (20, 50 and 100 yuan) plus a custom-amount entry, tracks
 * which one is selected, and reports each change through listener. Taps go to selectAt. It either
 * records a preset, clears the current choice, or opens a dialog whose confirm button validates
 * the typed amount and stores it as the custom selection. The item binder, the tap handler and the
 * dialog callbacks share selectedIndex, customSelected and customAmount, and each change they make
 * is followed by a full adapter refresh so labels and highlight match that state.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.filter.DecimalInputFilter
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.lib_widget.utils.addFilter

/**
 * 金额选择控件
 */
class AmountSelectView(private val context: Context, recyclerView: RecyclerView) {

    /**
     * True only after a custom amount passed validation in the dialog; the binder then shows
     * customAmount with "元" on the custom item instead of "编辑".
     */
    private var customSelected = false
    /**
     * Position in amounts of the highlighted item, or -1 when nothing is selected.
     */
    private var selectedIndex = -1
    /**
     * Trimmed text of the last confirmed custom amount, between 0.01 and 500 inclusive.
     */
    private var customAmount = ""

    // 最后一项 "0" 为自定义金额入口
    private val amounts = arrayListOf("20", "50", "100", "0")

    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_member_card_common_select)
            .setItemBinder { holder, data ->
                if (TextUtils.equals("0", data)) {
                    if (customSelected) {
                        holder.setText(R.id.tvSel, "${customAmount}元")
                    } else {
                        holder.setText(R.id.tvSel, "编辑")
                    }
                } else {
                    holder.setText(R.id.tvSel, "$data" + "元")
                }
                // Matches by the item's index in amounts; the four entries are distinct, so "50"
                // maps to 1 and is highlighted only while selectedIndex is 1.
                holder.getView<TextView>(R.id.tvSel).isSelected = selectedIndex == amounts.indexOf(data)
            }
            .setItemClickWithPosition { _, position ->
                selectAt(position)
            }
            .build()
    }

    /**
     * Receives the chosen amount as text, such as "50" or a custom "12.5", or "" when the
     * selection is cleared.
     */
    var listener: ((String) -> Unit)? = null

    init {
        recyclerView.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(TransparentGridDivider(context, 15f))
        adapter.setList(amounts)
    }

    /**
     * A second tap on the selected item clears it. A tap on the unselected custom item only opens
     * the dialog and leaves selectedIndex as it was until confirm succeeds. Because the index
     * check comes first, tapping an already confirmed custom amount clears it instead of reopening
     * the dialog.
     */
    private fun selectAt(index: Int) {
        val data = amounts[index]
        if (selectedIndex != index) {
            if (TextUtils.equals(data, "0")) {
                showCustomPriceDialog(context, index)
            } else {
                selectedIndex = index
                customSelected = false
                listener?.invoke(data)
            }
        } else {
            listener?.invoke("")
            customSelected = false
            selectedIndex = -1
        }
        // Runs on every path, including when only the dialog was opened.
        adapter.notifyDataSetChanged()
    }

    private fun showCustomPriceDialog(context: Context, index: Int) {
        // Without an Activity no dialog appears, and the tap only triggers the refresh in
        // selectAt.
        if (context !is Activity) return
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_card_price, null)
        // Back and outside touches can't dismiss it, so only the cancel and confirm buttons close
        // the dialog.
        val dialog = SmartDialog.with(context).setCustomView(view).setCancelable(false).setCancelableOnTouchOutside(false)

        val text = view.findViewById<EditText>(R.id.editor)
        val tvTips = view.findViewById<TextView>(R.id.tvTips)

        text?.let {
            it.addFilter(DecimalInputFilter())
        }

        // The cast requires the Activity to also be a LifecycleOwner, otherwise it throws
        // ClassCastException; each text change re-evaluates the inline tip.
        RxViews.bindTextChange(text, context as LifecycleOwner) { s ->
            updateHint(tvTips, s)
        }

        // Focus and the keyboard wait 500 ms so the dialog is shown first.
        text.postDelayed({ focusAndShowKeyboard(text, context) }, 500)

        view.findViewById<TextView>(R.id.cancel).setOnClickListener { v ->
            onCancelClicked(context, text, dialog, v)
        }

        view.findViewById<TextView>(R.id.confirm).setOnClickListener { v ->
            onConfirmClicked(context, text, index, dialog, v)
        }
        dialog.show()
    }

    /**
     * Only warns and blocks nothing: "0.001" shows the minimum tip, "600" the maximum tip, and ""
     * or "88" hides it; INVISIBLE keeps the tip's space in the layout.
     */
    private fun updateHint(tvTips: TextView, s: CharSequence) {
        val priceStr = s.toString()
        if (priceStr.isNotEmpty()) {
            if (priceStr.toFloatOrZero() < 0.01f) {
                tvTips.visibility = View.VISIBLE
                tvTips.text = "卡费设置不能小于0.01元"
            } else if (priceStr.toFloatOrZero() > 500) {
                tvTips.visibility = View.VISIBLE
                tvTips.text = "卡费设置不能大于500元"
            } else {
                tvTips.setVisibility(View.INVISIBLE)
            }
        } else {
            tvTips.setVisibility(View.INVISIBLE)
        }
    }

    private fun focusAndShowKeyboard(text: EditText?, context: Context) {
        text?.requestFocus()
        CommonUtils.toggleKeyboard(context, text)
    }

    /**
     * Leaves selectedIndex untouched, so a preset chosen before the dialog opened stays selected.
     */
    private fun onCancelClicked(context: Context, text: EditText?, dialog: SmartDialog, v: View) {
        CommonUtils.hideInput(context as Activity, text)
        dialog.dismiss()
        customSelected = false
        customAmount = ""
    }

    /**
     * Checks the same bounds as updateHint, both inclusive: "0.01" and "500" pass, "500.5" fails.
     * On failure a toast appears and the dialog stays open for correction, with the keyboard
     * already hidden.
     */
    private fun onConfirmClicked(context: Context, text: EditText?, index: Int, dialog: SmartDialog, v: View) {
        CommonUtils.hideInput(context as Activity, text)
        val price = text?.text.toString().trim()
        if (price.toFloatOrZero() < 0.01f) {
            ToastUtils.showToast("卡费设置不能小于0.01元")
            return
        }
        if (price.toFloatOrZero() > 500) {
            ToastUtils.showToast("卡费设置不能大于500元")
            return
        }
        if (!TextUtils.isEmpty(price)) {
            // index is the custom item's position passed on from selectAt, so a later tap on it
            // clears the custom amount.
            selectedIndex = index
            customAmount = price
            customSelected = true
            adapter.notifyDataSetChanged()
            listener?.invoke(customAmount)
            dialog.dismiss()
        }
    }
}
