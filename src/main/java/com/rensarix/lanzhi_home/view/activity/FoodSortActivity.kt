/*
 * Shows dish categories beside a list of their dishes and lets the user drag dishes into a new
 * order within the selected category, then submit it. initListeners fetches the categories,
 * selects the first one and then calls loadDishes, which keeps every dish in dishList and shows
 * only those matching the current sortCode. The dish adapter's data list is aliased by dishes, so
 * drag swaps reorder it in place. When a drag ends, each visible dish's flbmdxh entry for sortCode
 * is rewritten. The new spid order is also compared with a per-category baseline to track unsaved
 * changes. Saving sends every dish's spid and flbmdxh, and the objects shared with dishList
 * already carry the rewritten values.
 */
package com.rensarix.lanzhi_home.view.activity

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.databinding.CashierBaseBinding
import com.rensarix.lanzhi_home.viewmodel.FoodSortViewModel
import com.rensarix.lanzhi_home.widget.SwipeDragCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.util.Collections

/**
 * 菜品排序
 */

class FoodSortActivity : BaseDataBindingCoroutineScopeActivity<FoodSortViewModel, CashierBaseBinding>() {
    private var foodTypeAdapter: BaseQuickAdapter<FoodTypeBean, BaseViewHolder>? = null
    private var dishAdapter: BaseQuickAdapter<DishesBean, BaseViewHolder>? = null
    private var selectedFoodType: FoodTypeBean? = null
    /**
     * Alias of dishAdapter's data list, reassigned after each setList, so the swaps in onMove edit
     * the list the adapter displays.
     */
    var dishes: MutableList<DishesBean>? = null

    private var saveButton: TextView? = null
    private var emptyView: View? = null

    override fun getLayoutId(): Int = R.layout.activity_home_food_sort

