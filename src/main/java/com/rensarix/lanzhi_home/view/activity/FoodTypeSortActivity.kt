/*
 * Shows the dish categories as a drag-to-reorder list, lets the user delete one after confirming,
 * and saves the new order. loadData fetches the dishes data through the view model, fills
 * foodTypes, and hands that list to the adapter. Each drag move swaps entries of foodTypes in
 * place, and clearView hands the list to the adapter again. Saving turns each category's current
 * index into its sort value. foodTypes is the one list that drag, save and reload all share, so
 * nothing can be dragged or saved until a load has filled it.
 */
package com.rensarix.lanzhi_home.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesMsgBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.bean.FoodTypeSortBean
import com.rensarix.lanzhi_home.databinding.CashierBaseBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lanzhi_home.widget.SwipeDragCallback
import com.rensarix.lib_widget.dialog.ConfirmDialog
import java.util.Collections

/**
 * 分类排序页面
 *
 * 功能:
 * - 分类列表展示
 * - 拖拽排序
 * - 删除分类
 * - 保存排序结果
 */
class FoodTypeSortActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, CashierBaseBinding>() {

    /**
     * Built in initView and shared with the drag callback and loadData, which push foodTypes into
     * it.
     */
    private var adapter: BaseQuickAdapter<FoodTypeBean, BaseViewHolder>? = null
    /**
     * Latest loaded response, read by bindItem to count dishes per category; while it is null,
     * every count shows as 0.
     */
    var dishesMsg: DishesMsgBean? = null
    /**
     * The order of entries here is exactly the order that onSaveClick sends.
     */
    var foodTypes: MutableList<FoodTypeBean> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.activity_home_food_type_sort

    override fun initView() {
        setTitleText("分类排序")

        // 使用适配器构建器创建Adapter
        adapter = KotlinAdapter.KotlinAdapterBuilder<FoodTypeBean>(R.layout.item_food_typ_sort)
            .bindItem { holder, item ->
                holder.setText(R.id.tv_name, item.flmc)
                holder.setText(R.id.tv_content, item.mlms)
                // Counts dishes whose category code contains this category's code as a substring.
                // A null code becomes "", and an empty category code matches every dish. A code
                // "1" also matches a dish coded "10".
                val productCount = dishesMsg?.spList?.count { (it.flbm ?: "").contains(item.flbm ?: "") } ?: 0
                holder.setText(R.id.tv_count, "${productCount}个菜品")
                // 删除按钮点击事件
                holder.getView<ImageView>(R.id.iv_delete).setOnClickListener {
                    onDeleteClick(this, item, it)
                }
            }
            .setItemClick { _, _ ->
            }
            .build()

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.adapter = this@FoodTypeSortActivity.adapter
            layoutManager = LinearLayoutManager(this@FoodTypeSortActivity)
        }

        val callback = object : SwipeDragCallback() {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                try {
                    // Adjacent swaps shift every item in between by one. For example, a move from
                    // 0 to 3 swaps (0,1), (1,2) and (2,3), so the old item 0 ends at index 3 and
                    // items 1 to 3 each move up one place.
                    val fromPosition = viewHolder.adapterPosition
                    val toPosition = target.adapterPosition
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(foodTypes, i, i + 1)
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(foodTypes, i, i - 1)
                        }
                    }
                    // Only the move is animated. The row contents are rebound later, when
                    // clearView calls setList.
                    this@FoodTypeSortActivity.adapter?.notifyItemMoved(fromPosition, toPosition)
                } catch (e: Exception){
                }
                // Returning true tells ItemTouchHelper the move was accepted, so it keeps
                // reporting further moves while the drag goes on.
                return true

            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // 拖动完成后，重新设置列表数据，触发UI刷新
                adapter?.setList(foodTypes)
            }
        }
        // Connects the callback to the same RecyclerView the adapter was set on.
        ItemTouchHelper(callback).attachToRecyclerView(findViewById(R.id.recyclerView))
        
    }

    override fun initData() {
    }

    override fun bindBackButton() {
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            onSaveClick(this, it)
        }
        findViewById<View>(R.id.img_back).setOnClickListener {
            onBackClick(this, it)
        }
    }

    override fun initListeners() {
        loadData()
    }

    override fun initObservers() {
    }

    /**
     * 保存点击
     */
    private fun onSaveClick(activity: FoodTypeSortActivity, view: View?) {
        val types = activity.foodTypes
        // The sort value is the item's position as a string, so the first category gets "0" and
        // the third gets "2". The fields flbm and mlms are carried over unchanged.
        types?.mapIndexed { index, foodTypeBean ->
            FoodTypeSortBean(foodTypeBean.flbm,index.toString(),foodTypeBean.mlms)
        }?.let { activity.viewModel.sortFoodTypes(it,{
            ToastUtils.showToast("修改成功")
            activity.finish()
        }) { _, v ->
            ToastUtils.showToast(v)
        } }
    }

    /**
     * 返回点击
     */
    private fun onBackClick(activity: FoodTypeSortActivity?, view: View?) {
        finish()
    }


    /**
     * 删除点击
     */
    private fun onDeleteClick(activity: FoodTypeSortActivity?, item: FoodTypeBean?, it: View?) {
        // The category is removed only through the positive button, which calls deleteFoodType.
        ConfirmDialog.Builder(activity!!)
            .setContent("确认删除" + item!!.flmc + "?")
            .setContentColor("#000000")
            .setNegativeButton(R.string.common_cancel) { }
            .setPositiveButton("确认", ConfirmDialog.OnClickListener {
                deleteFoodType(activity, item)
            }
            )
            .build()
            .show()
    }

    /**
     * 删除分类
     */
    private fun deleteFoodType(activity: FoodTypeSortActivity, item: FoodTypeBean) {
        // Sends the category's name and code with a leading "0" and empty remaining fields. On
        // success, loadData rebuilds foodTypes from the server, so any unsaved drag order is lost.
        activity.viewModel.saveFoodCategory(
            "0",
            item.flmc ?: "",
            item.flbm ?: "",
            "",
            "",
            "",
            dataCallBack = {_->
                ToastUtils.showToast("删除成功")
                activity.loadData()
            },
            errorCallBack = {_,v-> ToastUtils.showToast(v) }
        )
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Runs once from initListeners and again after every successful delete.
        viewModel?.loadDishesMsg(
            dataCallBack = { bean ->
                dishesMsg = bean
                // 重新加载时先清空旧数据，避免重复
                foodTypes.clear()
                dishesMsg?.cpflList?.forEach {
                    // Skipped categories never reach the adapter, so they are also left out of the
                    // order that gets saved.
                    if (it.flbm != "A0000" && it.flbm != "B0000" && it.flbm != "C0000") {  // 过滤掉 A0000、B0000、C0000 分类
                        foodTypes.add(it)
                    }
                }
                adapter?.setList(foodTypes)
            },
            errorCallBack = { _, msg ->
                ToastUtils.showToast(msg)
                dishesMsg = null
                foodTypes = mutableListOf()
                adapter?.setList(foodTypes)
            }
        )
    }

}
