/*
 * Shows a refreshable list of goods loaded through the view model's searchDishes, with each row
 * rendered by a KotlinAdapter binding that shows image, name, price, spec prices and a nested
 * taste list. Dishes passed in through the "data" extra are matched by spmc against the fetched
 * cpList, and matching rows get tjbs set to "1" before display. Tapping a row's add area sends the
 * item's fields with categoryCode to addDishes; on success the row is marked and rebound.
 * initListeners shows the loading dialog and starts the first load, and pull-to-refresh reloads.
 * Tapping the search box opens GoodsDemoSearchActivity with the same code and list.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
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
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.DishesGGBean
import com.rensarix.lanzhi_home.bean.DishesSearchBean
import com.rensarix.lanzhi_home.databinding.SearchRefreshBindingBase
import com.rensarix.lanzhi_home.view.dialog.FoodPreviewDialog
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.view.SearchEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.Serializable

class GoodsDemoActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, SearchRefreshBindingBase>() {
    /**
     * Read from the "flbm" extra written by start; a missing extra yields an empty string, which
     * is still sent to addDishes and forwarded to the search screen.
     */
    val categoryCode: String by lazy {
        intent.getStringExtra("flbm") ?: ""
    }

    /**
     * The safe cast leaves this null when the "data" extra is missing or not a List, and then
     * loadData marks nothing as added.
     */
    private val dataList: List<DishesBean>? by lazy {
        intent.getSerializableExtra("data") as? List<DishesBean>
    }

    /**
     * Assigned in initView; loadData and the add callback reach it only through safe calls.
     */
    private var adapter: BaseQuickAdapter<DishesSearchBean, BaseViewHolder>? = null
    /**
     * One lazily created dialog is reused for every row's preview click, and withData gives it the
     * tapped item before each show.
     */
    private val dialog: FoodPreviewDialog by lazy {
        FoodPreviewDialog()
    }

    companion object {
        /**
         * Writes both extras that the lazy properties read; data is cast to Serializable, so the
         * list passed in must be serializable at runtime or the cast throws.
         */
        fun start(context: Context, flbm: String?, data: List<DishesBean>?) {
            context.startActivity(Intent(context, GoodsDemoActivity::class.java).apply {
                putExtra("flbm", flbm)
                putExtra("data", data as Serializable?)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_food_demo
    }

    override fun initData() {

    }

    override fun initObservers() {

    }

    override fun initView() {
        setTitleText("商品案例")

        // Each bind sets click listeners, visibilities and texts again, because recycled holders
        // keep whatever the previous item set.
        adapter = KotlinAdapter.KotlinAdapterBuilder<DishesSearchBean>(R.layout.item_food_demo).bindItem { itemViewHolder, item ->
            ImageLoader.loadImageWithResource(item.sptp, itemViewHolder.getView(R.id.iv_food), R.drawable.common_shape_gray_round4)

            itemViewHolder.setText(R.id.tv_name, item.spmc.orEmpty())
            itemViewHolder.setText(R.id.tv_cost, item.xsjg.orEmpty())
            //商品案例
            itemViewHolder.getView<LinearLayout>(R.id.layout_review).setOnClickListener {
                dialog.withData(item).show(supportFragmentManager, "")
            }
            //多规格商品，费用取最低价格
            if (item.ggList != null && item.ggList!!.size > 0) {
                itemViewHolder.setGone(R.id.tv_qi, false)
                val itemBean = findCheapestSpec(item.ggList!!)
                itemViewHolder.setText(R.id.tv_cost, itemBean.jg.orEmpty())
            } else {
                itemViewHolder.setGone(R.id.tv_qi, true)
            }

            // Only tjbs equal to "1" counts as already added: addTip is hidden and the label
            // changes, while any other value, null included, shows the add label.
            itemViewHolder.setGone(R.id.addTip, item.tjbs == "1")
            itemViewHolder.setText(R.id.addText, if (item.tjbs == "1") "已添加到本店" else "添加到本店")
            itemViewHolder.getView<LinearLayout>(R.id.layout_add).setOnClickListener {
                // The guard means taps on a row already marked added send no request.
                if (item.tjbs != "1") {
                    //添加到本店
                    viewModel.addDishes(
                        "${item.spid}",
                        "${item.spmc}",
                        categoryCode,
                        "${item.xsjg}",
                        "${item.xsjg}",
                        "${item.zpid}",
                        item.kwList?.map { DishesBean.TastesPostBean(it.sxid, it.sxxx, it.sxms) },
                        item.ggList,
                        "N", "",
                        {
                            ToastUtils.showToast("添加成功")
                            // Changing the item in place and rebinding its position updates the
                            // label and the click guard without reloading the list.
                            item.tjbs = "1"
                            adapter?.notifyItemChanged(adapter?.getItemPosition(item) ?: 0)
                        },
                        { isBusiness, msg ->

                        }
                    )
                }
            }
            // 规格信息区域
            val ggMsg = itemViewHolder.getView<TextView>(R.id.gg_msg)
            // 规格（需要拼接各个规格的选项）
            val builder = StringBuilder()
            // Specs are joined as ggms, a full-width colon, then jg, with "、" before every spec
            // after the first, and a null ggms becomes empty. For example, specs A at 12 and B at
            // 15 give "A：12、B：15".
            if (item.ggList != null && (item.ggList?.size ?: 0) > 0) {
                ggMsg.visibility = View.VISIBLE
                for (gg in item.ggList!!) {
                    if (builder.toString().isNotEmpty()) {
                        builder.append("、")
                            .append(if (gg.ggms != null) gg.ggms else "")
                            .append("：").append(gg.jg)
                    } else {
                        builder.append(if (gg.ggms != null) gg.ggms else "")
                            .append("：").append(gg.jg)
                    }
                }
            } else {
                ggMsg.visibility = View.GONE
            }
            ggMsg.text = builder.toString()

            // 口味
            val tasteAdapter = itemViewHolder.getView<RecyclerView>(R.id.recyclerView)
            // A new nested adapter is built on every bind of the outer row, so the taste list
            // never carries entries over from another item.
            val subAdapter = KotlinAdapter.KotlinAdapterBuilder<DishesBean.TastesSearchBean>(R.layout.item_food_kw_show_sub).bindItem { itemViewHolder, item ->
                itemViewHolder.setText(R.id.tv_name, "${item.sxms}: ${item.sxxx?.replace(",", "、")}")
            }.build()

            tasteAdapter.layoutManager = LinearLayoutManager(this@GoodsDemoActivity)
            tasteAdapter?.adapter = subAdapter
            // Taste entries whose sxms contains that literal text are dropped; when kwList is
            // null, setList is never called and the fresh adapter stays empty.
            item.kwList?.let { kwList ->
                val filteredList = kwList.filter { !it.sxms.orEmpty().contains("d规格b") }
                subAdapter.setList(filteredList)
            }

        }.setItemClick { itemViewHolder, _ ->

        }.build()

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.common_line))
                .sizeResId(R.dimen.dp10)
                .build())

        findViewById<SearchEditText>(R.id.edt_search).setOnClickListener {
            GoodsDemoSearchActivity.start(this@GoodsDemoActivity, categoryCode, dataList)
        }

        // Load-more is turned off, so only onRefresh does any work.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
    }

    override fun initListeners() {
        super.initListeners()
        LoadingDialog.show(this@GoodsDemoActivity)
        loadData()
    }

    /**
     * Both callbacks close the loading dialog and end the refresh. On success, every fetched item
     * is compared with every passed dish by spmc, and a match sets tjbs to "1"; no item is ever
     * set back. A null result or null cpList leaves the current list in place.
     */
    private fun loadData() {
        viewModel.searchDishes(
            "",
            {
                LoadingDialog.close()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                it?.cpList?.forEach { item ->
                    dataList?.forEach { item2 ->
                        if (item.spmc == item2.spmc) {
                            item.tjbs = "1"
                        }
                    }
                }
                it?.cpList?.let { it1 ->
                    adapter?.setList(it1)
                }
            }, { isBusiness, msg ->
                LoadingDialog.close()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            })
    }

    /**
     * 查找价格最低的商品规格
     */
    fun findCheapestSpec(ggList: List<DishesGGBean>): DishesGGBean {
        // The placeholder is replaced only when a spec's parsed jg is strictly lower than the
        // current choice's, so among equal lowest prices the earlier spec wins. For example, 18,
        // 12 and 12 return the first 12 spec. If no spec is lower than the placeholder, the
        // placeholder itself is returned.
        var cheapestSpec = DishesGGBean("", "", "9999999999", "", "", "")

        for (spec in ggList) {
            if (cheapestSpec.jg.toDoubleOrZero() > spec.jg.toDoubleOrZero()) {
                cheapestSpec = spec
            }
        }

        return cheapestSpec // 返回价格最低的商品规格对象
    }
}
