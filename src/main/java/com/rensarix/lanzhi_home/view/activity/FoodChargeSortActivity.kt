/*
 * Shows the FoodChargeBean list passed in the intent, lets the user drag rows into a new order and
 * delete single rows, then sends the final order to the server. The adapter shows each item's fzmc
 * and opens a confirm dialog on the delete icon; confirming posts a delete request and removes the
 * row only when the reply succeeds. Dragging swaps entries directly in foodCharges, the list given
 * to setNewInstance. Tapping the title bar's right button sends every item's fzid with its index
 * and closes the screen on success.
 */
package com.rensarix.lanzhi_home.view.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.FoodChargeBean
import com.rensarix.lanzhi_home.databinding.RecyclerBaseBinding
import com.rensarix.lanzhi_home.widget.SwipeDragCallback
import com.rensarix.lib_widget.dialog.ConfirmDialog
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections

class FoodChargeSortActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, RecyclerBaseBinding>() {

    private val adapter: KotlinAdapter<FoodChargeBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<FoodChargeBean>(R.layout.item_food_charge_sort)
            .setItemBinder { holder, item ->
                holder.setText(R.id.nameText, item.fzmc)
            }
            .addChildClickIds(R.id.deleteImg)
            .setItemChildClick { position, item ->
                ConfirmDialog.Builder(this@FoodChargeSortActivity)
                    .setContent("确认删除${item.fzmc}?")
                    .setContentColor("#000000")
                    .setNegativeButton(R.string.common_cancel, {})
                    .setPositiveButton("确认") {
                        lifecycleScope.launch {
                            "/msvr-lz/3004230804000004".let {
                                // The request carries the base map plus the store and user ids
                                // from UserCache, and the tapped item's fzid as flid.
                                val param = BaseReq.getBaseReqMap().apply {
                                    put("ckdm", UserCache.getCkdm())
                                    put("spptyhid", UserCache.getSpptyhid())
                                    put("flid", item.fzid)
                                }
                                val type = object : TypeToken<CommonResp<Any>>() {}.type
                                val resp: CommonResp<Any>? =
                                    NetClient.request(it, param, type, false, null)
                                // A null reply or a failed one leaves the row in place and shows
                                // no message.
                                if (resp?.isSuccess() == true) {
                                    ToastUtils.showToast("删除成功")
                                    adapter.remove(item)
                                }
                            }
                        }
                    }
                    .build()
                    .show()
            }
            .build()
    }

    val foodCharges by lazy {
        // A missing or differently typed extra gives an empty list, so the screen shows no rows
        // and saving just closes it.
        intent.getSerializableExtra("data") as? MutableList<FoodChargeBean> ?: mutableListOf()
    }

    override fun getLayoutId() = R.layout.activity_home_food_type_sort

    override fun initView() {
        setTitleText("加料管理")
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            saveSort(it)
        }

        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.recyclerView.adapter = adapter
        adapter.setNewInstance(foodCharges)

        val swipeCallback = object : SwipeDragCallback() {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Any exception from the swaps or the notify call is dropped, and the move is
                // still reported as handled.
                try {
                    val fromPosition = viewHolder.adapterPosition
                    val toPosition = target.adapterPosition

                    // Moving down shifts the item one step at a time: from 1 to 3 swaps (1,2) then
                    // (2,3), so the item ends at 3 and the old items 2 and 3 each move up one.
                    // Moving up does the mirror, e.g. 3 to 1 swaps (3,2) then (2,1).
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(foodCharges, i, i + 1)
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(foodCharges, i, i - 1)
                        }
                    }
                    // Only the move is announced, so RecyclerView animates the row without
                    // rebinding the list.
                    this@FoodChargeSortActivity.adapter.notifyItemMoved(fromPosition, toPosition)
                } catch (ex: java.lang.Exception) {
                }
                return true

            }


        }

        // Attaching hooks the callback into the recycler view's touch handling so drag gestures
        // reach onMove.
        ItemTouchHelper(swipeCallback).attachToRecyclerView(bindingView.recyclerView)
    }

    private fun saveSort(view: View) {
        // With no rows there is nothing to save, so the screen closes without a request.
        if (foodCharges.isEmpty()) {
            finish()
            return
        }
        lifecycleScope.launch {
            "/msvr-lz/3004230804000003".let {
                val param = BaseReq.getBaseReqMap().apply {
                    put("ckdm", UserCache.getCkdm())
                    put("spptyhid", UserCache.getSpptyhid())
                    val jsonArray = JSONArray().apply {
                        // xh is the zero-based position in the current order, e.g. three rows are
                        // sent as xh 0, 1 and 2.
                        foodCharges.forEachIndexed { index, foodFzsp ->
                            put(JSONObject().apply {
                                put("flid", foodFzsp.fzid)
                                put("xh", index)
                            })
                        }
                    }
                    // The order goes as a JSON string under flidpx, not as a nested value in the
                    // map.
                    put("flidpx", jsonArray.toString())
                }
                val type = object : TypeToken<CommonResp<Any>>() {}.type
                val resp: CommonResp<Any>? =
                    NetClient.request(it, param, type, false, null)
                // On a null or failed reply the screen stays open and no message is shown.
                if (resp?.isSuccess() == true) {
                    ToastUtils.showToast("修改成功")
                    finish()
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initObservers() {

    }

    override fun initListeners() {
    }
}
