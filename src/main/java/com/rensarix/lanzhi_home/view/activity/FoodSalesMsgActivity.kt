/*
 * Shows per-item sales figures for a chosen date range, sorts them by one of two columns, and lets
 * the user tag several items at once with category "A0000". Data flows from initListeners into
 * loadData, which fetches product info once into dishesMsg and then calls loadFoodList.
 * loadFoodList requests the sales rows, joins each row to its product by id, sorts and restores
 * any selection, then updates the list and the bottom controls. sortType, ascending, dateType,
 * allItems and selectedItems are shared by the click handlers, sortBy and the loaders. Item taps
 * only toggle selection after fsBtn has put the adapter into selected code "1".
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.DishesXsAdapter
import com.rensarix.lanzhi_home.bean.DishesMsgBean
import com.rensarix.lanzhi_home.bean.FoodXsMsgInfo
import com.rensarix.lanzhi_home.databinding.MainFormBaseBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Collections

/**
 * 商品销售数据页
 */
class FoodSalesMsgActivity :
    BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, MainFormBaseBinding>() {

    /**
     * sortType lives in the companion object, so it is one value per process. Other classes can
     * read it, but only this class can set it. initView resets it to "1" so every new screen
     * starts on the first column.
     */
    companion object {

        /**
         * Starts the screen with a plain intent that carries no extras, so each launch begins from
         * the field defaults and initView.
         */
        fun start(context: Context){
            val intent = Intent(context,FoodSalesMsgActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 排序类型
         */
        var sortType = "1"
            private set
    }

    /**
     * True means allItems is in the natural order given by Collections.sort; false means it is
     * reversed. Switching columns resets it to true.
     */
    private var ascending = true

    /**
     * 日期类型
     */
    private var dateType = "1"

    /**
     * Created lazily on first use, which happens in initView when it is attached to fsRc.
     */
    private val adapter: DishesXsAdapter by lazy {
        DishesXsAdapter()
    }

    /**
     * 商品信息
     */
    var dishesMsg: DishesMsgBean? = null

    /**
     * 全部
     */
    val allItems = mutableListOf<FoodXsMsgInfo.DishesXsMsgBean>()

    /**
     * 选中数据
     */
    val selectedItems = mutableListOf<FoodXsMsgInfo.DishesXsMsgBean>()

    /**
     * Layout whose binding supplies fsRc, the bottom controls, the sort headers and the date
     * label.
     */
    override fun getLayoutId(): Int = R.layout.activity_food_sales_msg

    /**
     * Resets sortType before any load so a reopened screen does not inherit the previous column.
     * It then wires the list and all click handlers.
     */
    override fun initView() {
        sortType = "1"
        setTitleText("商品数据")
        with(bindingView) {
            fsRc.layoutManager = LinearLayoutManager(this@FoodSalesMsgActivity)
            fsRc.adapter = adapter
        }
        // A tap toggles the check flag and mirrors it in selectedItems. The confirm button stays
        // enabled only while at least one item is selected.
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i) as FoodXsMsgInfo.DishesXsMsgBean
            // Items already tagged (isTj) can never be selected. Taps do nothing unless the
            // adapter is in selection mode "1".
            if (!item.isTj && adapter.getSelectedCode().equals("1")) {
                item.check = !item.check
                adapter.notifyItemChanged(i)
                if (item.check) {
                    selectedItems.add(item)
                } else {
                    selectedItems.remove(item)
                }
                bindingView.fsBtnCheck.isEnabled = selectedItems.count() > 0
            }
        }
        // Inflated without a parent, so the adapter owns it as the placeholder shown when the list
        // is empty.
        val mEmptyView =
            LayoutInflater.from(this).inflate(R.layout.food_sales_no_data_layout, null)
        adapter.setEmptyView(mEmptyView)
        with(bindingView) {
            // Enters selection mode: hides the entry button and shows setLayout. The confirm
            // button's state reflects any selection already carried over from a reload.
            fsBtn.bindClick(this@FoodSalesMsgActivity) {
                adapter.setSelectedCode("1")
                fsBtnCheck.isEnabled = selectedItems.count() > 0
                fsBtn.visibility = View.GONE
                setLayout.visibility = View.VISIBLE
            }
            // Leaves selection mode and clears the check flag on every selected bean before
            // emptying selectedItems.
            fsBtnQx.bindClick(this@FoodSalesMsgActivity) {
                adapter.setSelectedCode("0")
                fsBtn.visibility = View.VISIBLE
                setLayout.visibility = View.GONE
                selectedItems.forEach { or ->
                    or.check = false
                }
                selectedItems.clear()
            }

            //为选中商品添加分类 A0000
            fsBtnCheck.bindClick(this@FoodSalesMsgActivity) {
                // Joins the selected cpid values with commas and no leading separator. For
                // example, cpids 12 then 34 give "12,34".
                val builder = StringBuilder()
                selectedItems.forEach {
                    if (builder.isNotEmpty()) {
                        builder.append(",")
                        builder.append(it.cpid)
                    } else {
                        builder.append(it.cpid)
                    }
                }
                // The callback's boolean reports success. On false nothing changes, so the
                // selection and selection mode both stay as they were.
                viewModel.addDishesToCategory(builder.toString().trim(), "A0000") {
                    if (it) {
                        // Updates local state to match the server without reloading. Each item
                        // becomes tagged and unchecked, and "A0000" is appended to its product's
                        // flbm. A null or empty flbm becomes "A0000"; "B01" becomes "B01,A0000".
                        selectedItems.forEach {
                            it.isTj = true
                            it.check = false
                            it.foodBean?.let { foodBean ->
                                if (foodBean.flbm.isNullOrEmpty()) {
                                    foodBean.flbm = "A0000"
                                } else {
                                    foodBean.flbm += ",A0000"
                                }
                            }
                        }
                        // Returns to browse mode after a successful tag, mirroring the cancel
                        // handler.
                        adapter.setSelectedCode("0")
                        fsBtn.visibility = View.VISIBLE
                        setLayout.visibility = View.GONE
                        selectedItems.clear()
                    }
                }
            }
            // Header taps delegate to sortBy with the column code.
            tv1.bindClick(this@FoodSalesMsgActivity) {
                sortBy("1")
            }
            px1.bindClick(this@FoodSalesMsgActivity) {

            }
            tv2.bindClick(this@FoodSalesMsgActivity) {
                sortBy("2")
            }
            px2.bindClick(this@FoodSalesMsgActivity) {

            }

            // Opens the date-range picker. Choosing a range there triggers a reload.
            timeLayout.bindClick(this@FoodSalesMsgActivity) {
                showDateDialog()
            }
        }
    }

    /**
     * Switching to the other column restyles both headers and reloads from the server, because the
     * sort code is part of the request. Tapping the active column flips direction in memory only.
     * Since initView sets sortType to "1", the first tap on tv1 reverses the current list instead
     * of reloading.
     */
    fun sortBy(type: String) {
        if (type != sortType) {
            sortType = type
            ascending = true
            if (sortType.equals("1")) {
                bindingView.tv1.setTextColor(Color.parseColor("#FF1882FB"))
                bindingView.px1.setBackgroundResource(R.drawable.log_px_dwon)

                bindingView.tv2.setTextColor(Color.parseColor("#FF989BA3"))
                bindingView.px2.setBackgroundResource(R.drawable.log_px_nor)
            } else {
                bindingView.tv1.setTextColor(Color.parseColor("#FF989BA3"))
                bindingView.px1.setBackgroundResource(R.drawable.log_px_nor)

                bindingView.tv2.setTextColor(Color.parseColor("#FF1882FB"))
                bindingView.px2.setBackgroundResource(R.drawable.log_px_dwon)
            }
            loadData()
        } else {
            if (type.equals("1")) {
                ascending = !ascending
                // Reverses allItems in place and hands the same list back to the adapter, so no
                // request is made.
                Collections.reverse(allItems)
                adapter.setList(allItems)
                if (ascending) {
                    bindingView.px1.setBackgroundResource(R.drawable.log_px_dwon)
                } else {
                    bindingView.px1.setBackgroundResource(R.drawable.log_px_up)
                }
            }

            if (type.equals("2")) {
                ascending = !ascending
                Collections.reverse(allItems)
                adapter.setList(allItems)
                if (ascending) {
                    bindingView.px2.setBackgroundResource(R.drawable.log_px_dwon)
                } else {
                    bindingView.px2.setBackgroundResource(R.drawable.log_px_up)
                }
            }
        }
    }

    /**
     * The first data load is triggered here rather than in initView.
     */
    override fun initListeners() {
        super.initListeners()
        loadData()
    }

    /**
     * Load-more is disabled and its callback only closes the footer, because all rows arrive in
     * one response. Pull-to-refresh calls loadData.
     */
    override fun initData() {
        with(bindingView) {
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    smartRefreshLayout.finishLoadMore()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData()
                }
            })
        }
    }

    /**
     * Product info is fetched only while dishesMsg is null, so refreshes after a success only
     * refetch sales. If that fetch fails, only the refresh spinner stops and dishesMsg stays null,
     * so the next load tries again.
     */
    fun loadData() {
        /**
         * 加载商品信息
         */
        if (dishesMsg == null) {
            viewModel?.loadDishesMsg({
                dishesMsg = it
                loadFoodList()
            }, { _, _ ->
                bindingView.smartRefreshLayout.finishRefresh()
            })
        } else {
            loadFoodList()
        }
    }

    fun loadFoodList() {
        // With no product list the spinner stops and nothing else happens; whatever list was shown
        // stays on screen.
        if (dishesMsg?.spList.isNullOrEmpty()) bindingView.smartRefreshLayout.finishRefresh()
        if (dishesMsg?.spList != null) {
            if (dishesMsg?.spList?.size != 0) {
                /**
                 * 加载商品数据
                 */
                val dt =
                    when (dateType) {
                        "1" -> "1"
                        "2" -> "2"
                        "7" -> "3"
                        "30" -> "4"
                        else -> "1"
                    }

                // Column "1" sends sort code "1"; any other column, including "2", sends "3".
                val st = if (sortType.equals("1")) "1" else "3"
                viewModel.loadFoodDisplayInfo(dt, st, {
                    // A null response skips every list update, and the spinner is stopped further
                    // down.
                    if (it != null) {
                        it.dataList?.let { dataList ->
                            dataList.forEach { bean ->
                                val dishesBean =
                                    dishesMsg?.spList!!.firstOrNull { bean.cpid.equals(it.spid) }
                                dishesBean?.let {
                                    bean.foodBean = it
                                    // A row counts as already tagged when its product's flbm
                                    // contains "A0000" anywhere in the string. Tagged rows cannot
                                    // be selected.
                                    if ((it.flbm ?: "").contains("A0000")) {
                                        bean.isTj = true
                                    }
                                }
                            }

                            allItems.clear()
                            allItems.addAll(dataList)
                            // Uses the bean's own natural ordering, then reverses it if the user
                            // had chosen descending, so a refresh keeps the direction.
                            Collections.sort(allItems)
                            if (!ascending) Collections.reverse(allItems)
                            val temList = mutableListOf<FoodXsMsgInfo.DishesXsMsgBean>()
                            // The reload brings new bean objects, so the selection is rebuilt by
                            // cpid. For example, if cpids 5 and 9 were selected and only 5 comes
                            // back, selectedItems becomes just the new 5 bean, marked checked.
                            selectedItems.forEach { ot ->
                                allItems.forEach {
                                    if (ot.cpid.equals(it.cpid)) {
                                        it.check = true
                                        temList.add(it)
                                    }
                                }
                            }
                            selectedItems.clear()
                            selectedItems.addAll(temList)
                            adapter.setList(allItems)
                            // An empty result hides setLayout, fsBtn and rcNodata. Otherwise the
                            // bottom area shows either setLayout or fsBtn, depending on whether
                            // the adapter is in selection mode.
                            if (allItems.count() == 0) {
                                bindingView.setLayout.visibility = View.GONE
                                bindingView.fsBtn.visibility = View.GONE
                                bindingView.rcNodata.visibility = View.GONE
                            } else {
                                if (adapter.getSelectedCode().equals("0")) {
                                    bindingView.setLayout.visibility = View.GONE
                                    bindingView.fsBtn.visibility = View.VISIBLE
                                } else {
                                    bindingView.setLayout.visibility = View.VISIBLE
                                    bindingView.fsBtn.visibility = View.GONE
                                }
                                bindingView.rcNodata.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Runs on every successful callback, including a null response or a null
                    // dataList.
                    bindingView.smartRefreshLayout.finishRefresh()
                }, { _, _ ->
                    bindingView.smartRefreshLayout.finishRefresh()
                    // On failure the list is emptied and the controls hidden. selectedItems is
                    // left untouched, so selections reappear by cpid after a later successful
                    // load.
                    allItems.clear()
                    adapter.setList(allItems)
                    bindingView.setLayout.visibility = View.GONE
                    bindingView.fsBtn.visibility = View.GONE
                    bindingView.rcNodata.visibility = View.GONE
                })
            }
        }
    }

    /**
     * 底部选择器弹窗
     */
    private fun showDateDialog() {
        // A new dialog and view are built each time it opens, so the highlight always reflects the
        // current dateType.
        val bottomSheetDialog = BottomSheetDialog(this@FoodSalesMsgActivity)
        val view =
            LayoutInflater.from(this@FoodSalesMsgActivity)
                .inflate(R.layout.bottomsheet_time_check, null)
        bottomSheetDialog.setContentView(view)
        // The current range is shown in blue bold and the others in grey normal. An unknown
        // dateType leaves every option at its layout default.
        when (dateType) {
            "1" -> {
                view.findViewById<TextView>(R.id.tv_tday).setTextColor(Color.parseColor("#FF1882FB"))
                view.findViewById<TextView>(R.id.tv_tday)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                view.findViewById<TextView>(R.id.tv_zday).setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_zday)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                view.findViewById<TextView>(R.id.tv_7day).setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_7day)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                view.findViewById<TextView>(R.id.tv_30day)
                    .setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_30day)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            "2" -> {
                view.findViewById<TextView>(R.id.tv_tday).setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_tday)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                view.findViewById<TextView>(R.id.tv_zday).setTextColor(Color.parseColor("#FF1882FB"))
                view.findViewById<TextView>(R.id.tv_zday)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                view.findViewById<TextView>(R.id.tv_7day).setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_7day)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                view.findViewById<TextView>(R.id.tv_30day)
                    .setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_30day)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            "7" -> {
                view.findViewById<TextView>(R.id.tv_tday).setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_tday)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                view.findViewById<TextView>(R.id.tv_zday).setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_zday)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                view.findViewById<TextView>(R.id.tv_7day).setTextColor(Color.parseColor("#FF1882FB"))
                view.findViewById<TextView>(R.id.tv_7day)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                view.findViewById<TextView>(R.id.tv_30day)
                    .setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_30day)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            "30" -> {
                view.findViewById<TextView>(R.id.tv_tday).setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_tday)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                view.findViewById<TextView>(R.id.tv_zday).setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_zday)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                view.findViewById<TextView>(R.id.tv_7day).setTextColor(Color.parseColor("#FF46505F"))
                view.findViewById<TextView>(R.id.tv_7day)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                view.findViewById<TextView>(R.id.tv_30day)
                    .setTextColor(Color.parseColor("#FF1882FB"))
                view.findViewById<TextView>(R.id.tv_30day)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
        }

        /**
         * 今日
         */
        view.findViewById<TextView>(R.id.tv_tday).setOnClickListener {
            // Each option stores its range code, updates the on-screen label, closes the dialog
            // and reloads. The selected column and sort direction are kept.
            dateType = "1"
            bindingView.fsDayTv3.text = "今日"
            bottomSheetDialog.dismiss()
            loadData()
        }

        /**
         * 昨日
         */
        view.findViewById<TextView>(R.id.tv_zday).setOnClickListener {
            dateType = "2"
            bindingView.fsDayTv3.text = "昨日"
            bottomSheetDialog.dismiss()
            loadData()
        }

        /**
         * 近七天
         */
        view.findViewById<TextView>(R.id.tv_7day).setOnClickListener {
            dateType = "7"
            bindingView.fsDayTv3.text = "近7天"
            bottomSheetDialog.dismiss()
            loadData()
        }

        /**
         * 近30天
         */
        view.findViewById<TextView>(R.id.tv_30day).setOnClickListener {
            dateType = "30"
            bindingView.fsDayTv3.text = "近30天"
            bottomSheetDialog.dismiss()
            loadData()
        }

        /**
         * 取消
         */
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // Cancel only closes the dialog and leaves dateType unchanged.
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }
}
