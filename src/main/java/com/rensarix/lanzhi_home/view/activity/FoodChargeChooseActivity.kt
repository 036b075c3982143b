/*
 * Lets the user tick add-on dishes, grouped by category, and returns the ticked ones to the
 * caller. initListeners asks the view model for the dish data. Its callback fills foodTypes and
 * dishes, selects the first category, and pre-ticks dishes already listed in the incoming
 * "key_common_data" extra. It then shows only the dishes in that category. Clicking a category
 * re-filters the list, and clicking a dish flips its checked flag on the shared DishesBean. The
 * confirm handler reads that flag from the full dishes list, so ticks survive category switches.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StrikethroughSpan
import android.widget.ImageView
import android.widget.TextView
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.FoodChargeStuffBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.databinding.TypeSelectBaseBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import java.io.Serializable

/**
 * @Description: 添加加料菜品页面
 */
class FoodChargeChooseActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, TypeSelectBaseBinding>() {
    // region 初始化参数
    private val dishes: ArrayList<DishesBean> = ArrayList()

    private val foodTypes: ArrayList<FoodTypeBean> = ArrayList()

    /**
     * Holds the flbm of the highlighted category. It is set from the first loaded category and
     * from category clicks. bindItem compares each row against it for highlighting, and the dish
     * filters match flbm against it with contains.
     */
    private var selectedCategory: String = ""

    private val foodTypeAdapter: KotlinAdapter<FoodTypeBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<FoodTypeBean>(R.layout.item_food_type_menu)
            .bindItem { holder, item ->
                val nameTv = holder.getView<TextView>(R.id.tv_name)
                nameTv.text = item.flmc
                // Three fixed codes get a leading icon. Every other code explicitly sets no icon,
                // which also clears an icon left on a recycled row.
                when (item.flbm) {
                    "A0000" -> {
                        nameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_cashier_recommend, 0, 0, 0)
                    }

                    "B0000" -> {
                        nameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_cashier_hot, 0, 0, 0)
                    }

