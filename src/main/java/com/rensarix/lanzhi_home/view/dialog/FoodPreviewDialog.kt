/*
 * Shows one dish in a bottom sheet with its name, price, image, spec options, taste groups and
 * add-on groups, and sends the dish to the shared view model when the add button is tapped.
 * onCreateView builds the adapters and binds the views. onResume fills them from the dish each
 * time the sheet comes to the foreground, selects the cheapest spec and requests the add-on groups
 * over the network. The dish lives only in a field, so withData must be called before the sheet is
 * shown. The selected spec is held as an index that the spec adapter's bind and click handlers
 * share.
 */
package com.rensarix.lanzhi_home.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.DishesGGBean
import com.rensarix.lanzhi_home.bean.DishesSearchBean
import com.rensarix.lanzhi_home.bean.FoodChargeBean
import com.rensarix.lanzhi_home.bean.FoodChargeStuffBean
import com.rensarix.lanzhi_home.view.cashier.CashFoodFragment
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import kotlinx.coroutines.launch

class FoodPreviewDialog : BottomSheetDialogFragment() {
    /**
     * Dish being previewed, set only by withData. When it is null, onResume shows empty name and
     * price and hides the spec section.
     */
    private var dishes: DishesSearchBean? = null
    private lateinit var tvName: TextView
    private lateinit var tvPrice: TextView
    private lateinit var ivFood: ImageView
    private lateinit var gg_name: TextView
    lateinit var recyclerView_gg: RecyclerView
    lateinit var recyclerView: RecyclerView
    private var tasteAdapter: KotlinAdapter<DishesBean.TastesSearchBean>? = null
    private var ggAdapter: KotlinAdapter<DishesGGBean>? = null
    /**
     * Position of the highlighted spec row. onResume sets it to the cheapest spec and clicks
     * change it. Every spec bind compares its row position against it.
     */
    private var selectedIndex = 0

    private lateinit var viewModel: ShanShanViewModel

    /**
     * Created on first access in onCreateView. Each outer row is an add-on group whose items
     * appear in a nested list.
     */
    private val chargeAdapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<FoodChargeBean>(R.layout.item_food_charge_demo)
            .bindItem { holder, item ->
                holder.setText(R.id.nameText, item.fzmc)
                // A new child adapter is built on every outer bind, so a rebound group row gets a
                // fresh adapter filled from item.cpList.
                val childAdapter = KotlinAdapter.KotlinAdapterBuilder<FoodChargeStuffBean>(R.layout.item_food_charge_stuff_demo)
                    .bindItem { h, childItem ->
                        h.setText(R.id.nameText, childItem.cpmc)
                        h.setText(R.id.priceText, "¥" + AmountFormatter.formatDoubleString(childItem.cpjg))
                        val addImg = h.getView<ImageView>(R.id.addImg)
                        val countText = h.getView<TextView>(R.id.countText)
                        val minusImg = h.getView<ImageView>(R.id.minusImg)
                        // When sqbs is "Y" the add, count and minus views are hidden. Any other
                        // value, including null, shows them.
                        if (childItem.sqbs == "Y") {
                            h.setGone(R.id.soldText, false)
                            addImg.visibility = View.GONE
                            countText.visibility = View.GONE
                            minusImg.visibility = View.GONE
                        } else {
                            h.setGone(R.id.soldText, true)
                            addImg.visibility = View.VISIBLE
                            countText.visibility = View.VISIBLE
                            minusImg.visibility = View.VISIBLE
                        }
                        // The count is kept only in the text of countText. Nothing in this class
                        // reads it back or stores it on childItem.
                        addImg.setOnClickListener {
                            countText.text = (countText.text.toString().toIntOrZero() + 1).toString()
                        }
                        minusImg.setOnClickListener {
                            // Guard stops the count at zero, so tapping minus at "0" leaves it at
                            // "0".
                            if (countText.text.toString().toIntOrZero() > 0) {
                                countText.text = (countText.text.toString().toIntOrZero() - 1).toString()
                            }
                        }
                    }
                    .build()
                val rv = holder.getView<RecyclerView>(R.id.recyclerView)
                rv.adapter = childAdapter
                childAdapter.setList(item.cpList)
            }
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dishes set by withData are not kept when the framework recreates the sheet, so a
        // recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog with the custom style replaces the dialog the superclass would create.
        // Its size and position are set in onResume.
        val dialog = Dialog(requireActivity(), R.style.widget_dialog_fragment)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to the host context as ViewModelStoreOwner, so addDishes runs
        // on the instance that other users of that owner share.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(ShanShanViewModel::class.java)
        val view = inflater.inflate(R.layout.bottomsheet_food_review, null)

