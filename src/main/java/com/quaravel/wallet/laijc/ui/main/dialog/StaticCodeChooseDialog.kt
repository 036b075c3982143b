/*
 * Shows static QR code entries in a two-column grid inside a dialog and lets the user toggle any
 * number of them before confirming. Callers load the entries and register the confirm callback
 * through showChoices. Tapping an item flips the checked flag on that bean, redraws its cell and
 * re-evaluates the confirm button. Confirming collects the checked beans, in grid order, into a
 * new list, hands it to the callback and closes the dialog.
 */
package com.quaravel.wallet.laijc.ui.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.StaticQrcodeInfo
import com.quaravel.wallet.laijc.R
import com.rensarix.commonui.view.HyxCommonButton

/**
 * 静态码选择弹框
 */
class StaticCodeChooseDialog(context: Context): Dialog(context, R.style.common_dialog_style) {
    /**
     * Stays null until showChoices runs, so confirming before then only dismisses the dialog.
     */
    private var confirmCallback: ((List<StaticQrcodeInfo.QrCodeBean>)->Unit)? = null

    private val adapter = CodeAdapter()

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_static_code_choose,null))

        // Two columns, so entries fill the grid left to right, row by row.
        findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = GridLayoutManager(context,2)
        findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter

        findViewById<ImageView>(R.id.closeImage)!!.setOnClickListener { onCloseClick(it) }
        findViewById<HyxCommonButton>(R.id.confirmBtn)!!.setOnClickListener { onConfirmClick(it) }

        adapter.setOnItemClickListener { adapter, view, position ->onItemClick(adapter, view, position) }
    }

    /**
     * 关闭
     */
    private fun onCloseClick(view: View){
        dismiss()
    }

    /**
     * 确定
     */
    private fun onConfirmClick(view: View){
        val checked = mutableListOf<StaticQrcodeInfo.QrCodeBean>()
        adapter.data.forEach {
            if(it.checked){
                findViewById<HyxCommonButton>(R.id.confirmBtn)!!.isEnabled = true
                checked.add(it)
            }
        }
        // The callback receives a new list holding the caller's own bean objects.
        confirmCallback?.invoke(checked)
        dismiss()
    }

    /**
     * 条目点击
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        val item = this.adapter.getItem(position)
        // The flag lives on the bean itself, so the selection persists on the objects the caller
        // supplied.
        item.checked = !item.checked
        // Rebinds only this cell, which refreshes its selector image through bindItem.
        this.adapter.notifyItemChanged(position)
        updateConfirmState()
    }

    /**
     * 更新确定按钮状态
     */
    private fun updateConfirmState(){
        // The button stays enabled while at least one entry is checked; an empty list leaves it
        // disabled.
        adapter.data.forEach {
            if(it.checked){
                findViewById<HyxCommonButton>(R.id.confirmBtn)!!.isEnabled = true
                return
            }
        }

        findViewById<HyxCommonButton>(R.id.confirmBtn)!!.isEnabled = false
    }

    /**
     * 设置数据与确定回调
     */
    fun showChoices(list: MutableList<StaticQrcodeInfo.QrCodeBean>, callBack: (List<StaticQrcodeInfo.QrCodeBean>) -> Unit){
        // Entries that arrive already checked are counted straight away by updateConfirmState.
        adapter.setNewInstance(list)
        updateConfirmState()
        confirmCallback = callBack
    }
    
    /**
     * 绑定器
     */
    inner class CodeAdapter : BaseQuickAdapter<StaticQrcodeInfo.QrCodeBean, BaseViewHolder>(R.layout.item_static_code_choose){
        
        override fun convert(holder: BaseViewHolder, item: StaticQrcodeInfo.QrCodeBean) {
            bindItem(holder, item)
        }

        /**
         * 条目绑定
         */
        protected fun bindItem(holder: BaseViewHolder , item: StaticQrcodeInfo.QrCodeBean){
            holder.setText(R.id.showNum, item.showNo)
            // The selected state switches the selector image to show whether the entry is checked.
            holder.getView<ImageView>(R.id.selector).isSelected = item.checked
        }
    }
}
