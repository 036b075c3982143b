/*
 * Lets the user pick one dish, grouped by category, and returns it to the calling activity through
 * an activity result. The caller's current dish and an optional preloaded dish/category bundle
 * arrive as intent extras. If no bundle was passed, the view model loads one. updateUi then fills
 * the category list, preselects a category and shows the matching dishes. Category clicks
 * re-filter the shared allFoods list, dish clicks change selectedFood, and the confirm button
 * sends selectedFood back under "food".
 */
package com.rensarix.lanzhi_home.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.DishesMsgBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.databinding.FoodTypeBindingBase
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.ArrayList
import java.util.Collections

class PostersBindFoodActivity:BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, FoodTypeBindingBase>(){

    private var foodAdapter: BaseQuickAdapter<DishesBean, BaseViewHolder>? = null
    private var typeAdapter: BaseQuickAdapter<FoodTypeBean, BaseViewHolder>? = null
    /**
     * Holds spList after dropping entries flagged isXj or isSq; category filtering always works on
     * copies of this list.
     */
    val allFoods = ArrayList<DishesBean>()// 所有商品
    private var selectedType: FoodTypeBean? = null // 当前选择的商品分类
    val foodTypes = ArrayList<FoodTypeBean>()// 所有商品分类
    private var foodMsg: DishesMsgBean? = null// 预加载菜品信息
    /**
     * Selection is matched by spid only, so a different instance with the same spid still shows as
     * checked.
     */
    private var selectedFood: DishesBean? = null // 原始选中菜品
    /**
     * Assigned by createEmptyView, which initView calls before any adapter uses it.
     */
    private lateinit var emptyView: View