        view.findViewById<ImageView>(R.id.close).setOnClickListener { v -> dismissOnClick(v) }

        tvName = view.findViewById(R.id.tv_name)
        tvPrice = view.findViewById(R.id.tv_price)
        ivFood = view.findViewById(R.id.iv_food)
        gg_name = view.findViewById(R.id.gg_name)
        recyclerView_gg = view.findViewById(R.id.recyclerView_gg)

        // 规格 adapter
        ggAdapter = KotlinAdapter.KotlinAdapterBuilder<DishesGGBean>(R.layout.item_food_demo_gg_sub)
            .bindItem { holder, item ->
                holder.setText(R.id.tv_name, item.ggms ?: "")
                if (ggAdapter?.getItemPosition(item) == selectedIndex) {
                    holder.setBackgroundResource(R.id.tv_name, R.drawable.bg_check_ff1882fb_4dp)
                } else {
                    holder.setBackgroundResource(R.id.tv_name, R.drawable.bg_food_kw_sub)
                }
            }
            .setItemClick { _, item ->
                selectedIndex = ggAdapter?.getItemPosition(item) ?: 0
                // Rebinding the whole list clears the old highlight and draws the new one, since
                // each bind checks selectedIndex.
                ggAdapter?.notifyDataSetChanged()
                // The shown price follows the clicked spec, replacing the cheapest-spec price set
                // in onResume.
                tvPrice.text = item.jg ?: ""
            }
            .build()

        val layoutManagerGg = FlexboxLayoutManager(context)
        layoutManagerGg.flexWrap = FlexWrap.WRAP
        layoutManagerGg.flexDirection = FlexDirection.ROW
        layoutManagerGg.justifyContent = JustifyContent.FLEX_START
        layoutManagerGg.alignItems = AlignItems.FLEX_START
        recyclerView_gg.layoutManager = layoutManagerGg
        recyclerView_gg.adapter = ggAdapter

        recyclerView = view.findViewById(R.id.recyclerView)

