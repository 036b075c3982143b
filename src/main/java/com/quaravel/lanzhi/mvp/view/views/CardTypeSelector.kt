/*
 * Shows card type codes as a three-column grid of icon-and-label tiles and tracks one selected
 * code. A tile click goes through updateSelection, which stores the code, redraws every tile so
 * the matching one gets the selected background and tick, and then reports the code to mListener.
 * setTypeData replaces the shown codes and the bean list, clearing the selection first.
 * getSelectedCard then maps the selected code back to a bean by comparing it with each bean's
 * kzsx.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberPublishableCardBean
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter

// 卡类型
private const val CARD_RCG_TYPE_RECHARGE = "2"
private const val CARD_RCG_TYPE_CONSUMPTION_DISCOUNT = "3"
private const val CARD_RCG_TYPE_RECHARGE_DISCOUNT = "8"

class CardTypeSelector(
    private val context: Context,
    private val recyclerView: RecyclerView
) {

    /**
     * Called on every selection change, including the reset that setTypeData makes before new data
     * is shown.
     */
    interface SelectionListener {
        fun onSelected(type: String)
    }

    /**
     * The currently highlighted code, compared for equality with each item while binding and with
     * kzsx in getSelectedCard.
     */
    private var selectedType: String = ""
    /**
     * Beans kept beside the displayed codes; only getSelectedCard reads them.
     */
    private val typeList= ArrayList<StoreMemberPublishableCardBean>()
    /**
     * Created on first access, which happens in init when it is attached to recyclerView.
     */
    private val adapter: KotlinAdapter<String> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_member_card_select_type)
            .setItemBinder { helper, item ->
                when (item) {
                    CARD_RCG_TYPE_CONSUMPTION_DISCOUNT -> {
                        helper.setImageResource(R.id.ivTypeIcon,R.drawable.ic_card_type_pay_discount)
                        helper.setText(R.id.tvTypeText, "付费折扣卡")
                    }
                    CARD_RCG_TYPE_RECHARGE -> {
                        helper.setImageResource(R.id.ivTypeIcon,R.drawable.ic_card_type_full)
                        helper.setText(R.id.tvTypeText, "储值满赠卡")
                    }
                    CARD_RCG_TYPE_RECHARGE_DISCOUNT -> {
                        helper.setImageResource(R.id.ivTypeIcon,R.drawable.ic_card_type_discount)
                        helper.setText(R.id.tvTypeText, "储值折扣卡")
                    }
                    else -> {
                        // A code outside the three known ones still gets a tile and can be
                        // selected, but shows no icon and an empty label.
                        helper.setImageResource(R.id.ivTypeIcon,0)
                        helper.setText(R.id.tvTypeText, "")
                    }
                }

                // Because updateSelection refreshes the whole list, this check runs again for
                // every tile; each tile equal to selectedType is highlighted and all others are
                // reset.
                if (selectedType == item) {
                    helper.setBackgroundResource(R.id.llItemBg,R.drawable.shape_card_type_sel_bg)
                    helper.setVisible(R.id.ivLabelSel,true)
                }else{
                    helper.setBackgroundResource(R.id.llItemBg,R.drawable.shape_card_type_unsel_bg)
                    helper.setVisible(R.id.ivLabelSel,false)
                }
            }
            .setItemClickWithPosition { item, _ ->
                updateSelection(item)
            }.build()
    }

    var mListener: SelectionListener? = null

    init {
        // 设置网格布局，每行3个
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // 设置 Adapter
        recyclerView.adapter = adapter
    }

    private fun updateSelection(type: String) {
        selectedType = type
        // A full refresh is needed so the previously selected tile also loses its highlight.
        adapter.notifyDataSetChanged()
        // The listener runs after the state has changed, so calling getSelectedCard from it
        // already sees the new code.
        mListener?.onSelected(type)
    }

    fun setTypeData(list: List<String>, typeList: List<StoreMemberPublishableCardBean>) {
        // The reset comes first, so the listener hears it while the adapter still holds the old
        // list.
        updateSelection("")
        adapter.setList(list)
        this.typeList.clear()
        this.typeList.addAll(typeList)
    }

    /**
     * Linear search that returns the first bean whose kzsx equals the selected code, or null when
     * none matches.
     */
    fun getSelectedCard(): StoreMemberPublishableCardBean? {
        for (item in typeList) {
            if (selectedType == item.kzsx) {
                return item
            }
        }
        return null
    }
}
