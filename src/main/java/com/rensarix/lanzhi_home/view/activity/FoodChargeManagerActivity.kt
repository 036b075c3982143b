/*
 * Shows the list of add-on (加料) categories, where tapping a row's modify button opens the edit
 * screen for that category. The data is fetched again on every resume, so returning from the edit
 * or sort screens reloads the list. The same fetch updates the category limit that the add button
 * checks before opening an empty edit screen. The sort button passes the rows currently shown to
 * the sort screen.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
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
import com.rensarix.lanzhi_home.bean.FoodChargeInfo
import com.rensarix.lanzhi_home.databinding.SortBindingBase
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * 加料管理
 */
class FoodChargeManagerActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, SortBindingBase>() {
    /**
     * Only taps on the modifyText child open the editor, passing that row's bean under the data
     * key, which the edit screen must read under the same key.
     */
    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<FoodChargeBean>(R.layout.item_food_charge)
            .setItemBinder(ItemBinder::bindItem)
            .addChildClickIds(R.id.modifyText)
            .setItemChildClick { _, item ->
                val intent = Intent(this, FoodChargeEditActivity::class.java)
                intent.putExtra("data", item)
                startActivity(intent)
            }
            .build()
    }

    //加料分类个数上限
    private var maxCategoryCount = 2

    override fun getLayoutId() = R.layout.activity_home_food_charge_manger

    override fun initView() {
        setTitleText("加料管理")
        bindingView.recyclerView.adapter = adapter
    }

    override fun initObservers() {
    }

    override fun initListeners() {
        bindingView.layoutNew.setOnClickListener { onAddClick(it) }
        bindingView.layoutSort.setOnClickListener { onSortClick(it) }
    }

    private fun onAddClick(view: View) {
        // With the default limit of 2, two loaded rows already block adding; itemCount also serves
        // as the new row's index, for example 0 when the list is empty.
        if (adapter.itemCount >= maxCategoryCount) {
            ToastUtils.showToast("加料分类不能超过${maxCategoryCount}个")
        } else {
            val intent = Intent(this, FoodChargeEditActivity::class.java)
            intent.putExtra("index", adapter.itemCount.toString())
            startActivity(intent)
        }
    }

    private fun onSortClick(view: View) {
        val intent = Intent(this, FoodChargeSortActivity::class.java)
        // The cast only succeeds if the adapter's backing list is Serializable at runtime.
        intent.putExtra("data", adapter.data as Serializable)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val map = BaseReq.getBaseReqMap().apply {
                put("ckdm", UserCache.getCkdm())
                put("spptyhid", UserCache.getSpptyhid())
            }
            // Without the TypeToken subclass the generic argument would be erased and Gson could
            // not build FoodChargeInfo.
            val type = ChargeInfoType().type
            val resp: CommonResp<FoodChargeInfo>? =
                NetClient.request("/msvr-lz/3004230804000005", map, type, false, null)
            val result = resp?.result
            // A null response or a null result both reach setList as null.
            adapter.setList(result?.dataList)
            try {
                // A null jlfzsx resets the limit to 2, while a value whose conversion throws
                // leaves the previous limit in place.
                maxCategoryCount = result?.jlfzsx?.toInt() ?: 2
            } catch (e: Exception) {
                // 解析失败时保留原值
            }
        }
    }
}
