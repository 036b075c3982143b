/*
 * Shows the dishes whose isSq flag is set and isXj flag is clear, loaded through
 * ShanShanViewModel, and lets the user change each dish's state through two confirm-dialog buttons
 * per row. loadData fetches the data, keeps the category list in foodTypes for the edit screen,
 * filters and sorts the dishes by gxrq and hands them to the adapter. The row binder picks button
 * labels and dialog texts from the item's flags. A confirmed dialog calls applyShelfAction or
 * applyRemoveAction, which set the item's sjbs/sqbs fields, send an update or delete, and call
 * loadData again on success. Data is also reloaded from initObservers and on every onResume.
 */
package com.rensarix.lanzhi_home.view.cashier

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.base.BaseFragment2
import com.quaravel.libs.common.base.FieldFlags
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.view.activity.CashServerActivity
import com.rensarix.lanzhi_home.view.activity.FoodEditActivity
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import java.util.Collections

class CashOffFragment : BaseFragment2() {

    companion object {}

    override val layoutId: Int get() = R.layout.fragment_cash_off

    override fun initData() {}
    
    @FieldFlags
    lateinit var viewModel: ShanShanViewModel
    /**
     * Stays null until initView builds it, so the adapter?. calls in loadData do nothing before
     * that.
     */
    private var adapter: BaseQuickAdapter<DishesBean, BaseViewHolder>? = null
    private var emptyView: View? = null
    /**
     * Replaced on each successful load that carries cpflList and passed to the edit screen, so it
     * is empty if a row is clicked before the first such load.
     */
    val foodTypes = ArrayList<FoodTypeBean>()
    
    override fun initView() {
        // 设置标题文本
        requireView().findViewById<TextView>(R.id.tab_name).text = "已售罄菜品"
        requireView().findViewById<TextView>(R.id.tab_msg).text = "已售罄表示该菜品暂时停止售卖，顾客点餐时可以看到该菜品，但是无法购买。"
        
        // Must run before the emptyView!! below, which would otherwise throw.
        initEmptyView()
        
        adapter = KotlinAdapter.KotlinAdapterBuilder<DishesBean>(R.layout.item_food)
            .bindItem { holder, item ->
                ImageLoader.loadImageWithResource(
                    item.sptp,
                    holder.getView(R.id.iv_food),
                    R.drawable.common_shape_gray_round4
                )
                // 根据菜品状态设置显示
                val isXjOrSq = item.isXj || item.isSq
                // When picks the first true branch, so an item with both flags set gets the isXj
                // icon and labels; the label choice below uses the same precedence.
                holder.setVisible(R.id.layout_status, isXjOrSq)
                
                // 显示菜品状态图标
                when {
                    item.isXj -> {
                        holder.setImageResource(R.id.iv_status, R.mipmap.ic_food_status_off)
                    }
                    item.isSq -> {
                        holder.setImageResource(R.id.iv_status, R.mipmap.ic_food_status_none)
                    }
                }
                
                // 处理规格标签
                if (item.cpggList != null) {
                    // tv_qi is shown only when cpggList is non-null with at least one element;
                    // null or empty hides it.
                    if ((item.cpggList?.size ?: 0) > 0) {
                        holder.setGone(R.id.tv_qi, false)
                    } else {
                        holder.setGone(R.id.tv_qi, true)
                    }
                } else {
                    holder.setGone(R.id.tv_qi, true)
                }
                
                // 确认对话框的提示文字
                var msg = ""
                var offMsg = ""
                
                // 设置不同状态下的提示信息和按钮文本
                when {
                    // isXj gives on-shelf/delete, isSq gives on-shelf/off-shelf, anything else
                    // gives sold-out/off-shelf, and the texts chosen here are captured by the
                    // click listeners below.
                    item.isXj -> {
                        msg = "确定将【" + item.spmc + "】上架吗?"
                        offMsg = "确定将【" + item.spmc + "】删除吗?"
                        holder.setText(R.id.tv_action1, "上架")
                        holder.setText(R.id.tv_action2, "删除")
                    }
                    item.isSq -> {
                        msg = "确定将【" + item.spmc + "】上架吗?"
                        offMsg = "确定将【" + item.spmc + "】下架吗?"
                        holder.setText(R.id.tv_action1, "上架")
                        holder.setText(R.id.tv_action2, "下架")
                    }
                    else -> {
                        msg = "确定将【" + item.spmc + "】售罄吗?"
                        offMsg = "确定将【" + item.spmc + "】下架吗?"
                        holder.setText(R.id.tv_action1, "售罄")
                        holder.setText(R.id.tv_action2, "下架")
                    }
                }
                
                // 设置菜品名称和价格
                holder.setText(R.id.tv_name, item.spmc)
                holder.setText(R.id.tv_cost, item.xsjg)
                
                // 获取当前项在列表中的位置
                val mPosition = adapter?.getItemPosition(item) ?: 0
                
                // 为按钮设置点击事件
                holder.getView<TextView>(R.id.tv_action1).setOnClickListener { showOnShelfDialog(msg, item) }
                holder.getView<TextView>(R.id.tv_action2).setOnClickListener { showRemoveDialog(offMsg, item, mPosition) }
            }
            .setItemClick { _, item ->
                val intent = Intent(activity, FoodEditActivity::class.java)
                intent.putExtra("key_food", item)
                // The list goes in as a Serializable extra, so its FoodTypeBean elements must
                // themselves be serializable for the intent to be delivered.
                intent.putExtra("key_cplbList", foodTypes)
                
                startActivity(intent)
            }
            .build()
            
        // 设置RecyclerView
        requireView().findViewById<RecyclerView>(R.id.food_recyclerview)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.food_recyclerview)?.adapter = adapter
        // Relies on initEmptyView having run earlier in this method.
        adapter?.setEmptyView(emptyView!!)
        