    override fun initView() {
        setTitleText("菜品排序")
        // Must run before the dish adapter is configured, because emptyView is dereferenced with
        // !! further down.
        initEmptyView()
        dishAdapter = KotlinAdapter.KotlinAdapterBuilder<DishesBean>(R.layout.item_food_sort)
            .bindItem { holder, item ->
                //加载图片
                ImageLoader.loadImageWithResource(item.sptp, holder.getView(R.id.iv_food) as ImageView?, R.drawable.common_shape_black_bg_radius)
                holder.setText(R.id.tv_name, item.spmc)
                holder.setText(R.id.tv_cost, item.xsjg)
                holder.setGone(R.id.tv_qi, item.cpggList?.size ?: 0 <= 0)
            }
            .setItemClick { _, _ ->

            }
            .build()
        foodTypeAdapter = KotlinAdapter.KotlinAdapterBuilder<FoodTypeBean>(R.layout.item_food_type_menu)
            .bindItem { holder, item ->
                val tvName = holder.getView<TextView>(R.id.tv_name)
                tvName.text = item.flmc
                //设置字体左侧图标
                when (item.flbm) {
                    "A0000" -> tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_cashier_recommend, 0, 0, 0)
                    "B0000" -> tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_cashier_hot, 0, 0, 0)
                    "C0000" -> tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_cashier_discount, 0, 0, 0)
                    else -> tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // Only the row equal to selectedFoodType gets the checked background and text
                // colour. The click handler calls notifyDataSetChanged so the previous selection
                // is redrawn unchecked.
                if (item == selectedFoodType) {
                    //选中状态
                    holder.setBackgroundResource(R.id.layout_parent, R.drawable.radio_text_check_ver)
                    holder.setTextColor(R.id.tv_name, Color.parseColor("#0379FF"))
                } else {
                    //非选中状态
                    holder.setBackgroundResource(R.id.layout_parent, R.drawable.radio_text_no_check_ver)
                    holder.setTextColor(R.id.tv_name, Color.parseColor("#454647"))
                }
            }
            .setItemClick { holder, item ->
                selectedFoodType = item
                // sortCode falls back to an empty string when nothing is selected, and
                // updateDishSortCodes then does nothing.
                sortCode = selectedFoodType?.flbm ?: ""
                foodTypeAdapter?.notifyDataSetChanged()
                if (selectedFoodType != null) {
                    // Matching is a substring test on the dish's flbm string. For example, a dish
                    // whose flbm includes the selected code anywhere in it appears under that
                    // category, so one dish can show under several categories.
                    val matchedList = dishList.filter {
                        (it.flbm ?: "").contains(selectedFoodType?.flbm ?: "")
                    }
                    // The shared DishesBean.PXFLBM is set to the current code immediately before
                    // DishesBean's own ordering is applied by sorted(). filter and sorted keep the
                    // same object references as dishList.
                    DishesBean.PXFLBM = sortCode
                    dishAdapter?.setList(matchedList.sorted())
                } else {
                    dishAdapter?.setList(dishList)
                }
                // Runs after setList so that, on a category's first visit, its baseline is taken
                // from the list just shown. Later visits keep the first baseline.
                cacheOriginalOrder()
                dishes = dishAdapter?.data
                if (dishes != null && dishes!!.size > 0) {
                    findViewById<RelativeLayout>(R.id.null_layout).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.food_recyclerview).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.null_layout).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.food_recyclerview).visibility = View.GONE
                }
            }
            .build()
        findViewById<RecyclerView>(R.id.food_recyclerview)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.food_recyclerview)?.adapter = dishAdapter
        dishAdapter?.setEmptyView(emptyView!!)
        ItemTouchHelper(object : SwipeDragCallback() {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                try {
                    val fromPosition = viewHolder.adapterPosition //拖动的position
                    val toPosition = target.adapterPosition      //目标position
                    // Adjacent swaps shift every item in between by one. For example, moving from
                    // 1 to 3 swaps (1,2) then (2,3); moving from 3 to 1 swaps (3,2) then (2,1).
                    if (fromPosition < toPosition) {
                        //分别把中间所有的item的位置重新交换
                        for (i in fromPosition until toPosition) {
                            dishes?.let { Collections.swap(it, i, i + 1) }
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            dishes?.let { Collections.swap(it, i, i - 1) }
                        }
                    }
                    // Only animates the move, because the list itself was already reordered by the
                    // swaps above.
                    dishAdapter?.notifyItemMoved(fromPosition, toPosition)
                } catch (e: Exception) {

                }
                return true
            }

            // Runs once the drag is released. The save-button state is recomputed from the new
            // spid order, then each dish's position index is written into its flbmdxh for the
            // current category.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                dishAdapter?.setList(dishes)
                updateSaveButtonState()
                updateDishSortCodes()
            }

        }).attachToRecyclerView(findViewById<RecyclerView>(R.id.food_recyclerview))

        findViewById<RecyclerView>(R.id.type_recyclerview)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.type_recyclerview)?.adapter = foodTypeAdapter
        // Both pull-to-refresh and load-more are switched off, so the listener below is never
        // triggered by the user.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
            }
        })

    }

    override fun bindBackButton() {
        // btn_right acts as the save button. It starts with the same drawable that
        // updateSaveButtonState uses for the unchanged state.
        saveButton = findViewById(R.id.btn_right)
        saveButton?.setBackgroundResource(R.drawable.bg_home_circle_h_13)
        saveButton?.setOnClickListener { v: View ->
            onSaveClick(v)
        }
        val backTitle = getActivity().findViewById<View>(com.quaravel.libs.common.R.id.img_back)
        if (backTitle != null) {
            RxViews.bindClick(backTitle, getActivity() as LifecycleOwner?) {
                // Going back finishes the screen without submitting any reordering.
                onBackClick()
            }
        }
    }

    /**
     * Does nothing unless at least one category is flagged as changed. The request covers all of
     * dishList, not only the selected category. On success it shows a toast and closes the screen;
     * on failure it shows the returned message.
     */
    private fun onSaveClick(view: View) {
        var hasChanged = false
        for ((_, value) in changedByType) {
            if (value) {
                hasChanged = true
                break
            }
        }
        if (hasChanged) {
            val dishSort = dishList.map { DishesBean.DishesSortBean(it.spid, it.flbmdxh) }
            viewModel.foodSort(dishSort, {
                ToastUtils.showToast("修改成功");
                getActivity().finish()
            }, { code, msg ->
                ToastUtils.showToast(msg)
            })
        }

    }

    private fun onBackClick() {
        getActivity().finish()
    }

    override fun initListeners() {
        loadFoodTypesFromServer()
    }

    /**
     * 加载菜品类别数据
     */
    private fun loadFoodTypesFromServer() {
        viewModel.querySortList({
            it?.cpflList?.let {
                foodTypeList.clear()

                // Each response entry is copied into a FoodTypeBean with an empty third field. The
                // view model then decides the category order.
                val types = it.map { FoodTypeBean(it.flbm, it.flmc, "", it.flpx, it.bdbs) }
                foodTypeList.addAll(viewModel.sortFoodTypes(types.toMutableList()))

                // The first category becomes the selection, and its code becomes sortCode before
                // the dishes are loaded.
                selectedFoodType = if (foodTypeList.isNotEmpty()) foodTypeList[0] else null
                foodTypeAdapter?.setList(foodTypeList)
                sortCode = selectedFoodType?.flbm ?: ""
                if (foodTypeList.size==0) {
                    findViewById<RecyclerView>(R.id.type_recyclerview).visibility = View.GONE
                } else {
                    findViewById<RecyclerView>(R.id.type_recyclerview).visibility = View.VISIBLE
                }
            }

            // Called after any successful response, even when cpflList is null, in which case
            // dishes are shown unfiltered if no category was selected.
            loadDishes()
        }, { _, _ ->
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            // 清空所有数据
            dishList.clear()
            dishAdapter?.setList(dishList)
            foodTypeList.clear()
            selectedFoodType = null
            sortCode = ""
            foodTypeAdapter?.setList(foodTypeList)
            findViewById<RelativeLayout>(R.id.null_layout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.food_recyclerview).visibility = View.GONE
        })
    }

    /**
     * Maps a category code to the concatenated spids of its dishes as first displayed, e.g. spids
     * "a","b","c" give "abc".
     */
    private var originalOrderByType = HashMap<String, String>()
    /**
     * Maps a category code to whether its current order differs from that baseline. Any true entry
     * enables saving.
     */
    private var changedByType = HashMap<String, Boolean>()
    val dishList = arrayListOf<DishesBean>()
    val foodTypeList = arrayListOf<FoodTypeBean>()
    var sortCode = ""

    /**
     * 加载菜品数据
     */
    fun loadDishes() {
        viewModel?.queryFoodList({ bean ->
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            bean?.spList?.let {
                dishList.clear()
                // dishList holds every returned dish, and the adapter gets only the filtered and
                // sorted subset when a category is selected.
                dishList.addAll(it)
                if (selectedFoodType != null) {
                    val matchedList = dishList.filter {
                        (it.flbm ?: "").contains(selectedFoodType?.flbm ?: "")
                    }
                    DishesBean.PXFLBM = sortCode
                    dishAdapter?.setList(matchedList.sorted())
                } else {
                    dishAdapter?.setList(dishList)
                }
                dishes = dishAdapter?.data
                cacheOriginalOrder()
            }
            // Visibility depends on what the adapter shows, so a category with no matching dishes
            // also shows the empty layout.
            if ((dishAdapter?.data?.size ?: 0) > 0) {
                findViewById<RelativeLayout>(R.id.null_layout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.food_recyclerview).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.null_layout).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.food_recyclerview).visibility = View.GONE
            }
        }, { _, _ ->
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            // 清空所有数据
            dishList.clear()
            dishAdapter?.setList(dishList)
            foodTypeList.clear()
            selectedFoodType = null
            sortCode = ""
            foodTypeAdapter?.setList(foodTypeList)
            findViewById<RelativeLayout>(R.id.null_layout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.food_recyclerview).visibility = View.GONE
        })
    }

    /**
     * 按当前列表顺序更新各菜品在当前分类下的排序号
     */

    fun updateDishSortCodes() {
        // With no selected category there is no key to write, so flbmdxh values stay untouched.
        if (sortCode.isEmpty()) return
        dishAdapter?.data?.forEachIndexed { index, dishesBean ->
            val str = dishesBean.flbmdxh?.replace("{", "")?.replace("}", "")
            val flbmdxh = str?.split(",") ?: arrayListOf()
            val flbmdxhList = arrayListOf<String>()
            flbmdxh.forEach {
                //去掉包含有当前分类code
                if (it.isNotBlank() && it.substringBefore(":").replace("\"", "").trim() != sortCode) {
                    flbmdxhList.add(it)
                }
            }
            val builder = StringBuilder()

            builder.append("{");
            // The current category's pair is put first with the dish's zero-based adapter
            // position, and the kept pairs follow. For example, {"A0000":5,"B0000":2} at index 0
            // with sortCode B0000 becomes {"B0000":0,"A0000":5}.
            builder.append("\"$sortCode\":$index");
            flbmdxhList.forEach {
                if (builder.isEmpty()) {
                    builder.append(it)
                } else {
                    builder.append(",")
                    builder.append(it)
                }
            }
            builder.append("}")
            dishesBean.flbmdxh = builder.toString()
        }
    }

    private fun initEmptyView() {
        val li = LayoutInflater.from(this)
        // Inflated without a parent, so the layout params are set by hand to centre it at full
        // width.
        emptyView = li.inflate(R.layout.item_food_list_empty_all, null)
        val layoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val btn = emptyView?.findViewById<TextView>(R.id.tv_create_food)
        // The create-dish button in the shared empty layout is hidden on this screen.
        btn?.visibility = View.GONE
        layoutParam.gravity = Gravity.CENTER
        emptyView?.layoutParams = layoutParam
    }

    fun cacheOriginalOrder() {
        // Only the first call for a code records anything. This keeps the baseline from being
        // overwritten when a category is reselected or the dishes reload.
        if (!changedByType.containsKey(sortCode)) {
            changedByType[sortCode] = false
        }
        if (!originalOrderByType.containsKey(sortCode)) {
            val builder = StringBuilder()
            dishAdapter?.data?.forEach {
                builder.append(it.spid)
            }
            originalOrderByType[sortCode] = builder.toString()

        }


    }

    fun updateSaveButtonState() {
        val builder = StringBuilder()
        dishAdapter?.data?.forEach {
            builder.append(it.spid)
        }
        val current = builder.toString()

        // Dragging a category back to its original spid order clears that category's flag again.
        if (current == originalOrderByType[sortCode]) {
            changedByType[sortCode] = false
        } else {
            changedByType[sortCode] = true
        }
        var isChanged = false
        // The button is highlighted if any category, not just the current one, still has a changed
        // order.
        changedByType.entries.forEach {
            if (it.value) {
                isChanged = true

            }

        }
        if (isChanged) {
            saveButton?.setBackgroundResource(R.drawable.bg_home_circle_ff1882fb_13)
        } else {
            saveButton?.setBackgroundResource(R.drawable.bg_home_circle_h_13)
        }


    }

    override fun initObservers() {
    }

    private fun initExtras() {
    }

}