        // 口味 adapter
        tasteAdapter = KotlinAdapter.KotlinAdapterBuilder<DishesBean.TastesSearchBean>(R.layout.item_food_demo_kw)
            .bindItem { holder, item ->
                holder.setText(R.id.tv_name, item.sxms)
                val recyclerViewSub = holder.getView<RecyclerView>(R.id.recyclerView)
                val tasteChildAdapter = KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_food_demo_kw_sub)
                    .bindItem { h, option -> h.setText(R.id.tv_name, option) }
                    .build()
                val layoutManager = FlexboxLayoutManager(context)
                layoutManager.flexWrap = FlexWrap.WRAP
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.justifyContent = JustifyContent.FLEX_START
                layoutManager.alignItems = AlignItems.FLEX_START
                recyclerViewSub.layoutManager = layoutManager
                recyclerViewSub.adapter = tasteChildAdapter
                // sxxx holds comma-separated options, so "a,b" becomes two chips. A null sxxx
                // passes a null list.
                tasteChildAdapter.setList(item.sxxx?.split(","))
            }
            .build()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = tasteAdapter

        view.findViewById<TextView>(R.id.tv_add).setOnClickListener { v -> onAddClick(v) }

        view.findViewById<RecyclerView>(R.id.chargeRecyclerView).adapter = chargeAdapter
        return view
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun onAddClick(view: View) {
        // Each value is turned into a string with toString(). salePrice and mmxjjg both come from
        // xsjg.
        val spid = dishes?.spid.toString()
        val name = dishes?.spmc.toString()
        val categoryCode = CashFoodFragment.currentCategoryCode
        val salePrice = dishes?.xsjg.toString()
        val mmxjjg = dishes?.xsjg.toString()
        val zcpid = dishes?.zpid.toString()
        var tasteList: List<DishesBean.TastesPostBean>? = null
        if (dishes?.kwList != null) {
            tasteList = dishes?.kwList?.map { bean ->
                DishesBean.TastesPostBean(bean.sxid, bean.sxxx, bean.sxms)
            }
        }
        // skuList is the dish's whole ggList. selectedIndex is not read here.
        val skuList = dishes?.ggList

        // "N" and "" are passed as fixed arguments. On success a toast is shown and the sheet
        // closes. The failure callback does nothing, so the sheet stays open.
        viewModel.addDishes(spid, name, categoryCode, salePrice, mmxjjg, zcpid, tasteList, skuList, "N", "", {
            ToastUtils.showToast("添加成功")
            dismiss()
        }, { _, _ -> })
    }

    override fun onResume() {
        super.onResume()

        // Window attributes are applied here because the dialog window exists once the fragment
        // has resumed.
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT // 设置Dialog全屏宽度
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM // 设置位置
        dialog?.window?.setAttributes(params)

        isCancelable = true
        // Base values first. A non-empty spec list below overrides the price with the cheapest
        // spec.
        tvName.text = dishes?.spmc ?: ""
        tvPrice.text = dishes?.xsjg ?: ""

        dishes?.kwList?.let { kwList ->
            val list = kwList.filter { !it.sxms.orEmpty().contains("d规格b") }
            tasteAdapter?.setList(list)
        }

        val ggList = dishes?.ggList
        if (!ggList.isNullOrEmpty()) {
            // After the cheapest price is found, the loop picks the first spec with an equal
            // price, so ties go to the earliest. For example, prices 12, 8, 8 give selectedIndex
            // 1.
            val bean = findCheapest(dishes?.ggList!!)
            tvPrice.text = bean.jg ?: ""
            for (item in ggList) {
                if (item.jg.toDoubleOrZero() == bean.jg.toDoubleOrZero()) {
                    selectedIndex = ggList.indexOf(item)
                    break
                }
            }
            recyclerView_gg.visibility = View.VISIBLE
            gg_name.visibility = View.VISIBLE
            // The list is set after selectedIndex so the first bind already highlights the
            // cheapest spec.
            ggAdapter?.setList(dishes?.ggList)
        } else {
            // With no specs both the label and the list are hidden, and the price stays at xsjg.
            recyclerView_gg.visibility = View.GONE
            gg_name.visibility = View.GONE
        }

        ImageLoader.loadImageWithOptionalTransform(dishes?.sptp, ivFood, R.drawable.common_shape_gray_round4)

        // Runs on every onResume, so returning to the sheet requests the add-on groups again. The
        // coroutine is tied to the fragment's lifecycle.
        lifecycleScope.launch {
            val params = BaseReq.getBaseReqMap().apply {
                put("ckdm", UserCache.getCkdm())
                put("spptyhid", UserCache.getSpptyhid())
                // A missing dish sends an empty spid.
                put("spid", dishes?.spid ?: "")
            }
            val resp = NetClient.request<CommonListResp<FoodChargeBean>>(
                "/msvr-lz/3004230804000005",
                params,
                object : TypeToken<CommonListResp<FoodChargeBean>>() {}.type,
                false,
                null
            )
            val dataList = resp?.result?.dataList
            // The charge list is replaced only when rows arrive, so a null response or an empty
            // list keeps whatever rows were shown before.
            if (!dataList.isNullOrEmpty()) {
                chargeAdapter.setList(dataList)
            }
        }
    }

    fun findCheapest(list: List<DishesGGBean>): DishesGGBean {
        var bean = DishesGGBean("", "", "9999999999", "", "", "")
        for (item in list) {
            if (bean.jg.toDoubleOrZero() > item.jg.toDoubleOrZero()) {
                bean = item
            }
        }
        return bean
    }

    /**
     * Returns the same instance so it can be chained before showing. The dish is not saved in the
     * fragment arguments, which is why onCreate dismisses a recreated sheet.
     */
    fun withData(data: DishesSearchBean): FoodPreviewDialog {
        this.dishes = data
        return this
    }
}