    companion object {
        /**
         * Both overloads start this screen for a result using PostersSetActivity.foodRequestCode;
         * passing foodMsg skips the network load in loadFoodData.
         */
        fun start(context: Activity, bean: DishesBean?, foodMsg: DishesMsgBean?) {
            context.startActivityForResult(Intent(context, PostersBindFoodActivity::class.java).apply {
                putExtra("checkbean", bean)
                putExtra("food_list", foodMsg)
            }, PostersSetActivity.foodRequestCode)
        }
        /**
         * Without a "food_list" extra, foodMsg stays null, so loadFoodData fetches the data
         * through the view model.
         */
        fun start(context: Activity, bean: DishesBean?) {
            context.startActivityForResult(Intent(context, PostersBindFoodActivity::class.java).apply {
                putExtra("checkbean", bean)
            }, PostersSetActivity.foodRequestCode)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_posters_bind_food
    }

    override fun initView() {
        setTitleText("编辑推广海报")
        createEmptyView()
        foodAdapter =
            KotlinAdapter.KotlinAdapterBuilder<DishesBean>(R.layout.item_pos_food_layout)
                .bindItem { holder, item ->
                    val view: ImageView = holder.getView(R.id.iv_food)
                    ImageLoader.loadImageWithResource(item.sptp, view, R.drawable.common_shape_gray_round4)

                    val checkView: TextView = holder.getView(R.id.tv_check)
                    checkView.setOnClickListener { onCheckClick(checkView) }
                    // The check background is set in every branch because holders are recycled;
                    // only the row whose spid equals the selection gets log_yq_check.
                    if (selectedFood!=null){
                        if (item.spid == selectedFood?.spid) {
                            holder.setBackgroundResource(R.id.tv_check, R.drawable.log_yq_check)
                        }else{
                            holder.setBackgroundResource(R.id.tv_check, R.drawable.log_yq_nor)
                        }
                    }else{
                        holder.setBackgroundResource(R.id.tv_check, R.drawable.log_yq_nor)
                    }

                    holder.setText(R.id.tv_name, item.spmc)
                }
                .setItemClick { _, item ->
                    if (selectedFood != null && selectedFood?.spid == item.spid) {
                        return@setItemClick
                    }
                    // tvNum shows the selection count, which is 1 once any dish is chosen.
                    bindingView.tvNum.text = "1"
                    selectedFood = item
                    // A full refresh is needed so the previously checked row also redraws with the
                    // unchecked background.
                    foodAdapter?.notifyDataSetChanged()
                }
                .build()

        typeAdapter =
            KotlinAdapter.KotlinAdapterBuilder<FoodTypeBean>(R.layout.item_food_type_menu)
                .bindItem { holder, item ->
                    val view: TextView = holder.getView(R.id.tv_name)
                    view.text = item.flmc
                    // A resource id of 0 leaves the text with no left icon, so categories outside
                    // the three listed codes show text only.
                    val resource = when(item.flbm){
                        "A0000" -> R.drawable.ic_home_cashier_recommend
                        "B0000" -> R.drawable.ic_home_cashier_hot
                        "C0000" -> R.drawable.ic_home_cashier_discount
                        else -> 0
                    }
                    view.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0)

                    // When no category is selected the comparison is against "", so only a
                    // category with an empty flbm would be highlighted.
                    if (item.flbm == (selectedType?.flbm ?: "")) {
                        holder.setBackgroundResource(R.id.layout_parent, R.drawable.radio_text_check_ver)
                        holder.setTextColor(R.id.tv_name, Color.parseColor("#0379FF"))
                    } else {
                        holder.setBackgroundResource(R.id.layout_parent, R.drawable.radio_text_no_check_ver)
                        holder.setTextColor(R.id.tv_name, Color.parseColor("#454647"))
                    }
                }
                .setItemClick { _, it ->
                    bindingView.flMsgTv1.text = it.flmc ?: ""
                    bindingView.flMsgTv2.text = it.mlms ?: ""
                    selectedType = it
                    typeAdapter?.notifyDataSetChanged()
                    if (selectedType != null) {
                        // A dish matches when its flbm contains the category code as a substring;
                        // for example dish flbm "A0000,B0000" matches category "B0000".
                        // Collections.sort uses DishesBean's natural ordering.
                        val filterList = ArrayList(allFoods.filter {
                            (it.flbm ?: "").contains(selectedType?.flbm ?: "")
                        }).apply { Collections.sort(this) }
                        foodAdapter?.setList(filterList)
                    } else {
                        foodAdapter?.setList(allFoods)
                    }
                    // The category header is shown only while the filtered dish list has at least
                    // one entry.
                    if (foodAdapter?.data?.size?:0 > 0){
                        bindingView.flMsgLayout.visibility = View.VISIBLE
                    }else{
                        bindingView.flMsgLayout.visibility = View.GONE
                    }

                }
                .build()

        bindingView.foodRecyclerview.layoutManager =LinearLayoutManager(this)
        bindingView.foodRecyclerview.adapter = foodAdapter
        foodAdapter?.setEmptyView(emptyView)
        bindingView.typeRecyclerview.layoutManager =LinearLayoutManager(this)
        bindingView.typeRecyclerview.adapter = typeAdapter
        // Pull-to-refresh and load-more are both turned off, so the onRefresh reload fires only if
        // refresh is enabled elsewhere.
        bindingView.refreshLayout.setEnableLoadMore(false)
        bindingView.refreshLayout.setEnableRefresh(false)
        bindingView.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadFoodData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        RxViews.bindClick(bindingView.btnCheck, this){
            confirmSelection()
        }
    }

    private fun onCheckClick(view: View) {

    }

    private fun confirmSelection() {
        if (selectedFood != null) {
            Log.e("PostersBindFood","-----："+selectedFood)
            // Returns the chosen bean under "food" with result code 0 and closes; with nothing
            // chosen, the screen stays open and shows a toast.
            setResult(0, Intent().apply {
                putExtra("food", selectedFood)
            })
            finish()
        } else {
            ToastUtils.showToast("请选择商品")
        }

    }

