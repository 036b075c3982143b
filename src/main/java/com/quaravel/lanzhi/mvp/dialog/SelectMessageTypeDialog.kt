/*
 * Builds bottom-sheet pickers that show a three-column grid of choices and return the one tapped.
 * Both companion methods construct a plain BottomSheetDialog rather than this class, inflate the
 * same layout and set their own title. Each marks the current choice and passes the picked item to
 * the callback after closing the sheet. They differ only in the item type and in which field marks
 * the current choice.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.StoreMessageCustomTypeBean
import com.quaravel.lib_bean.bean.StoreMessageTypeBean

class SelectMessageTypeDialog protected constructor() : BottomSheetDialog(null as Context) {
    companion object {
        fun showSelectMessageTypeDialog(context: Context, list: MutableList<StoreMessageTypeBean>?, bean: StoreMessageTypeBean?, callback: (StoreMessageTypeBean) -> Unit) {
            val dialog = BottomSheetDialog(context, R.style.FullBottomSheet)
            val view: View = LayoutInflater.from(context).inflate(R.layout.dlalog_select_message_type, null)
            dialog.setContentView(view)
            view.findViewById<TextView>(R.id.tvTitle)?.text = "选择消息类型"
            view.findViewById<View>(R.id.ivClose)?.setOnClickListener { dialog.dismiss() }

            val adapter = SelectMessageTypeAdapter<StoreMessageTypeBean>().apply {
                // The preselected key is the current bean's cjlx, or an empty string when no bean
                // is given.
                selectedType = bean?.cjlx ?: ""
                // The sheet is dismissed before the callback runs, so a callback that opens
                // another dialog does so while this one is already closing.
                setOnItemClickListener { _, _, position ->
                    dialog.dismiss()
                    callback.invoke(getItem(position))
                }
            }
            view.findViewById<RecyclerView>(R.id.rcTypeList).apply {
                layoutManager = GridLayoutManager(context, 3)
                this.adapter = adapter
            }
            adapter.setNewInstance(list)

            dialog.setContentView(view)
            // The sheet container is looked up after the content is set and is made transparent,
            // so only the inflated layout's own background shows.
            dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.show()
        }

        fun showSelectSendUserDialog(context: Context, list: MutableList<StoreMessageCustomTypeBean>?, bean: StoreMessageCustomTypeBean?, callback: (StoreMessageCustomTypeBean) -> Unit) {
            val dialog = BottomSheetDialog(context, R.style.FullBottomSheet)
            val view: View = LayoutInflater.from(context).inflate(R.layout.dlalog_select_message_type, null)
            view.findViewById<TextView>(R.id.tvTitle)?.text = "选择发送用户"
            view.findViewById<View>(R.id.ivClose)?.setOnClickListener { dialog.dismiss() }

            val adapter = SelectMessageTypeAdapter<StoreMessageCustomTypeBean>().apply {
                // Here the key comes from the bean's type field instead of cjlx.
                selectedType = bean?.type ?: ""
                setOnItemClickListener { _, _, position ->
                    dialog.dismiss()
                    callback.invoke(getItem(position))
                }
            }
            view.findViewById<RecyclerView>(R.id.rcTypeList).apply {
                layoutManager = GridLayoutManager(context, 3)
                this.adapter = adapter
            }
            adapter.setNewInstance(list)
            dialog.setContentView(view)
            dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.show()
        }
    }
}