        // 设置刷新控件
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        
        // 设置嵌套滚动
        setNestedScrolling(false)
    }

    override fun initListeners() {
    }
    
    fun setNestedScrolling(enabled: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.food_recyclerview)
            .isNestedScrollingEnabled = enabled
    }
    
    fun scrollToTop() {
        // Exceptions, such as a missing view or a layout manager that is not a LinearLayoutManager
        // failing the cast, are swallowed. It scrolls only when the first fully visible position
        // is past 0 and the adapter holds data.
        try {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.food_recyclerview)
            val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
            if ((layoutManager.findFirstCompletelyVisibleItemPosition()) > 0) {
                val size = adapter?.data?.size ?: 0
                if (size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.food_recyclerview).scrollToPosition(0)
                }
            }
        } catch (ignore: Exception) {
        }
    }
    
    override fun initObservers() {
        super.initObservers()
        loadData()
    }
    
    /**
     * 加载商品数据
     */
    fun loadData() {
        // The first lambda handles success and the second failure. Both stop the refresh indicator
        // here and on the host when it is a CashServerActivity; the failed cast for any other host
        // is ignored.
        viewModel.loadDishesMsg({ dishesMsg ->
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            try {
                (requireActivity() as CashServerActivity).finishRefresh()
            } catch (ignore: Exception) {
            }
            
            // 保存分类数据
            dishesMsg?.cpflList?.let { cpflList ->
                foodTypes.clear()
                // When cpflList is null, the previous categories are kept.
                foodTypes.addAll(cpflList)
            }
            
            // 过滤出状态为已售罄的商品
            dishesMsg?.spList?.let { productList ->
                // 更新选项卡标题
                try {
                    (requireActivity() as CashServerActivity).updateTabTitles(productList)
                } catch (ignore: Exception) {
                }
                
                // The host receives the full spList for its tab titles, while this list keeps only
                // isSq && !isXj. For dishes flagged (isSq, isXj) = (true, false), (true, true),
                // (false, false), only the first remains.
                val list = productList.filter { it.isSq && !it.isXj }.toMutableList()
                // 按 gxrq 从新到旧排序
                Collections.sort(list, comparator)
                adapter?.setList(list)
            }
        }, { _, _ ->
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            try {
                (requireActivity() as CashServerActivity).finishRefresh()
            } catch (ignore: Exception) {
            }
            // On failure the list is emptied, so the empty view shows.
            adapter?.setList(ArrayList())
        })
    }
    
    private fun initEmptyView() {
        // Inflated with a null parent, so the layout params are set by hand below.
        emptyView = LayoutInflater.from(context).inflate(R.layout.item_food_list_empty, null)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        emptyView?.layoutParams = layoutParams
    }
    
    /**
     * 显示上架(售罄)确认对话框
     */
    private fun showOnShelfDialog(msg: String, item: DishesBean) {
        // Cancel does nothing; confirm runs applyShelfAction with the same item.
        ConfirmDialog.Builder(activity)
            .setContent(msg)
            .setContentColor("#000000")
            .setNegativeButton(R.string.common_cancel) { }
            .setPositiveButton("确认") { applyShelfAction(item) }
            .build().show()
    }
    
    /**
     * 应用上架(售罄)操作
     */
    private fun applyShelfAction(item: DishesBean) {
        when {
            item.isXj -> {
                // The old values are saved so the failure lambda can restore them on the item
                // before passing isBusiness and msg on. On success, EventMessage 8010 with its
                // label is posted, the list reloads and a toast shows.
                val oldSjbs = item.sjbs
                val oldSqbs = item.sqbs
                item.sjbs = "Y"
                item.sqbs = "0"
                // A null zpid is sent as an empty string.
                viewModel.updateDishes(item, "", item.zpid ?: "", "", "", {
                    EventBus.getDefault().post(EventMessage(8010, "上架"))
                    loadData()
                    ToastUtils.showToast("菜品已上架")
                }, { isBusiness, msg -> item.sjbs = oldSjbs; item.sqbs = oldSqbs; SubmitFailCallbackOne(isBusiness, msg) })
            }
            // Makes the same field changes as the isXj branch and differs only in its failure
            // callback.
            item.isSq -> {
                val oldSjbs = item.sjbs
                val oldSqbs = item.sqbs
                item.sjbs = "Y"
                item.sqbs = "0"
                viewModel.updateDishes(item, "", item.zpid ?: "", "", "", {
                    EventBus.getDefault().post(EventMessage(8010, "上架"))
                    loadData()
                    ToastUtils.showToast("菜品已上架")
                }, { isBusiness, msg -> item.sjbs = oldSjbs; item.sqbs = oldSqbs; SubmitFailCallbackTwo(isBusiness, msg) })
            }
            else -> {
                // Only sqbs is set here, and failures go straight to SubmitFailCallbackThree.
                item.sqbs = "Y"
                viewModel.updateDishes(item, "", item.zpid ?: "", "", "", {
                    loadData()
                    ToastUtils.showToast("菜品已售罄")
                }, SubmitFailCallbackThree)
            }
        }
    }
    
    /**
     * 显示下架(删除)确认对话框
     */
    private fun showRemoveDialog(offMsg: String, item: DishesBean, mPosition: Int) {
        ConfirmDialog.Builder(activity)
            .setContent(offMsg)
            .setContentColor("#000000")
            .setNegativeButton(R.string.common_cancel) { }
            .setPositiveButton("确认") { applyRemoveAction(item, mPosition) }
            .build().show()
    }
    
    /**
     * 应用下架(删除)操作
     */
    private fun applyRemoveAction(item: DishesBean, mPosition: Int) {
        // isXj items are deleted by spid, sent as an empty string when null; all others get sjbs
        // "N" through an update.
        if (item.isXj) {
            viewModel.deleteDish(item.spid ?: "", {
                loadData()
                ToastUtils.showToast("菜品已删除")
            }, SubmitFailCallbackFour)
        } else {
            item.sjbs = "N"
            viewModel.updateDishes(item, "", item.zpid ?: "", "", "", {
                ToastUtils.showToast("菜品已下架")
                loadData()
                // Uses the position captured when the row was bound.
                adapter?.notifyItemChanged(mPosition)
            }, SubmitFailCallbackFive)
        }
    }
    
    private fun clearViews() {
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, including the return from FoodEditActivity
        // started on item click.
        loadData()
    }

    // 去掉 gxrq 中的 "/"、空格和 ":" 后按数值从大到小比较
    val comparator = Comparator<DishesBean> { o1, o2 ->
        val d1 = o1.gxrq
            ?.replace("/", "")
            ?.replace(" ", "")
            ?.replace(":", "")
        val d2 = o2.gxrq
            ?.replace("/", "")
            ?.replace(" ", "")
            ?.replace(":", "")
        (d2.toDoubleOrZero() - d1.toDoubleOrZero()).toInt()
    }
}
