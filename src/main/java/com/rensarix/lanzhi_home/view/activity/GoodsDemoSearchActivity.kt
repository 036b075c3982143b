/*
 * Searches dishes by the text typed into the search field, lists the results and lets each one be
 * added to the store. The launcher passes a category code and the dishes the store already has,
 * and the activity reads both back lazily from its intent. initView wires the adapter, the empty
 * view, the text-change handler and the clear button. Each text change runs searchDishes through
 * the view model, and results whose name matches a dish the store already has are flagged as
 * added. bindItem draws each row and hands taps to the preview dialog or to addToStore, which
 * posts through the view model and flips the same flag.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.DishesGGBean
import com.rensarix.lanzhi_home.bean.DishesSearchBean
import com.rensarix.lanzhi_home.databinding.SearchRefreshBindingBase
import com.rensarix.lanzhi_home.view.dialog.FoodPreviewDialog
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.Serializable

/**
 * 商品搜索Activity
 */
class GoodsDemoSearchActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, SearchRefreshBindingBase>() {

    /**
     * The list is put as Serializable so the activity can read it back through
     * getSerializableExtra.
     */
    companion object Launcher {
        fun start(context: Context, flbm: String?, list: List<DishesBean>?) {
            context.startActivity(Intent(context, GoodsDemoSearchActivity::class.java).apply {
                putExtra("flbm", flbm)
                putExtra("data", list as Serializable?)
            })
        }
    }

    /**
     * Stays null until initView builds it, so the callbacks and addToStore reach it through safe
     * calls.
     */
    private var adapter: BaseQuickAdapter<DishesSearchBean, BaseViewHolder>? = null

    private val specDialog: FoodPreviewDialog by lazy { FoodPreviewDialog() }

    /**
     * Falls back to an empty string when no category code was passed; this value goes into every
     * add request.
     */
    val flbm: String by lazy { intent.getStringExtra("flbm") ?: "" }
    /**
     * Null when no list was passed or the extra is not a MutableList, and then no result is ever
     * pre-marked as added.
     */
    private val dishes: List<DishesBean>? by lazy {
        intent.getSerializableExtra("data") as? MutableList<DishesBean>
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_food_demo_search
    }

