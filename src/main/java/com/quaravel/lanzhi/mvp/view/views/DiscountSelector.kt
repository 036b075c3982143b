/*
 * Turns a RecyclerView into a wrapping row of discount chips, with three fixed rates and one
 * custom entry, and reports each choice through onDiscountSelected. A tap on a fixed chip is
 * handled by applySelection. A tap on the custom entry opens an options picker, and the picker's
 * callback records the rate instead. Both paths share selectedPosition, selectedDiscount and
 * discountSelected, which the item binder reads on every refresh, so each change ends with
 * notifyDataSetChanged.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import java.text.DecimalFormat

class DiscountSelector(val context: Context, private val recyclerView: RecyclerView, showOther: Boolean = false) {
    /**
     * True only while a rate chosen in the picker is held; the custom chip then shows that rate
     * instead of its edit label.
     */
    private var discountSelected = false
    /**
     * Index into dataList of the highlighted chip, or -1 when none is highlighted; a picker choice
     * sets it to the last index, where the custom entry sits.
     */
    private var selectedPosition = -1
    private var selectedDiscount = ""
    var onDiscountSelected: ((String) -> Unit)? = null
    /**
     * The entry "0" is the custom slot: it opens the picker and is not a rate itself. It must stay
     * last, because the picker callback selects dataList.size - 1.
     */
    private var dataList = arrayListOf("9.5", "8.8", "8.0", "0")

    private fun applySelection(position: Int) {
        val text = dataList[position]
        // Tapping the chip that is already highlighted clears the choice and reports an empty
        // string. This also holds for the custom chip after a picker choice, since its index is
        // then selectedPosition.
        if (selectedPosition != position) {
            if (TextUtils.equals(text, "0")) {
                // Selection is left unchanged here; it happens only when the user confirms in the
                // picker.
                pickerView.show()
            } else {
                selectedPosition = position
                discountSelected = false
                onDiscountSelected?.invoke(text)
            }
        } else {
            onDiscountSelected?.invoke("")
            discountSelected = false
            selectedPosition = -1
        }
        adapter.notifyDataSetChanged()
    }

    private val pickerView by lazy {
        // options1 indexes discountOptions, so 0 gives "9.9" and 98 gives "0.1".
        OptionsPickerBuilder(context) { options1: Int, _: Int, _: Int, _: View? ->
            discountSelected = true
            val tx: String = discountOptions[options1]
            selectedDiscount = tx
            selectedPosition = dataList.size - 1
            //选择,处理选项,添加到adapter中
            discountSelected = true
            adapter.notifyDataSetChanged()

            onDiscountSelected?.invoke(selectedDiscount)
        }
            .setLabels("折", "", "")
            .build<String>()

    }

    private val discountOptions by lazy {
        val tens = ArrayList<String>()
        val format = DecimalFormat("0.0")
        // Produces 99 labels from 9.9 down to 0.1 in steps of 0.1; for example, 85 becomes 8.5f
        // and is formatted as "8.5".
        for (discount in 99 downTo 1) {
            tens.add(format.format(discount / 10f)) // format 返回的是字符串
        }
        tens
    }

    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_member_card_common_select)
            .setItemBinder { holder: CustomViewHolder, item: String ->
                if (TextUtils.equals("0", item)) {
                    if (discountSelected) {
                        holder.setText(R.id.tvSel, "$selectedDiscount" + "折")
                    } else {
                        holder.setText(R.id.tvSel, "编辑")
                    }
                } else {
                    holder.setText(R.id.tvSel, "$item" + "折")
                }
                // indexOf returns the first equal label, which is exact here because the labels in
                // dataList are distinct.
                holder.getView<TextView>(R.id.tvSel).isSelected = selectedPosition == dataList.indexOf(item)
            }
            .setItemClickWithPosition { _: String, position: Int ->
                applySelection(position)
            }.build()
    }

    init {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        //设置是否换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        //设置主轴排列方式
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        recyclerView.layoutManager = flexboxLayoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(TransparentGridDivider(context, 15f))
        // The alternate preset list replaces dataList before setList, so the adapter and
        // applySelection both read the same list.
        if (showOther) {
            dataList = arrayListOf("9.5", "9.0", "8.5", "0")
        }
        adapter.setList(dataList)
        pickerView.setPicker(discountOptions)
    }
}
