/*
 * Manages the user's poster list. Each resume loads the posters and the display limit from the
 * view model, then shows them in a RecyclerView. The activity and its drag callback share the
 * mutable posters list. Loading, drag reordering and deletion all change that list and then hand
 * it to adapter.setList, so it stays the source of the on-screen order. Edit mode is entered
 * inside the adapter and left through pxBtn, which also saves the order. Pulling down, or opening
 * the second-level header, leaves for the guide page.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.PostersListAdapter
import com.rensarix.lanzhi_home.bean.PostersListInfo
import com.rensarix.lanzhi_home.databinding.HomeHeaderBindingBase
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lanzhi_home.widget.SwipeDragCallback
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Collections

// 海报列表管理页面
class PostersManagerActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, HomeHeaderBindingBase>(){

    /**
     * Shared backing list. loadPosters fills it, the drag callback swaps its entries in place, and
     * deletePoster removes from it.
     */
    val posters: MutableList<PostersListInfo.PostersBean> = mutableListOf()
    /**
     * Starts at 5, but every successful load overwrites it with the parsed hbsx value. If that
     * value is 0, posters.size >= maxCount always holds, so both add buttons only show the toast.
     */
    var maxCount: Int = 5
    private val adapter:PostersListAdapter by lazy {
        PostersListAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_posters_manager2
    }

    override fun initView() {
        // Sets the back button's top margin to the status bar height so it sits below the bar
        // drawn over the layout.
        bindingView.backImage.layoutParams = (bindingView.backImage.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = GuideScreenUtils.getStatusBarHeight(this@PostersManagerActivity) }
        initRecyclerView()
        RxViews.bindClick(bindingView.btnLayout,this) {
            // At or above the limit, this shows the toast and returns before any Intent is built.
            if (posters.size>=maxCount) {
                ToastUtils.showToast("海报数量已到上限")
                return@bindClick
            }
            Intent(this,PostersAddActivity::class.java).apply {
                // Because the guard above already returned when size >= maxCount, isAdd is always
                // true here.
                putExtra("isAdd",posters.size < maxCount)
            }.run {
                startActivity(this)
            }
        }
        RxViews.bindClick(bindingView.backImage,this) {
            finish()
        }
        // 添加海报
        RxViews.bindClick(bindingView.addBtn,this) {
            if (posters.size >= maxCount) {
                ToastUtils.showToast("海报数量已到上限")
            } else {
                startActivity(Intent(this,PostersAddActivity::class.java))
            }
        }
        // 排序完成，保存
        RxViews.bindClick(bindingView.pxBtn,this) {
            // The list must be pushed back to the adapter before saving, because savePosterOrder
            // reads adapter.data rather than posters.
            adapter.setList(posters)
            adapter.setEditMode(false)
            savePosterOrder()
            bindingView.pxBtn.visibility = View.GONE
            bindingView.btnLayout.visibility = View.VISIBLE
        }
        // Only pull-down is used, so onLoadMore stays empty.
        bindingView.smartRefreshLayout.setEnableLoadMore(false)
        bindingView.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh does not reload data. It stops the refresh animation and navigates to
                // the guide page.
                bindingView.smartRefreshLayout.finishRefresh()
                gotoYdPage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        // 二楼回调，跳转引导页
        bindingView.twoLevelHeader.setOnTwoLevelListener { refreshLayout ->
            bindingView.smartRefreshLayout.finishRefresh()
            gotoYdPage()
            // Returning false keeps the header from opening the second level, since this activity
            // is finishing.
            false
        }
    }

    override fun initData() {
        bindingView.rc.apply {

        }
    }

    override fun initListeners() {
        super.initListeners()

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes changes from the add and settings screens appear on
        // return.
        loadPosters()
    }

    fun initRecyclerView() {
        bindingView.rc.adapter = adapter
        bindingView.rc.layoutManager = LinearLayoutManager(this)
        initDragHelper()
        // This only reacts to entering edit mode, by swapping btnLayout for pxBtn. The reverse
        // swap happens in the pxBtn click handler.
        adapter.setStateListener(object : PostersListAdapter.PostersStateListener {
            override fun onStateChanged(editMode: Boolean) {
                if (editMode) {
                    bindingView.pxBtn.visibility = View.VISIBLE
                    bindingView.btnLayout.visibility = View.GONE
                }
            }

        })
        // In edit mode, child clicks are ignored. Otherwise img or layout_set opens settings for
        // that item, and any other child view asks to confirm deletion.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (adapter.isEditMode()) {
                //拖拽
            } else {
                if (view.id == R.id.img || view.id == R.id.layout_set) {
                    //海报设置
                    PostersSetActivity.start(this,adapter.getItem(position))
                } else {
                    //删除
                    ConfirmDialog.Builder(getActivity())
                        .setContent("")
                        .setContentColor("")
                        .setNegativeButton("") {

                        }
                        .setPositiveButton("") {
                            // Uses the adapter position captured when the child was clicked.
                            deletePoster(position)
                        }
                        .build().show()
                }
            }
        }
    }

    fun initDragHelper() {
        val callback = object : SwipeDragCallback() {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                try {
                    // Adjacent swaps shift one item while keeping the others in order. Moving 1 to
                    // 3 swaps (1,2) then (2,3), and moving 3 to 1 swaps (3,2) then (2,1).
                    val fromPosition = viewHolder.adapterPosition
                    val toPosition = target.adapterPosition
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(posters, i, i + 1)
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(posters, i, i - 1)
                        }
                    }
                    //刷新
                    adapter.notifyItemMoved(fromPosition, toPosition)
                    viewHolder.itemView.setBackgroundColor(Color.parseColor(""))
                } catch (e: Exception) {
                }
                // Returns true even when the block above threw, so the move is always accepted.
                return true
            }

            override fun onSelectedChanged(
                viewHolder: RecyclerView.ViewHolder?,
                actionState: Int,
            ) {
                // Highlights the held item while a drag or swipe is active. clearView resets it
                // when the item is released.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.bg_desk_000_8dp)
                }
                super.onSelectedChanged(viewHolder, actionState)
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
            ) {
                super.clearView(recyclerView, viewHolder)
                // Resource 0 clears the background.
                viewHolder.itemView.setBackgroundResource(0)
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(bindingView.rc)
    }

    fun savePosterOrder() {
        // Sends the current adapter order, cast to nullable beans; the result callback is empty.
        viewModel.savePosters(adapter.data.map { it as PostersListInfo.PostersBean? }) {

        }
    }

    fun deletePoster(index: Int) {
        // index is an adapter position. The item is removed locally only inside the success
        // callback, after the view model reports the deletion.
        val poster = adapter.getItem(index) as PostersListInfo.PostersBean
        viewModel.deletePoster(poster.zpid?:"",poster.hbid) {
            posters.remove(adapter.getItem(index))
            adapter.setList(posters)
            // Empty state is refreshed only when the last poster is gone; otherwise the list stays
            // visible.
            if (posters.size == 0) {
                updateEmptyState()
            }
        }
    }

    fun loadPosters() {
        viewModel.loadPosters({
            // A missing hbsx is passed as an empty string before conversion.
            maxCount = (it?.hbsx ?: "").toIntOrZero()
            bindingView.numMsg.text = "最多可同时展示$maxCount".plus("")
            // A non-empty dataList replaces the posters. A null or empty one just clears them, so
            // stale items never remain after a load.
            if (it?.dataList?.size ?: 0 > 0) {
                posters.clear()
                posters.addAll(it?.dataList ?: mutableListOf<PostersListInfo.PostersBean>()!!)
            } else {
                posters.clear()
            }
            adapter.setList(posters)
            // btnLayout's background distinguishes the at-limit state from the state where more
            // can be added.
            if (posters.size >= maxCount) {
                bindingView.btnLayout.setBackgroundResource(R.drawable.bg_home_circle_h_22)
            } else {
                bindingView.btnLayout.setBackgroundResource(R.drawable.bg_home_circle_ff1882fb_22)
            }
            updateEmptyState()
        },{ _, _ ->
            posters.clear()
            adapter.setList(posters)
            updateEmptyState()
        })
    }

    fun updateEmptyState() {
        // Decides from adapter.data, which setList has just replaced. Any item shows the list and
        // the add button; zero items show only noDataLayout.
        if (adapter.data.size > 0) {
            bindingView.noDataLayout.visibility = View.GONE
            bindingView.btnLayout.visibility = View.VISIBLE
            bindingView.rc.visibility = View.VISIBLE
            bindingView.rcLayout.visibility = View.VISIBLE
        } else {
            bindingView.noDataLayout.visibility = View.VISIBLE
            bindingView.btnLayout.visibility = View.GONE
            bindingView.rc.visibility = View.GONE
            bindingView.rcLayout.visibility = View.GONE
        }
    }

    fun gotoYdPage() {
        startActivity(Intent(this,PostersYDActivity::class.java))
        // Finishing here means going back from the guide page does not return to this screen.
        finish()
    }

    override fun setStatusBarColor(color: Int) {
        // The color argument is ignored. The status bar always gets non-dark font, and any
        // exception from ImmersionBar is swallowed.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar!!.statusBarDarkFont(false,0.2f).init()
        } catch (e: Exception) {
        }
    }

}
