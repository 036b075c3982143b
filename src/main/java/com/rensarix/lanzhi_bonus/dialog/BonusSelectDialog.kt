/*
 * Shows a bottom sheet with two three-column grids, a fixed list of three types above a
 * caller-supplied list of categories, and hands one of each to a callback. The caller chains
 * setSelectList and setArguments before the sheet is shown, because init reads typeId, flId and
 * selectList when the view is built. Tapping a type runs updateCheckable, which disables
 * categories whose crbs differs and may clear the category selection. Tapping an enabled category
 * moves the selection. Confirm passes both choices to onSelected and closes only when both keys
 * resolve to items.
 */
package com.rensarix.lanzhi_bonus.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.rensarix.lanzhi_bonus.R
import com.rensarix.lanzhi_bonus.bean.SelectBean
import com.rensarix.lanzhi_bonus.bean.SelectTypeBean
import com.rensarix.lib_widget.dialog.BaseBottomDialog
import com.rensarix.lib_widget.utils.bgStyle
import com.rensarix.lib_widget.utils.textColor
import com.rensarix.mediapicker.metadata.NumberParser

class BonusSelectDialog(context: Context? = null) : BaseBottomDialog() {

    /**
     * Preset type key, compared with SelectTypeBean.crbs; "" matches the first fixed entry.
     */
    private var typeId = ""
    /**
     * Preset category key, compared with SelectBean.crsx.
     */
    private var flId = ""
    private val typeList = mutableListOf<SelectTypeBean>()
    private var selectList: List<SelectBean> = mutableListOf()
    /**
     * Invoked once on confirm with the chosen type and category; when null, confirm still closes
     * the sheet but reports nothing.
     */
    private var onSelected: ((SelectTypeBean, SelectBean) -> Unit)? = null

    /**
     * Both adapters are inner classes, so they read the dialog's context when converting dp sizes.
     */
    private val typeAdapter by lazy { SelectTypeAdapter() }
    private val selectAdapter by lazy { SelectAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What setArguments and setSelectList set is not kept when the framework recreates the
        // sheet, so a recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override val layoutRes: Int get() {
        return R.layout.dialog_bonus_select_data
    }

    /**
     * Only the cancel text is closed by the base class; confirm closes the sheet itself after a
     * valid pick.
     */
    override fun getCloseViewsId(): Array<Int> {
        return arrayOf(R.id.tvCancel)
    }

    override fun init(rootView: View) {
        rootView.findViewById<RecyclerView>(R.id.rcTypeList)
            ?.also {
                it.layoutManager = GridLayoutManager(context, 3)
                it.adapter = typeAdapter

            }
        // A type whose crbs is null is treated as "", which enables every category.
        typeAdapter.setOnItemClickListener { _, _, position ->
            updateCheckable(typeAdapter.getItem(position).crbs ?: "")
        }
        rootView.findViewById<RecyclerView>(R.id.rcFlList)
            ?.also {
                it.layoutManager = GridLayoutManager(context, 3)
                it.adapter = selectAdapter
            }
        selectAdapter.setOnItemClickListener { _, _, position ->
            val bean = selectAdapter.getItem(position)
            // Taps on disabled categories are ignored, so a selection only lands on an item
            // enabled for the current type; a null crsx is stored as "".
            if (bean.checkable) {
                selectAdapter.selectedKey = bean.crsx ?: ""
                selectAdapter.notifyDataSetChanged()
            }
        }
        rootView.findViewById<View>(R.id.tvConfirm)?.setOnClickListener {
            val type = typeAdapter.getSelectedType()
            val select = selectAdapter.getSelectedBean()
            // If either lookup fails, for example after updateCheckable cleared the category, the
            // tap does nothing and the sheet stays open.
            if (type != null && select != null) {
                onSelected?.invoke(type, select)
                dismiss()
            }
        }

        // Keys are set before initData fills the lists, so the first bind already shows the preset
        // highlights.
        typeAdapter.selectedKey = typeId
        selectAdapter.selectedKey = flId
        // This runs updateCheckable(typeId), so a preset flId whose item is disabled for typeId is
        // cleared immediately.
        initData()
    }

    /**
     * A null list becomes empty and leaves the lower grid blank; the list only reaches the adapter
     * in initData, so it must be set before the view is built.
     */
    fun setSelectList(list: List<SelectBean>?) = apply {
        this.selectList = list ?: mutableListOf()
    }

    /**
     * Only stores values; they are read when init runs, so calling this after the sheet is shown
     * does not refresh it.
     */
    fun setArguments(
        typeId: String, flId: String,
        onSelected: ((SelectTypeBean, SelectBean) -> Unit)?
    ) = apply {
        this.typeId = typeId
        this.flId = flId
        this.onSelected = onSelected
    }

