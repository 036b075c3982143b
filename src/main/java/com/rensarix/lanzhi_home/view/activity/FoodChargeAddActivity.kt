/*
 * Shows a list of charge items fetched from the server, each with its own nested list of stuff
 * entries, and lets the user tick items before returning them to the caller. Items the caller
 * passes in under "data" are pre-ticked by matching fzid once the list loads. Tapping a row's
 * check icon flips that item's selected flag and redraws the row. The action button gathers every
 * ticked item and sends it back under the same "data" key with RESULT_OK.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.FoodChargeBean
import com.rensarix.lanzhi_home.bean.FoodChargeStuffBean
import com.rensarix.lanzhi_home.databinding.CommonButtonListBinding
import kotlinx.coroutines.launch

class FoodChargeAddActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, CommonButtonListBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_home_food_charge_add

    override fun initView() {
        setTitleText("菜品加料")
        // Reading chargeAdapter here is what builds the lazy adapter.
        bindingView.recyclerView.adapter = chargeAdapter
    }

    override fun initListeners() {
        // Throttled click: repeated taps within 1000 ms are ignored
        RxViews.bindClick(bindingView.actionButton, 1000L, this, ClickListener {
            // The items are kept in adapter order; if none are ticked, an empty list is still
            // returned with RESULT_OK.
            val list = arrayListOf<FoodChargeBean>()
            chargeAdapter.data.forEach {
                if (it.selected) {
                    list.add(it)
                }
            }
            setResult(RESULT_OK, Intent().apply {
                // An ArrayList is Serializable, so the caller can read it back the same way
                // initData reads its input.
                putExtra("data", list)
            })
            finish()
        })
    }

    override fun initData() {
        // If the extra is missing or is not a list, this is null and nothing is pre-ticked.
        val checkedList = intent.getSerializableExtra("data") as? MutableList<FoodChargeBean>
        lifecycleScope.launch {
            // The request map is the shared base parameters plus two values from the cached user.
            val mapParam: HashMap<String, String> = BaseReq.getBaseReqMap()
            mapParam["ckdm"] = UserCache.getCkdm()
            mapParam["spptyhid"] = UserCache.getSpptyhid()
            // An anonymous TypeToken subclass keeps the generic type
            // CommonListResp<FoodChargeBean> at runtime.
            val type = object : TypeToken<CommonListResp<FoodChargeBean>>() {}.type
            val resp: CommonListResp<FoodChargeBean>? =
                NetClient.request("/msvr-lz/3004230804000005", mapParam, type, false, null)
            // If the response or its dataList is null, the adapter keeps its current, empty list
            // and no error is shown.
            val list = resp?.result?.dataList
            if (list != null) {
                // Restore the selection passed in by the caller
                checkedList?.forEach { checked ->
                    list.forEach { current ->
                        if (current.fzid == checked.fzid){
                            // Every loaded item with a matching fzid gets ticked, so duplicates
                            // are all selected.
                            current.selected = true
                        }
                    }
                }
                chargeAdapter.setList(list)
            }
        }
    }

    override fun initObservers() {}

    private val chargeAdapter: KotlinAdapter<FoodChargeBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<FoodChargeBean>(R.layout.item_food_charge_choose_charge)
            .setItemBinder { holder: CustomViewHolder, item: FoodChargeBean ->
                holder.setText(R.id.nameText, item.fzmc)
                holder.setImageResource(
                    R.id.chargeCheck,
                    if (item.selected) R.drawable.icon_common_blue_checked else R.drawable.icon_common_uncheck
                )
                // A fresh inner adapter is built on every bind, so a recycled row never shows
                // another item's stuff list.
                val stuffList: RecyclerView = holder.getView(R.id.stuffList)
                val stuffAdapter =
                    KotlinAdapter.KotlinAdapterBuilder<FoodChargeStuffBean>(R.layout.item_food_charge_stuff_choose)
                        .setItemBinder { sHolder: CustomViewHolder, sItem: FoodChargeStuffBean ->
                            sHolder.setText(R.id.nameText, sItem.cpmc)
                            sHolder.setText(R.id.priceText, "¥${AmountFormatter.formatDoubleString(sItem.cpjg)}")
                            // The empty string clears any text left on a recycled row.
                            sHolder.setText(R.id.soldText, if (sItem.sqbs == "Y") "已售罄" else "")
                        }
                        .build()
                stuffList.adapter = stuffAdapter
                stuffAdapter.setList(item.cpList)
            }
            .addChildClickIds(R.id.chargeCheck)
            .setItemChildClick { _, item: FoodChargeBean ->
                item.selected = !item.selected
                // Only this row is redrawn, using its position looked up from the item itself.
                chargeAdapter.notifyItemChanged(chargeAdapter.getItemPosition(item))
            }.build()
    }

}