    override fun initView() {
        adapter = KotlinAdapter.KotlinAdapterBuilder<DishesSearchBean>(R.layout.item_food_demo)
            .bindItem(::bindItem)
            .setItemClick { _, _ -> }
            .build()

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@GoodsDemoSearchActivity.adapter
            layoutManager = LinearLayoutManager(this@GoodsDemoSearchActivity)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@GoodsDemoSearchActivity)
                    .color(ContextCompat.getColor(this@GoodsDemoSearchActivity, R.color.common_line))
                    .sizeResId(R.dimen.dp10)
                    .build()
            )
        }

        // The same empty view instance goes to onSearchTextChanged, which shows or hides it as
        // searches finish.
        val emptyView = View.inflate(this, R.layout.empty_food_list, null)
        adapter?.setEmptyView(emptyView)
        RxViews.bindTextChange(findViewById<EditText>(R.id.et_search), this) { text ->
            onSearchTextChanged(emptyView, text)
        }
        findViewById<View>(R.id.iv_clear).setOnClickListener { onClearClick(it) }
    }

    override fun initData() {
    }

    override fun initObservers() {
    }

    /**
     * 返回价格最低的规格
     */
    fun cheapestSpec(list: List<DishesGGBean>): DishesGGBean {
        // Prices are compared as numbers, starting from a placeholder spec that an empty list gets
        // back; bindItem only calls this with a non-empty list.
        var cheapest = DishesGGBean("", "", "9999999999", "", "", "")
        list.forEach { ggBean ->
            if (cheapest.jg.toDoubleOrZero() > ggBean.jg.toDoubleOrZero()) {
                cheapest = ggBean
            }
        }
        return cheapest
    }

    private fun showSpecDialog(item: DishesSearchBean, view: View) {
        specDialog.withData(item).show(supportFragmentManager, "")
    }

    /**
     * 将商品添加到本店
     */
    private fun addToStore(item: DishesSearchBean, view: View) {
        // A tjbs of "1" marks a dish already in the store, so a second tap sends no request.
        if (item.tjbs == "1") return

        // xsjg fills both price arguments, and each kwList entry is rebuilt as a TastesPostBean
        // from its three fields. The failure callback does nothing.
        viewModel.addDishes(
            item.spid.toString(),
            item.spmc.toString(),
            flbm,
            item.xsjg.toString(),
            item.xsjg.toString(),
            item.zpid.toString(),
            item.kwList?.map {
                DishesBean.TastesPostBean(it.sxid, it.sxxx, it.sxms)
            },
            item.ggList,
            "N",
            "",
            { response ->
                ToastUtils.showToast("添加成功")
                // Flagging the item and refreshing the list switches this row's label to the added
                // text and hides addTip.
                item.tjbs = "1"
                adapter?.notifyDataSetChanged()
            },
            { _, _ ->
            }
        )
    }

    /**
     * 根据输入内容搜索商品，输入为空时清空结果
     */
    private fun onSearchTextChanged(emptyView: View, text: CharSequence) {
        if (text.isNotEmpty()) {
            findViewById<View>(R.id.iv_clear).setVisibility(View.VISIBLE)
            // The query is captured when the request is sent, so each callback can compare it with
            // the current field text.
            val query = findViewById<EditText>(R.id.et_search).text.toString()
            viewModel.searchDishes(
                query,
                result@{ response ->
                    if (findViewById<EditText>(R.id.et_search).text.toString() != query) return@result
                    // Results are matched to the launcher's dishes by spmc, and any match is
                    // flagged as added before it is shown.
                    response?.cpList?.forEach { item ->
                        dishes?.forEach {
                            if (item.spmc == it.spmc) {
                                item.tjbs = "1"
                            }
                        }
                    }
                    // A null response or a null cpList leaves the previous list in place.
                    response?.cpList?.let {
                        adapter?.setList(it)
                        emptyView.setVisibility(View.VISIBLE)
                    }
                },
                failure@{ isNetworkError, errorMessage ->
                    if (findViewById<EditText>(R.id.et_search).text.toString() != query) return@failure
                    emptyView.setVisibility(View.VISIBLE)
                }
            )
        } else {
            // Empty text hides the clear icon and the empty view and empties the list, so no old
            // results stay on screen.
            findViewById<View>(R.id.iv_clear).setVisibility(View.GONE)
            emptyView.setVisibility(View.GONE)
            adapter?.setList(null)
        }
    }

    private fun onClearClick(view: View) {
        // Only the text is cleared here. Hiding the icon and emptying the list are left to the
        // text-change handler.
        findViewById<EditText>(R.id.et_search).text.clear()
    }

    private fun bindItem(helper: BaseViewHolder, item: DishesSearchBean) {
        helper.run {
            ImageLoader.loadImageWithResource(
                item.sptp,
                getView(R.id.iv_food),
                R.drawable.common_shape_gray_round4
            )
            setText(R.id.tv_name, item.spmc ?: "")
            setText(R.id.tv_cost, item.xsjg ?: "")

            getView<LinearLayout>(R.id.layout_review).setOnClickListener(View.OnClickListener {
                showSpecDialog(item, it)
            })

            // 有规格时显示最低规格价格
            if (item.ggList?.size ?: 0 > 0) {
                setGone(R.id.tv_qi, false)
                setText(R.id.tv_cost, cheapestSpec(item.ggList!!).jg ?: "")
            } else {
                setGone(R.id.tv_qi, true)
            }

            // addTip stays visible until the dish is flagged as added, and the button label
            // follows the same flag.
            setGone(R.id.addTip, item.tjbs == "1")
            setText(R.id.addText, if (item.tjbs == "1") "已添加到本店" else "添加到本店")
            getView<LinearLayout>(R.id.layout_add).setOnClickListener { addToStore(item, it) }

            // 规格说明：规格名：价格，以顿号分隔
            val textView = getView<TextView>(R.id.gg_msg)
            val sb = StringBuilder()
            if (item.ggList?.size ?: 0 > 0) {
                textView.visibility = View.VISIBLE
                item.ggList!!.forEach {
                    // The separator goes before every entry except the first, so specs 小份 at 12
                    // and 大份 at 18 give "小份：12、大份：18".
                    if (sb.toString().isNotEmpty()) {
                        sb.append("、").append(it.ggms ?: "").append("：").append(it.jg)
                    } else {
                        sb.append(it.ggms ?: "").append("：").append(it.jg)
                    }
                }
            } else {
                textView.visibility = View.GONE
            }
            textView.text = sb.toString()

            val tasteRecyclerView = getView<RecyclerView>(R.id.recyclerView)
            // A new taste adapter is built on each bind, so a recycled row never keeps another
            // dish's tastes.
            val tasteAdapter = KotlinAdapter.KotlinAdapterBuilder<DishesBean.TastesSearchBean>(R.layout.item_food_kw_show_sub)
                .bindItem { holder, data -> holder.convertTaste(data) }
                .build()

            tasteRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@GoodsDemoSearchActivity)
                adapter = tasteAdapter
            }

            // Taste entries whose sxms contains "d规格b" are left out. A null kwList leaves the new
            // taste adapter empty.
            item.kwList?.filter { !it.sxms.orEmpty().contains("d规格b") }
                ?.let { tasteAdapter.setList(it) }
        }
    }

    private fun BaseViewHolder.convertTaste(item: DishesBean.TastesSearchBean) {
        // Commas in sxxx become 、, so sxms 辣 with sxxx "微,中" shows "辣: 微、中".
        setText(R.id.tv_name, item.sxms + ": " + (item.sxxx?.replace(",", "、")))
    }
}