    override fun initListeners() {
        super.initListeners()
        // Any exception while reading extras is swallowed, leaving whichever of the two fields was
        // already set.
        try {
            // A null "checkbean" leaves selectedFood null; a missing "food_list" leaves foodMsg
            // null, which makes loadFoodData call loadDishesMsg.
            selectedFood = intent.getSerializableExtra("checkbean") as? DishesBean
            foodMsg = intent.getSerializableExtra("food_list") as? DishesMsgBean
        } catch (e: Exception) {

        }
        if (selectedFood == null){
            bindingView.tvNum.text = "0"
        }else{
            bindingView.tvNum.text = "1"
        }

        // Must run after the extras are read, because updateUi uses selectedFood to preselect its
        // category.
        loadFoodData()
    }

    override fun initData() {
    }

    fun loadFoodData(){
        // A successful load caches the bundle in foodMsg, so later calls go straight to updateUi.
        // A failure clears the dishes, the categories and the category selection.
        if (foodMsg == null) {
            viewModel?.loadDishesMsg({
                foodMsg = it
                updateUi()
            }) { _, _ ->
                allFoods.clear()
                foodAdapter?.setList(allFoods)
                foodTypes.clear()
                selectedType = null
                typeAdapter?.setList(foodTypes)
            }
        } else {
            updateUi()
        }
    }

    fun updateUi(){
        // flbmsr becomes the first code in the selected dish's comma-separated flbm, e.g.
        // "B0000,C0000" gives "B0000". It stays "无" when no dish was passed in.
        var flbmsr = "无"
        selectedFood?.let {
            val split = it.flbm?.split(",")?: arrayListOf()
            if(split.size > 0){
                flbmsr = split[0]
            }
        }
        foodMsg?.let {
            it.cpflList?.let {
                foodTypes.clear()
                foodTypes.addAll(viewModel.sortFoodTypeList(it))
                if (foodTypes.isNotEmpty()) {
                    if (selectedType == null){
                        for (foodType in foodTypes) {
                            if (foodType.flbm == flbmsr) {
                                selectedType = foodType
                                break
                            }
                        }
                    }
                }else{
                    selectedType = null
                }
                if (selectedType == null && foodTypes.size > 0){
                    selectedType = foodTypes[0]
                }
                //当前分类信息
                if (it.size>0) {
                    bindingView.flMsgLayout.visibility = View.VISIBLE
                    if (selectedType == null){
                        bindingView.flMsgTv1.text = it[0].flmc ?: ""
                        bindingView.flMsgTv2.text = it[0].mlms ?: ""
                    }else{
                        bindingView.flMsgTv1.text = selectedType?.flmc ?: ""
                        bindingView.flMsgTv2.text = selectedType?.mlms ?: ""
                    }
                }else{
                    bindingView.flMsgLayout.visibility = View.GONE
                    bindingView.flMsgTv1.text = ""
                    bindingView.flMsgTv2.text = ""
                }
                // Categories are refreshed before dishes, so the dish filter below sees the final
                // selectedType.
                typeAdapter?.setList(foodTypes)
            }

            it.spList?.let {
                allFoods.clear()
                // Entries with isXj or isSq set are never listed or selectable.
                allFoods.addAll(it.filterNot{ it.isXj || it.isSq})
                if (selectedType != null) {
                    val filterList = ArrayList(allFoods.filter {
                        (it.flbm ?: "").contains(selectedType?.flbm ?: "")
                    }).apply { Collections.sort(this) }
                    foodAdapter?.setList(filterList)
                } else {
                    foodAdapter?.setList(allFoods)
                }
                // This runs after the category block, so when spList is present the header
                // visibility depends on how many dishes match.
                if (foodAdapter?.data?.size?:0 > 0){
                    bindingView.flMsgLayout.visibility = View.VISIBLE
                }else{
                    bindingView.flMsgLayout.visibility = View.GONE
                }
            }

        }
    }

    private fun createEmptyView() {
        // Inflating with a null parent drops the root's layout params, so full width and centered
        // gravity are set here by hand.
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_food_list_empty, null)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        emptyView.layoutParams = lp
    }
}
