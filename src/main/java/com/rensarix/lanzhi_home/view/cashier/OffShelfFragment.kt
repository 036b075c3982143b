/*
 * Shows the dishes whose isXj flag is set in a refreshable list, with per-row confirm dialogs that
 * change a dish's shelf state or delete it through ShanShanViewModel. initView builds the adapter
 * and the empty view, and loadData fills the adapter. loadData runs from initObservers and again
 * on every onResume, and it also reruns after each successful action, so every edit is followed by
 * a full reload. On each load, the category list from the response is kept in foodTypes so it can
 * be passed to FoodEditActivity when a row is tapped.
 */
package com.rensarix.lanzhi_home.view.cashier

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Collections
import kotlinx.android.synthetic.main.fragment_cash_off.*
import org.greenrobot.eventbus.EventBus

/**
 * Uses Kotlin synthetic view access, so tab_name, food_recyclerview and refresh_layout resolve
 * only while the fragment's view exists.
 */
class OffShelfFragment: BaseFragment2() {

    /**
     * Stays null until initView builds it, which is why every use goes through a safe call.
     */
    private var adapter: BaseQuickAdapter<DishesBean, BaseViewHolder>? = null

    /**
     * Replaced in place on each load that returns cpflList, so the list handed to FoodEditActivity
     * reflects the latest response.
     */
    val foodTypes: ArrayList<FoodTypeBean> = arrayListOf()

    /**
     * Declared lateinit, so any call to loadData or to a row action before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @FieldFlags
    lateinit var viewModel: ShanShanViewModel

    /**
     * Must be inflated by initEmptyView before the adapter's setEmptyView call, which dereferences
     * it with !!.
     */
    private var emptyView: View? = null

    override val layoutId: Int
        get() = R.layout.fragment_cash_off