    /**
     * 切换与收支类型匹配的分类
     */
    private fun updateCheckable(key: String) {
        // Example: key "I" enables items with crbs "I" or "" and disables those with "O" or null,
        // and a selected crsx on an "O" item becomes ""; key "" enables every item and keeps the
        // selection.
        typeAdapter.selectedKey = key
        typeAdapter.notifyDataSetChanged()
        selectAdapter.data.forEach {
            if (key == "") {
                it.checkable = true
            } else {
                it.checkable = it.crbs == key || it.crbs == ""
                // The selection is dropped whenever its item is disabled for the new key.
                // Items with crbs "" stay enabled, so they keep the selection.
                if (!it.checkable && selectAdapter.selectedKey == it.crsx) {
                    selectAdapter.selectedKey = ""
                }
            }
        }
        selectAdapter.notifyDataSetChanged()
    }

    private fun initData() {
        // Cleared first so repeated calls do not append the three fixed entries again.
        typeList.clear()
        // The entry with key "" matches a typeId of "" and makes updateCheckable enable all
        // categories.
        typeList.add(SelectTypeBean("", "全部"))
        typeList.add(SelectTypeBean("I", "收入"))
        typeList.add(SelectTypeBean("O", "使用"))
        typeAdapter.setList(typeList)

        selectAdapter.setList(selectList)

        updateCheckable(typeId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 分类匹配
     */
    inner class SelectAdapter: BaseQuickAdapter<SelectBean, CustomViewHolder>(R.layout.item_bonus_select_fl) {
        /**
         * Key of the chosen category, compared with crsx; "" selects nothing unless some item's
         * crsx is itself "".
         */
        var selectedKey = ""

        override fun convert(holder: CustomViewHolder, item: SelectBean) {
            bindItem(holder, item)
        }

        protected fun bindItem(holder: CustomViewHolder, item: SelectBean) {
            holder.setText(R.id.tvTypeName, item.mc ?: "")
            styleText(
                holder.getView<TextView>(R.id.tvTypeName),
                TextUtils.equals(selectedKey, item.crsx),
                item.checkable
            )
        }

        private fun styleText(view: TextView, selected: Boolean, enabled: Boolean) {
            // Sizes are converted from dp on each bind. A disabled item gets the muted style even
            // if its key is selected.
            val radius = NumberParser.dp2px(context, 5f).toFloat()
            val borderWidth = NumberParser.dp2px(context, 1f).toFloat()
            if (enabled) {
                if (selected) {
                    view.typeface = Typeface.DEFAULT_BOLD
                    view.textColor("#1882FB")
                    view.bgStyle(radius, Color.parseColor("#201882FB"), borderWidth, Color.parseColor("#1882FB"))
                } else {
                    view.typeface = Typeface.DEFAULT
                    view.textColor("#0F1E34")
                    view.bgStyle(radius, Color.parseColor("#F7F7F7"))
                }
            } else {
                view.typeface = Typeface.DEFAULT
                view.textColor("#C8C8C8")
                view.bgStyle(radius, Color.parseColor("#F7F8F9"))
            }
        }

        /**
         * Returns the first item whose crsx equals selectedKey, so with duplicate keys later items
         * are never returned; null blocks confirm.
         */
        fun getSelectedBean(): SelectBean? {
            data.forEach { item ->
                if (selectedKey == item.crsx) {
                    return item
                }
            }
            return null
        }
    }

    /**
     * 收支类型
     */
    inner class SelectTypeAdapter : BaseQuickAdapter<SelectTypeBean, CustomViewHolder>(R.layout.item_bonus_select_fl) {
        /**
         * Key of the chosen type, compared with crbs; "" picks the first fixed entry.
         */
        var selectedKey = ""

        override fun convert(holder: CustomViewHolder, item: SelectTypeBean) {
            bindItem(holder, item)
        }

        protected fun bindItem(holder: CustomViewHolder, item: SelectTypeBean) {
            holder.setText(R.id.tvTypeName, item.mc ?: "")
            styleText(
                holder.getView<TextView>(R.id.tvTypeName),
                TextUtils.equals(selectedKey, item.crbs),
                true
            )
        }

        private fun styleText(view: TextView, selected: Boolean, enabled: Boolean) {
            val radius = NumberParser.dp2px(context, 5f).toFloat()
            val borderWidth = NumberParser.dp2px(context, 1f).toFloat()
            if (enabled) {
                if (selected) {
                    view.typeface = Typeface.DEFAULT_BOLD
                    view.textColor("#1882FB")
                    view.bgStyle(radius, Color.parseColor("#201882FB"), borderWidth, Color.parseColor("#1882FB"))
                } else {
                    view.typeface = Typeface.DEFAULT
                    view.textColor("#0F1E34")
                    view.bgStyle(radius, Color.parseColor("#F7F7F7"))
                }
            } else {
                view.typeface = Typeface.DEFAULT
                view.textColor("#C8C8C8")
                view.bgStyle(radius, Color.parseColor("#F7F8F9"))
            }
        }

        /**
         * Returns the first type whose crbs equals selectedKey, or null when the key, such as an
         * unknown typeId, matches none.
         */
        fun getSelectedType(): SelectTypeBean? {
            data.forEach { type ->
                if (selectedKey == type.crbs) {
                    return type
                }
            }
            return null
        }
    }
}