                    "C0000" -> {
                        nameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_cashier_discount, 0, 0, 0)
                    }

                    else -> {
                        nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
                // Only the row whose flbm equals selectedCategory gets the checked background and
                // blue text.
                if (item.flbm == selectedCategory) {
                    holder.itemView.setBackgroundResource(R.drawable.radio_text_check_ver)
                    nameTv.setTextColor(Color.parseColor("#0379FF"))
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.radio_text_no_check_ver)
                    nameTv.setTextColor(Color.parseColor("#454647"))
                }
            }
            .setItemClick { _, item ->
                selectedCategory = item.flbm ?: ""
                // A full refresh is needed so the previously highlighted row is redrawn
                // unhighlighted. The dish filter is a substring match, so a dish with flbm "X1,X2"
                // appears under both X1 and X2.
                foodTypeAdapter.notifyDataSetChanged()
                dishAdapter.setNewInstance(dishes.filter { it.flbm?.contains(selectedCategory) == true }.toMutableList())
            }
            .build()
    }

    private val dishAdapter: KotlinAdapter<DishesBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<DishesBean>(R.layout.item_food_charge_choose)
            .bindItem { holder, item ->
                ImageLoader.loadImageWithResource(
                    item.sptp, holder.getView<ImageView>(R.id.iv_food), R.drawable.common_shape_gray_round4
                )
                holder.setText(R.id.tv_name, item.spmc)
                val cpggList = item.cpggList
                // 价格信息
                holder.setGone(R.id.tv_qi, !(cpggList != null && cpggList.isNotEmpty()))
                if (cpggList != null && cpggList.isNotEmpty()) {
                    // 存在规格，取规格中价格最小的显示
                    var minCost = cpggList[0].jg.toDoubleOrZero()
                    var minCpggBean = cpggList[0]
                    for (cpggBean in cpggList) {
                        if (cpggBean.jg.toDoubleOrZero() < minCost || (!cpggBean.hdjg.isNullOrEmpty() && cpggBean.hdjg.toDoubleOrZero() < minCost)) {
                            val jgCost = cpggBean.jg.toDoubleOrZero()
                            if (!cpggBean.hdjg.isNullOrEmpty()) {
                                minCost = cpggBean.hdjg.toDoubleOrZero()
                            }
                            minCost = minOf(jgCost, minCost)
                            minCpggBean = cpggBean
                        }
                    }
                    // Display uses the chosen spec's own jg and hdjg, not minCost itself.
                    if (minCpggBean.hdjg.isNullOrEmpty()) {
                        // 无活动价格
                        holder.setGone(R.id.oldPrice, true)
                        holder.setText(R.id.tv_cost, AmountFormatter.formatDoubleString(minCpggBean.jg))
                    } else {
                        // 存在活动,显示活动价格，划去原价
                        holder.setGone(R.id.oldPrice, false)
                        holder.setText(R.id.tv_cost, AmountFormatter.formatDoubleString(minCpggBean.hdjg))
                        // A yuan/yen sign is prefixed, and the strikethrough spans the whole
                        // string, sign included.
                        val s = SpannableString("\u00a5${AmountFormatter.formatDoubleString(minCpggBean.jg)}")
                        s.setSpan(StrikethroughSpan(), 0, s.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.setText(R.id.oldPrice, s)
                    }
                } else {
                    // Without specs, the dish's own activity state decides between the activity
                    // price and the plain selling price xsjg.
                    if (item.isHdActive()) {
                        // 存在活动,显示活动价格，划去原价
                        holder.setGone(R.id.oldPrice, false)
                        holder.setText(R.id.tv_cost, AmountFormatter.formatDoubleString(item.hdjg))
                        val s = SpannableString("\u00a5${AmountFormatter.formatDoubleString(item.xsjg)}")
                        s.setSpan(StrikethroughSpan(), 0, s.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.setText(R.id.oldPrice, s)
                    } else {
                        // 无活动
                        holder.setGone(R.id.oldPrice, true)
                        holder.setText(R.id.tv_cost, AmountFormatter.formatDoubleString(item.xsjg))
                    }
                }
                // The icon is derived from the bean on every bind, so a toggle shows once its row
                // is rebound.
                if (item.checked) {
                    holder.setImageResource(R.id.checkImage, R.mipmap.ic_checked)
                } else {
                    holder.setImageResource(R.id.checkImage, R.mipmap.ic_uncheck)
                }
            }
            .setItemClick { _, item ->
                item.checked = !item.checked
                // The position is looked up in the currently filtered list, so only that row is
                // redrawn.
                val itemPosition = dishAdapter.getItemPosition(item)
                dishAdapter.notifyItemChanged(itemPosition)
            }
            .build()
    }
    // endregion

    override fun getLayoutId(): Int {
        return R.layout.activity_food_charge_choose
    }

    override fun initView() {
        setTitleText("新增加料菜品")
        bindingView.typeRecyclerView.adapter = foodTypeAdapter
        bindingView.foodRecyclerView.adapter = dishAdapter
    }

    override fun initData() {
        // 防重复点击，间隔 1000ms
        RxViews.bindClick(bindingView.confirmBtn, 1000L, this, object : ClickListener {
            override fun handleClick() {
                val selectedList: MutableList<FoodChargeStuffBean> = ArrayList()
                // Scans all loaded dishes rather than the filtered list, so ticks made under other
                // categories are included.
                for (foodBean in dishes) {
                    if (foodBean.checked) {
                        selectedList.add(
                            FoodChargeStuffBean(
                                foodBean.spid,
                                foodBean.spmc,
                                foodBean.xsjg,
                                foodBean.sptp,
                                foodBean.sqbs,
                                foodBean.hdjg
                            )
                        )
                    }
                }
                // With nothing ticked, a toast is shown and the activity stays open. Otherwise the
                // list goes back under "data" with RESULT_OK.
                if (selectedList.isNotEmpty()) {
                    val intent = Intent()
                    intent.putExtra("data", selectedList as Serializable)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils.showToast("请选择菜品")
                }
            }
        })
    }

    override fun initListeners() {
        // The second callback ignores failures, so the lists keep whatever they held before.
        viewModel.loadDishesMsg({ result ->
            // 数据变化
            // 菜品分类
            foodTypes.clear()
            // A null result or a null cpflList leaves the category list empty, and
            // selectedCategory then keeps its previous value.
            result?.cpflList?.let { foodTypes.addAll(viewModel.sortFoodTypeList(it)) }
            if (foodTypes.isNotEmpty()) {
                selectedCategory = foodTypes[0].flbm ?: ""
            }
            foodTypeAdapter.setNewInstance(foodTypes)
            // 菜品
            dishes.clear()
            result?.spList?.let {
                for (dishesBean in it) {
                    // Keeps a dish only if sjbs is not "N" and it has no specs, no active activity
                    // and no kwList.
                    if (dishesBean.sjbs != "N" && (dishesBean.cpggList.isNullOrEmpty() && !dishesBean.isHdActive() && dishesBean.kwList.isNullOrEmpty())) {
                        dishes.add(dishesBean)
                    }
                }
            }

            // 选中菜品
            for (dish in dishes) {
                // The extra is read again for each dish. Every entry whose cpid equals the dish's
                // spid ticks it. If the extra is absent or not a list, nothing is pre-ticked.
                val serializableExtra = intent.getSerializableExtra("key_common_data")
                val dishesFromOrder = if (serializableExtra is MutableList<*>) {
                    serializableExtra as List<FoodChargeStuffBean>
                } else null
                dishesFromOrder?.let { extraList ->
                    for (extraDish in extraList) {
                        if (dish.spid == extraDish.cpid) {
                            dish.checked = true
                        }
                    }
                }
            }
            // Shows the initial category's dishes using the same substring filter as a category
            // click.
            dishAdapter.setNewInstance(dishes.filter { it.flbm?.contains(selectedCategory) == true }.toMutableList())
        }, { _, _ -> })
    }
}
