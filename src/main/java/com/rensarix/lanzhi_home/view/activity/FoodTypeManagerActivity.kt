package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.KvStore
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesMsgBean
import com.rensarix.lanzhi_home.bean.FoodTypeItemBean
import com.rensarix.lanzhi_home.databinding.CashierBaseBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import kotlinx.android.synthetic.main.activity_home_food_type_manger.*
import kotlinx.coroutines.launch

/**
 * Lists the food categories of the current store and lets the user open create, edit and sort
 * screens from it; the list is filled from the intent extra and again from the server on each
 * resume.
 */
class FoodTypeManagerActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, CashierBaseBinding>() {
    private var dishesMsg: DishesMsgBean? = null
    /**
     * Built in initView; every other use goes through ?. so calls made before it exists do
     * nothing.
     */
    private var adapter: BaseQuickAdapter<FoodTypeItemBean, BaseViewHolder>?=null
    override fun getLayoutId(): Int = R.layout.activity_home_food_type_manger

    override fun initView() {
        setTitleText("分类管理")
        adapter = KotlinAdapter.KotlinAdapterBuilder<FoodTypeItemBean>(R.layout.item_food_type)
            .bindItem { holder, item ->
                holder.setText(R.id.tv_name,item.flmc)
                holder.setText(R.id.tv_content,item.mlms)
                // A null count shows as zero, e.g. "0个菜品".
                holder.setText(R.id.tv_count, "${item.sl ?: 0}个菜品")
                // The tip label shows only on categories whose isMust() is true.
                holder.setVisible(R.id.tvTips,item.isMust())
            }.setItemClick { holder, item ->
                FoodTypeEditActivity.launch(
                    this@FoodTypeManagerActivity,
                    item.toFoodTypeBean(),
                    item.sl.toIntOrZero(),
                    getFoodTypeItem()
                )
            }.build()
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(this)
        layout_new.setOnClickListener {
            // The create screen also gets the current isMust() category, or null when the list has
            // none.
            FoodTypeCreatActivity.start(this , getFoodTypeItem())
        }
        layout_sort.setOnClickListener {
            startActivity(Intent(this@FoodTypeManagerActivity,FoodTypeSortActivity::class.java))
        }
    }

    override fun initListeners() {
        // If the "msgBean" extra is present, its categories are shown sorted at once; the server
        // list from loadData later replaces them.
        if (intent.getSerializableExtra("msgBean") != null) {
            dishesMsg = intent.getSerializableExtra("msgBean") as DishesMsgBean
            dishesMsg?.let {
                it.foodTypeItemBean?.let { items ->
                    adapter?.setList(viewModel.sortFoodTypeItems(items))
                }
            }
        }
    }

    /**
     * Reloads every time the screen returns to the front, so changes made in the create, edit or
     * sort screens appear here.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData(){
        lifecycleScope.launch {

            val params = BaseReq.getBaseReqMap()
            params["ckdm"] = UserCache.getCkdm()
            // A null spptyhid is sent as an empty string rather than left out.
            params["spptyhid"] = UserCache.getSpptyhid() ?: ""
            val type = object : TypeToken<CommonListResp<FoodTypeItemBean>>() {}.type
            val result = NetClient.request<CommonListResp<FoodTypeItemBean>>(
                "/msvr-lz/3001220526000037",
                params,
                type,
                false,
                null)
            // An unset switch counts as on.
            val recommend = KvStore.getDefaultStore().decodeBool("key_recommend_switch", true)

            val temp = ArrayList<FoodTypeItemBean>()
            result?.result?.dataList?.forEach {
                // the "A0000" category is only listed while the recommend switch is on
                if ("A0000" == it.fldm) {
                    if (recommend) {
                        temp.add(it)
                    }
                } else {
                    temp.add(it)
                }

            }
            // A null result or dataList leaves temp empty, so setList clears the list instead of
            // keeping old rows.
            adapter?.setList(viewModel.sortFoodTypeItems(temp))

        }
    }

    /**
     * Scans the adapter's current rows in order and returns the first one whose isMust() is true,
     * or null when none match or the adapter is not yet built.
     */
    private fun getFoodTypeItem():FoodTypeItemBean?{
        adapter?.data?.forEach {
            if (it.isMust()) return it
        }
        return null
    }

    override fun initData() {
    }

    override fun initObservers() {
    }
}