    /**
     * Step order matters: the empty view is inflated first, then the adapter is built and
     * attached, and only then is the empty view set on it.
     */
    override fun initView() {
        tab_name.text = "已下架菜品"
        tab_msg.text = "已下架表示该菜品暂时停止售卖，顾客点餐时看不到该菜品。"
        // 初始化空态视图
        initEmptyView()
        // The bindItem block runs for every row bind, so the listeners and dialog titles are
        // rebuilt each time a row is recycled.
        adapter = KotlinAdapter.KotlinAdapterBuilder<DishesBean>(R.layout.item_food)
            .bindItem { helper, item ->
                ImageLoader.loadImageWithResource(item.sptp, helper.getView<ImageView>(R.id.iv_food), R.drawable.common_shape_gray_round4)
                // The status badge shows when either flag is set, and isXj wins over isSq when
                // both are true.
                helper.setVisible(R.id.layout_status, item.isSq || item.isXj)
                if (item.isXj) {
                    helper.setImageResource(R.id.iv_status, R.mipmap.ic_food_status_off)
                } else if (item.isSq) {
                    helper.setImageResource(R.id.iv_status, R.mipmap.ic_food_status_none)
                }
                // tv_qi is shown only for dishes that have a non-empty cpggList; a null list and
                // an empty list both hide it.
                if (item.cpggList != null && item.cpggList!!.size > 0) {
                    helper.setGone(R.id.tv_qi, false)
                } else {
                    helper.setGone(R.id.tv_qi, true)
                }

                // Both titles are captured by the click listeners below, so each dialog shows the
                // text chosen for the state at bind time.
                var title = ""
                var title2 = ""

                // The flags give three layouts: isXj gives 上架 and 删除, isSq gives 上架 and 下架, and
                // neither gives 售罄 and 下架.
                if (item.isXj) {
                    title = "确定将【${item.spmc}】上架吗?"
                    title2 = "确定将【${item.spmc}】删除吗?"
                    helper.setText(R.id.tv_action1, "上架")
                    helper.setText(R.id.tv_action2, "删除")
                } else if (item.isSq) {
                    title = "确定将【${item.spmc}】上架吗?"
                    title2 = "确定将【${item.spmc}】下架吗?"
                    helper.setText(R.id.tv_action1, "上架")
                    helper.setText(R.id.tv_action2, "下架")
                } else {
                    title = "确定将【${item.spmc}】售罄吗?"
                    title2 = "确定将【${item.spmc}】下架吗?"
                    helper.setText(R.id.tv_action1, "售罄")
                    helper.setText(R.id.tv_action2, "下架")
                }
                helper.setText(R.id.tv_name, item.spmc)
                helper.setText(R.id.tv_cost, item.xsjg)
                adapter?.getItemPosition(item)

                val action1 = helper.getView<TextView>(R.id.tv_action1) // 上架 / 售罄
                // The first button only acts for isXj or isSq items; for other items the confirm
                // button does nothing.
                action1.setOnClickListener {
                    ConfirmDialog.Builder(activity)
                        .setContent(title)
                        .setContentColor("#000000")
                        .setNegativeButton(R.string.common_cancel) {
                        }
                        .setPositiveButton("确认") {
                            // The item is changed before the request and restored from the saved
                            // values in the failure callback, so a failed call leaves the bound
                            // object as it was.
                            if (item.isXj) { // 点击上架
                                val oldSjbs = item.sjbs
                                val oldSqbs = item.sqbs
                                item.sjbs = "Y"
                                item.sqbs = "0"
                                // Only the item and zpid carry data here; a null zpid is sent as
                                // an empty string.
                                viewModel.updateDishes(item, "", item.zpid ?: "", "", "", {
                                    // Posts an EventMessage with code 8010 before reloading, so
                                    // other listeners learn of the change.
                                    EventBus.getDefault().post(EventMessage(8010, "上架"))
                                    loadData()
                                    ToastUtils.showToast("菜品已上架")
                                }, { _, msg ->
                                    item.sjbs = oldSjbs
                                    item.sqbs = oldSqbs
                                    ToastUtils.showToast(msg)
                                })
                            } else if (item.isSq) {
                                val oldSjbs = item.sjbs
                                val oldSqbs = item.sqbs
                                item.sjbs = "Y"
                                item.sqbs = "0"
                                viewModel.updateDishes(
                                    item,
                                    "",
                                    item.zpid ?: "",
                                    "",
                                    "",
                                    {
                                        EventBus.getDefault().post(EventMessage(8010, "上架"))
                                        loadData()
                                        ToastUtils.showToast("菜品已上架")
                                    },
                                    { _, msg ->
                                        item.sjbs = oldSjbs
                                        item.sqbs = oldSqbs
                                        ToastUtils.showToast(msg)
                                    }
                                )
                            }
                        }.build().show()
                }

                val action2 = helper.getView<TextView>(R.id.tv_action2) // 下架 / 删除
                action2.setOnClickListener {
                    ConfirmDialog.Builder(activity)
                        .setContent(title2)
                        .setContentColor("#000000")
                        .setNegativeButton(R.string.common_cancel) {
                        }
                        .setPositiveButton("确认") {
                            // Deletion sends spid, or an empty string when it is null, and the
                            // list reloads only on success.
                            if (item.isXj) {
                                viewModel.deleteDish(item.spid ?: "", {
                                    loadData()
                                    ToastUtils.showToast("菜品已删除")
                                }, { _, msg ->
                                    ToastUtils.showToast(msg)
                                })
                            } else {
                                // This branch covers both isSq items and items with neither flag:
                                // sjbs is set to "N" on the bound object before the update call.
                                item.sjbs = "N"
                                viewModel.updateDishes(
                                    item,
                                    "",
                                    item.zpid ?: "",
                                    "",
                                    "",
                                    {
                                        loadData()
                                        ToastUtils.showToast("菜品已下架")
                                    },
                                    { _, msg ->
                                        ToastUtils.showToast(msg)
                                    }
                                )
                            }
                        }.build().show()
                }
            }
            .setItemClick { _, item ->
                val intent = Intent(activity, FoodEditActivity::class.java)
                // The dish and the current category list are passed as extras, so the category
                // list is only as fresh as the last successful load.
                intent.putExtra("key_food", item)
                intent.putExtra("key_cplbList", foodTypes)
                startActivity(intent)
            }
            .build()

        // The layout manager is set here because scrollToTop casts it back to LinearLayoutManager.
        food_recyclerview?.layoutManager = LinearLayoutManager(context)
        food_recyclerview?.adapter = adapter
        // 设置空态视图
        adapter?.setEmptyView(emptyView!!)

        // Both gestures are turned off, so the listener below runs only if refresh is enabled
        // elsewhere.
        refresh_layout?.setEnableLoadMore(false)
        refresh_layout?.setEnableRefresh(false)

        refresh_layout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
        // Nested scrolling is turned off so the list does not pass its scroll to an enclosing
        // scrolling parent.
        setNestedScrolling(false)
    }

    /**
     * Accesses food_recyclerview without a safe call, so it must only be called while the view
     * exists.
     */
    fun setNestedScrolling(enabled: Boolean) {
        food_recyclerview.isNestedScrollingEnabled = enabled
    }
    
    /**
     * 滚动到列表顶部
     */
    fun scrollToTop() {
        // Scrolls only when the first fully visible row is past index 0 and the adapter holds
        // data. Any exception is swallowed; for example, a null layout manager makes the cast
        // throw.
        try {
            val layoutManager = food_recyclerview?.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                if ((adapter?.data?.size ?: 0) > 0) {
                    food_recyclerview.scrollToPosition(0)
                }
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * The first load is triggered here, after the base class sets up its observers.
     */
    override fun initObservers() {
        super.initObservers()
        loadData()
    }

    /**
     * Both callbacks end the local refresh and the host activity's refresh; the cast is wrapped
     * because the host may not be a CashServerActivity.
     */
    fun loadData() {
        viewModel.loadDishesMsg({
            refresh_layout.finishRefresh()
            try {
                (requireActivity() as CashServerActivity).finishRefresh()
            } catch (e: Exception) {

            }

            // A null cpflList leaves the previous categories in place rather than clearing them.
            if (it?.cpflList != null) {
                foodTypes.clear()
                foodTypes.addAll(it.cpflList!!)
            }
            // When spList is null, the adapter keeps its current rows. The full unfiltered list
            // still goes to the host for its tab titles.
            it?.spList?.let { spList ->
                try {
                    (requireActivity() as CashServerActivity).updateTabTitles(spList)
                } catch (e: Exception) {
                    // 忽略异常
                }
                // Keeps only isXj dishes, then sorts them newest first before replacing the
                // adapter data.
                val list = spList.filter {
                    it.isXj
                }.toMutableList()
                Collections.sort(list, updateTimeComparator)
                adapter?.setList(list)
            }
        }, { _, _ ->
            refresh_layout.finishRefresh()
            try {
                (requireActivity() as CashServerActivity).finishRefresh()
            } catch (e: Exception) {

            }
            // On failure the list is emptied, which shows the empty view.
            adapter?.setList(mutableListOf<DishesBean>())
        })
    }

    private fun initEmptyView() {
        // The layout is inflated without a parent, so it has no layout params; they are set by
        // hand below.
        emptyView = LayoutInflater.from(context).inflate(R.layout.item_food_list_empty, null)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = android.view.Gravity.CENTER
        emptyView?.layoutParams = params
    }

    override fun initData() {
    }

    /**
     * Reloads on every resume, so changes made in FoodEditActivity appear when the user returns.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /** 按gxrq降序排序 */
    val updateTimeComparator: Comparator<DishesBean> = Comparator { item1, item2 ->
        (item2.gxrq?.replace("/", "")?.replace(" ", "")?.replace(":", "").toDoubleOrZero() -
                item1.gxrq?.replace("/", "")?.replace(" ", "")?.replace(":", "").toDoubleOrZero()).toInt()
    }

    /**
     * Only delegates to the base class; nothing extra is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
